/*
 * Persists one player's level progress in the "UserData" shared preferences: the current level,
 * cumulative 500 and 1000 note counts, and a best time. evaluateLevel reads the stored level and
 * checks one run's note counts and time against that level's target. On success, advanceLevel
 * bumps the level and resets the counters and best time. Otherwise the run's notes are added to
 * the running totals (levels 1 and 6), or a faster time is kept as the new best (levels 0 and 2 to
 * 5). Every write goes through the single editor and apply().
 */
package studios.pnut.com.utilities;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.HashMap;

public class GameProgress {

    public static String[] stateKeys = new String[]{"AndhraPradesh", "Maharashtra", "Assam", "Punjab", "Rajasthan", "Kolkata", "NewDelhi"};
    public static String note500Key = "500-note";
    public static String note1000Key = "1000-note";
    public static String scoreKey = "Score";
    public static String lockKey = "Lock";
    public static String levelKey = "UserLevel";
    private static String TAG = "UserGameScore";
    /**
     * One editor is created per instance and reused for every write. apply() updates the in-memory
     * preferences at once, so later getters see the new values.
     */
    SharedPreferences.Editor editor;
    private SharedPreferences prefs;
    private String bestTimeKey = "bestTime";
    private String count500Key = "500-note-count";
    private String count1000Key = "1000-note-count";

    public GameProgress(Context con) {
        prefs = con.getApplicationContext().getSharedPreferences("UserData", Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    private void reset500Count() {
        editor.putInt(count500Key, 0);
        editor.apply();
    }

    private void reset1000Count() {
        editor.putInt(count1000Key, 0);
        editor.apply();
    }

    private void resetBestTime() {
        // Long.MAX_VALUE means no time is recorded yet, so any real run time is lower and becomes
        // the best.
        editor.putLong(bestTimeKey, Long.MAX_VALUE);
        editor.apply();
    }

    public int get500Count() {
        return prefs.getInt(count500Key, 0);
    }

    public void add500Count(int value) {
        // Read-modify-write of the running total. For example, a stored 300 plus value 40 stores
        // 340.
        int curVal = prefs.getInt(count500Key, 0);
        editor.putInt(count500Key, curVal + value);
        editor.apply();
    }

    public void setBestTime(long seconds) {
        editor.putLong(bestTimeKey, seconds);
        editor.apply();
    }

    /**
     * counts must hold an entry for note1000Key at levels 0 to 4, and for note500Key at levels 5
     * and 6. A missing entry unboxes null and throws NullPointerException. At level 7 or higher no
     * case matches and the result is false. The time is compared as seconds, matching
     * setBestTime's parameter.
     */
    public boolean evaluateLevel(HashMap<String, Integer> counts, long time) {
        int level = getLevel();
        switch (level) {
            case 0:
                // For example, time 38 with 100 notes passes. Time 42, or 99 notes, fails and only
                // updates the best time.
                if (time < 40 && counts.get(note1000Key) >= 100) {
                    advanceLevel();
                    // level was read before advanceLevel, so the log shows the level just passed.
                    Log.d(TAG, "level Passed" + level);
                    return true;
                } else {
                    if (time < getBestTime()) {
                        setBestTime(time);
                        Log.d(TAG, "updated current best" + time);
                    }
                    Log.d(TAG, "level failed" + level);
                    return false;
                }
            case 1:
                int count = get1000Count();
                // Cumulative level. A stored 550 plus 60 this run is 610, which exceeds 600 and
                // advances, resetting the count. A stored 550 plus 40 instead stores 590.
                if (counts.get(note1000Key) + count > 600) {
                    advanceLevel();
                    return true;
                } else {
                    add1000Count(counts.get(note1000Key));
                    return false;
                }
            case 2:
                if (time < 35 && counts.get(note1000Key) >= 500) {
                    advanceLevel();
                    return true;
                } else {
                    if (time < getBestTime()) {
                        setBestTime(time);
                        return false;
                    }
                    // A failed run that does not beat the best time falls out of the switch to the
                    // final return false.
                    break;
                }
            case 3:
                if (time < 30 && counts.get(note1000Key) > 700) {
                    advanceLevel();
                    return true;
                } else {
                    if (time < getBestTime()) {
                        setBestTime(time);
                        return false;
                    }
                    break;
                }
            case 4:
                if (time < 25 && counts.get(note1000Key) > 1000) {
                    advanceLevel();
                    return true;
                } else {
                    if (time < getBestTime()) {
                        setBestTime(time);
                        return false;
                    }
                    break;
                }
            case 5:
                if (time < 20 && counts.get(note500Key) > 1000) {
                    advanceLevel();
                    return true;
                } else {
                    if (time < getBestTime()) {
                        setBestTime(time);
                        return false;
                    }
                    break;
                }
            case 6:
                // Works like level 1, but sums 500 notes against a threshold of 9000.
                if (counts.get(note500Key) + get500Count() > 9000) {
                    advanceLevel();
                    return true;
                } else {
                    add500Count(counts.get(note500Key));
                    return false;
                }
        }
        return false;
    }

    public int get1000Count() {
        return prefs.getInt(count1000Key, 0);
    }

    public void add1000Count(int value) {
        int curVal = prefs.getInt(count1000Key, 0);
        editor.putInt(count1000Key, curVal + value);
        editor.apply();
    }

    public int getLevel() {
        return prefs.getInt(levelKey, 0);
    }

    /**
     * Resetting both counters and the best time lets the next level start from zero notes and no
     * recorded time.
     */
    public void advanceLevel() {
        int level = getLevel();
        level++;
        editor.putInt(levelKey, level);
        editor.apply();
        reset500Count();
        reset1000Count();
        resetBestTime();
    }

    public long getBestTime() {
        // The default is Long.MAX_VALUE, the same value that resetBestTime writes, so the first
        // failed run sets a best time.
        return prefs.getLong(bestTimeKey, Long.MAX_VALUE);
    }
}
