/*
 * Enum singleton whose init takes a context and, as written, does nothing with it.
 */
package cn.com.belrovio.utils;

import android.content.Context;

/**
 * Cache-file helper that App initialises at start; nothing in this build writes through it.
 */
public enum CacheFileUtils {
    instance;

    public void init(Context context) {
    }
}
