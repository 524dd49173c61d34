/*
 * Static logging helpers that turn any message into text with String.valueOf, so a null message is
 * logged as the text "null", and write it at error or info level, with either the fixed tag or a
 * caller-given one.
 */
package cn.com.belrovio.logger;

import android.util.Log;

/**
 * Log wrapper with a default tag.
 */
public class JLog {

    private static final String TAG = "JLog";

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
