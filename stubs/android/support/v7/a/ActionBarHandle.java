/*
 * Stand-in for the support library's action bar, as d.g() hands it out: b() hides the bar, and does
 * nothing when the window has none.
 */
package android.support.v7.a;

import android.app.ActionBar;

public class ActionBarHandle {

    private final ActionBar bar;

    ActionBarHandle(ActionBar bar) {
        this.bar = bar;
    }

    public void b() {
        if (bar != null) {
            bar.hide();
        }
    }
}
