/*
 * Converts between the server's time strings, epoch milliseconds and display strings. Display
 * formats use the device locale and time zone. The strings sent to the server are built in UTC
 * with a literal Z. Every call creates its own SimpleDateFormat, so no formatter is shared between
 * calls or threads.
 */
package cn.com.cynerex.tools.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {

    /**
     * Publish times come from the server as ISO-8601, for example 2021-05-01T08:30:00.000+0800.
     */
    private static final String[] ISO_PATTERNS = {"yyyy-MM-dd'T'HH:mm:ss.SSSZ", "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"};
    private static final String NORMAL_PATTERN = "yyyy-MM-dd HH:mm";
    /**
     * The live-message window is sent to the server in UTC.
     */
    private static final String UTC_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * ISO publish time to "yyyy-MM-dd HH:mm" in local time. The first ten characters are the day.
     * Text that does not parse is returned as it is.
     */
    public static String getNormalByFormat(String time) {
        if (time == null) {
            return null;
        }
        // Patterns are tried in order: the first takes an offset like +0800, the second one like
        // +08:00 or Z. The first pattern that parses wins, and parse needs only a valid prefix of
        // the text. IllegalArgumentException is also caught, because the constructor throws it for
        // an unsupported pattern letter.
        for (String pattern : ISO_PATTERNS) {
            try {
                Date date = new SimpleDateFormat(pattern, Locale.US).parse(time);
                // Output uses the device's default time zone. For example, 08:30 with +0800, read
                // on a device set to UTC, shows 00:30, and the day can change too.
                return new SimpleDateFormat(NORMAL_PATTERN, Locale.getDefault()).format(date);
            } catch (ParseException | IllegalArgumentException e) {
                // try the next pattern
            }
        }
        return time;
    }

    /**
     * Video length in seconds as "mm:ss", or "h:mm:ss" from one hour.
     */
    public static String convertSecToTimeString(long seconds) {
        // Worked example: 3725 s gives hour 1, minute 3725 % 3600 / 60 = 2 and second 5, shown as
        // 1:02:05. 125 s gives 02:05.
        long hour = seconds / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        if (hour > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hour, minute, second);
        }
        return String.format(Locale.US, "%02d:%02d", minute, second);
    }

    /**
     * Comment time (epoch milliseconds) as "yyyy-MM-dd HH:mm".
     */
    public static String convertSecToMSTimeString(long created) {
        return getStringDateTimeFromLong(created, NORMAL_PATTERN);
    }

    public static String getNow() {
        return convertMSTimeToUTCString(System.currentTimeMillis());
    }

    public static String get5MinutesBefore() {
        // 5 * 60 * 1000 = 300000 ms, computed as an int and widened when it is subtracted from the
        // long.
        return convertMSTimeToUTCString(System.currentTimeMillis() - 5 * 60 * 1000);
    }

    public static String convertMSTimeToUTCString(long ms) {
        // The pattern writes a literal Z, so the zone must be set to UTC here. Otherwise local
        // digits would carry the UTC label.
        SimpleDateFormat format = new SimpleDateFormat(UTC_PATTERN, Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date(ms));
    }

    /**
     * The current time as digits only, so it can be part of a file name.
     */
    public static String getStringCurrentDateTimeSS() {
        // Gives 14 digits, from year down to second, in local time.
        return getStringDateTimeFromLong(System.currentTimeMillis(), "yyyyMMddHHmmss");
    }

    public static String getFormatTimeByLong(long time) {
        return getStringDateTimeFromLong(time, NORMAL_PATTERN);
    }

    public static String getStringDateTimeFromLong(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }
}
