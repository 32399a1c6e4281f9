package com.tellelor.omq.mvp.helper;

import java.util.Calendar;
import java.util.Date;

/**
 * 日期显示帮助类
 */
public class DayHelper {

    private static final String[] WEEK_DAYS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    /**
     * The day of the week of the date, "周一" to "周日".
     */
    public static String getDisplayWeek(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK_DAYS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }
}
