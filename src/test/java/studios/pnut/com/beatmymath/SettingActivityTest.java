/*
 * Stores sound off and Hard difficulty before the settings screen opens. It checks that the
 * controls show those values, with vibration at its default of on. It then clicks sound, vibration
 * and Easy once each, and rereads the settings to confirm that every change was written at once,
 * with no save step.
 */
package studios.pnut.com.beatmymath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import studios.pnut.com.utilities.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Test
    public void showsTheStoredSettingsAndStoresEachChangeAtOnce() {
        SettingsStore stored = new SettingsStore(RuntimeEnvironment.getApplication());
        stored.setSound(false);
        stored.setDifficulty("HARD");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        CheckBox sound = settings.findViewById(R.id.sound_check_box);
        CheckBox vibration = settings.findViewById(R.id.vibration_check_box);
        RadioButton easy = settings.findViewById(R.id.diff_easy_rb);
        assertFalse(sound.isChecked());
        assertTrue(vibration.isChecked());
        assertFalse(easy.isChecked());
        assertTrue(((RadioButton) settings.findViewById(R.id.diff_hard_rb)).isChecked());

        sound.performClick();
        vibration.performClick();
        easy.performClick();
        // A fresh SettingsStore shows that the values were persisted rather than held only in the
        // activity.
        SettingsStore reread = new SettingsStore(RuntimeEnvironment.getApplication());
        assertTrue(reread.isSoundEnabled());
        assertFalse(reread.isVibrationEnabled());
        assertEquals("EASY", reread.getDifficulty());
    }
}
