/*
 * Adds up the byte sizes of the internal and external cache folders recursively, formats the total
 * for display, compares it with a megabyte limit, and empties both folders. getTotalCacheSize and
 * getAutoClearCache share getTotalCacheBytes, so both always measure the same two folders that
 * clearAllCache empties.
 */
package cn.com.cynerex.tools.utils;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Measures and clears the app's cache folders (internal and external).
 */
public class CacheClearUtils {

    public static String getTotalCacheSize(Context context) throws Exception {
        return getFormatSize(getTotalCacheBytes(context));
    }

    public static void clearAllCache(Context context) {
        deleteDir(context.getCacheDir());
        // getExternalCacheDir can return null when shared storage is unavailable; deleteDir then
        // does nothing.
        deleteDir(context.getExternalCacheDir());
    }

    /**
     * True when the cache has grown beyond the given number of megabytes.
     */
    public static boolean getAutoClearCache(Context context, int maxMegabytes) {
        // The long literals keep the product from overflowing int: a limit of 100 gives 104857600
        // bytes.
        return getTotalCacheBytes(context) > maxMegabytes * 1024L * 1024L;
    }

    private static long getTotalCacheBytes(Context context) {
        return getFolderSize(context.getCacheDir()) + getFolderSize(context.getExternalCacheDir());
    }

    private static long getFolderSize(File file) {
        // Null covers an unavailable external cache dir, so it counts as 0 bytes.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File child : files) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * Deletes what a folder holds; the folder itself stays.
     */
    private static void deleteDir(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File child : files) {
            if (child.isDirectory()) {
                // The subfolder is emptied first because File.delete removes only empty folders.
                deleteDir(child);
            }
            child.delete();
        }
    }

    /**
     * Two decimals with K below one megabyte, M below one gigabyte, G above; empty is "0.00K".
     */
    private static String getFormatSize(double size) {
        // For example, 1572864 bytes is 1536K and then 1.5M, which is below one gigabyte, so the
        // result is 1.50M; 512 bytes gives 0.50K.
        double kiloByte = size / 1024;
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
        }
        return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
    }
}
