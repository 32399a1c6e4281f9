/*
 * getItemOffsets collects the cell's span index, span size and the span count, converts the dp gap
 * to pixels and asks ItemUtil whether the cell is in the first row, then passes all of it to
 * setOffsets, which a subclass overrides to split the gap another way. The constructor is
 * package-private, so code outside the package builds one through Builder, defaulting to 5 dp.
 */
package com.zc.common.itemdecoration.grid;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.common.itemdecoration.utils.ItemUtil;

/**
 * Spacing for a vertical grid: the gap (in dp) between columns and between rows, none along the
 * outer edges. Columns keep equal widths because each cell takes its share of the gaps.
 */
public class GridLayoutSpaceItemDecoration extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_SPACE = 5;
    private final int mSpaceSize;

    GridLayoutSpaceItemDecoration(int spaceSize) {
        mSpaceSize = spaceSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A view no longer in the adapter, or a layout that is not a grid, gets no offsets.
        if (position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        GridLayoutManager grid = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = grid.getSpanCount();
        int spanIndex = grid.getSpanSizeLookup().getSpanIndex(position, spanCount);
        int spanSize = grid.getSpanSizeLookup().getSpanSize(position);
        // The dp gap becomes pixels on each call with the display's density, rounded; 5 dp at
        // density 3 gives 15 px.
        int space = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mSpaceSize,
                parent.getResources().getDisplayMetrics()));
        setOffsets(outRect, spanIndex, spanSize, spanCount, space, ItemUtil.isFirstRaw(parent, position, view));
    }

    void setOffsets(Rect outRect, int spanIndex, int spanSize, int spanCount, int space, boolean firstRow) {
        // With 2 columns and a 20 px gap: left cell (0, 10), right cell (10, 0).
        int left = spanIndex * space / spanCount;
        // Each cell gets its left share from its column and gives the rest to the next column;
        // with 3 columns and 30 px: (0, 20), (10, 10), (20, 0), every cell 20 in total, so widths
        // match and adjacent cells sum to 30.
        int right = space - (spanIndex + spanSize) * space / spanCount;
        // Rows after the first get the gap above them; no cell gets any below.
        outRect.set(left, firstRow ? 0 : space, right, 0);
    }

    public static class Builder {
        private int spaceSize = DEFAULT_SPACE;

        public Builder setSpaceSize(int spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        public GridLayoutSpaceItemDecoration build() {
            return new GridLayoutSpaceItemDecoration(spaceSize);
        }
    }
}
