package com.tellelor.omq.mvp.helper;

import android.os.SystemClock;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * 防重复点击
 */
public class ClickHelper {

    /**
     * Repeated taps on one view within this time count once.
     */
    private static final long SAME_VIEW_INTERVAL = 1000;

    private static WeakReference<View> sLastView;
    private static long sLastClickTime;

    /**
     * Runs the callback for the first tap on a view; further taps on the same view within one
     * second of the last accepted one are dropped. A tap on another view always runs.
     */
    public static void onlyFirstSameView(View view, Callback callback) {
        long now = SystemClock.elapsedRealtime();
        View last = sLastView == null ? null : sLastView.get();
        if (last == view && now - sLastClickTime < SAME_VIEW_INTERVAL) {
            return;
        }
        sLastView = new WeakReference<>(view);
        sLastClickTime = now;
        callback.onClick(view);
    }

    public interface Callback {
        void onClick(View v);
    }
}
