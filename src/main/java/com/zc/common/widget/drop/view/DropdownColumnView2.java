package com.zc.common.widget.drop.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The same panel as DropdownColumnView, under the name the voucher list's layout uses.
 */
public class DropdownColumnView2 extends DropdownColumnView {

    public DropdownColumnView2(Context context) {
        super(context);
    }

    public DropdownColumnView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DropdownColumnView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
