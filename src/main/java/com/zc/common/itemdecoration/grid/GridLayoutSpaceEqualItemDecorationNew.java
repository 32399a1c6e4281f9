package com.zc.common.itemdecoration.grid;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.common.itemdecoration.utils.ItemUtil;

/**
 * Equal spacing for a vertical grid: the same gap (in dp) between cells and along all four outer
 * edges, with columns of equal width.
 */
public class GridLayoutSpaceEqualItemDecorationNew extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_SPACE = 5;
    private final int mSpaceSize;

    private GridLayoutSpaceEqualItemDecorationNew(Builder builder) {
        mSpaceSize = builder.spaceSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        GridLayoutManager grid = (GridLayoutManager) parent.getLayoutManager();
        int spanCount = grid.getSpanCount();
        int spanIndex = grid.getSpanSizeLookup().getSpanIndex(position, spanCount);
        int spanSize = grid.getSpanSizeLookup().getSpanSize(position);
        int space = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mSpaceSize,
                parent.getResources().getDisplayMetrics()));
        // With 2 columns and a 30 px gap: left cell (30, 15), right cell (15, 30).
        int left = space - spanIndex * space / spanCount;
        int right = (spanIndex + spanSize) * space / spanCount;
        int top = ItemUtil.isFirstRaw(parent, position, view) ? space : 0;
        outRect.set(left, top, right, space);
    }

    public static class Builder {
        private int spaceSize = DEFAULT_SPACE;

        public Builder setSpaceSize(int spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        public GridLayoutSpaceEqualItemDecorationNew build() {
            return new GridLayoutSpaceEqualItemDecorationNew(this);
        }
    }
}
