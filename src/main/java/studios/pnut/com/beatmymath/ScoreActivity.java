/*
 * Shows the result of a finished round. It reads the note and bonus counts and the elapsed
 * milliseconds from the launching intent, turns them into a total, and asks GameProgress whether
 * the round passes the current level. onCreate must read the extras before setupViews, which fills
 * every text and shows the level outcome. A CountDownTimer started in onResume and cancelled in
 * onPause reveals the result lines one per second. From here the player can replay, which bumps a
 * stored counter and replaces this screen with the game, or open the progress screen, rate the app
 * or share it.
 */
package studios.pnut.com.beatmymath;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import studios.pnut.com.utilities.GameProgress;
import studios.pnut.com.utilities.GameUtils;
import studios.pnut.com.utilities.SettingsStore;

public class ScoreActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "ScoreActivity";
    /**
     * The timer makes the four result lines visible; the replay text and the description change
     * with the level outcome.
     */
    private TextView note500TextView, timeTextView, note1000TextView, totalScoreTextView, replayTextView, replayInstructionTextView;
    private RelativeLayout leaderboardOpenerPanel;
    private TextView levelDescriptionTextView, levelStatusTextView;
    private int score, bonusCount;
    /**
     * Milliseconds. The 30 applies only when the intent has no extras at all; with any extras, a
     * missing time_taken reads as 0.
     */
    private long timeTaken = 30;
    private SettingsStore settingsStore;
    private CountDownTimer finishTimer;

    private void setupViews() {
        note500TextView = findViewById(R.id.fh_txv);
        timeTextView = findViewById(R.id.time_txv);
        note1000TextView = findViewById(R.id.ot_txv);
        totalScoreTextView = findViewById(R.id.total_score_txv);
        replayTextView = findViewById(R.id.replay_txv);
        levelStatusTextView = findViewById(R.id.level_status);
        levelDescriptionTextView = findViewById(R.id.level_description);
        replayInstructionTextView = findViewById(R.id.replay_instruction);
        leaderboardOpenerPanel = findViewById(R.id.leaderboard_opener_panel);
        leaderboardOpenerPanel.setOnClickListener(this);
        replayTextView.setOnClickListener(this);
        note500TextView.setText("" + score);
        note1000TextView.setText("" + bonusCount);
        // The cast applies to timeTaken before the division, so this is whole-second integer
        // division: 12345 ms gives 12.
        int timeInSec = (int) timeTaken / 1000;
        timeTextView.setText("" + timeInSec + "sec");
        // Each note is worth 500 and each bonus 1000, minus 3000 per whole second. Example: 100
        // notes, 5 bonuses and 10 s give 50000 + 5000 - 30000 = 25000. The same counts at 30 s
        // give -35000, which the next line clamps to 0.
        long totalScore = ((score * 500) + (1000 * bonusCount)) - (timeInSec * 3000);
        totalScore = totalScore <= 0 ? 0 : totalScore;
        totalScoreTextView.setText("" + totalScore);
        // The counts reach GameProgress under its own keys, the same keys used for the intent
        // extras.
        HashMap<String, Integer> reportMap = new HashMap<>();
        reportMap.put(GameProgress.note500Key, score);
        reportMap.put(GameProgress.note1000Key, bonusCount);
        GameProgress gp = new GameProgress(this);
        // The level values below are read after this call, so they reflect whatever it stored.
        boolean passed = gp.evaluateLevel(reportMap, timeInSec);
        // Past the last level (a stored 7) the last level's name and hint stay on show.
        int shownLevel = Math.min(gp.getLevel(), GameProgress.stateKeys.length - 1);
        replayInstructionTextView.setText("to unlock " + GameProgress.stateKeys[shownLevel]);
        if (passed) {
            levelStatusTextView.setText("Level Passed");
            levelStatusTextView.setTextColor(Color.GREEN);
            // On a pass the unlocked name is the entry one before the level read now.
            String level = GameProgress.stateKeys[gp.getLevel() - 1];
            levelDescriptionTextView.setText("Wow!!! You just unlocked " + level);
            replayTextView.setText("Play");
        } else levelDescriptionTextView.setText(GameUtils.unlockHints[shownLevel]);
        // Created last; the replay branch of onClick needs it to be set.
        settingsStore = new SettingsStore(this);
    }

    private void openProgress() {
        Intent intent = new Intent(this, GameProgressActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.replay_txv:
                // Counts replays in stored settings before leaving.
                settingsStore.setAddCount(settingsStore.getAddCount() + 1);
                Intent intent = new Intent(this, Game2Activity.class);
                startActivity(intent);
                // Finishing removes this score screen, so back from the new game does not return
                // here.
                finish();
                break;
            case R.id.leaderboard_opener_panel:
                openProgress();
                break;

        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score);
        getSupportActionBar().hide();
        try {
            // Only logs the installed Play Services version. If the package is absent, the
            // exception is printed and the screen carries on.
            PackageInfo pInfo = getPackageManager().getPackageInfo("com.google.android.gms", 0);
            Log.d(TAG, "Play Services version :: " + pInfo.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Extras must be read before setupViews, which computes the score from these fields.
        // Without extras all counts stay 0 and the time shows 0 sec.
        if (getIntent().getExtras() != null) {
            score = getIntent().getIntExtra(GameProgress.note500Key, 0);
            bonusCount = getIntent().getIntExtra(GameProgress.note1000Key, 0);
            timeTaken = getIntent().getLongExtra("time_taken", 0);
        }
        setupViews();
        // This runs 5 s from each onResume, ticking every second. Truncated seconds hit cases 4 down
        // to 1, and each reveals one line with a bell. The action panel appears together with the
        // total.
        finishTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                int time = (int) (millisUntilFinished / 1000);
                Log.d(TAG, "millSec:;" + millisUntilFinished);
                Log.d(TAG, "time:;" + time);
                switch (time){
                    case 4:
                        note500TextView.setVisibility(View.VISIBLE);
                        GameUtils.playBell(ScoreActivity.this);
                        break;
                    case 3:
                        note1000TextView.setVisibility(View.VISIBLE);
                        GameUtils.playBell(ScoreActivity.this);
                        break;
                    case 2:
                        timeTextView.setVisibility(View.VISIBLE);
                        GameUtils.playBell(ScoreActivity.this);
                        break;
                    case 1:
                        totalScoreTextView.setVisibility(View.VISIBLE);
                        GameUtils.playBell(ScoreActivity.this);
                        findViewById(R.id.action_panel).setVisibility(View.VISIBLE);
                        break;
                }

            }

            @Override
            public void onFinish() {

            }
        };
    }


    @Override
    protected void onPause() {
        super.onPause();
        Log.d(TAG, ":: onPause Called");
        // Stops ticks from touching views or playing bells while paused. onResume starts it again.
        finishTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarting from 5 s replays the whole reveal after every return to the foreground, bells
        // included. Lines already shown simply stay visible.
        finishTimer.start();
    }

    public void rateApp(View v) {
        Uri uri = Uri.parse("market://details?id=" + this.getPackageName());
        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);

        // The store page is not kept in history.
        rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            startActivity(rateAppIntent);
        } catch (ActivityNotFoundException e) {
            // Fallback when nothing handles the market scheme: the same store page over the web.
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public void shareApp(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        String extraText = "Hey there, Can you catch black money as fast as i do!! I challenge you"
                + "http://play.google.com/store/apps/details?id=" + getPackageName();
        share.putExtra(Intent.EXTRA_SUBJECT, "Black Money");
        share.putExtra(Intent.EXTRA_TEXT, extraText);
        // The chooser asks for the sharing app each time instead of using a default.
        startActivity(Intent.createChooser(share, "Share via"));
    }
}
