/*
 * Reports when scrolling starts and when it ends.
 */
package com.bytedance.minddance.android.ui.widget.view.extendrecyclerview

interface ScrollCallback {
    fun onScrollStart()

    fun onScrollEnd()
}
