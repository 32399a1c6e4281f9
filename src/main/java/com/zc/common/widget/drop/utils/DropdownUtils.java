package com.zc.common.widget.drop.utils;

import android.content.Context;
import android.view.View;

import com.zc.common.widget.drop.view.DropdownColumnView;

/**
 * Sets up a screen's drop-down filters and closes them.
 */
public class DropdownUtils {

    /**
     * The mask is the screen's dimmed view behind an open column: it starts hidden, and a tap on
     * it closes the open column.
     */
    public static void initFragment(Context context, Object fragment, View rootView, View mask) {
        mask.setVisibility(View.GONE);
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    /**
     * Closes the open drop-down column, if any.
     */
    public static void hide() {
        DropdownColumnView.hideCurrent();
    }
}
