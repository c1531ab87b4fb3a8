/*
 * Pulses a coloured text shadow on a TextView or Button. A Handler-posted task sets the shadow at
 * the current radius, steps the radius by one toward maxRadius, turns around and steps down to
 * minRadius, then repeats, reposting itself after each tick. The constructor starts the loop and
 * stopGlow cancels it. The setters change the bounds or colour on the UI thread, and the running
 * task picks up the new values on its next tick.
 */
package studios.pnut.com.utilities;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Random;

public class GlowAnimator {

    private Context context;
    private View view;
    private float minRadius;
    private float maxRadius;
    private float startRadius;
    /**
     * Starts at startRadius once the constructor has brought that within the bounds.
     */
    private float shadowRadius;
    private int delay;
    private float shadowDx = 0;
    private float shadowDy = 0;
    private int color = Color.WHITE;

    private boolean increasing = true;

    private Handler handler;
    private Runnable glowTask;
    private Activity activity;


    public GlowAnimator(Activity activity, Context context, View view, float minRadius, float maxRadius, float startRadius, int color, int delay) {
        this.activity = activity;
        this.context = context;
        this.view = view;
        this.minRadius = minRadius;
        this.maxRadius = maxRadius;
        this.startRadius = startRadius;
        this.color = color;
        this.delay = delay;

        // An unsupported view only gets a toast; no handler or task is created.
        if (!(this.view instanceof TextView || this.view instanceof Button)) {
            Toast.makeText(context, this.view.getClass().getName() + " view does not support Glowy Text Animation.", Toast.LENGTH_SHORT).show();
        } else {
            if (this.startRadius < this.minRadius || this.startRadius > this.maxRadius) {
                Random random = new Random();
                // Picks a random whole radius in [min, max] inclusive from the truncated bounds.
                // For example, min 2 and max 10 give nextInt(9) + 2, which is 2 to 10.
                this.startRadius = random.nextInt((int) this.maxRadius - (int) this.minRadius + 1) + (int) this.minRadius;
            }
            // The delay argument counts 25 ms units. For example, 2 becomes 50 ms between ticks.
            this.delay *= 25;
            shadowRadius = this.startRadius;
            startGlow();
        }
    }

    private void startGlow() {
        // new Handler() binds to the calling thread's Looper, so the constructor must run on a
        // thread that has one, such as the UI thread.
        handler = new Handler();
        glowTask = new Runnable() {
            @Override
            public void run() {
                if (view instanceof TextView) {
                    TextView tv = (TextView) view;
                    tv.setShadowLayer(shadowRadius, shadowDx, shadowDy, color);
                } else if (view instanceof Button) {
                    Button button = (Button) view;
                    button.setShadowLayer(shadowRadius, shadowDx, shadowDy, color);
                }

                // Each bound costs one tick to turn around. For example, with min 2, max 4 and
                // start 3, the shadow radii drawn are 3, 4, 4, 3, 2, 2, 3 and so on. A non-integer
                // start can overshoot a bound by less than 1.
                if (increasing) {
                    if (shadowRadius < maxRadius) {
                        shadowRadius++;
                    } else {
                        increasing = false;
                    }
                } else {
                    if (shadowRadius > minRadius) {
                        shadowRadius--;
                    } else {
                        increasing = true;
                    }
                }
                handler.postDelayed(this, delay);
            }
        };
        handler.postDelayed(glowTask, delay);
    }

    /**
     * handler is set only when the constructor started the glow, so call this only for a TextView
     * or Button.
     */
    public void stopGlow() {
        handler.removeCallbacks(glowTask);
    }

    public void setStartRadius(final float startRadius) {
        activity.runOnUiThread(
                new Runnable() {
                    @Override
                    public void run() {
                        GlowAnimator.this.startRadius = startRadius;
                    }
                }
        );
    }

    public void setColor(final int color) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlowAnimator.this.color = color;
            }
        });

    }

    /**
     * If the current radius is above a lowered maximum, the next tick turns downward and the
     * radius walks back by one per tick.
     */
    public void setMaxRadius(final float maxRadius) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlowAnimator.this.maxRadius = maxRadius;
            }
        });
    }

    /**
     * Likewise, a radius below a raised minimum climbs back by one per tick once the loop is
     * moving upward.
     */
    public void setMinRadius(final float minRadius) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GlowAnimator.this.minRadius = minRadius;
            }
        });
    }
}
