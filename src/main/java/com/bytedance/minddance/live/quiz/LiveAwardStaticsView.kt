/*
 * Draws two concentric progress rings centred in the view, each a pale full circle under a
 * stronger-coloured arc whose sweep is its progress divided by maxProgress times 360 degrees, plus
 * two short horizontal tick strokes reaching right to lineLong. onMeasure sets baseRadius to half
 * the smaller side, and every radius, stroke width and tick length is derived from it on each
 * read, so the drawing scales with the view. setProgress stores both values and redraws, while
 * setMaxProgress only stores the divisor. One Paint serves every draw step, and each step sets the
 * colour and width it needs first.
 */
package com.bytedance.minddance.live.quiz

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

class LiveAwardStaticsView : View {
    companion object {}

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Divisor for both rings; at 100, a progress of 25 sweeps 25 / 100 * 360 = 90 degrees.
     */
    private var maxProgress: Float = 100f

    /**
     * Default until onMeasure runs; a 200 x 100 view makes it 50, giving a stroke width of about
     * 11.6, an outer ring radius of about 44.3 and an inner one of about 22.9.
     */
    private var baseRadius = 30.5f
    private val paintRadius: Float get() = baseRadius * 0.116279066f
    private val firstCircleRadius: Float get() = baseRadius * 0.8852459f
    private val secondCircleRadius: Float get() = baseRadius * 0.45901638f

    private var firstProgress = 0f
    private var secondProgress = 0f
    private val paint = Paint().apply {
        this.isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private var viewWidth = 0f
    private var viewHeight = 0f

    private val lineLong get() = baseRadius * 1.2459016f

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        viewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        baseRadius = min(viewWidth, viewHeight) / 2f
    }
    
    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        if (canvas != null) {
            canvas.translate(viewWidth / 2, viewHeight / 2)
            // Turning the canvas by -90 makes drawArc's zero angle point straight up, so each arc
            // starts at twelve o'clock and grows clockwise.
            canvas.rotate(-90F)
            // Set again on every frame because drawTick leaves the shared paint with a thin width
            // from the previous frame.
            paint.strokeWidth = paintRadius * 2

            drawCircleWithColor(canvas, "#FFE7D3", firstCircleRadius)
            drawArcWithColor(canvas, "#FF8E2C", firstCircleRadius, firstProgress / maxProgress * 360)

            drawCircleWithColor(canvas, "#D0F5E3", secondCircleRadius)
            drawArcWithColor(canvas, "#16CE74", secondCircleRadius,  secondProgress / maxProgress * 360)

            // Undoes the rotation so the ticks below come out horizontal on screen.
            canvas.rotate(90F)
            // The pair is used swapped: its second value becomes the tick's start x and its first
            // value the y.
            var firstPoint = getPolarPoint(45f, firstCircleRadius)
            drawTick(canvas, "#FF8E2C", firstPoint.second, firstPoint.first)
            // The inner tick starts at the top of the inner ring, at centre x and one inner radius
            // above the centre.
            drawTick(canvas, "#16CE74", 0f, -secondCircleRadius)
        }
    }

    // The angle is passed to cos/sin as is, in radians
    private fun getPolarPoint(polarAngle: Float, length: Float): Pair<Float, Float> {
        val x = cos(polarAngle.toDouble()) * length
        val y = length * sin(polarAngle.toDouble())
        return Pair(x.toFloat(), y.toFloat())
    }

    private fun drawTick(canvas: Canvas, color: String, startX: Float, y: Float) {
        // A wider white stroke goes down first and a narrower coloured one over the same segment,
        // leaving a white rim around the coloured line, and with round caps the rim also wraps the
        // ends.
        paint.strokeWidth =  paintRadius * 3f / 7
        paint.color = Color.WHITE
        canvas.drawLine(startX, y, lineLong, y, paint)
        paint.strokeWidth = paintRadius / 7f
        paint.color = Color.parseColor(color)
        canvas.drawLine(startX, y, lineLong, y, paint)
    }

    private fun drawCircleWithColor(canvas: Canvas, color: String, intRadius: Float) {
        paint.color = Color.parseColor(color)
        canvas.drawCircle(0f, 0f, intRadius, paint)
    }

    private fun drawArcWithColor(canvas: Canvas, color: String, intRadius: Float, intSweep: Float) {
        paint.color = Color.parseColor(color)
        canvas.drawArc(-intRadius, -intRadius, intRadius, intRadius, 0f, intSweep, false, paint)
    }

    /**
     * @param first current target1 progress
     * @param second current target2 progress
     */
    fun setProgress(first: Float, second: Float) {
        firstProgress = first
        secondProgress = second
        invalidate()
    }

    /**
     * No invalidate follows, so the new maximum appears only on the next redraw, for example after
     * setProgress.
     */
    fun setMaxProgress(max: Float) {
        maxProgress = max
    }
}
