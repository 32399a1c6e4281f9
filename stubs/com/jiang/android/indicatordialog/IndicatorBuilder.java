package com.jiang.android.indicatordialog;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Replacement for IndicatorDialog's IndicatorBuilder (com.jiang.android.indicatordialog, not
 * served): collects the settings of an IndicatorDialog, a list popup with an arrow, and creates it.
 * Sizes are in pixels.
 */
public class IndicatorBuilder {

    /** Arrow on the top edge, the popup below its anchor (the only direction the app uses). */
    public static final int TOP = 12;
    public static final int GRAVITY_LEFT = 687;
    public static final int GRAVITY_CENTER = 688;
    public static final int GRAVITY_RIGHT = 689;

    final Context context;
    int width;
    int height;
    int bgColor = 0xFFFFFFFF;
    int gravity = GRAVITY_CENTER;
    boolean dimEnabled = true;
    float arrowRectage = 0.5f;
    int radius;
    RecyclerView.LayoutManager layoutManager;
    RecyclerView.Adapter<?> adapter;

    public IndicatorBuilder(Context context) {
        this.context = context;
    }

    public IndicatorBuilder width(int width) {
        this.width = width;
        return this;
    }

    /** The list's height; zero or less (MATCH_PARENT, WRAP_CONTENT) fits the list to its items. */
    public IndicatorBuilder height(int height) {
        this.height = height;
        return this;
    }

    /** The arrow is always drawn on the top edge (TOP, the direction the app asks for). */
    public IndicatorBuilder ArrowDirection(int direction) {
        return this;
    }

    public IndicatorBuilder bgColor(int color) {
        this.bgColor = color;
        return this;
    }

    /** GRAVITY_LEFT/CENTER/RIGHT: the popup's left edge, centre or right edge at the anchor's. */
    public IndicatorBuilder gravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public IndicatorBuilder dimEnabled(boolean dimEnabled) {
        this.dimEnabled = dimEnabled;
        return this;
    }

    /** Where the arrow sits along the popup's width, 0 (left) to 1 (right). */
    public IndicatorBuilder ArrowRectage(float rectage) {
        this.arrowRectage = rectage;
        return this;
    }

    public IndicatorBuilder radius(int radius) {
        this.radius = radius;
        return this;
    }

    public IndicatorBuilder layoutManager(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndicatorBuilder adapter(RecyclerView.Adapter<?> adapter) {
        this.adapter = adapter;
        return this;
    }

    public IndicatorDialog create() {
        return new IndicatorDialog(this);
    }
}
