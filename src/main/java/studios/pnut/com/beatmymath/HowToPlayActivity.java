package studios.pnut.com.beatmymath;

import android.os.Bundle;
import android.support.v7.a.d;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows the rules of the game.
 */
public class HowToPlayActivity extends d {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        g().b();
        setContentView(R.layout.activity_how_to_play);
    }
}
