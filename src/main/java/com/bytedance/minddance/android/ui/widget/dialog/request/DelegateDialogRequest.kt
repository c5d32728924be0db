/*
 * Puts a DelegateDialog into the subwindow queue as a request. createWindow builds the dialog for
 * the given activity, and bindWindow shows it and keeps a weak reference to it. When the dialog is
 * dismissed, the request is cancelled with the subwindow manager.
 */
package com.bytedance.minddance.android.ui.widget.dialog.request

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import com.android.maya.redpacket.base.subwindow.manager.SubwindowManagerProvider
import com.bytedance.minddance.android.ui.widget.dialog.DelegateDialog
import java.lang.ref.WeakReference

class DelegateDialogRequest(
    private val createDialogBlock: (Activity) -> DelegateDialog
): SubWindowRequest<Any>(1) {

    /**
     * Acts only after bindWindow has stored the dialog; if it was never bound or has been
     * collected, nothing happens.
     */
    override fun dismiss() {
        (windowRef.get() as? Dialog)?.dismiss()
    }

    override fun createWindow(activity: Activity): Any? {
        return createDialogBlock(activity)
    }

    override fun bindWindow(window: Any?) {
        (window as? DelegateDialog)?.run {
            this.addDismissListener(object : DialogInterface.OnDismissListener{
                override fun onDismiss(dialogInterface: DialogInterface?) {
                    SubwindowManagerProvider.getInstance().getManager().cancel(this@DelegateDialogRequest)
                }
            })
            show()
        }

        windowRef = WeakReference(window as? DelegateDialog)
    }
}
