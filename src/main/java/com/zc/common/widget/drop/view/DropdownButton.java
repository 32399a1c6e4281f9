package com.zc.common.widget.drop.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The button above a drop-down column: its label (first the layout's android:text, then the
 * picked item) and an arrow that points up while the column is open.
 */
public class DropdownButton extends LinearLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#333333");
    private static final int COLOR_CHECKED = Color.parseColor("#E8541E");

    private final TextView mTvText;
    private final TextView mTvArrow;

    public DropdownButton(Context context) {
        this(context, null);
    }

    public DropdownButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropdownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence text = a.getText(0);
        a.recycle();

        mTvText = new TextView(context);
        mTvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTvText.setSingleLine(true);
        mTvText.setText(text);
        addView(mTvText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTvArrow = new TextView(context);
        mTvArrow.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        addView(mTvArrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setChecked(false);
    }

    public void setText(String text) {
        mTvText.setText(text);
    }

    /**
     * Checked while its column is open: arrow up, label in the theme colour.
     */
    public void setChecked(boolean checked) {
        mTvArrow.setText(checked ? " ▴" : " ▾");
        mTvText.setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
        mTvArrow.setTextColor(checked ? COLOR_CHECKED : COLOR_NORMAL);
    }
}
