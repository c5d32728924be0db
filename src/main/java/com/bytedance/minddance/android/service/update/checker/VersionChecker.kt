/*
 * Decides whether an UpdateInfo describes a usable update. Its version code must exceed
 * AppConfigDelegate.getUpdateVersionCode(), and its download URL must be non-empty.
 */
package com.bytedance.minddance.android.service.update.checker

import com.bytedance.app_updater.api.IVersionChecker
import com.bytedance.app_updater.model.UpdateInfo
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.appcontext.AppConfigDelegate

class VersionChecker : IVersionChecker {

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

    }

    override fun isUpdateValid(info: UpdateInfo?): Boolean {
        val patchRedirect = patchRedirect
        val patchRedirectResult = PatchProxy.proxy(arrayOf<Any?>(
                info), this, patchRedirect, false, 10461)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Boolean
        }
        // A null info counts as version 0. With a configured code of 204, an info at 205 goes on
        // to the URL check, while 204 returns false.
        if ((info?.versionCode ?: 0) <= AppConfigDelegate.getUpdateVersionCode()) {
            return false
        }
        return info?.downloadUrl?.isNotEmpty() ?: false
    }
}
