/*
 * Lets a dialog have several dismiss listeners: the framework holds only internalDismissListener,
 * which on dismiss calls the listener given to setOnDismissListener first and then each added one
 * in insertion order.
 */
package com.bytedance.minddance.android.ui.widget.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatDialog

open class DelegateDialog(context: Context, themeResId: Int) : AppCompatDialog(context, themeResId) {

  private var onDismissListener: DialogInterface.OnDismissListener? = null
  /**
   * Reads dismissListeners only when a dismiss fires, after construction, so declaring that list
   * later is harmless.
   */
  private val internalDismissListener = DialogInterface.OnDismissListener {
    onDismissListener?.onDismiss(it)
    dismissListeners.forEach { listener -> listener.onDismiss(it) }
  }
  private val dismissListeners: MutableList<DialogInterface.OnDismissListener> = mutableListOf()

  override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
    // Passing null clears only the single listener; the internal one stays installed, so added
    // listeners still fire.
    onDismissListener = listener
    super.setOnDismissListener(internalDismissListener)
  }

  fun addDismissListener(listener: DialogInterface.OnDismissListener) {
    super.setOnDismissListener(internalDismissListener)
    // Has no duplicate check or removal, so adding one listener twice calls it twice per dismiss.
    dismissListeners.add(listener)
  }
}
