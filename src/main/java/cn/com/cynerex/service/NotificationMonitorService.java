/*
 * Passes every posted and removed notification through isCounted before touching the badge, so
 * other apps' notifications never change the count. The count stays accurate only if each counted
 * notification is seen both when posted and when removed. The listener receives neither unless the
 * user enables notification access for it in system settings.
 */
package cn.com.cynerex.service;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import cn.com.cynerex.tools.utils.NotificationUtils;

/**
 * Watches the app's own notifications so the launcher badge counts them: one up for each news
 * notification shown, one down for each one removed. Ongoing ones (the download service) are not
 * counted.
 */
public class NotificationMonitorService extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        if (isCounted(sbn)) {
            NotificationUtils.addShortCutBadger(this);
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        if (isCounted(sbn)) {
            NotificationUtils.removeShortCutBadger(this);
        }
    }

    private boolean isCounted(StatusBarNotification sbn) {
        return getPackageName().equals(sbn.getPackageName()) && !sbn.isOngoing();
    }
}
