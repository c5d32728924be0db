/*
 * Runs on the main thread through ToastManager. It cancels the previous toast, shows a new
 * MindToast with the message, duration, icon and Gravity.CENTER position, and then records it as
 * the current toast.
 */
package com.bytedance.minddance.android.common.toast

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.Gravity

class ToastRunnable(
    private val context: Context, private val message: String, private val duration: Int,
    private val icon: Drawable?
) : Runnable {

    override fun run() {
        ToastManager.currentToast?.cancel()
        val toast = MindToast.makeText(context, message, duration)
        toast.setPosition(Gravity.CENTER)
        toast.setIcon(icon)
        toast.show()
        ToastManager.currentToast = toast
    }

}
