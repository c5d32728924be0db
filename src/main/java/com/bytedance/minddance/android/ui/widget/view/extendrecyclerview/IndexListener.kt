/*
 * Reports when an index starts and when the old index ends.
 */
package com.bytedance.minddance.android.ui.widget.view.extendrecyclerview

interface IndexListener {
    fun onIndexStart(index: Int)
    fun onIndexEnd(oldIndex: Int)
}
