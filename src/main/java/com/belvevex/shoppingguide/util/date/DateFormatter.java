/*
 * Turns epoch milliseconds into month and day strings in the device's default time zone, using a
 * new Calendar for each call.
 */
package com.belvevex.shoppingguide.util.date;

import java.util.Calendar;

public class DateFormatter {
    /** The month (1-12) of a time in milliseconds. */
    public static String formatMonth(long millis) {
        // Calendar months count from 0, hence the +1; a January time gives "1", with no zero
        // padding.
        return String.valueOf(calendar(millis).get(Calendar.MONTH) + 1);
    }

    /** The day of month of a time in milliseconds. */
    public static String formatDay(long millis) {
        return String.valueOf(calendar(millis).get(Calendar.DAY_OF_MONTH));
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }
}
