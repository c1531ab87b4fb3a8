/*
 * Feeds a RecyclerView one row per Achievement and marks each row by comparing its position with
 * the level number from GameProgress. Rows below the level are unlocked, the row at the level is
 * the current target, and rows above it are locked with a blurred description. Every row uses the
 * same layout and holder, so the bind step can cast without checking.
 */
package studios.pnut.com.beatmymath.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import studios.pnut.com.beatmymath.R;
import studios.pnut.com.beatmymath.model.Achievement;
import studios.pnut.com.utilities.GameProgress;
import studios.pnut.com.utilities.GameUtils;

public class AchievementAdapter extends RecyclerView.Adapter {

    private List<Achievement> items;
    private GameProgress unlockHelper;

    public AchievementAdapter(Context context, List<Achievement> items) {
        this.items = items;
        // A single GameProgress serves the adapter's whole life; the level is asked for again on
        // every bind.
        unlockHelper = new GameProgress(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because inflateHolder is the only place holders are created.
        bindAchievement((AchievementHolder) holder, position);
    }

    public class AchievementHolder extends RecyclerView.ViewHolder {
        public TextView nameText, descriptionText, scoreText;
        public ImageView lockIcon;

        public AchievementHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.name);
            descriptionText = itemView.findViewById(R.id.description);
            scoreText = itemView.findViewById(R.id.score);
            lockIcon = itemView.findViewById(R.id.lock);
        }
    }

    public void bindAchievement(AchievementHolder definitionHolder, int position) {
        Achievement a = items.get(position);
        definitionHolder.nameText.setText(a.getName());
        definitionHolder.descriptionText.setText(a.getDescription());
        definitionHolder.scoreText.setText("" + a.getScore());
        // A recycled row may carry a hidden count or a blurred description from its last bind.
        definitionHolder.scoreText.setVisibility(View.VISIBLE);
        definitionHolder.descriptionText.getPaint().setMaskFilter(null);
        // Position is the level index. With a stored level of 2, row 2 is current, rows 0 and 1
        // are open and rows 3 onward are locked.
        if (unlockHelper.getLevel() == position) {
            definitionHolder.lockIcon.setBackgroundResource(R.drawable.ic_lock_outline_white_24dp);
            definitionHolder.nameText.setTextColor(Color.BLACK);
            // Only levels 1 and 6 show a live count in place of the achievement's score: the 1000
            // count at level 1 and the 500 count at level 6. Other current rows hide it.
            if (unlockHelper.getLevel() == 1)
                definitionHolder.scoreText.setText("" + unlockHelper.get1000Count());
            else if (unlockHelper.getLevel() == 6)
                definitionHolder.scoreText.setText("" + unlockHelper.get500Count());
            else definitionHolder.scoreText.setVisibility(View.INVISIBLE);
        } else if (unlockHelper.getLevel() > position) {
            definitionHolder.lockIcon.setBackgroundResource(R.drawable.ic_lock_open_green_400_24dp);
            definitionHolder.scoreText.setVisibility(View.INVISIBLE);
        } else {
            definitionHolder.lockIcon.setBackgroundResource(R.drawable.ic_lock_black_24dp);
            // Blur radius 6 hides the text of locked achievements; the mask reset at the top of
            // this method clears it when the row is rebound.
            GameUtils.applyBlur(definitionHolder.descriptionText, 6);
            definitionHolder.scoreText.setVisibility(View.INVISIBLE);
        }
    }

    public AchievementHolder inflateHolder(final ViewGroup parent, int viewType) {
        final Context context = parent.getContext();
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.achievement_row, parent, false);
        return new AchievementHolder(view);
    }


}
