/*
 * Parses local "yyyy-MM-dd HH:mm" text to epoch milliseconds in the device time zone. Text that
 * does not begin in that form throws ParseException.
 */
package cn.com.cynerex.tools.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeUtils {

    /**
     * Parses a time in the form DateUtil.getNormalByFormat gives ("yyyy-MM-dd HH:mm") into
     * epoch milliseconds.
     */
    public static long stringToLong(String time) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        return format.parse(time).getTime();
    }
}
