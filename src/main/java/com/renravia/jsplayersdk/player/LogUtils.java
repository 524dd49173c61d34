/*
 * Debug and info logging under one fixed tag; a null message is logged as the text "null".
 */
package com.renravia.jsplayersdk.player;

import android.util.Log;

public class LogUtils {

    private static final String TAG = "JSPlayer";

    public static void d(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void i(String message) {
        Log.i(TAG, String.valueOf(message));
    }
}
