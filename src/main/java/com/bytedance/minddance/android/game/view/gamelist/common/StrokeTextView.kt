/*
 * Draws outlined text using a second TextView that is not added to any parent and shares this
 * view's text, layout params and bounds. That copy is painted first with a white stroking paint,
 * then this view draws its normal fill on top. Measure, layout and draw are forwarded to the copy
 * from this view's own passes. Each constructor must therefore create it before initStroke runs.
 */
package com.bytedance.minddance.android.game.view.gamelist.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.dallaren.android.appcontext.AppConfigDelegate

/**
 * 描边 TextView
 */
class StrokeTextView : AppCompatTextView {
    private var strokeText: TextView? = null
    constructor (context: Context?) : super(context!!) {
        strokeText = TextView(context)
        initStroke()
    }

    constructor (context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {
        strokeText = TextView(context, attrs)
        initStroke()
    }

    constructor (context: Context?, attrs: AttributeSet?, defStyle: Int) : super(context!!, attrs, defStyle) {
        strokeText = TextView(context, attrs, defStyle)
        initStroke()
    }

    fun initStroke() {
        strokeText!!.paint.apply {
            // The stroke is 2dp rounded to whole pixels. At density 2.75, 2 * 2.75 + 0.5 = 6.0,
            // which truncates to 6px.
            strokeWidth = (2 * AppConfigDelegate.getContext().resources.displayMetrics.density + 0.5f).toInt().toFloat()
            style = Paint.Style.STROKE
            // Paint has no gravity, so gravity here resolves to this view's own gravity, copied
            // once at construction. Later gravity changes are not passed on to the outline.
            strokeText!!.setTextColor(Color.WHITE)
            strokeText!!.gravity = gravity
        }
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        super.setLayoutParams(params)
        strokeText!!.layoutParams = params
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val strokeContent = strokeText!!.text
        // The text is copied into the outline only when it differs, and postInvalidate schedules a
        // redraw with the updated outline.
        if (strokeContent == null || strokeContent != text) {
            strokeText!!.text = text
            postInvalidate()
        }
        // The outline is measured with the same specs so it wraps lines the same way as the fill.
        strokeText!!.measure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        strokeText!!.layout(left, top, right, bottom)
    }

    override fun onDraw(canvas: Canvas) {
        // The stroke is drawn first, so the fill from super.onDraw covers its inner half and only
        // the outer edge shows.
        strokeText!!.draw(canvas)
        super.onDraw(canvas)
    }
}
