/*
 * Receives broadcasts, logs each one, and shows a toast with the network error string when no
 * usable network is found. It gets the connectivity service from the passed context and reads the
 * active network's info. A null result or an unavailable network counts as the error case.
 */
package com.bytedance.minddance.android.live.home.utils

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import com.bytedance.minddance.android.er.platform.api.ErUiHelperDelegate
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.home.LiveHomeActivity
import com.dallaren.android.log.LogDelegator

class NetworkChangeReceiver(private val activity: LiveHomeActivity) : BroadcastReceiver() {
    private val tag = "NetworkChangeReceiver"

    override fun onReceive(context: Context?, intent: Intent?) {
        val connectivityManager = context?.getSystemService(Context.CONNECTIVITY_SERVICE)
        LogDelegator.d(
            tag,
            "onReceive() called with: context = [$context], intent = [$intent]"
        )
        // A null context, or a service that is not a ConnectivityManager, skips the check, so no
        // toast is shown.
        if (connectivityManager is ConnectivityManager) {
            val networkInfo =
                connectivityManager.activeNetworkInfo // 获取当前可用网络的信息，如果没有可用网络时为null
            if (networkInfo != null && networkInfo.isAvailable) {
                LogDelegator.d(
                    tag,
                    "onReceive() called with: context = [$context], intent = [$intent]  network ok  ${networkInfo.type}"
                )
                // 当前网络可用
            } else {
                LogDelegator.d(
                    tag,
                    "onReceive() called with: context = [$context], intent = [$intent]  network error"
                )
                // The non-null assertion holds here because a null context would have made the
                // service null and failed the check above.
                ErUiHelperDelegate.showMindToast(context!!.getString(R.string.er_live_network_error))
            }
        }
    }
}
