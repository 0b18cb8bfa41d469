/*
 * Formats a duration for a minutes-and-seconds countdown display.
 */
package com.oblatia.pressure.utils;

import java.util.Locale;

public class SetTimeUtil {

    /**
     * Milliseconds as "mm:ss", e.g. 456000 -> "07:36".
     */
    public static String convertMillis(long millis) {
        // Integer division drops leftover milliseconds, so 1999 gives "00:01"; minutes are not
        // capped, so 3600000 gives "60:00".
        long seconds = millis / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
