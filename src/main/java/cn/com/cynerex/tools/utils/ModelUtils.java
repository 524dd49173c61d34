/*
 * Sends the user to a settings screen where background start can be allowed. The manufacturer
 * string is lower-cased and matched by substring against six vendor names, each mapped to one
 * explicit component in that vendor's system app. The first match wins. If no vendor matches, or
 * starting the vendor page throws, it falls back to this app's details page. If that also fails,
 * the error is only printed.
 */
package cn.com.cynerex.tools.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class ModelUtils {

    /**
     * Opens the phone maker's "auto-start / background activity" page where there is one, else the
     * app's details page in the system settings.
     */
    public static void startToAutoStartSetting(Context context) {
        ComponentName component = null;
        // Lower-casing makes the match ignore case, and contains also matches values with other
        // words around the vendor name.
        String brand = Build.MANUFACTURER.toLowerCase();
        if (brand.contains("xiaomi")) {
            component = new ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity");
        } else if (brand.contains("huawei") || brand.contains("honor")) {
            component = new ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity");
        } else if (brand.contains("oppo")) {
            component = new ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity");
        } else if (brand.contains("vivo")) {
            component = new ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
        } else if (brand.contains("meizu")) {
            component = new ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity");
        } else if (brand.contains("samsung")) {
            component = new ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity");
        }
        if (component != null) {
            try {
                Intent intent = new Intent();
                intent.setComponent(component);
                // NEW_TASK allows the start from a context that is not an activity, such as the
                // application.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // Returns only after a successful start, so the fallback runs only when the vendor
                // page could not be opened.
                return;
            } catch (Exception e) {
                // the page does not exist on this system version
            }
        }
        try {
            // The package: URI points the details screen at this app's own entry.
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
