/*
 * Static helpers that read and write one private SharedPreferences file through the context held
 * by ContextUtil. That context must be set before any call, or the lookup fails with a
 * NullPointerException.
 */
package cn.com.httpbaselibrary.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The http module's own preferences (tokens and flags).
 */
public class SPUtilHttpLibrary {

    private static final String FILE_NAME = "http_library";

    private static SharedPreferences sp() {
        return ContextUtil.getInstance().getsContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getStringShareData(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    public static void setStringShareData(String key, String value) {
        // apply writes to disk asynchronously, but the in-memory value changes at once, so a get
        // right afterwards sees it.
        sp().edit().putString(key, value).apply();
    }

    public static boolean getBooleanShareData(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void setBooleanShareData(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static int getIntShareData(String key, int defValue) {
        return sp().getInt(key, defValue);
    }

    public static void setIntShareData(String key, int value) {
        sp().edit().putInt(key, value).apply();
    }

    /**
     * Removes every key in this file, whatever its type.
     */
    public static void clearShareData() {
        sp().edit().clear().apply();
    }
}
