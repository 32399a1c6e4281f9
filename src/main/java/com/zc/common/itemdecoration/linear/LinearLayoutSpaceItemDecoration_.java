package com.zc.common.itemdecoration.linear;

import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a linear list: every item gets the gap before it (above it in a vertical list, to
 * its left in a horizontal one), the first item included. The gap is given in dp.
 */
public class LinearLayoutSpaceItemDecoration_ extends RecyclerView.ItemDecoration {
    private static final int DEFAULT_SPACE = 5;
    private final int mSpaceSize;
    private final int mOrientation;
    private final boolean mSkipFirst;

    LinearLayoutSpaceItemDecoration_(int spaceSize, int orientation, boolean skipFirst) {
        mSpaceSize = spaceSize;
        mOrientation = orientation;
        mSkipFirst = skipFirst;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION || (mSkipFirst && position == 0)) {
            outRect.set(0, 0, 0, 0);
            return;
        }
        int space = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, mSpaceSize,
                parent.getResources().getDisplayMetrics()));
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            outRect.set(space, 0, 0, 0);
        } else {
            outRect.set(0, space, 0, 0);
        }
    }

    public static class Builder {
        private int spaceSize = DEFAULT_SPACE;
        private int orientation = LinearLayoutManager.VERTICAL;

        public Builder setSpaceSize(int spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        /**
         * LinearLayoutManager.VERTICAL (the default) or HORIZONTAL.
         */
        public Builder setOrientation(int orientation) {
            this.orientation = orientation;
            return this;
        }

        public LinearLayoutSpaceItemDecoration_ build() {
            return new LinearLayoutSpaceItemDecoration_(spaceSize, orientation, false);
        }
    }
}
