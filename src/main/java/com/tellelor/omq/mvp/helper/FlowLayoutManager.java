package com.tellelor.omq.mvp.helper;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Lays items out like words in a paragraph: left to right, wrapping to a new line when the next
 * item no longer fits the width, each line as tall as its tallest item. Scrolls vertically when
 * the lines are taller than the view; with wrap_content height the view takes the height of all
 * lines.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {
    /** Each item's bounds (margins and decoration included) in content coordinates. */
    private final List<Rect> mFrames = new ArrayList<>();
    private int mVerticalOffset;
    private int mContentHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        mFrames.clear();
        int itemCount = getItemCount();
        int lineStart = getPaddingLeft();
        int lineEnd = getWidth() - getPaddingRight();
        int x = lineStart;
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < itemCount; i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // An item wider than a whole line still gets a line of its own.
            if (x + width > lineEnd && x > lineStart) {
                x = lineStart;
                y += lineHeight;
                lineHeight = 0;
            }
            mFrames.add(new Rect(x, y, x + width, y + height));
            x += width;
            lineHeight = Math.max(lineHeight, height);
            // Back to the scrap list: fill() takes it again if it is on screen.
            detachAndScrapView(child, recycler);
        }
        mContentHeight = y + lineHeight + getPaddingBottom();
        mVerticalOffset = Math.max(0, Math.min(mVerticalOffset, getMaxOffset()));
        fill(recycler);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int target = Math.max(0, Math.min(mVerticalOffset + dy, getMaxOffset()));
        int consumed = target - mVerticalOffset;
        if (consumed != 0) {
            mVerticalOffset = target;
            detachAndScrapAttachedViews(recycler);
            fill(recycler);
            // Views that scrolled out of sight go back to the pool.
            List<RecyclerView.ViewHolder> scrap = new ArrayList<>(recycler.getScrapList());
            for (RecyclerView.ViewHolder holder : scrap) {
                recycler.recycleView(holder.itemView);
            }
        }
        return consumed;
    }

    private int getMaxOffset() {
        return Math.max(0, mContentHeight - getHeight());
    }

    /**
     * Attaches and places the items that intersect the visible part. With an unbounded height (wrap
     * content inside a scroll view) every item is visible.
     */
    private void fill(RecyclerView.Recycler recycler) {
        int visibleTop = mVerticalOffset;
        int visibleBottom = getHeightMode() == View.MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : mVerticalOffset + getHeight();
        for (int i = 0; i < mFrames.size(); i++) {
            Rect frame = mFrames.get(i);
            if (frame.bottom <= visibleTop || frame.top >= visibleBottom) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            layoutDecoratedWithMargins(child, frame.left, frame.top - mVerticalOffset,
                    frame.right, frame.bottom - mVerticalOffset);
        }
    }
}
