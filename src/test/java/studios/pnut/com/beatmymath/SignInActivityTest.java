/*
 * Builds the start screen and checks its tagline text. It checks that playNow, help, progress and
 * settings each start their matching activity. It also checks that the help screen shows the
 * how_to_play_rules string as the first child of its scroll container.
 */
package studios.pnut.com.beatmymath;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInActivityTest {

    /**
     * JUnit creates a new instance for every test, so each test gets a freshly built start screen.
     */
    private final SignInActivity start = Robolectric.buildActivity(SignInActivity.class).setup().get();

    private Intent tap(int control) {
        start.findViewById(control).performClick();
        // getNextStartedActivity consumes the intent, so each tap returns only what its own click
        // started.
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void startScreenShowsItsTextAndEachControlOpensItsScreen() {
        // The trailing space is part of the displayed text.
        assertEquals("and catch the black money ",
                ((TextView) start.findViewById(R.id.blackmoneyText)).getText().toString());
        assertEquals(Game2Activity.class.getName(), tap(R.id.playNow).getComponent().getClassName());
        assertEquals(HowToPlayActivity.class.getName(), tap(R.id.help_layout).getComponent().getClassName());
        assertEquals(GameProgressActivity.class.getName(),
                tap(R.id.progressLayout).getComponent().getClassName());
        assertEquals(SettingActivity.class.getName(), tap(R.id.settingsLayout).getComponent().getClassName());
    }

    @Test
    public void helpShowsTheRules() {
        HowToPlayActivity help =
                Robolectric.buildActivity(HowToPlayActivity.class, tap(R.id.help_layout)).setup().get();
        // The layout's root under android.R.id.content is a scroll container whose first child
        // holds the rules text.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) help.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(help.getString(R.string.how_to_play_rules),
                ((TextView) scroll.getChildAt(0)).getText().toString());
    }
}
