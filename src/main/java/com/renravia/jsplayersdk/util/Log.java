/*
 * Every line goes under one fixed tag. The marker uses identityHashCode, so it stays per instance
 * even if who overrides hashCode.
 */
package com.renravia.jsplayersdk.util;

/**
 * SDK log lines: "[Who@hash] tag message", so the lines of one player instance can be told apart.
 */
public class Log {

    private static final String TAG = "JSPlayer";

    public static void d(String msg, String tag, Object who) {
        android.util.Log.d(TAG, format(msg, tag, who));
    }

    public static void i(String msg, String tag, Object who) {
        android.util.Log.i(TAG, format(msg, tag, who));
    }

    private static String format(String msg, String tag, Object who) {
        // With who null the prefix is just "[] ".
        String from = who == null ? "" : who.getClass().getSimpleName() + "@" + Integer.toHexString(System.identityHashCode(who));
        return "[" + from + "] " + tag + " " + msg;
    }
}
