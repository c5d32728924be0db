/*
 * Reports a new position, or a change from an old position to a new one.
 */
package com.bytedance.minddance.android.ui.widget.view.extendrecyclerview

interface PositionListener {
    fun onPositionChanged(newPosition: Int)
    fun onPositionRangeChanged(oldPosition: Int, newPosition: Int)
}
