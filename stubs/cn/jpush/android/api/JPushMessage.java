// Stand-in for the JPush client (not served here): only the members this app calls.
package cn.jpush.android.api;

/**
 * Result of an alias or tag operation.
 */
public class JPushMessage {
}
