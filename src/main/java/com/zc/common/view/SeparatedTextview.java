package com.zc.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of a settings or detail list: a label on the left and a value on the right, e.g.
 * "订单编号 ...... 2019061212". The label is the layout's android:text; the value is set in code
 * with setSecondText.
 */
public class SeparatedTextview extends LinearLayout {

    private final TextView mFirstText;
    private final TextView mSecondText;

    public SeparatedTextview(Context context) {
        this(context, null);
    }

    public SeparatedTextview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SeparatedTextview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence label = a.getText(0);
        a.recycle();

        mFirstText = new TextView(context);
        mFirstText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mFirstText.setTextColor(Color.parseColor("#333333"));
        mFirstText.setText(label);
        addView(mFirstText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mSecondText = new TextView(context);
        mSecondText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mSecondText.setTextColor(Color.parseColor("#999999"));
        mSecondText.setGravity(Gravity.END);
        mSecondText.setSingleLine(true);
        addView(mSecondText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void setSecondText(CharSequence text) {
        mSecondText.setText(text);
    }

    /**
     * The value as a string, "" when none has been set.
     */
    public String getSecondText() {
        return mSecondText.getText().toString();
    }
}
