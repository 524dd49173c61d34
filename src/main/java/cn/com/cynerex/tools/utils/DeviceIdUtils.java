/*
 * Gives a per-device id. It prefers the system's ANDROID_ID; otherwise it creates one random id
 * and stores it, so later calls return the same value.
 */
package cn.com.cynerex.tools.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import cn.com.belrovio.utils.SPUtil;

import java.util.UUID;

public class DeviceIdUtils {

    /**
     * ANDROID_ID, or a random id kept in the preferences when the system gives none.
     */
    public static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        String deviceId = (String) SPUtil.get(context, "device_id", "");
        if (TextUtils.isEmpty(deviceId)) {
            // Removing the dashes leaves 32 hex characters. The value is written only when none is
            // stored yet.
            deviceId = UUID.randomUUID().toString().replace("-", "");
            SPUtil.put(context, "device_id", deviceId);
        }
        return deviceId;
    }
}
