/*
 * Declares one callback, onAction, for implementers to handle an action.
 */
package com.bytedance.minddance.android.ui.widget.view.extendrecyclerview

interface ActionCallback {
    fun onAction()
}
