package com.chad.library.adapter.base.entity;

import java.util.List;

/**
 * Replacement for BaseRecyclerViewAdapterHelper 2.x's IExpandable (not served): an item whose
 * sub items BaseMultiItemQuickAdapter.expand/collapse insert after it or remove again.
 */
public interface IExpandable<T> {
    boolean isExpanded();

    void setExpanded(boolean expanded);

    List<T> getSubItems();
}
