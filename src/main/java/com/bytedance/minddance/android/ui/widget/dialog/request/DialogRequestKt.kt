/*
 * Wraps the block in a DelegateDialogRequest and calls show; the block itself runs later, in
 * createWindow.
 */
package com.bytedance.minddance.android.ui.widget.dialog.request

import android.app.Activity
import com.bytedance.minddance.android.ui.widget.dialog.DelegateDialog

fun showDialog(createDialogBlock: (Activity) -> DelegateDialog) {
    DelegateDialogRequest { createDialogBlock(it) }.show()
}
