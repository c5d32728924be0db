/*
 * Sends every toast through showWithIcon, which posts a ToastRunnable to a main-looper Handler.
 * Toasts are therefore built and shown on the main thread whichever thread calls show.
 * currentToast holds the last toast shown, so ToastRunnable can cancel it.
 */
package com.bytedance.minddance.android.common.toast

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.widget.Toast

internal object ToastManager {
    private val mainHandler = Handler(Looper.getMainLooper())

    @SuppressLint("StaticFieldLeak")
    var currentToast: MindToast? = null

    fun show(context: Context, text: String) {
        showWithDuration(context, text, Toast.LENGTH_SHORT)
    }

    private fun showWithDuration(
        context: Context,
        text: String,
        duration: Int
    ) {
        showWithIcon(context, text, null, duration)
    }

    private fun showWithIcon(
        context: Context?,
        text: String,
        icon: Drawable?,
        duration: Int
    ) {
        context ?: return
        mainHandler.post(ToastRunnable(context.applicationContext, text, duration, icon))
    }
}
