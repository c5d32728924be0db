/*
 * Single-method callback interface; implementers supply onDismiss, which takes no arguments.
 */
package com.dallaren.android.ui.widget.dialog

interface DialogCallback {
    fun onDismiss()
}
