/*
 * Relative layout that takes every touch event away from its children. onInterceptTouchEvent
 * always returns true, so each gesture goes to this layout's own onTouchEvent. That method returns
 * false and leaves the event unconsumed, so the parent can handle it.
 */
package com.ixnotec.player.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 拦截控件RLayout
 */

public class InterapterRLayout extends RelativeLayout {

    public InterapterRLayout(Context context) {
        super(context);
    }

    public InterapterRLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterapterRLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InterapterRLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return true;
    }
}
