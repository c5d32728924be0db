/*
 * Draws text with an outline: a stroked copy of the text is painted first and the normal text is
 * drawn over it. Measurement widens the view to make room for the stroke when the width is
 * bounded. The stroke paint copies size, typeface, flags and alpha from the text paint once, in
 * initPaint, after the superclass constructor has applied any XML attributes.
 */
package com.bytedance.minddance.android.live.home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView

import com.dallaren.android.appcontext.AppConfigDelegate

class StrokeTextView : AppCompatTextView {

    private val strokePaint = TextPaint()
    private var strokeColor: Int = Color.WHITE
    /**
     * 3dp is rounded to whole pixels and then kept as a float. At density 2.75, 8.25 + 0.5
     * truncates to 8.
     */
    private var strokeWidth = (AppConfigDelegate.getContext().resources.displayMetrics.density * 3 + 0.5f).toInt().toFloat()

    constructor(context: Context) : super(context) {
        initPaint(null)
    }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        initPaint(attrs)
    }

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initPaint(attrs)
    }

    /**
     * These values are copied only here, so later changes to the text size or typeface do not
     * reach the stroke, and the stroke colour stays white.
     */
    private fun initPaint(attrs: AttributeSet?) {
        strokePaint.strokeCap = Paint.Cap.ROUND
        val textPaint = paint
        strokePaint.textSize = textPaint.textSize
        strokePaint.typeface = textPaint.typeface
        strokePaint.flags = textPaint.flags
        strokePaint.alpha = textPaint.alpha
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.DST)
        // The stroke is drawn first so the normal text from super.onDraw covers its inner half.
        // The x offset is a quarter of the stroke added to the text's own start position,
        // so an 8px stroke gives 2px past where the text begins.
        canvas.drawText(text.toString(), strokeWidth / 4 + compoundPaddingLeft + (layout?.getLineLeft(0) ?: 0f),
            baseline.toFloat(), strokePaint)
        super.onDraw(canvas)
    }

    /**
     * Keeps the superclass height and replaces only the width.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(
            measureWidth(measuredWidth, widthMeasureSpec),
            measuredHeight
        )
    }

    private fun measureWidth(mContentWidth: Int, widthMeasureSpec: Int): Int {
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val measureSize = View.MeasureSpec.getSize(widthMeasureSpec)
        return when (widthMode) {
            View.MeasureSpec.EXACTLY -> measureSize
            // Example: text measuring 200px with an 8px stroke and 10px padding on each side gives
            // 228, capped at the parent's limit.
            View.MeasureSpec.AT_MOST -> {
                // Text width plus room for the stroke and the horizontal padding
                (strokePaint.measureText(text?.toString() ?: "").toInt() + strokeWidth.toInt() + paddingLeft + paddingRight)
                    .coerceAtMost(measureSize)
            }
            // With no limit the superclass width is kept unchanged, and no extra room is added for
            // the stroke.
            View.MeasureSpec.UNSPECIFIED -> {
                mContentWidth
            }
            else -> mContentWidth
        }
    }
}
