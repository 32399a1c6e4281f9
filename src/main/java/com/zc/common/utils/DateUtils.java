package com.zc.common.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates of the backend ("yyyy-MM-dd" and "yyyy-MM-dd HH:mm:ss") compared with today.
 */
public class DateUtils {

    public static final String DATE_FORMAT_DATE = "yyyy-MM-dd";
    public static final String DATE_FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss";

    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;

    private DateUtils() {
    }

    /**
     * Parses `str` with `format`; null when it can't be read.
     */
    public static Date strToDate(String str, String format) {
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.CHINA);
            sdf.setLenient(false);
            return sdf.parse(str);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Parses a "yyyy-MM-dd" date (anything after it is ignored); null when it can't be read.
     */
    public static Date Str2Date(String str) {
        return strToDate(str, DATE_FORMAT_DATE);
    }

    /**
     * Today as "yyyy-MM-dd".
     */
    public static String getStringToday() {
        return new SimpleDateFormat(DATE_FORMAT_DATE, Locale.CHINA).format(new Date());
    }

    /**
     * True when the date ("yyyy-MM-dd...") is today.
     */
    public static boolean isToday(String date) {
        return !TextUtils.isEmpty(date) && date.length() >= 10 && getStringToday().equals(date.substring(0, 10));
    }

    /**
     * True when the date ("yyyy-MM-dd") lies within the last seven days, today included.
     */
    public static boolean getDayDiffFromToday(String date) {
        Date day = Str2Date(date);
        if (day == null) {
            return false;
        }
        long days = (startOfToday().getTime() - day.getTime()) / DAY;
        return days >= 0 && days < 7;
    }

    /**
     * 1 when the end time has passed, 0 when it has not, -1 when it can't be read. An end given
     * as a date alone lasts to the end of that day.
     */
    public static int getOverdueDateToToday(String endTime) {
        Date end = strToDate(endTime, DATE_FORMAT_DATETIME);
        if (end == null) {
            end = Str2Date(endTime);
            if (end == null) {
                return -1;
            }
            end = new Date(end.getTime() + DAY);
        }
        return end.getTime() <= System.currentTimeMillis() ? 1 : 0;
    }

    /**
     * The hours left until the end time ("yyyy-MM-dd HH:mm:ss"), rounded up, as text; "" when it
     * has passed or can't be read.
     */
    public static String getBeforeHourOfToday(String endTime) {
        Date end = strToDate(endTime, DATE_FORMAT_DATETIME);
        if (end == null) {
            return "";
        }
        long left = end.getTime() - System.currentTimeMillis();
        if (left <= 0) {
            return "";
        }
        return String.valueOf((left + HOUR - 1) / HOUR);
    }

    private static Date startOfToday() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTime();
    }
}
