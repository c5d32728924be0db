/*
 * Callback that receives a new integer position when it changes.
 */
package com.bytedance.minddance.android.ui.widget.view

interface TabPositionListener {
    fun onPositionChanged(position: Int)
}
