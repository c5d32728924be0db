/*
 * Draws text with a coloured outline behind its normal fill and sizes its width to fit that
 * outline. onDraw first paints the text layout in stroke style, then restores the paint and lets
 * the base class draw the filled text on top. strokePaint copies the text size and typeface of the
 * view's own paint. onMeasure refreshes those two values before measureWidth uses strokePaint to
 * work out a wrap-content width.
 */
package com.bytedance.minddance.android.live.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.text.TextPaint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.dallaren.android.config.AppConfigDelegator

class StrokeTextView : AppCompatTextView {

    /**
     * The value is 3 density units rounded to the nearest whole pixel, for example a density of
     * 2.75 gives 8.25 + 0.5 = 8.75, which becomes 8f.
     */
    private var strokeWidth = (3 * AppConfigDelegator.getContext().resources.displayMetrics.density + 0.5f).toInt().toFloat()
    private var strokeColor = Color.WHITE
    /**
     * strokePaint is read only when measuring width; the outline itself is drawn with the view's
     * own paint.
     */
    private var strokePaint: TextPaint = TextPaint()

    constructor(context: Context?) : super(context) {
        initStrokePaint(null)
    }

    constructor(context: Context?, attrs: AttributeSet? = null) : super(context, attrs) {
        initStrokePaint(attrs)
    }

    constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        initStrokePaint(attrs)
    }

    private fun initStrokePaint(set: AttributeSet?) {
        strokePaint.strokeCap = Paint.Cap.ROUND
        val paint = this.paint
        strokePaint.textSize = paint.textSize
        strokePaint.typeface = paint.typeface
        strokePaint.flags = paint.flags
        strokePaint.alpha = paint.alpha
        strokePaint.style = Paint.Style.STROKE
        strokePaint.color = strokeColor
        strokePaint.strokeWidth = strokeWidth
    }

    /**
     * The outline pass and the fill pass share one paint, so its style, colour and width are saved
     * here and put back before super.onDraw. Without that, the fill would also be drawn as an
     * outline.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(0, PorterDuff.Mode.DST)
        val textLayout = layout
        if (textLayout != null) {
            val fillStyle = paint.style
            val fillColor = paint.color
            val fillStrokeWidth = paint.strokeWidth
            paint.style = Paint.Style.STROKE
            paint.color = strokeColor
            paint.strokeWidth = strokeWidth
            canvas.save()
            canvas.translate(totalPaddingLeft.toFloat(), totalPaddingTop.toFloat())
            textLayout.draw(canvas)
            canvas.restore()
            paint.style = fillStyle
            paint.color = fillColor
            paint.strokeWidth = fillStrokeWidth
        }
        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // The text size or typeface may have changed since construction, so they are copied again
        // so the measured width matches what is drawn.
        strokePaint.textSize = paint.textSize
        strokePaint.typeface = paint.typeface
        setMeasuredDimension(measureWidth(measuredWidth, widthMeasureSpec), measuredHeight)
    }

    /**
     * Under AT_MOST, the width is the text width plus the stroke width plus the paddings, capped
     * at the spec size. For example, 100 + 8 + 10 + 10 = 128, and a spec of 120 gives 120. EXACTLY
     * takes the spec size, and UNSPECIFIED keeps the width from super.onMeasure.
     */
    private fun measureWidth(widthSize: Int, measureSpec: Int): Int {
        var result = widthSize

        val specMode = MeasureSpec.getMode(measureSpec)
        val specSize = MeasureSpec.getSize(measureSpec)

        when(specMode) {
            MeasureSpec.EXACTLY -> result = specSize
            MeasureSpec.UNSPECIFIED -> result = widthSize
            MeasureSpec.AT_MOST -> {
                result =
                    Math.min(strokePaint.measureText(text?.toString() ?: "").toInt() + strokeWidth.toInt() + paddingLeft + paddingRight, specSize)
            }
        }

        return result;
    }
}
