package com.zaaach.transformerslayout.holder;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Replacement for TransformersLayout's Holder (com.zaaach.transformerslayout, not served): the
 * view holder of one item; onBind shows data, the item at position of list.
 */
public abstract class Holder<T> extends RecyclerView.ViewHolder {

    public Holder(View itemView) {
        super(itemView);
    }

    public abstract void onBind(Context context, List<T> list, T data, int position);
}
