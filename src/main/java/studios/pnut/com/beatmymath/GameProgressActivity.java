/*
 * Shows the level list. GameUtils.buildLevels supplies the entries, and AchievementAdapter turns
 * each entry into a row of level_list when the screen is created.
 */
package studios.pnut.com.beatmymath;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.Window;
import android.view.WindowManager;

import studios.pnut.com.beatmymath.adapters.AchievementAdapter;
import studios.pnut.com.utilities.GameUtils;

/**
 * Lists the seven levels with their lock states.
 */
public class GameProgressActivity extends AppCompatActivity {

    private void setupViews() {
        RecyclerView levelList = findViewById(R.id.level_list);
        // The rows are built once for each creation of this screen, so progress made elsewhere
        // appears only when the screen is opened again.
        levelList.setAdapter(new AchievementAdapter(this, GameUtils.buildLevels()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_game_progress);
        setupViews();
    }
}
