/*
 * Stand-in for the support library's action bar, as AppCompatActivity.getSupportActionBar() hands it
 * out: hide() hides the window's bar, and does nothing when the window has none.
 */
package android.support.v7.app;

/**
 * This class is concrete here, while the support library's ActionBar is abstract and has many more
 * members than hide().
 */
public class ActionBar {

    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    public void hide() {
        if (bar != null) {
            bar.hide();
        }
    }
}
