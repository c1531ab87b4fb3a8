/*
 * Stand-in for the support library's RecyclerView, which is served only as an AAR: a vertical list
 * that, on setAdapter, has the adapter create and bind one holder a row and shows each holder's
 * itemView. It recycles nothing; the layout around it scrolls.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Subclasses LinearLayout and offers only the inflation constructor, whereas the real RecyclerView
 * is a ViewGroup that also has a constructor taking just a Context.
 */
public class RecyclerView extends LinearLayout {

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(Adapter adapter) {
        removeAllViews();
        for (int position = 0; position < adapter.getItemCount(); position++) {
            // Every row gets a holder at once, always of view type 0, with no LayoutManager; the
            // real widget creates holders during layout, only for rows on screen, and asks the
            // adapter's getItemViewType.
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            addView(holder.itemView);
        }
    }

    public abstract static class Adapter {

        public abstract int getItemCount();

        public abstract ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(ViewHolder holder, int position);
    }

    public abstract static class ViewHolder {

        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
