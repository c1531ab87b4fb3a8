/*
 * Checks the level list after progress is advanced once and 250 notes of 1000 are recorded. There
 * must be seven rows, each with its name and hint from GameUtils. The lock icons must show open
 * for row 0, outline for row 1 and closed for the rest. The score must be visible only on row 1,
 * showing 250.
 */
package studios.pnut.com.beatmymath;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import studios.pnut.com.utilities.GameProgress;
import studios.pnut.com.utilities.GameUtils;

@RunWith(RobolectricTestRunner.class)
public class GameProgressActivityTest {

    @Test
    public void listsTheSevenLevelsWithTheirLocks() {
        SignInActivity start = Robolectric.buildActivity(SignInActivity.class).setup().get();
        GameProgress progress = new GameProgress(start);
        // Progress is written before the screen is built, because the list reads it only once, in
        // onCreate.
        progress.advanceLevel();
        progress.add1000Count(250);
        start.findViewById(R.id.progressLayout).performClick();
        GameProgressActivity screen = Robolectric.buildActivity(GameProgressActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();

        ViewGroup list = (ViewGroup) screen.findViewById(R.id.level_list);
        // This RecyclerView adds one child per row and recycles none, so all seven rows are
        // children of the list.
        assertEquals(7, list.getChildCount());
        int[] locks = {R.drawable.ic_lock_open_green_400_24dp, R.drawable.ic_lock_outline_white_24dp,
                R.drawable.ic_lock_black_24dp, R.drawable.ic_lock_black_24dp, R.drawable.ic_lock_black_24dp,
                R.drawable.ic_lock_black_24dp, R.drawable.ic_lock_black_24dp};
        for (int row = 0; row < 7; row++) {
            View item = list.getChildAt(row);
            assertEquals(GameUtils.stateNames[row], text(item, R.id.name));
            assertEquals(GameUtils.unlockHints[row], text(item, R.id.description));
            assertEquals(locks[row],
                    shadowOf(item.findViewById(R.id.lock).getBackground()).getCreatedFromResId());
            // Row 1 is the current level after one advance; the other rows hide their score with
            // INVISIBLE, which keeps its space.
            assertEquals(row == 1 ? View.VISIBLE : View.INVISIBLE, item.findViewById(R.id.score).getVisibility());
        }
        assertEquals("250", text(list.getChildAt(1), R.id.score));
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
