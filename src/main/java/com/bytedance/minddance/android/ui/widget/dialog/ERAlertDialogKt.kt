/*
 * Creates an ERAlertDialog for the activity and view, shows it at once and returns it so callers
 * can dismiss it.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.app.Activity
import android.view.View

fun showAlertDialog(
    activity: Activity,
    contentView: View,
    dismissOnLayoutTap: Boolean = false,
    onDismiss: (() -> Unit)? = null
): ERAlertDialog {
    val dialog = ERAlertDialog(activity, contentView, dismissOnLayoutTap, onDismiss)
    dialog.show()
    return dialog
}
