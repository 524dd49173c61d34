/*
 * On each broadcast it reads the active network from ConnectivityManager and maps it to one of
 * three events for its single listener. Without a listener the broadcast is ignored.
 */
package com.renravia.jsplayersdk.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Registered for ConnectivityManager.CONNECTIVITY_ACTION; tells its listener which kind of
 * network the device is now on.
 */
public class NetWorkStateReceiver extends BroadcastReceiver {

    public enum Event {
        WIFI_CONNECTED,
        MOBILE_CONNECTED,
        DISCONNECTED,
    }

    public interface NetWorkStateEventListener {
        void onNetWorkStateEvent(Event event);
    }

    private NetWorkStateEventListener mListener;

    public void setNetWorkStateEventListener(NetWorkStateEventListener listener) {
        mListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (mListener == null) return;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // No active network, or one not connected yet, counts as disconnected.
        if (info == null || !info.isConnected()) {
            mListener.onNetWorkStateEvent(Event.DISCONNECTED);
        } else if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            mListener.onNetWorkStateEvent(Event.WIFI_CONNECTED);
        } else {
            // Any connected type other than Wi-Fi, such as Ethernet or Bluetooth, is reported as
            // mobile.
            mListener.onNetWorkStateEvent(Event.MOBILE_CONNECTED);
        }
    }
}
