/*
 * The selection lives in mSelected as year, month and day. refresh clamps the year first, then the
 * month, then the day, because each bound depends on the fields before it, and then sets each
 * wheel's range and value. For example, with the range 2018-03-15..2050-12-31 and 2018 chosen,
 * months start at 3 and March's days start at 15. Month lengths come from Calendar, so February
 * 2020 ends at 29. The wheels exist only after makeCenterView, which builds them and calls
 * refresh. Turning the day wheel stores the value without a refresh. Wheel indexes count from the
 * lowest allowed value.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

/**
 * Replacement for AndroidPicker's DatePicker (cn.qqtheme.framework, not served): year, month and
 * day wheels (Android's NumberPicker) kept within setRangeStart..setRangeEnd and the month's
 * length. Turning a wheel reports to the OnWheelListener; confirming reports the date to the
 * OnYearMonthDayPickListener. Years are four digits, months and days two ("2018", "08", "05").
 */
public class DatePicker extends WheelPicker {

    private int[] mStart = {1970, 1, 1};
    private int[] mEnd = {2050, 12, 31};
    private final int[] mSelected = new int[3];
    private boolean mUseWeight;
    private boolean mResetWhileWheel = true;
    private OnYearMonthDayPickListener mPickListener;
    private OnWheelListener mWheelListener;
    private android.widget.NumberPicker mYearWheel;
    private android.widget.NumberPicker mMonthWheel;
    private android.widget.NumberPicker mDayWheel;

    public DatePicker(Activity activity) {
        super(activity);
        Calendar today = Calendar.getInstance();
        setSelectedItem(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1, today.get(Calendar.DAY_OF_MONTH));
    }

    public void setRangeStart(int year, int month, int day) {
        mStart = new int[]{year, month, day};
    }

    public void setRangeEnd(int year, int month, int day) {
        mEnd = new int[]{year, month, day};
    }

    public void setSelectedItem(int year, int month, int day) {
        mSelected[0] = year;
        mSelected[1] = month;
        mSelected[2] = day;
    }

    /** Whether the wheels share the width equally. */
    public void setUseWeight(boolean useWeight) {
        mUseWeight = useWeight;
    }

    /** Whether turning the year (or month) puts the month and day (or day) back to their first. */
    public void setResetWhileWheel(boolean resetWhileWheel) {
        mResetWhileWheel = resetWhileWheel;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mPickListener = listener;
    }

    public void setOnWheelListener(OnWheelListener listener) {
        mWheelListener = listener;
    }

    public String getSelectedYear() {
        return String.valueOf(mSelected[0]);
    }

    public String getSelectedMonth() {
        return twoDigits(mSelected[1]);
    }

    public String getSelectedDay() {
        return twoDigits(mSelected[2]);
    }

    private static String twoDigits(int value) {
        return String.format(Locale.US, "%02d", value);
    }

    private int minMonth() {
        return mSelected[0] == mStart[0] ? mStart[1] : 1;
    }

    private int maxMonth() {
        return mSelected[0] == mEnd[0] ? mEnd[1] : 12;
    }

    private int minDay() {
        return mSelected[0] == mStart[0] && mSelected[1] == mStart[1] ? mStart[2] : 1;
    }

    private int maxDay() {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mSelected[0], mSelected[1] - 1, 1);
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        return mSelected[0] == mEnd[0] && mSelected[1] == mEnd[1] ? Math.min(days, mEnd[2]) : days;
    }

    /** Keeps the selection in range and sets the wheels to it. */
    private void refresh() {
        mSelected[0] = Math.max(mStart[0], Math.min(mEnd[0], mSelected[0]));
        mSelected[1] = Math.max(minMonth(), Math.min(maxMonth(), mSelected[1]));
        mSelected[2] = Math.max(minDay(), Math.min(maxDay(), mSelected[2]));
        setWheel(mYearWheel, mStart[0], mEnd[0], mSelected[0]);
        setWheel(mMonthWheel, minMonth(), maxMonth(), mSelected[1]);
        setWheel(mDayWheel, minDay(), maxDay(), mSelected[2]);
    }

    private static void setWheel(android.widget.NumberPicker wheel, int min, int max, int value) {
        wheel.setMinValue(min);
        wheel.setMaxValue(max);
        wheel.setValue(value);
        wheel.setWrapSelectorWheel(false);
    }

    @Override
    protected View makeCenterView() {
        LinearLayout layout = new LinearLayout(activity);
        layout.setGravity(Gravity.CENTER);
        mYearWheel = addWheel(layout, "年");
        mMonthWheel = addWheel(layout, "月");
        mDayWheel = addWheel(layout, "日");
        android.widget.NumberPicker.Formatter twoDigits = DatePicker::twoDigits;
        mMonthWheel.setFormatter(twoDigits);
        mDayWheel.setFormatter(twoDigits);
        refresh();
        mYearWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            mSelected[0] = newVal;
            if (mResetWhileWheel) {
                mSelected[1] = minMonth();
                mSelected[2] = minDay();
            }
            refresh();
            if (mWheelListener != null) {
                mWheelListener.onYearWheeled(mSelected[0] - mStart[0], getSelectedYear());
            }
        });
        mMonthWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            mSelected[1] = newVal;
            if (mResetWhileWheel) {
                mSelected[2] = minDay();
            }
            refresh();
            if (mWheelListener != null) {
                mWheelListener.onMonthWheeled(mSelected[1] - minMonth(), getSelectedMonth());
            }
        });
        mDayWheel.setOnValueChangedListener((picker, oldVal, newVal) -> {
            mSelected[2] = newVal;
            if (mWheelListener != null) {
                mWheelListener.onDayWheeled(mSelected[2] - minDay(), getSelectedDay());
            }
        });
        return layout;
    }

    private android.widget.NumberPicker addWheel(LinearLayout layout, String label) {
        android.widget.NumberPicker wheel = newWheel();
        layout.addView(wheel, mUseWeight
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView labelView = new TextView(activity);
        labelView.setText(label);
        layout.addView(labelView);
        return wheel;
    }

    @Override
    protected void onSubmit() {
        if (mPickListener != null) {
            mPickListener.onDatePicked(getSelectedYear(), getSelectedMonth(), getSelectedDay());
        }
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }

    public interface OnWheelListener {
        void onYearWheeled(int index, String year);

        void onMonthWheeled(int index, String month);

        void onDayWheeled(int index, String day);
    }
}
