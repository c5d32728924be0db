/*
 * Draws a ring-shaped progress indicator: an optional full background circle, then an arc starting
 * at the top that covers progress / maxProgress of a full turn. Changing progress or maxProgress
 * recomputes a cached sweep angle and redraws; the color setters only redraw. XML attributes read
 * at construction supply the stroke width, the colors, the background flag and the maximum. The
 * four property setters, updateSweepAngle and onDraw first offer the call to PatchProxy and skip
 * their own body when it reports isSupported.
 */
package com.dallaren.android.ef.coursedetail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.bytedance.minddance.android.er.course.detail.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 *   drawBg 是否绘制背景
 *   strokeWidth 线条宽度
 *   maxProgress 最大进度
 *   progressColor 进度颜色
 *   clockwise 绘制方向
 */
class CircleProgressView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : View(context, attrs, defStyleAttr) {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * A single stroke-style paint draws both the background circle and the arc, so onDraw sets its
     * color before each shape.
     */
    private val paint: Paint = Paint(Paint.ANTI_ALIAS_FLAG)

    var maxProgress: Int = 360
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 10715).isSupported) {
                return
            }
            field = value
            updateSweepAngle()
        }

    var progress = 0
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 10716).isSupported) {
                return
            }
            field = value
            updateSweepAngle()
        }

    var clockwise = true


    var progressColor = 0
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 10717).isSupported) {
                return
            }
            field = value
            invalidate()
        }


    var bgColor: Int = 0
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 10718).isSupported) {
                return
            }
            field = value
            invalidate()
        }

    /**
     * Cached arc length in degrees. For example, progress 3 with maxProgress 12 gives 90. onDraw
     * reads only this value, not progress itself.
     */
    private var sweepAngle = 0f

    private var drawBackground = false

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        if (attrs != null) {

        var array = context.obtainStyledAttributes(attrs, R.styleable.ERCourseDetailCircleProgressView)
        paint.strokeWidth = array.getDimension(R.styleable.ERCourseDetailCircleProgressView_strokeWidth, 6f)
        // These assignments go through the property setters, so they already redraw the view.
        // Setting maxProgress also recomputes the sweep while progress is still 0.
        progressColor = array.getColor(R.styleable.ERCourseDetailCircleProgressView_progressColor, Color.BLUE)
        drawBackground = array.getBoolean(R.styleable.ERCourseDetailCircleProgressView_drawBg, false)
        bgColor = array.getColor(R.styleable.ERCourseDetailCircleProgressView_bgColor, Color.GRAY)
        maxProgress = array.getInt(R.styleable.ERCourseDetailCircleProgressView_maxProgress, 360)
        array.recycle()
        }
    }

    private fun updateSweepAngle() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 10719).isSupported) {
            return
        }
        // The Float factor makes this a float division, so a maxProgress of 0 gives an infinite or
        // NaN angle instead of throwing.
        sweepAngle = 360f * progress / maxProgress
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf<Any?>(canvas), this, changeQuickRedirect, false, 10720).isSupported) {
            return
        }
        super.onDraw(canvas)
        if (drawBackground) {
            paint.color = bgColor
            // The radius is half the width minus half the stroke, so the outer edge of the stroke
            // touches the left and right bounds.
            canvas.drawCircle(width / 2f, height / 2f, width / 2f - paint.strokeWidth / 2f, paint)
        }

        paint.color = progressColor
        // The oval is inset by half the stroke on every side so the stroke stays inside the view.
        // An angle of -90 starts the arc at the top. When clockwise is true the sweep is passed as
        // a negative value; when false, as a positive one.
        canvas.drawArc(
            paint.strokeWidth / 2f,
            paint.strokeWidth / 2f,
            width - paint.strokeWidth / 2f,
            height - paint.strokeWidth / 2f,
            -90f, if (clockwise) -sweepAngle else sweepAngle, false, paint
        )
    }

}
