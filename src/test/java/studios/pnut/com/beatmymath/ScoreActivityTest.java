/*
 * Opens ScoreActivity directly from an intent carrying the game's three extras. The tests check
 * the displayed values and the reveal of one line per second. They also check that the reveal
 * finishes after the screen is left and reopened, and that each bell's MediaPlayer reaches END
 * whether sound is on or off. The remaining tests cover how a passing round records level progress
 * and hint texts, and the progress, rate, share and replay actions. The media-info provider is set
 * before every test because Robolectric cannot read media lengths.
 */
package studios.pnut.com.beatmymath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import studios.pnut.com.utilities.GameProgress;
import studios.pnut.com.utilities.GameUtils;
import studios.pnut.com.utilities.SettingsStore;

@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

    private ActivityController<ScoreActivity> screen;
    private ScoreActivity score;

    @Before
    public void tellTheHostTheBellsLength() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** Opens the score screen with the extras the game sends. */
    private void open(int notes500, int notes1000, long millis) {
        Intent result = new Intent(RuntimeEnvironment.getApplication(), ScoreActivity.class)
                .putExtra(GameProgress.note500Key, notes500)
                .putExtra(GameProgress.note1000Key, notes1000)
                .putExtra("time_taken", millis);
        // The controller is kept so tests can drive pause, stop, restart and resume.
        screen = Robolectric.buildActivity(ScoreActivity.class, result).setup();
        score = screen.get();
    }

    private String text(int id) {
        return ((TextView) score.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return score.findViewById(id).getVisibility();
    }

    @Test
    public void showsTheRoundAndRevealsALineASecond() {
        open(3, 2, 12500);
        assertEquals("3", text(R.id.fh_txv));
        assertEquals("2", text(R.id.ot_txv));
        // 12500 ms appears as 12sec, with the fraction dropped.
        assertEquals("12sec", text(R.id.time_txv));
        // The total reads 0 until the reveal reaches it.
        assertEquals("0", text(R.id.total_score_txv));
        // The timer's first tick, at once, already shows the first line.
        int[] lines = {R.id.fh_txv, R.id.ot_txv, R.id.time_txv, R.id.total_score_txv};
        // shown counts the lines revealed so far. Each idle second makes one more of the four
        // lines visible, and the action panel appears together with the fourth.
        for (int shown = 1; shown <= lines.length; shown++) {
            for (int line = 0; line < lines.length; line++) {
                assertEquals(line < shown ? View.VISIBLE : View.INVISIBLE, visibility(lines[line]));
            }
            assertEquals(shown == lines.length ? View.VISIBLE : View.INVISIBLE, visibility(R.id.action_panel));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
    }

    @Test
    public void leavingDuringTheRevealRevealsAgainOnReturn() {
        open(3, 2, 12500);
        // The screen is paused and stopped mid-reveal, then idles five seconds while stopped and
        // five more after resuming. All four lines and the panel must end visible.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        screen.restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(View.VISIBLE, visibility(R.id.total_score_txv));
        assertEquals(View.VISIBLE, visibility(R.id.action_panel));
    }

    @Test
    public void eachBellReleasesItsPlayer() throws InterruptedException {
        List<ShadowMediaPlayer> bells = new ArrayList<>();
        // The listener collects each player's shadow as it is created, so index 0 is the first
        // bell and index 1 the second.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> bells.add(shadow));
        GameUtils.playBell(RuntimeEnvironment.getApplication());
        // The bell starts on its own thread.
        for (int wait = 0; wait < 500 && bells.get(0).getState() != ShadowMediaPlayer.State.STARTED; wait++) {
            Thread.sleep(10);
        }
        // One second of looper time reaches the 1000 ms length given by the provider, so
        // completion releases the player to END.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(ShadowMediaPlayer.State.END, bells.get(0).getState());

        new SettingsStore(RuntimeEnvironment.getApplication()).setSound(false);
        GameUtils.playBell(RuntimeEnvironment.getApplication());
        // With sound off, a player is still created and is already released by the time playBell
        // returns.
        assertEquals(ShadowMediaPlayer.State.END, bells.get(1).getState());
    }

    @Test
    public void recordsLevelProgress() {
        // Level 0 wants at least 100 1000-notes in under 40 seconds.
        open(0, 100, 5000);
        // 100 notes of 1000 in 5 seconds meet level 0's goal, so the round passes and the level
        // advances.
        assertEquals("85000", text(R.id.total_score_txv));
        assertEquals("Level Passed", text(R.id.level_status));
        assertEquals("Wow!!! You just unlocked AndhraPradesh", text(R.id.level_description));
        assertEquals("to unlock Maharashtra", text(R.id.replay_instruction));

        // The same round at level 1 does not pass but adds its 100 notes to the running count, and
        // the description switches to level 1's hint.
        open(0, 100, 5000);
        assertEquals(100, new GameProgress(score).get1000Count());
        assertEquals(GameUtils.unlockHints[1], text(R.id.level_description));

        GameProgress progress = new GameProgress(score);
        while (progress.getLevel() < 7) progress.advanceLevel();
        open(0, 100, 5000);
        assertEquals("to unlock NewDelhi", text(R.id.replay_instruction));
        assertEquals(GameUtils.unlockHints[6], text(R.id.level_description));
    }

    @Test
    public void replayProgressRateAndShare() {
        open(3, 2, 12500);
        score.findViewById(R.id.leaderboard_opener_panel).performClick();
        assertEquals(GameProgressActivity.class.getName(),
                shadowOf(score).getNextStartedActivity().getComponent().getClassName());

        // Both calls pass null for the View, so this test holds only while rateApp and shareApp
        // ignore their argument.
        score.rateApp(null);
        Intent rate = shadowOf(score).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=studios.pnut.com.beatmymath", rate.getDataString());

        score.shareApp(null);
        Intent chooser = shadowOf(score).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());

        score.findViewById(R.id.replay_txv).performClick();
        assertEquals(Game2Activity.class.getName(),
                shadowOf(score).getNextStartedActivity().getComponent().getClassName());
        // getAddCount reads 2 after the screen was opened and replay was clicked once.
        assertEquals(2, new SettingsStore(score).getAddCount());
        assertTrue(score.isFinishing());
    }
}
