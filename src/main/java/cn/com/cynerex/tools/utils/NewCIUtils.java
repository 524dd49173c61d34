/*
 * Sends usage and ad reports to the server through HttpManager. The nested classes hold the string
 * values those reports use: the target type, action kinds and category ids for each ad slot.
 * getTraceId picks one of two trace ids by the app's language. miniCiReport adds the current user
 * id, device model, OS version and device id to what the caller passes. miniCiReportItem forwards
 * the caller's values as they are. Both calls return at once: the reply is only logged or ignored,
 * and a failure is never retried or shown to the caller.
 */
package cn.com.cynerex.tools.utils;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.App;
import cn.com.cynerex.login.activity.HKLoginActivity;
import cn.com.cynerex.obj.UserMessageObj;
import cn.com.cynerex.tools.manager.HttpManager;
import cn.com.httpbaselibrary.okgo.callback.JsonCallback;
import cn.com.httpbaselibrary.okgo.model.LzyResponse;
import cn.com.lzy.okgo.model.Response;

public class NewCIUtils {

    public static class TYPE {

        public static final String TYPE_AD = "advert";
    }

    public static class ACTION_TYPE {

        public static final String OPEN = "open";
        public static final String VIEW = "view";
        public static final String SHARE = "share";
        public static final String COMMENT = "comment";
        /**
         * TAG and SEARCH hold the same value, so a report sent with either of them cannot be told
         * apart from the other.
         */
        public static final String TAG = "search";
        public static final String SEARCH = "search";
    }

    /**
     * Each slot id comes in a pair: one plain and one with En inserted after the dot prefix.
     */
    public static class CATEGORY_ID {

        public static final String OPEN_APP = "open_app";

        public static final String OPEN_SCREEN_AD = "dotAd0003";
        public static final String OPEN_SCREEN_AD_EN = "dotEnAd0003";

        public static final String DETAIL_AD = "dotAd0005";
        public static final String DETAIL_AD_EN = "dotEnAd0005";

        public static final String FLOAT_AD = "dotAd0006";
        public static final String FLOAT_AD_EN = "dotEnAd0006";

        public static final String HOME_AD_1 = "dotAd0007";
        public static final String HOME_AD_1_EN = "dotEnAd0007";


        public static final String HOME_AD_2 = "dotAd0008";
        public static final String HOME_AD_2_EN = "dotEnAd0008";
    }


    /**
     * These are public and mutable, and getTraceId reads them when it is called, so any
     * reassignment affects every later call.
     */
    public static String traceId = "1630102121582039040";
    public static String en_traceId = "1630102421835485184";

    /**
     * Holds the same value as traceId and is not switched by language.
     */
    public static String adTraceId = "1630102121582039040";

    /**
     * Decides by App.isEn() on each call, so a language change takes effect on the next report.
     */
    public static String getTraceId() {
        if (App.getInstance().isEn()) {
            return en_traceId;
        } else {
            return traceId;
        }
    }


    /**
     * 新上报item
     *
     * @param value       数值，上报额外的数值 ，用来筛选点选等某一动作
     * @param actionType  上报类型，浏览/打开 等
     * @param categoryId  上报分类id
     * @param pageId      上报页面id(部分页面)
     * @param extra       部分特色业务需要传的json字符串
     * @param originalkey 原本key值
     */
    public static void miniCiReportItem(String value, String actionType, String categoryId, String pageId, String extra, String originalkey) {
        // HttpManager takes the arguments in a different order from this method's parameters
        // (extra first, pageId last), so keep both in step when either signature changes.
        HttpManager.getInstance().miniCiReportItem(extra, value, actionType, categoryId, originalkey, pageId,
                new JsonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {
                        Log.d("newci", "success");
                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {
                        Log.d("newci", "failed");
                    }
                });

    }

    /**
     * 新上报公共方法
     *
     * @param actionType 上报类型，浏览/打开 等
     * @param categoryId 上报分类id
     * @param pageId     上报页面id(部分页面)
     * @param extra      部分特色业务需要传的json字符串
     */
    public static void miniCiReport(Context context, String actionType, String categoryId, String pageId, String extra) {
        // The device fields are gathered again on every call, so the user id always reflects the
        // login state at the moment of reporting.
        HttpManager.getInstance().miniCiReport(actionType, categoryId, getUserId(context), getSystemModel(), getSystemVersion(), getDeviceId(context), pageId, extra,
                new JsonCallback<LzyResponse<String>>() {
                    @Override
                    public void onSuccess(Response<LzyResponse<String>> response) {

                    }

                    @Override
                    public void onError(Response<LzyResponse<String>> response) {

                    }
                });
    }

    /**
     * 获取用户Id,未登录为空字符串,登录后取用户uuid
     */
    private static String getUserId(Context context) {
        // Stays empty when nobody is logged in, so anonymous reports send an empty user id rather
        // than null.
        String userId = "";
        if (HKLoginActivity.IsLogin(context)) {
            // Reads the user object that was cached in preferences under this key at login.
            UserMessageObj userMessageObj = (UserMessageObj) SPUtil.getObject(context, "sp_user_message_key");
            userId = userMessageObj.getUuid();
        }
        return userId;
    }

    private static String getSystemModel() {
        // Brand and model are joined by one space; for example, brand "A" and model "B1" give "A
        // B1".
        return Build.BRAND + " " + Build.MODEL;
    }

    private static String getSystemVersion() {
        return Build.VERSION.RELEASE;

    }

    private static String getDeviceId(Context context) {
        return DeviceIdUtils.getDeviceId(context);

    }
}
