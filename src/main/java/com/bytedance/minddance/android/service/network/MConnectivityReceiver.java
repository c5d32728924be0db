/*
 * Turns connectivity broadcasts into a small integer network code and hands it to
 * NetworkMonitor.INSTANCE. onReceive filters for the connectivity action. getNetworkType then
 * reads the active network from ConnectivityManager and maps it to 2 for Wi-Fi, 5 for mobile, and
 * 6 for anything else.
 */
package com.bytedance.minddance.android.service.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.bytedance.minddance.android.common.utils.Logger;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class MConnectivityReceiver extends BroadcastReceiver {
    // Hotfix hook consulted at the start of each method.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void onReceive(Context context, Intent intent) {
        // When the hook reports the call as handled, the broadcast is dropped here and the monitor
        // is not notified.
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 7354).isSupported) {
            return;
        }
        // Any other intent action is ignored, so the monitor hears only about connectivity
        // changes.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            NetworkMonitor.INSTANCE.onNetworkTypeChanged(getNetworkType(context));
        }
    }

    static int getNetworkType(Context context) {
        // The receiver argument is null because the method is static, and a handled result is
        // unboxed from Integer.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 7355);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // No active network, or one that is not yet connected, gives the same code 6 that the
        // default branch logs as NONE.
        if (networkInfo == null || !networkInfo.isConnected()) {
            return 6;
        }
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 2;
            case ConnectivityManager.TYPE_MOBILE:
                return 5;
            default:
                Logger.w("MConnectivityReceiver",
                        "Unsupported connection type: " + networkInfo.getType() + ". Returning NONE");
                return 6;
        }
    }
}
