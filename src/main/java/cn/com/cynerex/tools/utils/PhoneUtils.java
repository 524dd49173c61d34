/*
 * Thin wrappers over PackageManager that list installed packages, check whether a package is
 * installed, and fetch an app's label or icon. Lookups of an unknown package return false or null
 * instead of throwing.
 */
package cn.com.cynerex.tools.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import java.util.List;

public class PhoneUtils {

    /**
     * 获取手机上的所有应用信息
     */
    public static List<PackageInfo> getAllAppPackageList(Context context) {
        PackageManager packageManager = context.getPackageManager();
        // Flags of 0 request no extra details such as activities or permissions; on newer Android
        // versions the list also depends on the app's package visibility.
        return packageManager.getInstalledPackages(0);
    }

    /**
     * 手机上是否安装某个应用
     */
    public static boolean hasInstalledApp(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // Only NameNotFoundException signals a missing package; GET_GIDS just adds group ids
            // to the returned info.
            return packageManager.getPackageInfo(packageName, PackageManager.GET_GIDS) != null;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static String getAppNameByApplicationInfo(Context context, ApplicationInfo applicationInfo) {
        PackageManager packageManager = context.getPackageManager();
        // The label comes back as a CharSequence and is turned into plain text.
        return packageManager.getApplicationLabel(applicationInfo).toString();
    }

    //根据包名获取应用图标
    public static Drawable getAppIconByPackageName(Context context, String packageName) {
        Drawable icon = null;
        PackageManager pm = context.getPackageManager();
        try {
            icon = pm.getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            // Returns null for an unknown package, so callers must handle a missing icon.
            return null;
        }
        return icon;
    }
}
