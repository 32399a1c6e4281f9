package com.zc.common.helper;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.common.utils.ScreenUtil;

/**
 * Sets up a RecyclerView in one call: its layout manager, the spacing between items (in dp) and
 * its adapter.
 */
public class RecyclerViewHelper {

    private RecyclerViewHelper() {
    }

    /**
     * Vertical list with `space` dp above every item, the first included.
     */
    public static void initRecyclerViewSpaceV(Context context, RecyclerView rv, RecyclerView.Adapter<?> adapter, int space) {
        linear(context, rv, adapter, RecyclerView.VERTICAL, space, true);
    }

    /**
     * Vertical list with `space` dp between items but none above the first.
     */
    public static void initRecyclerViewSpaceVNoFirst(Context context, RecyclerView rv, RecyclerView.Adapter<?> adapter, int space) {
        linear(context, rv, adapter, RecyclerView.VERTICAL, space, false);
    }

    /**
     * Like initRecyclerViewSpaceV, but a RecyclerView that already has a layout manager (a
     * recycled row's nested list) only gets the adapter, so the spacing is not added twice.
     */
    public static void initRecyclerViewSpaceVCheckLayoutManager(Context context, RecyclerView rv, RecyclerView.Adapter<?> adapter, int space) {
        if (rv.getLayoutManager() == null) {
            initRecyclerViewSpaceV(context, rv, adapter, space);
        } else {
            rv.setAdapter(adapter);
        }
    }

    /**
     * Horizontal list with `space` dp left of every item, the first included.
     */
    public static void initRecyclerViewSpaceH(Context context, RecyclerView rv, RecyclerView.Adapter<?> adapter, int space) {
        linear(context, rv, adapter, RecyclerView.HORIZONTAL, space, true);
    }

    /**
     * Grid of `spanCount` columns with `space` dp between items and along every edge.
     */
    public static void initRecyclerViewEqualGridSpace(Context context, RecyclerView rv, RecyclerView.Adapter<?> adapter, int spanCount, int space) {
        grid(context, rv, adapter, spanCount, new SpaceItemDecoration(ScreenUtil.dp2px(context, space), true, true, true));
    }

    /**
     * Like initRecyclerViewEqualGridSpace, without the space above the first row.
     */
    public static void initRecyclerViewEqualGridSpaceNoFirst(Context context, RecyclerView rv, RecyclerView.Adapter<?> adapter, int spanCount, int space) {
        grid(context, rv, adapter, spanCount, new SpaceItemDecoration(ScreenUtil.dp2px(context, space), true, true, false));
    }

    /**
     * Grid of `spanCount` columns with `space` dp between items only, none along the edges.
     */
    public static void initRecyclerViewGridSpace(Context context, RecyclerView rv, RecyclerView.Adapter<?> adapter, int spanCount, int space) {
        grid(context, rv, adapter, spanCount, new SpaceItemDecoration(ScreenUtil.dp2px(context, space), true, false, false));
    }

    /**
     * Like initRecyclerViewGridSpace, but a RecyclerView that already has a layout manager only
     * gets the adapter.
     */
    public static void initRecyclerViewGridSpaceCheckLayoutManager(Context context, RecyclerView rv, RecyclerView.Adapter<?> adapter, int spanCount, int space) {
        if (rv.getLayoutManager() == null) {
            initRecyclerViewGridSpace(context, rv, adapter, spanCount, space);
        } else {
            rv.setAdapter(adapter);
        }
    }

    private static void linear(Context context, RecyclerView rv, RecyclerView.Adapter<?> adapter, int orientation, int space, boolean first) {
        rv.setLayoutManager(new LinearLayoutManager(context, orientation, false));
        rv.addItemDecoration(new SpaceItemDecoration(ScreenUtil.dp2px(context, space), false, orientation == RecyclerView.HORIZONTAL, first));
        rv.setAdapter(adapter);
    }

    private static void grid(Context context, RecyclerView rv, RecyclerView.Adapter<?> adapter, int spanCount, SpaceItemDecoration decoration) {
        rv.setLayoutManager(new GridLayoutManager(context, spanCount));
        rv.addItemDecoration(decoration);
        rv.setAdapter(adapter);
    }

    /**
     * Spacing of a list or a vertical grid, in pixels.
     * <ul>
     * <li>List: `space` before every item (above, or left of it when `sides` is set), the first
     * one only when `first` is set.</li>
     * <li>Grid: `space` between rows and columns; with `sides`, also along the left and right
     * edges; with `first`, also above the first row. Items that fill a whole row (header, empty
     * view) get none, and the first row is the one after them.</li>
     * </ul>
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        private final int mSpace;
        private final boolean mGrid;
        private final boolean mSides;
        private final boolean mFirst;

        public SpaceItemDecoration(int space, boolean grid, boolean sides, boolean first) {
            mSpace = space;
            mGrid = grid;
            mSides = sides;
            mFirst = first;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            outRect.set(0, 0, 0, 0);
            int position = parent.getChildAdapterPosition(view);
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            if (!mGrid) {
                int before = position == 0 && !mFirst ? 0 : mSpace;
                if (mSides) {
                    outRect.left = before;
                } else {
                    outRect.top = before;
                }
                return;
            }
            RecyclerView.LayoutManager lm = parent.getLayoutManager();
            if (!(lm instanceof GridLayoutManager)) {
                return;
            }
            int spanCount = ((GridLayoutManager) lm).getSpanCount();
            GridLayoutManager.SpanSizeLookup lookup = ((GridLayoutManager) lm).getSpanSizeLookup();
            if (lookup.getSpanSize(position) >= spanCount) {
                return;
            }
            int firstItem = 0;
            while (firstItem < position && lookup.getSpanSize(firstItem) >= spanCount) {
                firstItem++;
            }
            boolean firstRow = lookup.getSpanGroupIndex(position, spanCount) == lookup.getSpanGroupIndex(firstItem, spanCount);
            int column = lookup.getSpanIndex(position, spanCount);
            if (mSides) {
                outRect.left = mSpace - column * mSpace / spanCount;
                outRect.right = (column + 1) * mSpace / spanCount;
            } else {
                outRect.left = column * mSpace / spanCount;
                outRect.right = mSpace - (column + 1) * mSpace / spanCount;
            }
            outRect.top = firstRow && !mFirst ? 0 : mSpace;
        }
    }
}
