/*
 * Grid item decoration that adds vertical space only above items in the first row and below items
 * in the last row, with none between rows or at the sides. The size is set in dp through the
 * Builder and converted to pixels on each layout pass.
 */
package com.tellelor.omq.mvp.helper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.common.itemdecoration.utils.ItemUtil;
import com.zc.common.utils.ScreenUtil;

/**
 * 自定义grid布局的间隔类，只在第一行顶部和最后一行底部留出间距
 */
@SuppressWarnings({"ALL", "UnusedAssignment"})
public class GridLayoutSpace2ItemDecoration extends RecyclerView.ItemDecoration {
    // Default spacing in dp, used when setSpaceSize is never called.
    private static final int DEFAULT_HEIGHT = 5;
    private int mSpaceSize;

    private GridLayoutSpace2ItemDecoration(Builder builder) {
        mSpaceSize = builder.spaceSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // Converted on each call with the parent's context, so it follows that screen's density.
        int spaceSizePx = ScreenUtil.dp2px(parent.getContext(), mSpaceSize);
        boolean lastRaw = ItemUtil.isLastRaw(parent, childAdapterPosition, parent.getAdapter().getItemCount(), view);
        boolean firstRaw = ItemUtil.isFirstRaw(parent, childAdapterPosition, view);
        // Left and right stay 0; with spaceSize 5, a first-row item that is not in the last row
        // gets 5dp in pixels on top and 0 below.
        outRect.set(0, firstRaw ? spaceSizePx : 0, 0, lastRaw ? spaceSizePx : 0);
    }

    // The only way to build the decoration, since the constructor is private.
    public static class Builder {
        private int spaceSize = DEFAULT_HEIGHT;

        public Builder setSpaceSize(int spaceSize) {
            this.spaceSize = spaceSize;
            return this;
        }

        public GridLayoutSpace2ItemDecoration build() {
            return new GridLayoutSpace2ItemDecoration(this);
        }
    }
}
