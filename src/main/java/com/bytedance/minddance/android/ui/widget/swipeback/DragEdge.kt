/*
 * Lists the four edges a drag can start from: left, top, right, bottom.
 */
package com.bytedance.minddance.android.ui.widget.swipeback

enum class DragEdge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM;
}
