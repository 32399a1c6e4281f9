package com.scwang.smartrefresh.layout.constant;

/**
 * Replacement for SmartRefreshLayout 1.x's RefreshState (not served): what a refresh layout is doing.
 */
public enum RefreshState {
    /** Idle. */
    None,
    /** Pulled down, not far enough to refresh on release. */
    PullDownToRefresh,
    /** Pulled down far enough: releasing starts a refresh. */
    ReleaseToRefresh,
    /** Refreshing: the refresh listener was called and finishRefresh has not yet run. */
    Refreshing,
    /** Loading more: the load-more listener was called and finishLoadMore has not yet run. */
    Loading
}
