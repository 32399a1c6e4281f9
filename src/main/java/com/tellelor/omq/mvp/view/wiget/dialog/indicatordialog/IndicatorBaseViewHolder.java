package com.tellelor.omq.mvp.view.wiget.dialog.indicatordialog;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of IndicatorBaseAdapter. Views looked up by id are cached, so binding a recycled row
 * does not search its tree again.
 */
public class IndicatorBaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public IndicatorBaseViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * The row's root view.
     */
    public View getConvertView() {
        return itemView;
    }

    /**
     * The row's view with this id, or null when the row has none.
     */
    public View getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return view;
    }

    public void setVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
    }
}
