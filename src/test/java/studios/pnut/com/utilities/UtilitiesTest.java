/*
 * Checks the utility classes in a bare Activity. A CustomFontTextView inflated from the start
 * layout must carry the DejaVuSans asset typeface. GlowAnimator must step a TextView's shadow
 * radius once per tick, turning at its bounds, and stopping must freeze the radius. A view that is
 * not text must only get a toast, with nothing scheduled. GameUtils.isNetworkAvailable must be
 * true only when the active network is connected.
 */
package studios.pnut.com.utilities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import studios.pnut.com.beatmymath.R;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void customFontTextViewFromLayoutCarriesTheAssetFont() {
        View start = LayoutInflater.from(activity).inflate(R.layout.activity_start, null);
        CustomFontTextView title = (CustomFontTextView) start.findViewById(R.id.blackmoneyText);
        assertEquals("fonts/DejaVuSans.ttf",
                shadowOf(title.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void glowMovesTheShadowOneATickBetweenItsBoundsUntilStopped() {
        TextView text = new TextView(activity);
        // Delay 2 is a tick every 50 ms; the radius starts at 3 within 2 to 4.
        GlowAnimator glow = new GlowAnimator(activity, activity, text, 2, 4, 3, Color.WHITE, 2);
        // Each tick shows one value: the first shows the start of 3, then 4, then 4 again, then 3,
        // 2, 2 and 3. Each bound is shown for two ticks before the direction turns.
        float[] shown = {3, 4, 4, 3, 2, 2, 3};
        for (float radius : shown) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            assertEquals(radius, text.getShadowRadius(), 0);
        }
        glow.stopGlow();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // No tick lands after stopGlow, so the radius stays at 3, where the last tick left it.
        assertEquals(3, text.getShadowRadius(), 0);
    }

    @Test
    public void glowOnAViewThatIsNoTextOnlyShowsAToast() {
        View plain = new View(activity);
        new GlowAnimator(activity, activity, plain, 2, 4, 3, Color.WHITE, 2);
        assertEquals("android.view.View view does not support Glowy Text Animation.",
                ShadowToast.getTextOfLatestToast());
        // An idle looper means no glow ticks were posted.
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle());
    }

    @Test
    public void networkIsAvailableOnlyWhenTheActiveNetworkIsConnected() {
        ConnectivityManager connectivity =
                (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.CONNECTED));
        // Both network infos use type WIFI, so only the connection state decides the result.
        assertTrue(GameUtils.isNetworkAvailable(activity));
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true,
                NetworkInfo.State.DISCONNECTED));
        assertFalse(GameUtils.isNetworkAvailable(activity));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // No active network at all also counts as unavailable.
        assertFalse(GameUtils.isNetworkAvailable(activity));
    }
}
