// Stand-in for the JPush client (not served here): only the members this app calls.
package cn.jpush.android.api;

/**
 * A custom (non-notification) message.
 */
public class CustomMessage {
}
