/*
 * Limits a label to six characters. "ABCDEFG" becomes "ABCDE…", which is exactly six, while
 * "ABCDEF" stays as it is. Null gives an empty string.
 */
package cn.com.cynerex.tools.utils;

public class StringUtils {

    private static final int MAX_LENGTH = 6;

    /**
     * Shortens a column name for the small tag label: more than six characters keep the first
     * five and end with "…".
     */
    public static String subLongString(String text) {
        if (text == null) {
            return "";
        }
        if (text.length() > MAX_LENGTH) {
            return text.substring(0, MAX_LENGTH - 1) + "…";
        }
        return text;
    }
}
