package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tellelor.omq.R;

/**
 * Replacement for SuperTextView's SuperTextView (com.allen.library, not served): a row of Android
 * views with a left text, a center text under an optional center-top text, a right text and, once
 * the check box is used, a right check box. Texts and icons come from the setters below or from
 * the layout attributes sLeftTextString, sCenterTextString, sCenterTopTextString, sRightTextString,
 * sLeftIconRes and sRightIconRes (res/values/attrs_stubs.xml). Empty texts are hidden.
 */
public class SuperTextView extends RelativeLayout {

    private final TextView mLeftTv;
    private final TextView mCenterTopTv;
    private final TextView mCenterTv;
    private final TextView mRightTv;
    private final LinearLayout mRightLayout;
    private CheckBox mCheckBox;

    public SuperTextView(Context context) {
        this(context, null);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = Math.round(15 * getResources().getDisplayMetrics().density);
        setPadding(padding, getPaddingTop(), padding, getPaddingBottom());
        mLeftTv = new TextView(context);
        addView(mLeftTv, rule(ALIGN_PARENT_START));
        LinearLayout center = new LinearLayout(context);
        center.setOrientation(LinearLayout.VERTICAL);
        center.setGravity(Gravity.CENTER_HORIZONTAL);
        mCenterTopTv = new TextView(context);
        mCenterTv = new TextView(context);
        center.addView(mCenterTopTv);
        center.addView(mCenterTv);
        addView(center, rule(CENTER_HORIZONTAL));
        mRightLayout = new LinearLayout(context);
        mRightLayout.setGravity(Gravity.CENTER_VERTICAL);
        mRightTv = new TextView(context);
        mRightLayout.addView(mRightTv);
        addView(mRightLayout, rule(ALIGN_PARENT_END));

        // Only these six attributes are read. The library also takes text colors, sizes and
        // margins from the layout, which this stub does not do.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperTextView);
        setLeftString(a.getString(R.styleable.SuperTextView_sLeftTextString));
        setCenterString(a.getString(R.styleable.SuperTextView_sCenterTextString));
        setCenterTopString(a.getString(R.styleable.SuperTextView_sCenterTopTextString));
        setRightString(a.getString(R.styleable.SuperTextView_sRightTextString));
        // The icons here are compound drawables on the left and right texts, while the library
        // shows them in separate image views. A text view whose text is empty was already hidden
        // above, so an icon given without text is not shown.
        mLeftTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                a.getDrawable(R.styleable.SuperTextView_sLeftIconRes), null, null, null);
        mRightTv.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null, null, a.getDrawable(R.styleable.SuperTextView_sRightIconRes), null);
        a.recycle();
    }

    private static LayoutParams rule(int verb) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(verb);
        lp.addRule(CENTER_VERTICAL);
        return lp;
    }

    private static void show(TextView tv, CharSequence text) {
        tv.setText(text);
        tv.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public SuperTextView setLeftString(CharSequence text) {
        show(mLeftTv, text);
        return this;
    }

    public SuperTextView setCenterString(CharSequence text) {
        show(mCenterTv, text);
        return this;
    }

    public SuperTextView setCenterTopString(CharSequence text) {
        show(mCenterTopTv, text);
        return this;
    }

    public SuperTextView setRightString(CharSequence text) {
        show(mRightTv, text);
        return this;
    }

    public String getRightString() {
        return mRightTv.getText().toString();
    }

    public SuperTextView setCenterTextColor(int color) {
        mCenterTv.setTextColor(color);
        return this;
    }

    public SuperTextView setCenterTvDrawableLeft(Drawable drawable) {
        mCenterTv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        return this;
    }

    private CheckBox checkBox() {
        if (mCheckBox == null) {
            mCheckBox = new CheckBox(getContext());
            mRightLayout.addView(mCheckBox);
        }
        return mCheckBox;
    }

    public SuperTextView setCbChecked(boolean checked) {
        checkBox().setChecked(checked);
        return this;
    }

    public SuperTextView setCheckBoxCheckedChangeListener(final OnCheckBoxCheckedChangeListener listener) {
        checkBox().setOnCheckedChangeListener(listener == null ? null : listener::onCheckedChanged);
        return this;
    }

    /** Clicks anywhere on the row. */
    public SuperTextView setOnSuperTextViewClickListener(final OnSuperTextViewClickListener listener) {
        setOnClickListener(listener == null ? null : v -> listener.onClickListener(this));
        return this;
    }

    /** Clicks on the right text. */
    public SuperTextView setRightTvClickListener(final OnRightTvClickListener listener) {
        mRightTv.setOnClickListener(listener == null ? null : v -> listener.onClickListener());
        return this;
    }

    public interface OnSuperTextViewClickListener {
        void onClickListener(SuperTextView superTextView);
    }

    public interface OnRightTvClickListener {
        void onClickListener();
    }

    public interface OnCheckBoxCheckedChangeListener {
        void onCheckedChanged(CompoundButton buttonView, boolean isChecked);
    }
}
