package com.zc.common.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Soft keyboard helpers.
 */
public class SoftKeyboardUtils {

    private SoftKeyboardUtils() {
    }

    /**
     * Hides the soft keyboard of the activity's focused view, if it is showing.
     */
    public static void closeSoftInput(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) {
            view = activity.getWindow().getDecorView();
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Keeps `bottom` above the soft keyboard: while the keyboard covers part of the window, `root`
     * is scrolled up just enough for `bottom` to show; when it goes, `root` scrolls back.
     */
    public static void addLayoutLinstener2(final RelativeLayout root, final TextView bottom) {
        root.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            int hidden = root.getRootView().getHeight() - visible.bottom;
            // More than a quarter of the screen hidden means the keyboard is up.
            if (hidden > root.getRootView().getHeight() / 4) {
                int[] location = new int[2];
                bottom.getLocationInWindow(location);
                int overlap = location[1] + bottom.getHeight() - visible.bottom;
                if (overlap > 0) {
                    root.scrollTo(0, root.getScrollY() + overlap);
                }
            } else if (root.getScrollY() != 0) {
                root.scrollTo(0, 0);
            }
        });
    }
}
