package com.zc.common.itemdecoration.grid;

import android.graphics.Rect;

/**
 * Equal spacing for a vertical grid: the same gap (in dp) between cells and along all four outer
 * edges, with columns of equal width.
 */
public class GridLayoutSpaceEqualItemDecorationNew extends GridLayoutSpaceItemDecoration {
    private static final int DEFAULT_SPACE = 5;

    private GridLayoutSpaceEqualItemDecorationNew(int spaceSize) {
        super(spaceSize);
    }

    @Override
    void setOffsets(Rect outRect, int spanIndex, int spanSize, int spanCount, int space, boolean firstRow) {
        // With 2 columns and a 30 px gap: left cell (30, 15), right cell (15, 30).
        int left = space - spanIndex * space / spanCount;
        int right = (spanIndex + spanSize) * space / spanCount;
        outRect.set(left, firstRow ? space : 0, right, space);
    }

    public static class Builder {
        private int spaceSize = DEFAULT_SPACE;

        public Builder setSpaceSize(int spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        public GridLayoutSpaceEqualItemDecorationNew build() {
            return new GridLayoutSpaceEqualItemDecorationNew(spaceSize);
        }
    }
}
