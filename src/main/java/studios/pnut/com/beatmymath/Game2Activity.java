/*
 * Runs one tile-catching round. setupViews deals 16 Ranking tiles, gives each a random weight of
 * 500 or 1000, and shuffles them into grid order. It keeps a sorted copy of them as the catch
 * queue. A three-second CountDownTimer redraws the grid while taps are locked, then unlocks taps
 * and starts the clock. onItemClick accepts only the tile at the head of the queue and adds 100
 * notes of that tile's weight; any other tap is marked as a miss through the adapter's
 * selectedPosition. When the queue empties, finishRound passes both note counts and the elapsed
 * milliseconds to ScoreActivity and closes this screen.
 */
package studios.pnut.com.beatmymath;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.os.Vibrator;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

import studios.pnut.com.beatmymath.adapters.TileGridAdapter;
import studios.pnut.com.beatmymath.model.Ranking;
import studios.pnut.com.utilities.GameProgress;
import studios.pnut.com.utilities.SettingsStore;

/**
 * One round: 16 tiles, each hiding a bundle of 100 notes of 500 or 1000, caught in ascending rank.
 * The tiles blink for 3 seconds before taps count, and the clock starts when they stop.
 */
public class Game2Activity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    private static final int TILE_COUNT = 16;
    private static final int NOTES_PER_TILE = 100;
    /**
     * False while the tiles blink before a round and after it ends; taps count only while true.
     */
    public static boolean interactive;
    /**
     * The tiles not yet caught, in ascending rank, so the first is the one to catch next.
     */
    public ArrayList<Ranking> hintTiles;
    private ArrayList<Ranking> tiles;
    private TileGridAdapter adapter;
    private SettingsStore settingsStore;
    private int note500Count, note1000Count;
    private long startTime;

    private void setupViews() {
        settingsStore = new SettingsStore(this);
        int level = new GameProgress(this).getLevel();
        Random random = new Random();
        tiles = new ArrayList<>();
        for (int rank = 1; rank <= TILE_COUNT; rank++) {
            Ranking tile = new Ranking(rank, false, level);
            // Each weight is an independent coin flip, so a round can hold any mix, from 16 tiles
            // of one value to any split such as 9 and 7.
            tile.setWeight(random.nextBoolean() ? 500 : 1000);
            tiles.add(tile);
        }
        Collections.shuffle(tiles, random);
        // The copy holds the same Ranking objects as tiles, which lets onItemClick match by
        // reference; sorting the copy leaves the grid order shuffled.
        hintTiles = new ArrayList<>(tiles);
        Collections.sort(hintTiles);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        adapter = new TileGridAdapter(this, tiles, metrics.widthPixels, metrics.heightPixels);
        // The help circle is on only when the stored difficulty equals EASY, compared
        // case-insensitively.
        adapter.setShowHelp(settingsStore.getDifficulty().equalsIgnoreCase("EASY"));
        GridView grid = findViewById(R.id.tile_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        interactive = false;
        // For 3000 ms in 1000 ms steps, onTick redraws about once a second. The clock starts only
        // in onFinish, so the blink time is never scored.
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Redrawing blinks every tile not yet caught while interactive is false.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFinish() {
                interactive = true;
                // elapsedRealtime keeps counting through sleep and is not moved by changes to the
                // wall clock, so time_taken is measured from this instant.
                startTime = SystemClock.elapsedRealtime();
                adapter.notifyDataSetChanged();
            }
        }.start();
    }

    /**
     * A caught tile shows the note it hid.
     */
    public void setHintBackground(TextView tile, int weight) {
        tile.setBackgroundResource(weight == 500 ? R.drawable.note_500 : R.drawable.note_1000);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Ranking tile = tiles.get(position);
        // Taps during the blink, after the round has ended, or on a tile already caught do
        // nothing, so no tile is ever counted twice.
        if (!interactive || tile.isActive()) return;
        // This is a reference comparison: the tapped object must be the one at the head of the
        // queue. For example, with ranks 1 and 2 left, tapping rank 2 is a miss.
        if (tile == hintTiles.get(0)) {
            tile.setActive(true);
            hintTiles.remove(0);
            if (tile.getWeight() == 500) note500Count += NOTES_PER_TILE;
            else note1000Count += NOTES_PER_TILE;
            // A catch clears selectedPosition, which stops the blink of any earlier miss.
            adapter.selectedPosition = -1;
            view.startAnimation(adapter.rotateAnimation);
        } else {
            // A miss blinks the tapped tile alone and counts nothing.
            adapter.selectedPosition = position;
            if (settingsStore.isVibrationEnabled())
                ((Vibrator) getSystemService(VIBRATOR_SERVICE)).vibrate(100);
        }
        adapter.notifyDataSetChanged();
        // The sixteenth catch ends the round with 1600 notes in all; 9 tiles of 500 and 7 of 1000,
        // for example, give counts of 900 and 700.
        if (hintTiles.isEmpty()) finishRound();
    }

    private void finishRound() {
        interactive = false;
        Intent score = new Intent(this, ScoreActivity.class);
        score.putExtra(GameProgress.note500Key, note500Count);
        score.putExtra(GameProgress.note1000Key, note1000Count);
        // Milliseconds from the end of the blink to the last catch.
        score.putExtra("time_taken", SystemClock.elapsedRealtime() - startTime);
        startActivity(score);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this precedes
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        getSupportActionBar().hide();
        setContentView(R.layout.activity_game2);
        setupViews();
    }
}
