/*
 * Draws a horizontal progress bar that splits the view at progressWidth = progress / max × width.
 * The filled left part gets progressDrawable plus a second pass of the children, drawn through an
 * offscreen layer whose paint carries the optional filter from setReverseColor. The unfilled right
 * part gets progressBackgroundColor and the normal child drawing. The setters only store a value
 * and invalidate, so all drawing happens in dispatchDraw. Most members first ask PatchProxy.proxy
 * and skip their body when it reports the call as supported.
 */
package com.dallaren.android.ef.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.annotation.ColorInt

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ProgressLayout : FrameLayout {
    protected constructor() : super(null)

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private var progressDrawable: Drawable? = null

    private var progressBackgroundColor: Int = 0

    /**
     * Used only as the layer paint for the filled part; its color filter is what setReverseColor
     * changes.
     */
    private var paint: Paint? = Paint()

    /**
     * 进度0~max
     */
    var progress: Int = 0
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 11183)
                    .isSupported
            ) return
            // Clamps against the current max, so max should be set before progress. For example,
            // with max 100, a value of 150 becomes 100 and a value of -5 becomes 0.
            val progress = minOf(value, max).coerceAtLeast(0)
            if (field != progress) {
                field = progress
                invalidate()
            }
        }

    /**
     * 最大进度
     */
    var max: Int = 0
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any>(value), this, changeQuickRedirect, false, 11182)
                    .isSupported
            ) return
            // Only a changed value triggers a redraw.
            if (field != value) {
                field = value
                invalidate()
            }
        }

    override fun dispatchDraw(canvas: Canvas?) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 11184)
                .isSupported
        ) return

        if (canvas == null) return

        // For example, with width 200, max 100 and progress 30, this gives 60. When max is 0,
        // progress is also 0, so 0f / 0 is NaN, toInt gives 0, and only the background part below
        // is drawn.
        val progressWidth = (progress.toFloat() / max * width).toInt()

        if (progressWidth > 0) {
            canvas.save()
            canvas.clipRect(0, 0, progressWidth, height)
            progressDrawable?.setBounds(0, 0, progressWidth, height)
            progressDrawable?.draw(canvas)
            canvas.restore()

            val childCount = childCount
            if (childCount > 0) {
                // The layer covers only the filled rectangle, and paint's color filter is applied
                // when the layer is composited back.
                canvas.saveLayer(
                    0.toFloat(),
                    0.toFloat(),
                    progressWidth.toFloat(),
                    height.toFloat(),
                    paint,
                    31
                )
                canvas.clipRect(0, 0, progressWidth, height)
                for (index in 0 until childCount) {
                    val child = getChildAt(index)
                    // Children that start right of the fill are skipped, since the clip would hide
                    // them anyway. Each child is translated to its own position because it is
                    // drawn directly rather than through super.
                    if (child.visibility == VISIBLE && child.left <= progressWidth) {
                        canvas.save()
                        canvas.translate(
                            child.left.toFloat(),
                            child.top.toFloat()
                        )
                        child.draw(canvas)
                        canvas.restore()
                    }
                }
                canvas.restore()
            }
        }

        // Skipped once progress reaches max, because progressWidth then equals width.
        if (progressWidth < width) {
            canvas.save()
            canvas.clipRect(progressWidth, 0, width, height)
            canvas.drawColor(progressBackgroundColor)
            // super draws every child, but the clip keeps only the part right of progressWidth, so
            // children appear untinted there.
            super.dispatchDraw(canvas)
            canvas.restore()
        }
    }

    fun setReverseColor(@ColorInt color: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(color),
                this,
                changeQuickRedirect,
                false,
                11185
            ).isSupported
        ) return
        // SRC_ATOP draws the color over child pixels while keeping their alpha, so children inside
        // the filled part appear in this color.
        paint!!.colorFilter = PorterDuffColorFilter(color, PorterDuff.Mode.SRC_ATOP)
        invalidate()
    }

    fun setProgressBgColor(@ColorInt color: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(color),
                this,
                changeQuickRedirect,
                false,
                11186
            ).isSupported
        ) return
        if (progressBackgroundColor != color) {
            progressBackgroundColor = color
            invalidate()
        }
    }

    fun setProgressDrawable(drawable: Drawable) {
        if (PatchProxy.proxy(
                arrayOf<Any>(drawable),
                this,
                changeQuickRedirect,
                false,
                11187
            ).isSupported
        ) return
        // Compared with equals, so passing the same drawable again causes no redraw.
        if (progressDrawable != drawable) {
            progressDrawable = drawable
            invalidate()
        }
    }

    fun setProgressColor(@ColorInt color: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(color),
                this,
                changeQuickRedirect,
                false,
                11188
            ).isSupported
        ) return
        // Always creates a new ColorDrawable and redraws, even when the color is unchanged,
        // replacing any drawable set earlier.
        progressDrawable = ColorDrawable(color)
        invalidate()
    }
}
