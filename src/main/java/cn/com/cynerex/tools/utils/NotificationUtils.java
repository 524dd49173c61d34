/*
 * Handles notification-related work on the device. showNotification posts a local notification
 * that opens a story on the main tab screen. The badge methods keep a launcher badge count in
 * shared preferences under "badgeCount". checkNotificationPermission runs at startup: it uses the
 * "app_first_open" and "version_code" preferences to decide whether to show the
 * notification-access dialog and the privacy summary dialog, then updates both keys.
 * isDefaultMessageArea reads the last known location, turns it into text with Geocoder and decides
 * the region from that text.
 */
package cn.com.cynerex.tools.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import cn.com.belrovio.utils.SPUtil;
import cn.com.cynerex.BuildConfig;
import cn.com.cynerex.R;
import cn.com.cynerex.login.activity.HKSimpleWebViewActivity;
import cn.com.cynerex.main.HKTabActivity;
import cn.com.cynerex.obj.StoryObj;
import cn.com.cynerex.service.NotificationMonitorService;
import cn.com.cynerex.tools.manager.RequestUrl;
import cn.com.httpbaselibrary.utils.SPUtilHttpLibrary;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import me.leolin.shortcutbadger.ShortcutBadger;

public class NotificationUtils {

    /**
     * 显示通知消息
     */
    public static void showNotification(Context context, @NonNull String title, @NonNull String content, @NonNull StoryObj storyObj) {
        // The main screen opens the story named in the extra, as it does for a pushed notification.
        Map<String, Object> story = new HashMap<>();
        story.put("storyId", storyObj.getId());
        story.put("contentType", storyObj.getContentType());
        story.put("storyType", storyObj.getStoryType());
        story.put("jsonUrl", storyObj.getJsonUrl());
        story.put("url", storyObj.getUrl());
        Intent intent = new Intent(context, HKTabActivity.class);
        // The story map is wrapped as {"n_extras": {...}} and serialized to JSON under the
        // JMessageExtra extra.
        intent.putExtra("JMessageExtra", new Gson().toJson(Collections.singletonMap("n_extras", story)));
        // If the main screen is already in the task, the activities above it are closed and it is
        // brought to the front instead of being stacked again.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // ONE_SHOT lets the intent fire only once; IMMUTABLE stops other apps from changing it and
        // is required to state mutability on API 31 and later.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        // The builder and the channel created below use this same resource id, so the notification
        // lands on that channel.
        String channelId = context.getString(R.string.default_notification_channel_id);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(context, channelId)
                        .setSmallIcon(R.drawable.ic_icon)
                        .setContentTitle(title)
                        .setContentText(content)
                        .setAutoCancel(true)
                        .setSound(defaultSoundUri)
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT);
            // Creating a channel whose id already exists leaves the existing channel in place, so
            // calling this on every notification is harmless.
            notificationManager.createNotificationChannel(channel);
        }

        // The id is fixed at 0, so each new notification from this method replaces the one still
        // shown.
        notificationManager.notify(0, notificationBuilder.build());
    }

    /**
     * 添加桌面红点
     */
    public static void addShortCutBadger(Context context) {
        // The count is persisted before it is applied. For example, a stored 2 becomes 3, is
        // saved, and the launcher shows 3.
        int badgeCount = SPUtilHttpLibrary.getIntShareData("badgeCount", 0);
        badgeCount++;
        SPUtilHttpLibrary.setIntShareData("badgeCount", badgeCount);
        ShortcutBadger.applyCount(context, badgeCount);
    }

    /**
     * 移除桌面红点
     */
    public static void removeShortCutBadger(Context context) {
        int badgeCount = SPUtilHttpLibrary.getIntShareData("badgeCount", 0);
        // The count stops at zero: a stored 0 stays 0, and the badge is still reapplied below,
        // which clears it.
        if (badgeCount > 0) {
            badgeCount--;
            SPUtilHttpLibrary.setIntShareData("badgeCount", badgeCount);
        }
        ShortcutBadger.applyCount(context, badgeCount);
    }

    /**
     * 启动的时候判断通知权限
     */
    public static void checkNotificationPermission(Activity activity) {
        // The first-open flag is read here before it is set to false further down, so the access
        // dialog can only appear on the very first launch.
        boolean isFirstOpenApp = (boolean) SPUtil.get(activity, "app_first_open", true);
        if (isFirstOpenApp && !isEnabled(activity)) {
            showReadNotificationDialog(activity);
        }
        int versionCode = (int) SPUtil.get(activity, "version_code", 0);
        // Shows the privacy dialog whenever the stored version differs from the app's version code,
        // including a fresh install where it defaults to 0. On first launch both dialogs may appear.
        if (versionCode != BuildConfig.VERSION_CODE) {
            showProtocolRuleDialog(activity);
        }
        // Disables and then re-enables the listener service component on every launch, so it
        // always ends up enabled.
        toggleNotificationListenerService(activity);
        // Both preferences are written only after the checks above, so the checks see the values
        // from the previous launch.
        SPUtil.put(activity, "app_first_open", false);
        // 记录已展示隐私政策弹窗的版本号，版本号不一致时再次弹出
        SPUtil.put(activity, "version_code", BuildConfig.VERSION_CODE);
    }

    /**
     * 判断是否获取通知权限
     */
    private static boolean isEnabled(Context context) {
        // Checks notification listener (read) access for this package, not permission to post
        // notifications.
        Set<String> names = NotificationManagerCompat.getEnabledListenerPackages(context);
        return names.contains(context.getPackageName());
    }

    private static void toggleNotificationListenerService(Context context) {
        PackageManager pm = context.getPackageManager();
        pm.setComponentEnabledSetting(new ComponentName(context, NotificationMonitorService.class),
                PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);

        pm.setComponentEnabledSetting(new ComponentName(context, NotificationMonitorService.class),
                PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP);
    }

    /**
     * 尝试让用户开启通知权限
     */
    private static void showReadNotificationDialog(Activity activity) {
        CommonDialog commonDialog = new CommonDialog(activity, new CommonDialog.OnBtnClickListener() {
            @Override
            public void onPositiveClicked(CommonDialog dialog) {
                // The positive button first opens the autostart or background settings helper and
                // then the notification listener settings screen; the negative button does
                // nothing.
                toAppBackgroundSetting(activity);
                openNotificationListenSettings(activity);
            }

            @Override
            public void onNegativeClicked(CommonDialog dialog) {

            }
        })
                .setTitle("權限申請")
                .setMessage("· 開啟App通知訪問權限\n" +
                        "     獲得更准確的通知數量提醒\n\n" +
                        "· 開啟“後臺活動/自启动”權限\n" +
                        "     獲得更稳定的通知送達效率")
                .setNegtiveText("不，謝謝")
                .setPositiveText("去開啟通知");
        // With back and outside taps disabled, the user has to choose one of the two buttons.
        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.show();
    }

    /**
     * 展示用户私隐政策概要弹窗
     */
    public static void showProtocolRuleDialog(Activity activity) {
        CommonDialog commonDialog = new CommonDialog(activity, new CommonDialog.OnBtnClickListener() {
            // Both button handlers are empty, so any other effect of a click comes from
            // CommonDialog itself.
            @Override
            public void onPositiveClicked(CommonDialog dialog) {
            }

            @Override
            public void onNegativeClicked(CommonDialog dialog) {
            }
        })
                .setTitle("用戶私隱政策概要")
                .setNegtiveText("僅瀏覽")
                .setPositiveText("同意并繼續");
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        spannableStringBuilder.append("本《私隱政策》將向您說明：\n" +
                "1、點新聞在您未登錄賬戶時提供瀏覽、搜索等基本業務，可能會收集或使用您的相關信息。\n" +
                "2、點新聞在您登錄賬戶后，為給您提供系統性服務，可能會收集您的相關敏感信息。\n" +
                "3、請您認真閱讀《服務協議》和《私隱政策》。點擊“同意”，將視爲您接受其的完整内容。\n\n" +
                "前往查看《用戶協議》和《私隱政策》");
        //用户协议点击
        ClickableSpan termsClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(activity, HKSimpleWebViewActivity.class);
                intent.putExtra("web_view_title", activity.getResources().getString(R.string.agreement2));
                // The terms and privacy links both open the in-app web view with a page path
                // resolved by RequestUrl.createUrl.
                intent.putExtra("web_view_url", RequestUrl.createUrl("/terms_conditions.html"));
                activity.startActivity(intent);
            }
        };
        //隐私政策点击
        ClickableSpan privacyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(activity, HKSimpleWebViewActivity.class);
                intent.putExtra("web_view_title", activity.getResources().getString(R.string.agreement3));
                intent.putExtra("web_view_url", RequestUrl.createUrl("/privacy_statement.html"));
                activity.startActivity(intent);
            }
        };

        // The offsets count back from the end of the text, whose last 13 characters are
        // 《用戶協議》和《私隱政策》. With a length of L, the terms span covers [L-13, L-7) and the privacy
        // span covers [L-6, L), skipping the 和 between them. Any edit to the end of the text must
        // update these numbers.
        spannableStringBuilder.setSpan(termsClickSpan, spannableStringBuilder.length() - 13, spannableStringBuilder.length() - 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(privacyClickSpan, spannableStringBuilder.length() - 6, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Each colour span is a separate object, because setting the same span object a second
        // time moves it instead of adding a copy.
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        spannableStringBuilder.setSpan(foregroundColorSpan, spannableStringBuilder.length() - 13, spannableStringBuilder.length() - 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan foregroundColorSpan2 = new ForegroundColorSpan(Color.parseColor("#0000FF"));
        spannableStringBuilder.setSpan(foregroundColorSpan2, spannableStringBuilder.length() - 6, spannableStringBuilder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Without LinkMovementMethod the TextView does not pass taps on to ClickableSpan, so the
        // links would not respond.
        commonDialog.getMessageTv().setMovementMethod(LinkMovementMethod.getInstance());
        commonDialog.getMessageTv().setText(spannableStringBuilder);

        commonDialog.setCancelable(false);
        commonDialog.setCanceledOnTouchOutside(false);
        commonDialog.show();
    }

    private static void openNotificationListenSettings(Context context) {
        try {
            Intent intent;
            // The Settings constant is public from API 22; older versions use the same action by
            // its literal string.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                intent = new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
            } else {
                intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
            }

            // NEW_TASK is needed because the context passed in may not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 尝试让用户跳转后台权限设置页面
     */
    private static void toAppBackgroundSetting(Context context) {
        ModelUtils.startToAutoStartSetting(context);
    }

    /**
     * 判断是否默认区域
     */
    public static boolean isDefaultMessageArea(Context context) {
        // Stays true when there is no location manager, no enabled provider, no last fix or no
        // country match, so an unknown area counts as default.
        boolean isDefaultMessageArea = true;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager != null) {
            // Only enabled providers are listed, so a provider that is switched off is skipped.
            List<String> providers = locationManager.getProviders(true);
            if (providers.contains(LocationManager.GPS_PROVIDER)) {//优先使用gps定位，如果没打开gps，再使用网络定位
                // Uses the cached last fix and never requests a new one, so the result can reflect
                // an old position.
                Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                if (location != null) {
                    String address = getAddressByLocation(context, location);
                    // Inside China, only Hong Kong, Taiwan or Macau count as default; e.g.
                    // "中国广东省深圳市CountryCode:CN" gives false. Any other country gives true.
                    if (address.contains("中国") || address.contains("CountryCode:CN")) {
                        isDefaultMessageArea = address.contains("香港") || address.contains("台湾") ||
                                address.contains("澳门");
                    }

                    // A GPS fix decides the result on its own, even when geocoding gave an empty
                    // address.
                    return isDefaultMessageArea;
                }
            }

            // Reached only when GPS is not enabled or has no last fix.
            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                Location location = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                if (location != null) {
                    String address = getAddressByLocation(context, location);
                    if (address.contains("中国") || address.contains("CountryCode:CN")) {
                        isDefaultMessageArea = address.contains("香港") || address.contains("台湾") ||
                                address.contains("澳门");
                    }
                }
            }
        }

        return isDefaultMessageArea;
    }

    private static String getAddressByLocation(Context context, Location location) {
        StringBuilder builder = new StringBuilder();
        // The Geocoder uses the default locale, so the country and area names come back in the
        // device language.
        Geocoder geocoder = new Geocoder(context);
        List<Address> locationList = null;
        try {
            // Asks for at most one match. An IOException, such as a missing geocoding backend or
            // no network, leaves the list null, and the method then returns "".
            locationList = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (locationList != null && locationList.size() > 0) {
            for (int i = 0; i < locationList.size(); i++) {
                Address address = locationList.get(i);
                String countryName = address.getCountryName();//国家
                String adminArea = address.getAdminArea();//省
                String locality = address.getLocality();//市
                String countryCode = address.getCountryCode();//国家编码
                // A null field is appended as the text "null". For example, country 中国, area 香港,
                // no locality and code HK give "中国香港nullCountryCode:HK", which
                // isDefaultMessageArea counts as default.
                builder.append(countryName).append(adminArea).append(locality).append("CountryCode:").append(countryCode);
            }
        }

        return builder.toString();
    }
}
