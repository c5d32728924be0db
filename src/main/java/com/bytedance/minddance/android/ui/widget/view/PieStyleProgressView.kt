/*
 * Draws a filled pie wedge, starting at twelve o'clock and running clockwise, whose angle is
 * progress as a share of maxProgress. Measuring computes a square, centred drawing area inside the
 * padding and marks the gradient stale. The next draw rebuilds the sweep gradient around that
 * area's centre and then paints the wedge over the background. Setting either progress value
 * triggers a redraw.
 */
package com.bytedance.minddance.android.ui.widget.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.SweepGradient
import android.view.View

import com.bytedance.common.utility.DebugLog

/**
 * Only a Context constructor exists, so the view is built in code rather than inflated from XML.
 */
class PieStyleProgressView(context: Context) : View(context) {


    //进度条画笔
    private val paint = Paint()
    //当前进度
    var progress: Float = 0f
        set(value) {
            field = value
            // Each change requests a redraw, so the wedge follows progress without extra calls.
            invalidate()
        }
    //最大进度
    var maxProgress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    //进度条渐变的开始颜色
    val progressStartColor: Int = 0xff0e011d.toInt()
    //进度条渐变的结束颜色
    val progressEndColor: Int = 0xffcffa61.toInt()

    private var bounds = RectF()
    private var gradientDirty = true

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        updateBounds()
    }

    private fun updateBounds() {
        var left = paddingLeft.toFloat()
        var top = paddingTop.toFloat()
        var right = measuredWidth.toFloat() - this.paddingRight
        // Padding is subtracted on all four sides before the square area is chosen.
        var bottom = (measuredHeight.toFloat() - this.paddingBottom)
        val width = right - left
        val height = bottom - top
        // With a non-square area, the diameter is the shorter side and the pie is centred. For example,
        // width 100 and height 60 give diameter 60, insets 20 and 0, and bounds (20, 0, 80, 60).
        if (width != height) {
            val pieDiameter = minOf(width, height)
            val widthInset = (width - pieDiameter) / 2
            val heightInset = (height - pieDiameter) / 2
            left += widthInset
            top += heightInset
            right = left + pieDiameter
            bottom = top + pieDiameter
        }
        bounds.set(left, top, right, bottom)
        gradientDirty = true
        DebugLog.debug("pieStyleView", "onMeasure drawRectF:$bounds")
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        canvas?.let { canvas ->
            val mDrawable = background
            // The background drawable is stretched to the whole view, not to the pie bounds.
            mDrawable?.setBounds(0, 0, width, height)
            mDrawable?.draw(canvas)
            // The shader is rebuilt on the first draw after the bounds change, from the bounds' centre.
            if (gradientDirty) {
                val cX = bounds.centerX()
                val cY = bounds.centerY()
                val shader = SweepGradient(cX, cY, progressStartColor.toInt(), progressEndColor.toInt())
                val matrix = Matrix()
                // A SweepGradient starts its colours at three o'clock; rotating -90 degrees around
                // the centre moves that start to twelve o'clock, where the arc also begins.
                matrix.setRotate(-90f, cX, cY)
                shader.setLocalMatrix(matrix)
                paint.shader = shader
                gradientDirty = false
            }
            paint.style = Paint.Style.FILL
            paint.strokeWidth = 0f
            // Sweep is progress scaled to 360 degrees: progress 30 of 120 gives 90, a quarter
            // wedge. maxProgress must be above zero for a finite sweep, and a sweep of 360 or more
            // draws the full circle.
            canvas.drawArc(bounds, -90f, progress * 360 / maxProgress, true, paint)
        }
    }
}
