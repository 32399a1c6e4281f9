/*
 * Base RecyclerView adapter whose view type is the item's layout resource: getItemViewType asks
 * subclasses for a layout ID per position, and onCreateViewHolder inflates that same ID. Binding
 * optionally wires a click handler, then hands off to the subclass's onBindView.
 */
package com.tellelor.omq.mvp.view.wiget.dialog.indicatordialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 一个支持IndicatorDialog继承的RecyclerView，带ViewHolder的适配器基类
 */
public abstract class IndicatorBaseAdapter extends RecyclerView.Adapter<IndicatorBaseViewHolder> {

    @NonNull
    @Override
    public IndicatorBaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        // The layoutId parameter is the view type from getItemViewType, so it must be a valid
        // layout resource. The view is inflated against parent without being attached.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        return new IndicatorBaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final IndicatorBaseViewHolder holder, final int position) {
        if(clickable()){
            holder.getConvertView().setClickable(true);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when this row was bound, not one read at click
                    // time.
                    onItemClick(v, position);
                }
            });
        }
        onBindView(holder, holder.getLayoutPosition());
    }


    @Override
    public int getItemViewType(int position) {
        return getLayoutID(position);
    }

    /**
     * 是否可点击
     */
    public abstract boolean clickable();

    /**
     * 用来绑定item布局，返回值同时作为view type
     */
    public abstract int getLayoutID(int position);

    /**
     * 用来绑定item布局控件
     */
    public abstract void onBindView(IndicatorBaseViewHolder holder, int position);

    /**
     * 处理点击事件
     */
    public void onItemClick(View view, int position) {
    }
}
