/*
 * Puts a second, internal text view under this one so that both draw the same text within the same
 * bounds. The text, layout params, measure specs and layout bounds are passed on to strokeView.
 * onDraw draws strokeView before this view's own text, and can clip both to a left-hand fraction
 * set by setProgress.
 */
package com.dallaren.android.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class StrokeTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    /**
     * This view never adds it to a parent, so it is measured, laid out and drawn only through the
     * calls made here.
     */
    private lateinit var strokeView: AppCompatTextView
    private var strokeWidth: Float = 0f
    private var progress = 0f

    init {
        strokeView = AppCompatTextView(context)
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams) {
        if (PatchProxy.proxy(arrayOf(params), this, patchRedirect, false, 14280).isSupported) {
            return
        }
        super.setLayoutParams(params)
        // Gives strokeView the same layout params as this view.
        strokeView.layoutParams = params
    }

    //1.测量控制onMeasure；2.布局onLayout；3.绘制onDraw；
    //这样还是AppCompatTextView，设置text属性的方式不变，就可以调起底层的基础设施，进行测量布局和绘制
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(
                arrayOf(widthMeasureSpec, heightMeasureSpec),
                this,
                patchRedirect,
                false,
                14281
            ).isSupported
        ) {
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Copies the text only when it differs and then schedules a redraw, so repeated measures
        // with the same text don't invalidate.
        if (strokeView.text == null || strokeView.text != text) {
            strokeView.text = text
            postInvalidate()
        }
        strokeView.measure(widthMeasureSpec, heightMeasureSpec)
        // Widens the width by twice strokeWidth; a strokeWidth of 3 adds 6 pixels, and at its
        // initial 0 the size is unchanged.
        setMeasuredDimension(
            measuredWidth + (2 * strokeWidth).toInt(),
            measuredHeight
        )
    }

    public override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        if (PatchProxy.proxy(
                arrayOf((if (changed) 1 else 0).toByte(), left, top, right, bottom),
                this,
                patchRedirect,
                false,
                14282
            ).isSupported
        ) {
            return
        }
        super.onLayout(changed, left, top, right, bottom)
        // strokeView gets this view's own bounds, given relative to the parent.
        strokeView.layout(left, top, right, bottom)
    }

    public override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, patchRedirect, false, 14283).isSupported) {
            return
        }
        if (progress > 0) {
            // With progress 0.4 and a measured width of 200, both layers show only x 0 to 80; at 0
            // or below nothing is clipped.
            canvas.clipRect(0f, 0f, progress * measuredWidth, measuredHeight.toFloat())
        }
        strokeView.draw(canvas)
        super.onDraw(canvas)
    }

    fun setProgress(progress: Float) {
        if (PatchProxy.proxy(arrayOf(progress), this, patchRedirect, false, 14284).isSupported) {
            return
        }
        this.progress = progress
        postInvalidate()
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
