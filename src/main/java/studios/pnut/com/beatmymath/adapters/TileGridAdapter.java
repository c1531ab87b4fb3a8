/*
 * Supplies the tile views for the grid of Ranking items in Game2Activity. Each tile is sized to a
 * quarter of the given width and height and shows its rank. An active tile gets a weight-based
 * background from the activity; an inactive one gets a fixed colour, an optional help circle and a
 * blink. The context must be a Game2Activity, since getView casts it to read hintTiles and to call
 * setHintBackground, and getView also reads the static interactive flag. selectedPosition and
 * showHelp are set from outside and take effect on the next getView.
 */
package studios.pnut.com.beatmymath.adapters;

import android.content.Context;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import studios.pnut.com.beatmymath.Game2Activity;
import studios.pnut.com.beatmymath.R;
import studios.pnut.com.beatmymath.model.Ranking;

public class TileGridAdapter extends BaseAdapter {
    ArrayList<Ranking> tiles;
    Context context;
    private final int tileWidth, tileHeight;
    LayoutInflater inflater;
    boolean showHelp;
    private final static String logTag = TileGridAdapter.class.getSimpleName();
    /**
     * -1 means no tile is selected, which changes which tiles blink in getView.
     */
    public int selectedPosition = -1;
    public RotateAnimation rotateAnimation;
    private final AlphaAnimation fadeAnimation;

    public TileGridAdapter(Context context, ArrayList<Ranking> tiles, int width, int height) {
        this.context = context;
        this.tiles = tiles;
        float padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        // A quarter of the area minus 16 dp. At 1080 px wide and density 3 the padding is 48 px,
        // so each tile is 270 - 48 = 222 px wide.
        tileWidth = (int) (width / 4 - padding);
        tileHeight = (int) (height / 4 - padding);
        inflater = (LayoutInflater) this.context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rotateAnimation = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(500);
        rotateAnimation.setInterpolator(new LinearInterpolator());

        // Fades out over 100 ms, then the single reversed repeat fades back in: a 200 ms blink
        // that ends fully visible.
        fadeAnimation = new AlphaAnimation(1.0F, 0.0F);
        fadeAnimation.setDuration(100);
        fadeAnimation.setInterpolator(new LinearInterpolator());
        fadeAnimation.setRepeatCount(1);
        fadeAnimation.setRepeatMode(Animation.REVERSE);
    }


    public void animateTile(TextView item) {
        item.setAnimation(fadeAnimation);
        fadeAnimation.start();
    }

    public void setShowHelp(boolean showHelp) {
        this.showHelp = showHelp;
    }

    @Override
    public int getCount() {
        return tiles.size();
    }

    @Override
    public Object getItem(int i) {
        return tiles.get(i);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int i, View convertView, final ViewGroup viewGroup) {
        if (convertView == null) {
            // Inflate
            convertView = inflater.inflate(R.layout.grid_item_view, null);
        }
        TextView tile = convertView.findViewById(R.id.item_tv);
        // Applied on every call, to recycled and fresh views alike, so each tile gets the computed
        // size.
        tile.getLayoutParams().height = tileHeight;
        tile.getLayoutParams().width = tileWidth;
        if (tiles.get(i).isActive()) {
            // The weight is truncated to int before the activity picks a background for it.
            int weight = (int) tiles.get(i).getWeight();
            ((Game2Activity) context).setHintBackground(tile, weight);
            tile.setTextColor(context.getResources().getColor(android.R.color.black));
            // A caught tile drops the circle it carried as the next tile.
            convertView.findViewById(R.id.help_view).setVisibility(View.GONE);
        } else {
            tile.setBackgroundResource(R.color.tileColorSelected);
            if (showHelp) {
                // Only the tile whose rank matches the first hint tile gets the circle; with an
                // empty hint list, none does.
                if (((Game2Activity) context).hintTiles.size() > 0
                        && ((Game2Activity) context).hintTiles.get(0).getRank() == tiles.get(i).getRank()) {
                    Log.e(logTag, "getView: showing circle for" + i);
                    convertView.findViewById(R.id.help_view).setVisibility(View.VISIBLE);
                } else {
                    Log.e(logTag, "getView: removing circle for" + i);
                    convertView.findViewById(R.id.help_view).setVisibility(View.GONE);
                }
            } else {
                convertView.findViewById(R.id.help_view).setVisibility(View.GONE);
            }
            // With a selection, only that tile blinks. With none, every inactive tile blinks while
            // the game is not interactive.
            if (selectedPosition != -1) {
                if (i == selectedPosition) {
                    animateTile(tile);
                }
            } else if (!Game2Activity.interactive) animateTile(tile);
        }
        tile.setText("" + tiles.get(i).getRank());
        // The view's tag holds the rank, so the rank can be read from the view alone.
        convertView.setTag(tiles.get(i).getRank());
        return convertView;
    }


}
