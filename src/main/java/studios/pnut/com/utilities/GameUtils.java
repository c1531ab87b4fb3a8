/*
 * Static helpers used across the game. They build the list of level achievements, blur a
 * TextView's text, report whether a network connection is up, and play a bell sound when sound is
 * enabled in SettingsStore.
 */
package studios.pnut.com.utilities;

import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.MaskFilter;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import studios.pnut.com.beatmymath.R;
import studios.pnut.com.beatmymath.model.Achievement;

public class GameUtils {

    private static String scorePrefsName = "scorePreferences";
    private static String personalBestKey = "personalBest";
    private static SettingsStore settings;
    public static String[] stateNames = new String[]{"Andhra Pradesh", "Maharashtra", "Assam", "Punjab", "Rajasthan", "Kolkata", "New Delhi"};
    public static String[] unlockHints = new String[]{"To unlock collect hundred 1000 Rs notes within 40 seconds",
            "To unlock collect six hundred 1000 rupees notes",
            "To unlock collect five hundred 1000 Rs notes within 35 seconds",
            "To unlock collect seven hundred 1000 Rs notes within 30 seconds",
            "To unlock collect one thousand 1000 Rs notes within 25 seconds",
            "To unlock collect one thousand 500 Rs notes within 20 seconds",
            "To unlock collect 9 thousand 500 Rs notes"};


    /**
     * stateNames and unlockHints are paired by index, and each has seven entries. Hint i describes
     * the target that GameProgress.evaluateLevel checks at level i, and i is passed as the last
     * constructor argument.
     */
    public static List<Achievement> buildLevels() {
        List<Achievement> achievements = new ArrayList<Achievement>();
        for (int i = 0; i < stateNames.length; i++) {
            achievements.add(new Achievement(stateNames[i], unlockHints[i], 0, i));
        }
        return achievements;
    }

    public static void applyBlur(TextView tv, int radius) {
        // BlurMaskFilter is not drawn under hardware acceleration, so the view is switched to a
        // software layer first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
            tv.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        float textSize = tv.getTextSize();
        // The blur radius is the text size divided by radius, so a larger argument gives a softer
        // blur. For example, 48 px text with radius 8 gives a 6 px blur.
        MaskFilter filter = new BlurMaskFilter(textSize / radius, BlurMaskFilter.Blur.NORMAL);
        tv.getPaint().setMaskFilter(filter);
    }

    public static boolean isNetworkAvailable(Context con) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, hence the null check before
        // isConnected.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    public static void playBell(Context context) {
        final MediaPlayer bell = MediaPlayer.create(context, R.raw.bell);
        // Reads the sound setting afresh on each call, replacing the static field.
        settings = new SettingsStore(context);
        if (settings.isSoundEnabled()) {
            // The player is released once the bell has played.
            bell.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            new Thread(new Runnable() {
                @Override
                public void run() {
                    bell.start();
                }
            }).start();
        } else bell.release();
    }
}
