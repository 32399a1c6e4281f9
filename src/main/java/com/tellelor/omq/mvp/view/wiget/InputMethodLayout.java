package com.tellelor.omq.mvp.view.wiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root layout of the login screens. The screens watch its global layouts to see how much of the
 * window the soft keyboard covers, and hide their logo while it is up.
 */
public class InputMethodLayout extends RelativeLayout {

    public InputMethodLayout(Context context) {
        super(context);
    }

    public InputMethodLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InputMethodLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
