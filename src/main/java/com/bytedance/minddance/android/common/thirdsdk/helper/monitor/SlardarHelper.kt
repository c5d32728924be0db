/*
 * The d_2.a callbacks log each event and pass a did to notifyInitListeners when the local load
 * succeeds or the registration info changes. That method gives the first non-empty did to every
 * AppLogInitListener key in a WeakHashMap, then turns off further notification.
 */
package com.bytedance.minddance.android.common.thirdsdk.helper.monitor

import android.text.TextUtils
import com.bytedance.minddance.android.common.log.ExLog
import com.ss.android.common.applog.t
import com.ss.android.deviceregister.d_2
import java.util.WeakHashMap
import kotlin.LazyThreadSafetyMode

object SlardarHelper {
    private var TAG: String = "SlardarHelper"

    /**
     * This is cleared by the first notification with a non-empty did and is never set back to
     * true, so each listener hears at most one did.
     */
    private var pendingInit: Boolean = true
    private val deviceListener: DeviceRegistrationListener by lazy(LazyThreadSafetyMode.NONE) {
        DeviceRegistrationListener()
    }
    /**
     * Weak keys let a listener be garbage collected while it is still registered, so a listener
     * that nothing else holds may never be called.
     */
    private var appLogInitListeners: WeakHashMap<AppLogInitListener, Any> =
        WeakHashMap()

    class DeviceRegistrationListener : d_2.a {
        override fun a(success: Boolean, noPreviousDid: Boolean) {
            ExLog.d(TAG, "onRemoteConfigUpdate success = $success,noPreviousDid = $noPreviousDid")
        }

        override fun a(success: Boolean) {
            ExLog.d(TAG, "onDidLoadLocally success = $success")
            if (success) {
                notifyInitListeners(t.b())
            }
        }

        override fun a(did: String?, iid: String?) {
            ExLog.d(TAG, "onDeviceRegistrationInfoChanged did = $did, iid = $iid")
            notifyInitListeners(did)
        }

    }


    /**
     * 延迟通知AppLogInitListener, 只执行一次
     */
    @Synchronized
    private fun notifyInitListeners(did: String?) {
        if (!TextUtils.isEmpty(did) && pendingInit) {
            pendingInit = false
            appLogInitListeners.keys.forEach {
                // The isEmpty check above ensures that did is non-null here.
                it.onDeviceIdReady(did!!)
            }
        }
    }

    fun interface AppLogInitListener {
        fun onDeviceIdReady(deviceId: String)
    }
}
