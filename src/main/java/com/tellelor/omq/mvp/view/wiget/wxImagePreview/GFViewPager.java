/*
 * A ViewPager that catches IllegalArgumentException and ArrayIndexOutOfBoundsException thrown
 * during touch dispatch and reports the event as not handled instead.
 */
package com.tellelor.omq.mvp.view.wiget.wxImagePreview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class GFViewPager extends ViewPager {

    public GFViewPager(Context context) {
        super(context);
    }

    public GFViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            return super.dispatchTouchEvent(ev);
        }
        catch (IllegalArgumentException e) {
            // Returning false tells the parent that this event was not consumed.
            return false;
        }
        catch (ArrayIndexOutOfBoundsException e) {
            return false;
        }
    }
}
