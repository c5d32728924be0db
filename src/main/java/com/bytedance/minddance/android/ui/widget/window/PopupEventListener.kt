/*
 * Declares two no-argument callbacks with no return value, for show and dismiss.
 */
package com.bytedance.minddance.android.ui.widget.window

interface PopupEventListener {
    fun onShow()
    fun onDismiss()
}
