package com.oblatia.pressure.utils.cmzutil;

import java.util.Calendar;
import java.util.Date;

public class DateUtils {

    /**
     * Calendar days from date1 to date2 (negative when date2 is earlier); the time of day is
     * ignored.
     */
    public static int differentDays(Date date1, Date date2) {
        // Rounding absorbs 23 h or 25 h daylight-saving days, e.g. 23 h / 24 h = 0.96 -> 1.
        return (int) Math.round((startOfDay(date2) - startOfDay(date1)) / (24 * 60 * 60 * 1000.0));
    }

    private static long startOfDay(Date date) {
        // Uses the default time zone, so a day starts at local midnight.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
