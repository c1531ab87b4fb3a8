/*
 * Stand-in for the support library's compat activity, which the screens name by its shrunk name.
 * The library is served only as an AAR, which Maven puts on no class path. It is a plain Activity
 * whose g() hands out the window's action bar.
 */
package android.support.v7.a;

import android.app.Activity;

public class d extends Activity {

    public ActionBarHandle g() {
        return new ActionBarHandle(getActionBar());
    }
}
