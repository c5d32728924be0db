/*
 * Draws a stadium-shaped outline (a rectangle with semicircular ends) and a progress stroke that
 * traces part of it clockwise from the top centre. The outline is built lazily on the first onDraw
 * from the measured size and kept with a PathMeasure. Each draw then paints the fill, the track,
 * and the segment from 0 to progress/1000 of the outline's length. setProgress stores the value
 * and invalidates, and updateColors reassigns the fill and progress paint colours.
 */
package com.bytedance.minddance.android.live.home.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class TimeProgressView : View {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val lightPink = Color.parseColor("#FF8686")
    private val deepPink = Color.parseColor("#FF5D5D")
    private val progressColor = Color.parseColor("#FFEA2F")

    private val fillPaint: Paint
    private val trackPaint: Paint
    private val progressPaint: Paint

    private var fillColor = 0
    private var progress = 0f

    private var pathMeasure: PathMeasure? = null
    private var path: Path? = null
    private var length = 0f
    private val segmentPath = Path()

    /**
     * Inset from each edge. With the 10px strokes centred on the path, an inset of 5 keeps their
     * outer half inside the view. It is read only when the path is first built.
     */
    var padd = 5f

    init {
        progressPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = Color.parseColor("#FFEA2F")
            strokeWidth = 10f
            strokeCap = Paint.Cap.ROUND
        }


        fillPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
            color = 0
            strokeWidth = 10f
        }

        trackPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            color = Color.parseColor("#1A000000")
            strokeWidth = 10f
        }
        updateColors()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Build a closed stadium-shaped outline once, starting at the top center
        if (path == null) {
            path = Path()
            // Example for a 300×100 view with padd 5: length is 90, right is 295 and bottom is 95.
            // The outline runs from (150,5) to (250,5), around the right semicircle, back along
            // the bottom to (50,95), around the left semicircle and up to the start.
            val height = measuredHeight - 2 * padd
            length = height
            val right = measuredWidth - padd * 1f
            val bottom = measuredHeight - padd * 1f
            path?.moveTo(measuredWidth / 2f, padd)
            path?.lineTo(right - length / 2, padd)

            // Angle 270 is the top of the circle, and a positive 180-degree sweep goes clockwise
            // on screen through the right side down to the bottom.
            path?.arcTo(RectF(right - length, padd, right, bottom), 270f, 180f)
            path?.lineTo(length / 2 + padd, bottom)
            path?.arcTo(RectF(padd, padd, length + padd, bottom), 90f, 180f)
            path?.lineTo(measuredWidth / 2f, padd)

            // Built only on the first draw, so later changes to the size or to padd keep the old
            // outline.
            pathMeasure = PathMeasure(path, true)
        }

        canvas?.drawPath(path!!, fillPaint)

        canvas?.drawPath(path!!, trackPaint)

        // progress is expressed in thousandths of the outline length
        val offset = (pathMeasure!!.length * (progress / 1000f))
        // In the 300×100 example the outline is about 683px long: 400 of straight edges plus two
        // arcs of about 141 each. Progress 250 gives about 171px, which is 100 along the top and
        // the rest on the right arc. getSegment clamps distances past the end, and an offset of 0
        // draws nothing.
        pathMeasure?.getSegment(0f, offset, segmentPath, true)
        canvas?.drawPath(segmentPath, progressPaint)
        // getSegment appends to segmentPath, so it has to be cleared after each draw.
        segmentPath.reset()
    }


    /**
     * Takes thousandths of the outline, from 0 to 1000, and requests a redraw.
     */
    fun setProgress(value: Float) {
        progress = value
        invalidate()
    }

    /**
     * fillColor stays 0 in this class, so the fill is fully transparent. init and
     * TimeCountDownView.resetState both call this to reassign the two paint colours.
     */
    fun updateColors() {
        fillPaint.color = fillColor
        progressPaint.color = progressColor
    }
}
