package com.zc.common.itemdecoration.utils;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Row tests for item decorations: whether an adapter position lies in the first or the last row
 * of its RecyclerView's grid. Any other layout counts one item per row.
 */
public class ItemUtil {

    private ItemUtil() {
    }

    /**
     * True when position is in the first row (for a grid, the first span group).
     */
    public static boolean isFirstRaw(RecyclerView parent, int position, View view) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            return grid.getSpanSizeLookup().getSpanGroupIndex(position, grid.getSpanCount()) == 0;
        }
        return position == 0;
    }

    /**
     * True when position is in the last row of itemCount items (for a grid, the span group of the
     * last item).
     */
    public static boolean isLastRaw(RecyclerView parent, int position, int itemCount, View view) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) layoutManager;
            GridLayoutManager.SpanSizeLookup lookup = grid.getSpanSizeLookup();
            int spanCount = grid.getSpanCount();
            return lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(itemCount - 1, spanCount);
        }
        return position == itemCount - 1;
    }
}
