/*
 * Builds, in code, a RecyclerView filling a SmartRefreshLayout that fills this FrameLayout. Both
 * are handed out through getters, so callers attach adapters, layout managers and refresh or
 * load-more listeners themselves.
 */
package com.tellelor.omq.mvp.view.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * A RecyclerView inside a SmartRefreshLayout: pull down to refresh, scroll past the end to load
 * more. RefreshRecycleViewManager drives both.
 */
public class RefreshRecycleView extends FrameLayout {

    private final SmartRefreshLayout mRefreshLayout;
    private final RecyclerView mRecyclerView;

    public RefreshRecycleView(Context context) {
        this(context, null);
    }

    public RefreshRecycleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRefreshLayout = new SmartRefreshLayout(context);
        mRecyclerView = new RecyclerView(context);
        // The list draws no edge glow when it reaches either end.
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        // The list is the refresh layout's content view, the one it moves when pulled.
        mRefreshLayout.addView(mRecyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return mRefreshLayout;
    }

    /**
     * Forwards to the inner list, so decorations can be added without reaching for
     * getRecyclerView.
     */
    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        mRecyclerView.addItemDecoration(decoration);
    }
}
