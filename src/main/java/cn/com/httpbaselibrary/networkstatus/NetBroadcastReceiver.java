/*
 * On each CONNECTIVITY_ACTION broadcast it reads the active network and passes the resulting code
 * to the listener. It must be registered for that action and given a listener through setListener;
 * without either, nothing is reported.
 */
package cn.com.httpbaselibrary.networkstatus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells its listener the network state on every connectivity change: -1 none, 0 mobile, 1 wifi
 * (or another non-mobile network).
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    private static final int NETWORK_NONE = -1;
    private static final int NETWORK_MOBILE = 0;
    private static final int NETWORK_WIFI = 1;

    private NetChangeListener listener;

    public void setListener(NetChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions the receiver may be registered for are ignored, and without a listener the
        // network state is never read.
        if (listener != null && ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            listener.onChangeListener(getNetWorkState(context));
        }
    }

    private static int getNetWorkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager, no active network, and a network that exists but is not
        // connected all count as no network.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        // Only TYPE_MOBILE maps to 0; wifi, ethernet or any other connected type reports 1.
        return info.getType() == ConnectivityManager.TYPE_MOBILE ? NETWORK_MOBILE : NETWORK_WIFI;
    }

    public interface NetChangeListener {
        void onChangeListener(int status);
    }
}
