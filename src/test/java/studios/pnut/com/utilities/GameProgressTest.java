/*
 * Drives GameProgress.evaluateLevel directly with note counts and seconds. Level 0 is timed and
 * needs 100 notes of 1000 in under 40 seconds. A failed timed run keeps the better of its time and
 * the stored best time. Level 1 adds up notes of 1000 across rounds and passes once the sum
 * exceeds 600. advanceLevel clears both running counts.
 */
package studios.pnut.com.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class GameProgressTest {

    private final GameProgress progress = new GameProgress(RuntimeEnvironment.getApplication());

    private static HashMap<String, Integer> counts(int notes500, int notes1000) {
        HashMap<String, Integer> counts = new HashMap<>();
        counts.put(GameProgress.note500Key, notes500);
        counts.put(GameProgress.note1000Key, notes1000);
        return counts;
    }

    @Test
    public void timedLevelPassesOnlyInTimeAndWithEnoughNotes() {
        // Level 0: at least 100 1000-notes in under 40 seconds.
        assertFalse(progress.evaluateLevel(counts(0, 100), 40));
        // 99 notes fail even within the time, and the 500 notes of the other kind do not count
        // toward the goal.
        assertFalse(progress.evaluateLevel(counts(500, 99), 39));
        assertEquals(0, progress.getLevel());
        assertTrue(progress.evaluateLevel(counts(0, 100), 39));
        assertEquals(1, progress.getLevel());
    }

    @Test
    public void aFailedTimedRunKeepsTheBestTime() {
        // The first failed run sets the best time to 45; the slower run of 50 leaves it unchanged.
        assertFalse(progress.evaluateLevel(counts(0, 50), 45));
        assertEquals(45, progress.getBestTime());
        assertFalse(progress.evaluateLevel(counts(0, 50), 50));
        assertEquals(45, progress.getBestTime());
    }

    @Test
    public void levelOneAddsUpRoundsAndPassesOverSixHundred() {
        progress.advanceLevel();
        assertFalse(progress.evaluateLevel(counts(0, 400), 99));
        assertFalse(progress.evaluateLevel(counts(0, 200), 99));
        assertEquals(600, progress.get1000Count());
        // 600 alone does not pass, but one more note makes 601 and does, so the threshold is
        // strictly above 600.
        assertTrue(progress.evaluateLevel(counts(0, 1), 99));
        assertEquals(2, progress.getLevel());
    }

    @Test
    public void advancingClearsBothRunningCounts() {
        progress.add500Count(300);
        progress.add1000Count(200);
        progress.advanceLevel();
        assertEquals(0, progress.get500Count());
        assertEquals(0, progress.get1000Count());
    }
}
