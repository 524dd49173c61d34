// Stand-in for the JPush client (not served here): only the members this app calls.
package cn.jpush.android.api;

/**
 * Holds only the extras; the JPush client's class also carries the title, content and message id.
 */
public class NotificationMessage {

    /** JSON object as text. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{notificationExtras='" + notificationExtras + "'}";
    }
}
