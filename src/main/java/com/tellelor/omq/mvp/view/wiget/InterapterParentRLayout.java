/*
 * A RelativeLayout that lets every touch pass to its children and, when a touch reaches its own
 * onTouchEvent, asks its parent to stop intercepting and consumes the event.
 */
package com.tellelor.omq.mvp.view.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

public class InterapterParentRLayout extends RelativeLayout{
    public InterapterParentRLayout(Context context) {
        super(context);
    }

    public InterapterParentRLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterapterParentRLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public InterapterParentRLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means this layout never takes events away from its children, so only
        // events no child consumed reach onTouchEvent.
        return false;
    }

    // 禁止父级拦截后续触摸事件，事件由本控件消费
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        getParent().requestDisallowInterceptTouchEvent(true);
        // Returning true for ACTION_DOWN makes this view the gesture target, so the parent request
        // is repeated on each later event.
        return true;
    }

}
