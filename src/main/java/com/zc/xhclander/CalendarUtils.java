package com.zc.xhclander;

/**
 * Holds the day picked in the calendar, kept while the calendar view is rebuilt or moved to other
 * months. The month is Calendar-based (0 = January).
 */
public class CalendarUtils {

    private static int sYear = -1;
    private static int sMonth = -1;
    private static int sDay = -1;

    /**
     * Forgets the picked day; no day is marked until one is picked again.
     */
    public static void clearDate() {
        sYear = -1;
        sMonth = -1;
        sDay = -1;
    }

    public static void setSelectDate(int year, int month, int day) {
        sYear = year;
        sMonth = month;
        sDay = day;
    }

    public static boolean isSelectDate(int year, int month, int day) {
        return sYear == year && sMonth == month && sDay == day;
    }
}
