package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Replacement for AndroidPicker's NumberPicker (cn.qqtheme.framework, not served): one wheel over
 * the numbers of setRange, with a label beside it; confirming reports the picked number and its
 * index to the OnNumberPickListener.
 */
public class NumberPicker extends WheelPicker {

    private final List<Integer> mItems = new ArrayList<>();
    private int mSelectedIndex;
    private String mLabel;
    private int mItemWidth;
    private boolean mCycleDisable;
    private boolean mDividerVisible = true;
    private OnNumberPickListener mListener;

    public NumberPicker(Activity activity) {
        super(activity);
    }

    public void setRange(int startNumber, int endNumber, int step) {
        mItems.clear();
        for (int i = startNumber; i <= endNumber; i += step) {
            mItems.add(i);
        }
        mSelectedIndex = 0;
    }

    /** Selects item if it is in the range. */
    public void setSelectedItem(int item) {
        int index = mItems.indexOf(item);
        if (index >= 0) {
            mSelectedIndex = index;
        }
    }

    public void setLabel(String label) {
        mLabel = label;
    }

    /** Width of the wheel in dp. */
    public void setItemWidth(int itemWidth) {
        mItemWidth = itemWidth;
    }

    public void setCycleDisable(boolean cycleDisable) {
        mCycleDisable = cycleDisable;
    }

    public void setDividerVisible(boolean dividerVisible) {
        mDividerVisible = dividerVisible;
    }

    /** Android's wheel always shows one item above and one below the selection. */
    public void setOffset(int offset) {
    }

    public void setOnNumberPickListener(OnNumberPickListener listener) {
        mListener = listener;
    }

    @Override
    protected View makeCenterView() {
        android.widget.NumberPicker wheel = newWheel();
        String[] shown = new String[mItems.size()];
        for (int i = 0; i < shown.length; i++) {
            shown[i] = String.valueOf(mItems.get(i));
        }
        wheel.setMinValue(0);
        wheel.setMaxValue(shown.length - 1);
        wheel.setDisplayedValues(shown);
        wheel.setValue(mSelectedIndex);
        wheel.setWrapSelectorWheel(!mCycleDisable);
        // Below Android 10 the platform wheel has no divider height to set, so the divider stays
        // visible there even after setDividerVisible(false). AndroidPicker draws its own wheel and
        // hides the divider on any version.
        if (!mDividerVisible && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setSelectionDividerHeight(0);
        }
        wheel.setOnValueChangedListener((picker, oldVal, newVal) -> mSelectedIndex = newVal);
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        int width = mItemWidth > 0 ? Math.round(mItemWidth * activity.getResources().getDisplayMetrics().density)
                : ViewGroup.LayoutParams.WRAP_CONTENT;
        layout.addView(wheel, new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView label = new TextView(activity);
        label.setText(mLabel);
        layout.addView(label);
        return layout;
    }

    @Override
    protected void onSubmit() {
        if (mListener != null && mSelectedIndex < mItems.size()) {
            mListener.onNumberPicked(mSelectedIndex, mItems.get(mSelectedIndex));
        }
    }

    public interface OnNumberPickListener {
        void onNumberPicked(int index, Number item);
    }
}
