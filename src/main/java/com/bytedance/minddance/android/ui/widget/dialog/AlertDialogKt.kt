/*
 * Two helpers build a CommonAlertDialog from an activity and texts, show it at once and return it
 * so the caller can keep or dismiss it. The dialog's result is folded into a Boolean: only a
 * result equal to true reaches the callback as true, and anything else, null included, arrives as
 * false.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.app.Activity

fun showMessageDialog(activity: Activity, message: String, cancelText: String?, sureText: String, callback: (Boolean) -> Unit): CommonAlertDialog {
    return CommonAlertDialog(activity = activity,
        message = message,
        cancelText = cancelText,
        confirmText = sureText,
        resultCallback = { callback(it == true) }).let { dialog ->
        dialog.show()
        dialog
    }
}

/**
 * The type argument becomes the dialog's iconResId, and it defaults to -1 when no type is given.
 */
fun showAlertDialog(activity: Activity, title: String, message: String, cancelText: String?, sureText: String, type: Int = -1, callback: (Boolean) -> Unit): CommonAlertDialog {
    return CommonAlertDialog(activity = activity,
                             title = title,
                             message = message,
                             cancelText = cancelText,
                             confirmText = sureText,
                             iconResId = type,
                             resultCallback = { callback(it == true) }).let { dialog ->
        dialog.show()
        dialog
    }
}
