/*
 * Delegates to DeviceIdUtils, so the id follows the same rule: ANDROID_ID, or else a stored UUID.
 */
package cn.com.cynerex.tools.utils;

import android.content.Context;

public class Util {

    /**
     * Stable id of this device, sent with play counts and kept in ConstantsUtil.DEVICE_ID.
     */
    public static String getUniqueId(Context context) {
        return DeviceIdUtils.getDeviceId(context);
    }
}
