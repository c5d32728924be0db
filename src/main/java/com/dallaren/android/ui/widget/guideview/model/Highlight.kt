/*
 * Contract for one highlighted area: its bounds inside a parent view, its outline shape, radius
 * and padding, and optional guide info.
 */
package com.dallaren.android.ui.widget.guideview.model

import android.graphics.RectF
import android.view.View

interface Highlight {
    fun getRect(parent: View): RectF?
    val shape: Shape
    fun getRadius(): Float
    fun getPadding(): Int
    val componentInfo: ComponentInfo?
}
