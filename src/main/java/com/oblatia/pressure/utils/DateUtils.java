/*
 * Parses and formats date strings through SimpleDateFormat patterns; dateToString falls back to
 * "yyyy-MM-dd" and returns "" rather than throwing.
 */
package com.oblatia.pressure.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * A new SimpleDateFormat is built on each call, so no formatter is shared between threads; a
     * parse failure becomes an unchecked exception.
     */
    public static Date parseDate(String strDate, String format) {
        SimpleDateFormat df = new SimpleDateFormat(format);
        try {
            return df.parse(strDate);
        } catch (ParseException e) {
            throw new RuntimeException("日期转化错误");
        }
    }


    /**
     * 转换日期
     */
    public static String dateToString(String date) {
        return dateToString(date, "yyyy-MM-dd");
    }

    public static String dateToString(String date, String format) {
        String dateStr = "";
        try {
            if (EmptyUtils.isNotEmpty(date)) {
                if (EmptyUtils.isEmpty(format))
                    format = "yyyy-MM-dd";
                SimpleDateFormat inputFormat = new SimpleDateFormat(format);
                // Parsing and re-formatting with one pattern normalizes the text, so single-digit
                // months gain leading zeros; a parse failure leaves dateStr as "".
                dateStr = inputFormat.format(inputFormat.parse(date));
            }
        } catch (ParseException e) {
        }
        return dateStr;
    }
}
