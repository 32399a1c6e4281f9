/*
 * Builds, in code, a vertical column of an EditText and a small grey TextView under it that shows
 * the text length against the limit. The hint is read once from the layout attributes in the
 * constructor. A TextWatcher redraws the counter after every edit. setLength swaps the length
 * filter and also redraws the counter, so mMaxLength, the filter and the shown limit stay in step.
 */
package com.tellelor.omq.mvp.view.wiget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Multi-line input with a length limit and a "typed/limit" counter under it, e.g. "12/500". The
 * hint comes from the layout's android:hint.
 */
public class AnFQNumEditText extends LinearLayout {

    private final EditText mEditText;
    private final TextView mTvNum;
    /**
     * Limit used until setLength is called; the constructor applies it, so a new view shows 0/100.
     */
    private int mMaxLength = 100;

    public AnFQNumEditText(Context context) {
        this(context, null);
    }

    public AnFQNumEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnFQNumEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        // Only android:hint is asked for, so index 0 of the array is that attribute.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint});
        CharSequence hint = a.getText(0);
        a.recycle();

        mEditText = new EditText(context);
        mEditText.setGravity(Gravity.TOP | Gravity.START);
        mEditText.setBackgroundColor(Color.TRANSPARENT);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEditText.setHint(hint);
        addView(mEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mTvNum = new TextView(context);
        mTvNum.setGravity(Gravity.END);
        mTvNum.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mTvNum.setTextColor(Color.parseColor("#999999"));
        addView(mTvNum, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change to the text, whether typed or set in code, so the
                // counter never lags the content.
                showCount();
            }
        });
        setLength(mMaxLength);
    }

    /**
     * At most this many characters can be typed.
     */
    public void setLength(int maxLength) {
        mMaxLength = maxLength;
        // A new filter array replaces the old one; LengthFilter drops input that would go past
        // maxLength.
        mEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        // Needed here because changing the filter alone does not change the text, so the watcher
        // would not fire.
        showCount();
    }

    /**
     * Minimum height of the input area, in dp.
     */
    public void setEtMinHeight(int minHeightDp) {
        mEditText.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                minHeightDp, getResources().getDisplayMetrics()));
    }

    public String getInputContent() {
        return mEditText.getText().toString();
    }

    private void showCount() {
        mTvNum.setText(mEditText.length() + "/" + mMaxLength);
    }
}
