/*
 * Outline kinds a highlight can report through Highlight.shape.
 */
package com.dallaren.android.ui.widget.guideview.model

import com.meituan.robust.ChangeQuickRedirect

enum class Shape {
    OVAL, CIRCLE, RECTANGLE, ROUND_RECTANGLE;

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
