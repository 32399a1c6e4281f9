package com.zaaach.transformerslayout.listener;

/** Replacement for TransformersLayout's OnTransformersItemClickListener (not served): a click on the item at position. */
public interface OnTransformersItemClickListener {
    void onItemClick(int position);
}
