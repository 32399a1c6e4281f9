package com.zc.common.widget.dropdownmenu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A bar of menu titles. Tapping a title drops its content view down under the bar in a popup;
 * tapping it again, tapping outside, or dismissCurrentPopupWindow() closes it. At most one popup
 * is open at a time.
 */
public class DropdownMenu extends LinearLayout {

    private static final String ARROW_DOWN = " ▾";
    private static final String ARROW_UP = " ▴";

    private PopupWindow mCurrentPopup;

    public DropdownMenu(Context context) {
        this(context, null);
    }

    public DropdownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Adds a title to the bar; content is what drops down when it is tapped.
     */
    public void add(final String title, View content) {
        final TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        tab.setTextColor(Color.parseColor("#333333"));
        tab.setText(title + ARROW_DOWN);
        addView(tab, new LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));

        final PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tab.setText(title + ARROW_DOWN);
                if (mCurrentPopup == popup) {
                    mCurrentPopup = null;
                }
            }
        });

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popup.isShowing()) {
                    popup.dismiss();
                    return;
                }
                dismissCurrentPopupWindow();
                tab.setText(title + ARROW_UP);
                mCurrentPopup = popup;
                popup.showAsDropDown(DropdownMenu.this);
            }
        });
    }

    /**
     * Closes the open popup, if any.
     */
    public void dismissCurrentPopupWindow() {
        if (mCurrentPopup != null && mCurrentPopup.isShowing()) {
            mCurrentPopup.dismiss();
        }
    }
}
