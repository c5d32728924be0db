/*
 * Ties a connectivity-change receiver to one LiveHomeActivity: it is registered at once and
 * unregistered by a lifecycle observer on ON_DESTROY, so its lifetime matches the activity's.
 */
package com.bytedance.minddance.android.live.home.utils

import android.content.IntentFilter
import android.net.ConnectivityManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bytedance.minddance.android.live.home.LiveHomeActivity

object NetworkReceiverRegistrar {

fun registerNetworkReceiver(activity: LiveHomeActivity) {
    val filter = IntentFilter()
    filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
    val receiver = NetworkChangeReceiver(activity)
    activity.registerReceiver(receiver, filter)
    // Each call adds a new receiver and observer, so two calls on one activity give two receivers.
    activity.lifecycle.addObserver(object : LifecycleEventObserver {
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                // 页面destroy时，unregister
                activity.unregisterReceiver(receiver)
            }
        }
    })
}
}
