/*
 * Start menu of the game. After a full-screen, title-less setup it bolds part of a caption and
 * routes four tappable areas to the game, the help screen, settings and the progress screen. This
 * activity is not finished when it opens any of them, so going back returns here.
 */
package studios.pnut.com.beatmymath;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

public class SignInActivity extends AppCompatActivity implements View.OnClickListener {

    private TextView blackMoneyText;

    private void setupViews() {
        blackMoneyText = findViewById(R.id.blackmoneyText);
        // Html.fromHtml renders the b tag, so only the words black money appear bold.
        blackMoneyText.setText(Html.fromHtml("and catch the <b>black money</b> "));
        findViewById(R.id.playNow).setOnClickListener(this);
        findViewById(R.id.help_layout).setOnClickListener(this);
        findViewById(R.id.progressLayout).setOnClickListener(this);
        findViewById(R.id.settingsLayout).setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.playNow:
                Intent intent = new Intent(this, Game2Activity.class);
                // The game screen grows out of the tapped button. The scale-up starts at the
                // view's own bounds: offset 0,0 with its full width and height.
                startActivity(intent, ActivityOptions.makeScaleUpAnimation(view, 0, 0,
                        view.getWidth(), view.getHeight()).toBundle());
                break;
            case R.id.help_layout:
                Intent help = new Intent(this, HowToPlayActivity.class);
                startActivity(help);
                break;
            case R.id.settingsLayout:
                Intent settingIntent = new Intent(this, SettingActivity.class);
                startActivity(settingIntent);
                break;
            case R.id.progressLayout:
                Intent progressScreen = new Intent(this, GameProgressActivity.class);
                startActivity(progressScreen);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        // Sets the enter and exit animations for the transition that brings this screen in.
        overridePendingTransition(R.anim.enter, R.anim.exit);
        setContentView(R.layout.activity_start);
        setupViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
