package com.tellelor.omq.utils;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * The screen's size and density, read from the system display metrics, so no Context is needed.
 */
public class DisplayInfoUtils {
    private static final DisplayInfoUtils INSTANCE = new DisplayInfoUtils();

    private DisplayInfoUtils() {
    }

    public static DisplayInfoUtils getInstance() {
        return INSTANCE;
    }

    private DisplayMetrics getMetrics() {
        // Read on each call, so a rotation is reflected.
        return Resources.getSystem().getDisplayMetrics();
    }

    public float dp2px(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getMetrics());
    }

    public int getWidthPixels() {
        return getMetrics().widthPixels;
    }

    public int getHeightPixels() {
        return getMetrics().heightPixels;
    }
}
