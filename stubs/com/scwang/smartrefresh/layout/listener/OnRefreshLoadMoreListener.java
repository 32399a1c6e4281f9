package com.scwang.smartrefresh.layout.listener;

/**
 * Replacement for SmartRefreshLayout 1.x's OnRefreshLoadMoreListener (not served): both listeners in one.
 */
public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener {
}
