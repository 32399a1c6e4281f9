package com.tellelor.omq.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a grid of spanCount equal columns: a gap of spacingDp between columns and between
 * rows, none along the outer edges.
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int mSpanCount;
    private final int mSpacing;

    public GridSpacingItemDecoration(Context context, int spanCount, int spacingDp) {
        mSpanCount = spanCount;
        mSpacing = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp,
                context.getResources().getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int column = position % mSpanCount;
        // Each cell gives up the same total width, so the columns stay equal.
        int left = column * mSpacing / mSpanCount;
        int right = mSpacing - (column + 1) * mSpacing / mSpanCount;
        int top = position >= mSpanCount ? mSpacing : 0;
        outRect.set(left, top, right, 0);
    }
}
