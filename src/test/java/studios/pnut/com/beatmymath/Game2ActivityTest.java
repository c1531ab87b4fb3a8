/*
 * Plays one full round through the real screens. The start screen's playNow click supplies the
 * intent. A tap during the blink must be ignored, and a wrong tap must blink and vibrate. Each
 * rank is then tapped in order while the test checks that only the next tile shows the help
 * circle. Finally, the score intent must carry the notes tallied here and the time since the blink
 * ended.
 */
package studios.pnut.com.beatmymath;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import studios.pnut.com.beatmymath.adapters.TileGridAdapter;
import studios.pnut.com.beatmymath.model.Ranking;
import studios.pnut.com.utilities.GameProgress;

@RunWith(RobolectricTestRunner.class)
public class Game2ActivityTest {

    private GridView grid;

    private int positionOf(int rank) {
        // The loop has no end check; it relies on every rank from 1 to 16 being present in the
        // adapter.
        for (int position = 0; ; position++) {
            if (((Ranking) grid.getAdapter().getItem(position)).getRank() == rank) return position;
        }
    }

    private void tap(int rank) {
        int position = positionOf(rank);
        // The child at the position is used as the clicked view, which relies on all 16 tiles
        // being laid out so that positions and child indexes match.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void roundCountsTheCaughtNotesAndEndsInTheScoreScreen() {
        SignInActivity start = Robolectric.buildActivity(SignInActivity.class).setup().get();
        start.findViewById(R.id.playNow).performClick();
        // Read before the game is built, so the 3000 ms check below measures from creation to the
        // timer's onFinish.
        long created = SystemClock.elapsedRealtime();
        Game2Activity game = Robolectric.buildActivity(Game2Activity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        grid = (GridView) game.findViewById(R.id.tile_grid);
        TileGridAdapter adapter = (TileGridAdapter) grid.getAdapter();

        tap(1);
        // The tap on rank 1 during the blink is ignored, so the queue still holds all 16 tiles.
        assertEquals(16, game.hintTiles.size());
        // Get ready: the tiles blink for 3 seconds, then the round's clock starts.
        while (!Game2Activity.interactive) idle(10);
        long clockStart = SystemClock.elapsedRealtime();
        // The 30 ms tolerance covers the 10 ms polling steps.
        assertEquals(3000, clockStart - created, 30);

        // Rank 2 while rank 1 is next counts as a miss.
        tap(2);
        assertEquals(16, game.hintTiles.size());
        assertEquals(positionOf(2), adapter.selectedPosition);
        Vibrator vibrator = (Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE);
        // Vibration is on by default, so the miss vibrates for 100 ms.
        assertEquals(100, shadowOf(vibrator).getMilliseconds());

        int notes500 = 0, notes1000 = 0;
        for (int rank = 1; rank <= 16; rank++) {
            // Advances 100 ms before each catch, so the 16 catches make time_taken about 1600 ms.
            idle(100);
            // On Easy, the default, the circle marks the next tile alone.
            for (int position = 0; position < 16; position++) {
                assertEquals(position == positionOf(rank) ? View.VISIBLE : View.GONE,
                        grid.getChildAt(position).findViewById(R.id.help_view).getVisibility());
            }
            tap(rank);
            // The weight is read back from the adapter, mirroring the 100 notes the game adds for
            // each caught tile.
            if (((Ranking) adapter.getItem(positionOf(rank))).getWeight() == 500) notes500 += 100;
            else notes1000 += 100;
        }
        Intent score = shadowOf(game).getNextStartedActivity();
        assertEquals(ScoreActivity.class.getName(), score.getComponent().getClassName());
        assertEquals(notes500, score.getIntExtra(GameProgress.note500Key, -1));
        assertEquals(notes1000, score.getIntExtra(GameProgress.note1000Key, -1));
        assertEquals(SystemClock.elapsedRealtime() - clockStart, score.getLongExtra("time_taken", -1), 20);
        // finishRound calls finish().
        assertTrue(game.isFinishing());
    }
}
