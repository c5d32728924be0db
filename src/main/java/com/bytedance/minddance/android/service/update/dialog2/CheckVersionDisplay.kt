/*
 * Shows the update prompt as a routed page rather than a Dialog. createCheckVersionDialog
 * registers an UpdateNotifier observer, then opens "//update/dialog" with the title, content and
 * force-update flag from UpdateInfo. The page's choice comes back through the observer's onResult,
 * which forwards it to the base class as a user-download or user-cancel message.
 */
package com.bytedance.minddance.android.service.update.dialog2

import android.app.Dialog
import android.content.Context
import android.content.Intent
import com.bytedance.app_updater.api.BaseCheckVersionDisplay
import com.bytedance.app_updater.model.UpdateInfo
import com.bytedance.router.Router
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.er.platform.api.dialog.PlayerTag
import com.bytedance.minddance.android.service.update.UpdateNotifier
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

/**
 * 检查更新的弹窗。
 *
 *
 * createCheckVersionDialog 打开更新信息页面，展示标题、内容以及是否强制更新。
 */
class CheckVersionDisplay(private val listener: PlayerTag?) : BaseCheckVersionDisplay() {

    companion object {

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null

    }

    /**
     * When PatchProxy reports the call as supported, its result is returned, and no observer is
     * registered and no page is opened.
     */
    override fun createCheckVersionDialog(context: Context, info: UpdateInfo?): Dialog? {
        val patchRedirect = patchRedirect
        val patchRedirectResult = PatchProxy.proxy(arrayOf<Any?>(
                context, info), this, patchRedirect, false, 10481)
        if (patchRedirectResult.isSupported) {
            return patchRedirectResult.result as Dialog?
        }
        MLogger.logVerbose("UpdateCheckVersionDisplay", "UpdateCheckVersionDisplay createCheckVersionDialog")

        val observer = object : UpdateNotifier.Observer2 {
            val patchRedirect: ChangeQuickRedirect? = null

            // Type 1 sends the download message and type 2 the cancel message; null or any other
            // value is ignored.
            override fun onResult(type: Int?) {
                val patchRedirect = patchRedirect
                val patchRedirectResult = PatchProxy.proxy(arrayOf<Any?>(
                        type), this, patchRedirect, false, 10484)
                if (patchRedirectResult.isSupported) {
                    return
                }
                if (type != 1) {
                    if (type == 2) {
                        MLogger.logVerbose("UpdateCheckVersionDisplay", "IUpdateCallback sendUserCancelMsg()")
                        this@CheckVersionDisplay.sendUserCancelMsg()
                    }
                } else {
                    MLogger.logVerbose("UpdateCheckVersionDisplay", "IUpdateCallback sendUserDownloadMsg()")
                    this@CheckVersionDisplay.sendUserDownloadMsg()
                }
            }

        }

        // The observer is registered before the route is opened, so it is already in place when
        // the page reports a result.
        UpdateNotifier.setObserver(observer)

        Router.buildRoute(context, "//update/dialog")
                .withString("updateTitle", info?.title)
                .withString("updateContent", info?.content)
                .withSerializable("forceUpdate", info?.forceUpdate as Serializable?)
                .withBoolean("delay_override_activity_trans", true)
                .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                .open()
        // 这里是直接跳到对应的页面进行显示的，不会拿到Dialog对象。
        return null
    }


}
