/*
 * Creates a CloseDialog from the given arguments, builds its dialog and shows it at once; nothing
 * is returned to the caller.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.app.Activity

fun showCommonDialog(
    activity: Activity,
    styleRes: Int,
    message: String,
    title: String,
    cancelText: String,
    confirmDismiss: Boolean,
    sureText: String,
    imageResId: Int?,
    callback: (sure: Boolean) -> Unit
) {
    CloseDialog(activity, styleRes, message, title, cancelText, confirmDismiss, sureText, imageResId, callback).createDialog().show()
}
