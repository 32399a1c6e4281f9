package com.zc.xhclander;

/**
 * Reports from the calendar. Months are Calendar-based (0 = January).
 */
public interface OnCalendarClickListener {

    /**
     * A day was picked (isReset false), or the calendar was set back to a day by initData
     * (isReset true).
     */
    void onClickDate(boolean isReset, int year, int month, int day);

    /**
     * The calendar moved to another month; day is its first day.
     */
    void onPageChange(int year, int month, int day);
}
