/*
 * Draws text with a white outline by painting it once with a stroke-style copy of the view's paint
 * and then letting AppCompatTextView draw the normal fill over it. The stroke paint copies its
 * size, typeface, flags and alpha from the view paint once, at construction. Measuring is adjusted
 * so that an AT_MOST width leaves room for the stroke.
 */
package com.bytedance.minddance.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.minddance.android.common.app.BaseApplication

class StrokeTextView : AppCompatTextView {
    private var strokeWidth = 0f
    private val strokeColor = Color.WHITE
    private val strokePaint = TextPaint()

    constructor(context: Context?) : super(context) {
        // 2 dp in pixels, rounded to a whole number; at density 2.75, 5.5 + 0.5 gives 6 px.
        strokeWidth = (2 * BaseApplication.inst.resources.displayMetrics.density + 0.5f).toInt().toFloat()
        setupStrokePaint(null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        strokeWidth = (2 * BaseApplication.inst.resources.displayMetrics.density + 0.5f).toInt().toFloat()
        setupStrokePaint(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        strokeWidth = (2 * BaseApplication.inst.resources.displayMetrics.density + 0.5f).toInt().toFloat()
        setupStrokePaint(attrs)
    }

    private fun setupStrokePaint(attrs: AttributeSet?) {
        strokePaint.strokeCap = Paint.Cap.ROUND
        val p = paint
        strokePaint.textSize = p.textSize
        strokePaint.typeface = p.typeface
        strokePaint.flags = p.flags
        strokePaint.alpha = p.alpha
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.DST)
        val text = text.toString()
        val x = (strokeWidth / 4).toFloat()
        val y = baseline.toFloat()
        // The stroke must be drawn first: super.onDraw paints the fill on top, so only the outer
        // part of the stroke shows. The x offset moves the outline right by a quarter of its
        // width.
        canvas.drawText(text, x, y, strokePaint)
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Only the width is replaced; the height measured by the superclass is kept.
        val specWidth = measureSize(measuredWidth, widthMeasureSpec)
        setMeasuredDimension(specWidth, measuredHeight)
    }

    private fun measureSize(defaultSize: Int, measureS: Int): Int {
        var result = defaultSize
        val specMode = MeasureSpec.getMode(measureS)
        val specSize = MeasureSpec.getSize(measureS)
        when (specMode) {
            // Takes the larger of the measured width and the spec size.
            MeasureSpec.UNSPECIFIED -> result = defaultSize.coerceAtLeast( specSize)
            MeasureSpec.AT_MOST -> {
                val t = text?.toString() ?: ""
                // For example, text 100 px wide with a 6 px stroke and 8 px padding on each side
                // gives 122 px, and this is not limited by the spec size.
                result = strokePaint.measureText(t).toInt() + strokeWidth.toInt() + paddingLeft + paddingRight
            }
            MeasureSpec.EXACTLY -> result = specSize
        }
        return result
    }
}
