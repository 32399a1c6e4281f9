package com.chad.library.adapter.base;

import android.util.SparseIntArray;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Replacement for BaseRecyclerViewAdapterHelper 2.x's BaseMultiItemQuickAdapter (not served): a
 * BaseQuickAdapter whose rows take the layout registered (addItemType) for their item's type, and
 * whose expandable items (IExpandable) show their sub items below them once expanded.
 */
public abstract class BaseMultiItemQuickAdapter<T extends MultiItemEntity, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {
    private final SparseIntArray mLayouts = new SparseIntArray();

    public BaseMultiItemQuickAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int type, int layoutResId) {
        mLayouts.put(type, layoutResId);
    }

    @Override
    protected int getDefItemViewType(int position) {
        T item = getItem(position);
        return item == null ? 0 : item.getItemType();
    }

    @Override
    protected int getLayoutId(int viewType) {
        int layout = mLayouts.get(viewType, 0);
        if (layout == 0) {
            throw new IllegalStateException("No layout registered with addItemType for view type " + viewType);
        }
        return layout;
    }

    /**
     * Expands the item at this adapter position: its sub items are inserted right after it.
     * Does nothing for an item that is not expandable or is already expanded.
     */
    @SuppressWarnings("unchecked")
    public void expand(int position) {
        T item = getItem(position - getHeaderLayoutCount());
        if (!(item instanceof IExpandable) || ((IExpandable) item).isExpanded()) {
            return;
        }
        IExpandable<T> expandable = (IExpandable<T>) item;
        expandable.setExpanded(true);
        List<T> subItems = expandable.getSubItems();
        int count = subItems == null ? 0 : subItems.size();
        if (count > 0) {
            getData().addAll(position - getHeaderLayoutCount() + 1, subItems);
            notifyItemRangeInserted(position + 1, count);
        }
        notifyItemChanged(position);
    }

    /**
     * Collapses the item at this adapter position: its sub items (and theirs, if expanded) leave
     * the list. Does nothing for an item that is not expandable or is not expanded.
     */
    public void collapse(int position) {
        T item = getItem(position - getHeaderLayoutCount());
        if (!(item instanceof IExpandable) || !((IExpandable) item).isExpanded()) {
            return;
        }
        int removed = removeSubItems((IExpandable<?>) item);
        if (removed > 0) {
            notifyItemRangeRemoved(position + 1, removed);
        }
        notifyItemChanged(position);
    }

    private int removeSubItems(IExpandable<?> expandable) {
        expandable.setExpanded(false);
        int removed = 0;
        List<?> subItems = expandable.getSubItems();
        if (subItems != null) {
            for (Object sub : subItems) {
                if (sub instanceof IExpandable && ((IExpandable<?>) sub).isExpanded()) {
                    removed += removeSubItems((IExpandable<?>) sub);
                }
                if (getData().remove(sub)) {
                    removed++;
                }
            }
        }
        return removed;
    }
}
