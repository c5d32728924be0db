/*
 * Builds a UserProtectDialog and records the popup-shown event when the dialog is created; create
 * never calls show(), so the event is recorded even if the caller never displays the dialog. A
 * redirected call returns the patched dialog and skips the tracking.
 */
package com.bytedance.minddance.android.activity

import android.app.Activity
import com.bytedance.minddance.android.common.monitor.UserBehaviorTracker
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object UserProtectDialogFactory {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    @JvmStatic
    fun create(activity: Activity, callback: () -> Unit): UserProtectDialog {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(activity, callback), null,
            changeQuickRedirect, true, 73)
        if (proxy.isSupported) {
            return proxy.result as UserProtectDialog
        }
        val dig = UserProtectDialog(activity, callback)
        UserBehaviorTracker.trackPopupShown()
        return dig
    }
}
