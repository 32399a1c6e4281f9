package com.tellelor.omq.mvp.view.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.youth.banner.Banner;

/**
 * A Banner that keeps horizontal swipes for itself when it sits inside vertically scrolling or
 * pull-to-refresh parents (the home feed): the parents may only take over a drag that turns out
 * to be mainly vertical.
 */
public class ZCBanner extends Banner {
    private float mDownX;
    private float mDownY;

    public ZCBanner(Context context) {
        super(context);
    }

    public ZCBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                requestParentDisallow(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // A mainly vertical drag is handed back to the parents.
                if (Math.abs(ev.getY() - mDownY) > Math.abs(ev.getX() - mDownX)) {
                    requestParentDisallow(false);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                requestParentDisallow(false);
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void requestParentDisallow(boolean disallow) {
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
