package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Replacement for SmartRefreshLayout 1.x's RefreshLayout (not served): what the refresh and
 * load-more listeners receive, to end the refresh or load-more they were called for.
 */
public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);

    RefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    /** true: load-more is not offered any more until setNoMoreData(false) or finishRefresh. */
    RefreshLayout setNoMoreData(boolean noMoreData);

    /** Starts a refresh as if pulled down (on the next main-loop turn); false if none can start now. */
    boolean autoRefresh();

    /** Starts a load-more as if scrolled to the end (on the next main-loop turn); false if none can start now. */
    boolean autoLoadMore();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    /** Ends the refresh after delayed milliseconds. */
    RefreshLayout finishRefresh(int delayed, boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    /** Ends the load-more and offers no more until setNoMoreData(false) or finishRefresh. */
    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshState getState();
}
