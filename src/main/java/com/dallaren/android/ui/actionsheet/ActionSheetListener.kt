/*
 * Callbacks an ActionSheet fires when its show and dismiss animations end.
 */
package com.dallaren.android.ui.actionsheet

interface ActionSheetListener {
    fun onShow()
    fun onDismiss()
}
