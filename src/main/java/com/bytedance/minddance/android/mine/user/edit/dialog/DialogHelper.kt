/*
 * Dismisses a possibly null dialog, returning at once on null and printing, not propagating, any
 * exception from dismiss.
 */
package com.bytedance.minddance.android.mine.user.edit.dialog

import android.app.Dialog

object DialogHelper {
    /**
     * 关闭一个dialog，会捕获异常
     */
    fun dismissQuietly(dialog: Dialog?) {
        if (dialog == null) {
            return
        }
        try {
            dialog.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
