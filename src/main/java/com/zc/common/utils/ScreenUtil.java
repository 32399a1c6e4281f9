package com.zc.common.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Screen sizes and dp conversion.
 */
public class ScreenUtil {

    private ScreenUtil() {
    }

    /**
     * dp to pixels, rounded.
     */
    public static int dp2px(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /**
     * Same as dp2px.
     */
    public static int dip2px(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * Width in pixels of the app's window (the display without system decorations).
     */
    public static int getWindowWidth(Context context) {
        return windowMetrics(context).widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return windowMetrics(context).heightPixels;
    }

    /**
     * Width in pixels of the screen, from the resources' display metrics.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Height in pixels of the status bar, 0 when the system declares none.
     */
    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    @SuppressWarnings("deprecation")
    private static DisplayMetrics windowMetrics(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        } else {
            dm.setTo(context.getResources().getDisplayMetrics());
        }
        return dm;
    }
}
