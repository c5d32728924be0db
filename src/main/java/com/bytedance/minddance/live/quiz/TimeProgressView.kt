/*
 * Draws a stadium-shaped countdown outline, a rectangle with semicircular ends inset by padd, as a
 * translucent track with a progress stroke over it. The outline path is built on the first onDraw
 * from the measured size and kept with a PathMeasure. Each draw then paints the fill, the track,
 * and the stretch of path from its start up to progress / 1000 of its length. setProgress stores a
 * value and redraws, and setNormalColors or setAlertColors swap the stroke between the main colour
 * and the alert colour.
 */
package com.bytedance.minddance.live.quiz

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.RectF
import android.view.View

class TimeProgressView : View {
    companion object {}

    /**
     * The body runs after the property initialisers, so the paints already exist when
     * setNormalColors sets them.
     */
    constructor(context: Context?) : super(context) {
        setNormalColors()
    }

    private val accentColor = Color.parseColor("#FD877D")

    private var fillColor: Int = 0

    private val alertColor: Int = 0xFFFF0000.toInt()    // 警告色：进度条走完的前3秒颜色：纯红色
    private val normalColor: Int = Color.parseColor("#FFEA2F")  // 进度条主色

    private val progressPaint = Paint().apply {
        isAntiAlias = true          // 抗锯齿
        style = Paint.Style.STROKE  // 填充样式为 描边
        color = Color.parseColor("#FFEA2F")         // 默认颜色
        strokeWidth = 10f           // 描边宽度
    }

    private val fillPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL    // 填充
        strokeCap = Paint.Cap.ROUND // 边界样式
        color = Color.TRANSPARENT   // 默认颜色
        strokeWidth = 10f           // 描边宽度
    }

    private val trackPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.parseColor("#33000000")
        strokeWidth = 10f
    }

    private var pathMeasure : PathMeasure? = null
    private var progressPath: Path? = null
    private var straightLength = 0F
    private val segmentPath = Path()

    /**
     * 当前进度：0 ~ 1000
     */
    private var progress = 0F

    /**
     * 进度条内外填充外边距
     */
    var padd: Float = 5F

    /**
     * Nothing in this class assigns fillColor, so it stays 0, a fully transparent colour, in both
     * colour sets.
     */
    fun setNormalColors() {
        fillPaint.color = fillColor
        progressPaint.color = normalColor
    }

    fun setAlertColors() {
        fillPaint.color = fillColor
        progressPaint.color = alertColor
    }

    fun setProgress(value: Float) {
        progress = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        // Built only on the first draw; later size changes don't rebuild it, so the outline keeps
        // the first measured size.
        if (progressPath == null) {
            progressPath = Path()
            // For a 200 x 60 view with padd 5: straightLength = 50, right = 195 and bottom = 55,
            // so the path runs from (100, 5) to (170, 5), round the right semicircle in (145, 5,
            // 195, 55), back to (30, 55), round the left semicircle in (5, 5, 55, 55) and up to
            // (100, 5), clockwise from the top centre.
            straightLength = (measuredHeight - padd * 2f)
            val right = measuredWidth - padd * 1F
            val bottom = measuredHeight - padd * 1F

            progressPath?.moveTo(measuredWidth / 2F, padd)                  // 右上直线起点
            progressPath?.lineTo(right - straightLength / 2, padd)         // 画 上顶部 横线
            progressPath?.arcTo(RectF(right - straightLength, padd, right, bottom), 270F, 180F) // 画 右侧圆弧
            progressPath?.lineTo(straightLength / 2 + padd, bottom)      // 画 底部横线
            progressPath?.arcTo(RectF(padd, padd, padd + straightLength, bottom), 90F, 180F)     // 画 左侧圆弧
            progressPath?.lineTo(measuredWidth / 2F, padd)             // 画上部直线，回到起点

            pathMeasure = PathMeasure(progressPath, true)
        }

        // 画填充
        canvas?.drawPath(progressPath!!, fillPaint)

        // 画底轨
        canvas?.drawPath(progressPath!!, trackPaint)

        // 画进度条：从 progressPath 的 0 到 progress 获取对应的路径并绘制
        val length = pathMeasure!!.length
        // Progress 500 gives half the length, which on this symmetric outline ends at bottom
        // centre; progress 0 draws nothing, and getSegment pins distances to the 0 to length
        // range.
        val stop = length * (progress/1000F)
        pathMeasure?.getSegment(0F, stop, segmentPath, true)
        canvas?.drawPath(segmentPath, progressPaint)
        // Cleared after drawing because getSegment adds to its destination path, and without this
        // the segments from earlier frames would pile up.
        segmentPath.reset()
    }

}
