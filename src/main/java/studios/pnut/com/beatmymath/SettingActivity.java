/*
 * Lets the player toggle sound and vibration and choose easy or hard difficulty, all stored
 * through SettingsStore. setupViews first loads the stored values into the widgets and only then
 * attaches the listeners, so the initial setChecked calls write nothing back. After that, each
 * change is saved at once; there is no save step.
 */
package studios.pnut.com.beatmymath;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import studios.pnut.com.utilities.SettingsStore;

public class SettingActivity extends AppCompatActivity {

    CheckBox soundCheckBox;
    CheckBox vibrationCheckBox;
    RadioGroup difficultyGroup;
    RadioButton easyButton, hardButton;
    SettingsStore settingsStore;

    private void setupViews() {
        settingsStore = new SettingsStore(this);
        soundCheckBox = findViewById(R.id.sound_check_box);
        soundCheckBox.setChecked(settingsStore.isSoundEnabled());
        vibrationCheckBox = findViewById(R.id.vibration_check_box);
        vibrationCheckBox.setChecked(settingsStore.isVibrationEnabled());
        difficultyGroup = findViewById(R.id.diff_rg);
        easyButton = findViewById(R.id.diff_easy_rb);
        hardButton = findViewById(R.id.diff_hard_rb);
        // The comparison ignores case; any stored value other than EASY shows hard as checked.
        if (settingsStore.getDifficulty().equalsIgnoreCase("EASY")) {
            easyButton.setChecked(true);
            hardButton.setChecked(false);
        } else {
            easyButton.setChecked(false);
            hardButton.setChecked(true);
        }
        difficultyGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                // The listener writes the uppercase constants, which the EASY check above matches
                // on the next load. An id that matches neither button saves nothing.
                if (i == easyButton.getId())
                    settingsStore.setDifficulty("EASY");
                else if (i == hardButton.getId())
                    settingsStore.setDifficulty("HARD");
            }
        });
        soundCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean sound) {
                // Saves on every toggle, so leaving the screen needs no extra step.
                settingsStore.setSound(sound);
            }
        });
        vibrationCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                settingsStore.setVibration(b);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Requested before any content is set, as window features require.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_setting);
        setupViews();
    }


}
