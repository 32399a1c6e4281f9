package com.tellelor.omq.mvp.view.wiget.live;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A horizontal list that hands each visible item, after every layout and scroll, to an
 * {@link ItemTransformer} along with how far the item is from the centre of the list.
 */
public class GalleryLayoutManager extends LinearLayoutManager {

    /**
     * Changes an item's look by its distance from the centre.
     */
    public interface ItemTransformer {
        /**
         * fraction is the distance of the item's centre from the list's centre in item widths:
         * 0 when centred, -1 one item to the left, 1 one item to the right (limited to -1..1).
         */
        void transformItem(GalleryLayoutManager layoutManager, View item, float fraction);
    }

    private ItemTransformer mItemTransformer;

    public GalleryLayoutManager(Context context) {
        super(context, HORIZONTAL, false);
    }

    public void setItemTransformer(ItemTransformer itemTransformer) {
        mItemTransformer = itemTransformer;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        transformChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        transformChildren();
        return scrolled;
    }

    private void transformChildren() {
        if (mItemTransformer == null) {
            return;
        }
        float center = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = getDecoratedMeasuredWidth(child);
            if (width == 0) {
                continue;
            }
            float childCenter = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            float fraction = Math.max(-1f, Math.min(1f, (childCenter - center) / width));
            mItemTransformer.transformItem(this, child, fraction);
        }
    }
}
