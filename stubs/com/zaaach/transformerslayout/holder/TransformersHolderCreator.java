package com.zaaach.transformerslayout.holder;

import android.view.View;

/**
 * Replacement for TransformersLayout's TransformersHolderCreator (not served): the item layout and
 * the Holder made for each inflated item view.
 */
public interface TransformersHolderCreator<T> {

    Holder<T> createHolder(View itemView);

    int getLayoutId();
}
