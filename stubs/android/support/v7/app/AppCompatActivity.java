/*
 * Stand-in for the support library's compat activity, which is served only as an AAR that Maven
 * puts on no class path. It is a plain Activity whose getSupportActionBar() hands out the window's
 * action bar.
 */
package android.support.v7.app;

import android.app.Activity;

public class AppCompatActivity extends Activity {

    public ActionBar getSupportActionBar() {
        // Never null here; a window without an action bar still gets a wrapper, where the support
        // library returns null.
        return new ActionBar(getActionBar());
    }
}
