package com.tellelor.omq.mvp.view.wiget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * SMS code input: a row of six boxes, one digit each. The digits are typed into one transparent
 * EditText laid over the boxes, and each box shows the digit at its index. When the sixth digit is
 * typed the callback gets the whole code; clear() empties the boxes for a new try.
 */
public class InputCodeLayout extends FrameLayout {

    private static final int CODE_LENGTH = 6;
    private static final int COLOR_BOX = Color.parseColor("#DDDDDD");
    private static final int COLOR_BOX_CURRENT = Color.parseColor("#E8541E");

    private final TextView[] mBoxes = new TextView[CODE_LENGTH];
    private EditText mEdtCode;
    private OnInputCompleteCallback mCallback;

    public InputCodeLayout(Context context) {
        this(context, null);
    }

    public InputCodeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InputCodeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int boxHeight = dp(48);
        int gap = dp(8);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < CODE_LENGTH; i++) {
            TextView box = new TextView(context);
            box.setGravity(Gravity.CENTER);
            box.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            box.setTextColor(Color.parseColor("#333333"));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, boxHeight, 1);
            if (i > 0) {
                lp.leftMargin = gap;
            }
            row.addView(box, lp);
            mBoxes[i] = box;
        }
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, boxHeight));

        mEdtCode = new EditText(context);
        mEdtCode.setBackgroundColor(Color.TRANSPARENT);
        mEdtCode.setTextColor(Color.TRANSPARENT);
        mEdtCode.setCursorVisible(false);
        mEdtCode.setInputType(InputType.TYPE_CLASS_NUMBER);
        mEdtCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        mEdtCode.setLongClickable(false);
        mEdtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showCode(s.toString());
                if (s.length() == CODE_LENGTH && mCallback != null) {
                    mCallback.onInputCompleteListener(s.toString());
                }
            }
        });
        addView(mEdtCode, new LayoutParams(LayoutParams.MATCH_PARENT, boxHeight));
        showCode("");
    }

    /**
     * The EditText that takes the digits, e.g. to raise the keyboard on it.
     */
    public EditText getEdtCode() {
        return mEdtCode;
    }

    /**
     * Empties every box; the next complete code fires the callback again.
     */
    public void clear() {
        mEdtCode.setText("");
    }

    public void setOnInputCompleteListener(OnInputCompleteCallback callback) {
        mCallback = callback;
    }

    /**
     * Box i shows digit i. The box the next digit goes into is outlined in the theme colour.
     */
    private void showCode(String code) {
        for (int i = 0; i < CODE_LENGTH; i++) {
            mBoxes[i].setText(i < code.length() ? String.valueOf(code.charAt(i)) : "");
            GradientDrawable bg = new GradientDrawable();
            bg.setCornerRadius(dp(4));
            bg.setColor(Color.WHITE);
            bg.setStroke(dp(1), i == code.length() ? COLOR_BOX_CURRENT : COLOR_BOX);
            mBoxes[i].setBackground(bg);
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    public interface OnInputCompleteCallback {
        /**
         * Called with the whole code once every box is filled.
         */
        void onInputCompleteListener(String code);
    }
}
