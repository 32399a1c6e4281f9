/*
 * A ViewPager whose swiping can be switched off. setCanScroll sets one flag, and both touch hooks
 * check it: when it is false, neither hook passes the event to ViewPager.
 */
package com.tellelor.omq.mvp.view.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class FlexibleViewPager extends ViewPager {
    /**
     * Starts as true, so the pager swipes normally until setCanScroll(false) is called.
     */
    private boolean mIsCanScroll = true;

    public FlexibleViewPager(Context context) {
        super(context);
    }

    public FlexibleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Returning false here and in onInterceptTouchEvent stops this pager from taking or handling
     * the touch, so child views get it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mIsCanScroll) {
            return super.onTouchEvent(ev);
        } else {
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mIsCanScroll) {
            return super.onInterceptTouchEvent(ev);
        } else {
            return false;
        }
    }

    public boolean isCanScroll() {
        return mIsCanScroll;
    }

    public void setCanScroll(boolean canScroll) {
        mIsCanScroll = canScroll;
    }
}
