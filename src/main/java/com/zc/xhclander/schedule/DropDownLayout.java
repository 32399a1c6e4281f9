/*
 * Draws a month calendar built once in the constructor (title, weekday row and 42 day cells) and
 * repainted by render() from mYear, mMonth and the pick held in CalendarUtils. initData, goToLast,
 * goToNext and a day tap each change the month or the pick, call render and then tell the
 * listener. The picked day lives in static CalendarUtils, so every instance of this view shares it
 * and it outlasts rebuilding the view.
 */
package com.zc.xhclander.schedule;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zc.xhclander.CalendarUtils;
import com.zc.xhclander.OnCalendarClickListener;

import java.util.Calendar;

/**
 * A month calendar: the month's title, a row of weekday names (Sunday first) and the days in six
 * rows of seven. Today is written in the theme colour; the picked day (CalendarUtils) is filled in
 * the theme colour. Tapping a day picks it. It opens on the current month; months are Calendar-based
 * (0 = January).
 */
public class DropDownLayout extends LinearLayout {

    private static final String[] WEEK_NAMES = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_TEXT = Color.parseColor("#333333");
    private static final int COLOR_WEEK = Color.parseColor("#999999");
    private static final int COLOR_THEME = Color.parseColor("#E8541E");

    private final TextView mTvMonth;
    /**
     * Six rows of seven fit any month: at most 6 blank cells before the 1st plus 31 days is 37.
     */
    private final TextView[] mDayCells = new TextView[42];
    private int mYear;
    private int mMonth;
    private OnCalendarClickListener mListener;

    public DropDownLayout(Context context) {
        this(context, null);
    }

    public DropDownLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DropDownLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        mTvMonth = newCell(context, 16, COLOR_TEXT);
        addView(mTvMonth, new LayoutParams(LayoutParams.MATCH_PARENT, dp(40)));

        LinearLayout weekRow = newRow(context);
        for (String name : WEEK_NAMES) {
            TextView cell = newCell(context, 13, COLOR_WEEK);
            cell.setText(name);
            weekRow.addView(cell, new LayoutParams(0, dp(30), 1));
        }
        addView(weekRow);

        for (int row = 0; row < 6; row++) {
            LinearLayout dayRow = newRow(context);
            for (int column = 0; column < 7; column++) {
                TextView cell = newCell(context, 14, COLOR_TEXT);
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The tag is the day number render put on this cell; render makes blank
                        // cells unclickable, so only cells holding a day take taps.
                        onDayClick((Integer) v.getTag());
                    }
                });
                dayRow.addView(cell, new LayoutParams(0, dp(40), 1));
                // Cells are stored row by row: row 2, column 3 is index 17.
                mDayCells[row * 7 + column] = cell;
            }
            addView(dayRow);
        }

        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        mMonth = today.get(Calendar.MONTH);
        render();
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        mListener = listener;
    }

    /**
     * Shows the month of this day and reports it with isReset true. The picked day is left to
     * CalendarUtils (clear it first to show no picked day).
     */
    public void initData(int year, int month, int day) {
        // The day is not drawn here; it only goes to the listener.
        mYear = year;
        mMonth = month;
        render();
        if (mListener != null) {
            mListener.onClickDate(true, year, month, day);
        }
    }

    /**
     * Shows the previous month.
     */
    public void goToLast() {
        moveMonth(-1);
    }

    /**
     * Shows the next month.
     */
    public void goToNext() {
        moveMonth(1);
    }

    private void moveMonth(int offset) {
        Calendar calendar = Calendar.getInstance();
        // clear() and day 1 leave only the year and month in play, so adding a month never lands
        // in the wrong month; month 11 plus 1 gives month 0 of the next year.
        calendar.clear();
        calendar.set(mYear, mMonth, 1);
        calendar.add(Calendar.MONTH, offset);
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        render();
        if (mListener != null) {
            mListener.onPageChange(mYear, mMonth, 1);
        }
    }

    /**
     * The pick is stored before render so the tapped cell is drawn filled.
     */
    private void onDayClick(int day) {
        CalendarUtils.setSelectDate(mYear, mMonth, day);
        render();
        if (mListener != null) {
            mListener.onClickDate(false, mYear, mMonth, day);
        }
    }

    private void render() {
        mTvMonth.setText(mYear + "年" + (mMonth + 1) + "月");

        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mYear, mMonth, 1);
        // Column of the 1st, Sunday 0 to Saturday 6 as in WEEK_NAMES: a month starting on
        // Wednesday gives 4 - 1 = 3.
        int firstColumn = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        // Month length comes from Calendar, which counts a leap February as 29.
        int daysInMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);

        Calendar today = Calendar.getInstance();
        boolean thisMonth = today.get(Calendar.YEAR) == mYear && today.get(Calendar.MONTH) == mMonth;
        int todayDay = today.get(Calendar.DAY_OF_MONTH);

        for (int i = 0; i < mDayCells.length; i++) {
            TextView cell = mDayCells[i];
            // With firstColumn 3, cells 0 to 2 stay blank, cell 3 is day 1 and a 31-day month ends
            // in cell 33.
            int day = i - firstColumn + 1;
            if (day < 1 || day > daysInMonth) {
                cell.setText("");
                // Clearing the tag and clickability keeps a tap on a blank cell from reaching
                // onDayClick, whose int parameter cannot take a null tag.
                cell.setTag(null);
                cell.setClickable(false);
                cell.setBackground(null);
                continue;
            }
            cell.setText(String.valueOf(day));
            cell.setTag(day);
            cell.setClickable(true);
            if (CalendarUtils.isSelectDate(mYear, mMonth, day)) {
                // A fresh rounded fill, inset 2 dp, marks the picked day; its text turns white.
                GradientDrawable mark = new GradientDrawable();
                mark.setColor(COLOR_THEME);
                mark.setCornerRadius(dp(4));
                cell.setBackground(new InsetDrawable(mark, dp(2)));
                cell.setTextColor(Color.WHITE);
            } else {
                cell.setBackground(null);
                // Background and colour are reset because the cell may have shown the pick or
                // today in the month drawn before.
                cell.setTextColor(thisMonth && day == todayDay ? COLOR_THEME : COLOR_TEXT);
            }
        }
        // A month needs a sixth row only when it spills over five weeks.
        ((View) mDayCells[35].getParent()).setVisibility(firstColumn + daysInMonth > 35 ? VISIBLE : GONE);
    }

    private LinearLayout newRow(Context context) {
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        return row;
    }

    private TextView newCell(Context context, int textSizeSp, int color) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        cell.setTextColor(color);
        return cell;
    }

    /**
     * Density-independent pixels to whole pixels, fraction dropped.
     */
    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
