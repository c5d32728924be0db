/*
 * Overrides setOnDismissListener so the platform dialog is given the shared DismissDispatcher,
 * while the caller's listener is kept in a field. The dispatcher reads that field when the dialog
 * is dismissed, so the latest listener set is the one that runs, followed by the extra list in
 * insertion order.
 */
package com.dallaren.android.subwindow.business

import android.content.Context
import android.content.DialogInterface

import androidx.appcompat.app.AppCompatDialog

/**
 * Routes dismiss events to the listener given through setOnDismissListener
 * and then to every listener in the extra list.
 */
open class DelegateDialog(context: Context, themeResId: Int) : AppCompatDialog(context, themeResId) {

    private var dismissListener: DialogInterface.OnDismissListener? = null

    private val dismissDispatcher = DismissDispatcher(this)

    private val extraDismissListeners = mutableListOf<DialogInterface.OnDismissListener>()

    /**
     * Passing null clears only the stored listener; the dispatcher is still installed, so extra
     * listeners keep firing.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        dismissListener = listener
        super.setOnDismissListener(dismissDispatcher)
    }

    private class DismissDispatcher(owner: DelegateDialog) : DialogInterface.OnDismissListener {
        private val owner = owner

        override fun onDismiss(di: DialogInterface) {
            owner.dismissListener?.onDismiss(di)
            owner.extraDismissListeners.forEach { lis ->
                lis.onDismiss(di)
            }
        }
    }

}
