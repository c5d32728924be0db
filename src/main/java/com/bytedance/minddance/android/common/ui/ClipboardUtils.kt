/*
 * Copies plain text to the system clipboard through the application context and then shows a tip
 * through ToastDelegator.showMindToast.
 */
package com.bytedance.minddance.android.common.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.bytedance.minddance.android.common.toast.ToastDelegator
import com.dallaren.android.appcontext.AppConfigDelegate

object ClipboardUtils {

    /**
     * 复制文字到剪贴板
     */
    fun copyText(label: String, text: String?, tip: String?) {
        // A null text copies nothing and shows no tip.
        text?.also {
            val clipboardManager =
                AppConfigDelegate.application.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clipData = ClipData.newPlainText(label, it)
            clipboardManager.setPrimaryClip(clipData)
            ToastDelegator.showMindToast(tip)
            return
        }
    }

    /**
     * 复制文字到剪贴板，提示文案为引用的String 资源
     */
    fun copyTextRes(label: String, text: String?, tip: Int) {
        val res = AppConfigDelegate.application.resources
        // The tip string is resolved even when text is null, and an unknown resource id throws
        // before anything is copied.
        copyText(label, text, res.getString(tip))
    }
}
