/*
 * Draws a caption whose text fills with a track color from left to right as progress grows, with a
 * gradient band at the moving edge. onMeasure fixes the text area from the paddings. setProgress
 * and setTrackColor feed the state. onDraw paints three layers: the normal text (clipped to the
 * part ahead of the edge, or made transparent), the track-colored copy clipped behind the edge,
 * and the gradient band. Every method but setShowBaseText first calls PatchProxy and returns early
 * when it reports the call supported.
 */
package com.dallaren.android.ui.widget

import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import androidx.appcompat.widget.AppCompatTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.log.LogDelegator

class CaptionTrackTextView protected constructor(
): AppCompatTextView(null) {

    private var viewWidth = 0
    private var viewHeight = 0
    private var textWidth = 0
    private var textStart = 0
    /**
     * Created on first use as a copy of the view's own paint, so it takes the text size and
     * typeface from that moment; its color is trackColor at that point and is updated by
     * setTrackColor after.
     */
    private val textPaint: Paint by lazy { Paint(paint).apply { color = trackColor } }
    private val textBounds: Rect = Rect()
    /**
     * Fraction of viewWidth covered by the track; setProgress requests a redraw only for values up
     * to 1.
     */
    private var progress = 0f
    private var contentRight = 0

    private var trackColor = 0
    private var gradientWidth: Int = 0
    private var gradientStartColor: Int = 0
    private var gradientEndColor: Int = 0
    private var showBaseText : Boolean = false
    /**
     * Holds the view's real text colors while onDraw has swapped them for transparent, so
     * setShowBaseText can put them back.
     */
    private var baseTextColors: ColorStateList? = null

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (PatchProxy.proxy(
                arrayOf(widthMeasureSpec, heightMeasureSpec),
                this,
                patchRedirect,
                false,
                14212
            ).isSupported
        ) {
            return
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        viewWidth = measuredWidth
        viewHeight = measuredHeight
        textWidth = viewWidth - paddingStart - paddingEnd
        // Centers the text area: for a 300px view with paddings 20 and 40, textWidth is 240 and
        // textStart is 150 - 120 = 30.
        textStart = viewWidth / 2 - textWidth / 2
        contentRight = viewWidth - paddingEnd
        LogDelegator.d("CaptionTrackTextView", "width=${measuredWidth}")
        LogDelegator.d("CaptionTrackTextView", "text width=${textWidth}")
        LogDelegator.d("CaptionTrackTextView", "text start=${textStart}")
    }

    public override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, patchRedirect, false, 14213).isSupported) {
            return
        }
        if(showBaseText){
            canvas.save()
            // The base text stays visible only to the right of the gradient band: with progress
            // 0.5, width 300 and gradientWidth 20, it shows from x 170 onward.
            canvas.clipRect(progress * viewWidth + gradientWidth,0f,width.toFloat(),viewHeight.toFloat())
        } else {
            // Saved only while empty, before the colors turn transparent, so later draws never
            // overwrite the saved colors with transparent ones.
            if (baseTextColors == null) baseTextColors = textColors
            setTextColor(Color.TRANSPARENT)
        }
        super.onDraw(canvas)
        if(showBaseText){
            canvas.restore()
        }
        textPaint.getTextBounds(
            text.toString(),
            0,
            text.toString().length,
            textBounds
        )
        val progressEnd = (progress * viewWidth).toInt()
        // This clip is not restored, so it also bounds the gradient drawn next; with the numbers
        // above, the track text shows from x 30 to 170.
        canvas.clipRect(textStart,0,progressEnd + gradientWidth, viewHeight)
        LogDelegator.d("CaptionTrackTextView","float=${measuredHeight / 2 + textBounds.height() / 2}")
        canvas.drawText(
            text.toString(),
            textStart.toFloat(),
            baseline.toFloat(),
            textPaint
        )
        drawProgressGradient(canvas)

    }

    private fun drawProgressGradient(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, patchRedirect, false, 14214).isSupported) {
            return
        }
        val paint = Paint()
        val startX = progress * viewWidth
        paint.shader = LinearGradient(
            startX,
            0f,
            startX + gradientWidth,
            0f,
            intArrayOf(gradientStartColor, gradientEndColor),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
        canvas.drawRect(startX,0f,startX + gradientWidth,height.toFloat(),paint)
    }

    fun getTextBounds() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 14215).isSupported) {
            return
        }
        textPaint.getTextBounds(
            text.toString(),
            0,
            text.toString().length,
            textBounds
        )
    }

    fun setProgress(progress: Float) {
        if (PatchProxy.proxy(arrayOf(progress), this, patchRedirect, false, 14216).isSupported) {
            return
        }
        this.progress = progress
        if (this.progress <= 1) {
            postInvalidate()
        }
    }

    fun setTrackColor(trackColor: Int) {
        if (PatchProxy.proxy(arrayOf(trackColor), this, patchRedirect, false, 14217).isSupported) {
            return
        }
        this.trackColor = trackColor
        textPaint.color = this.trackColor
    }

    fun setShowBaseText(isShow: Boolean){
        this.showBaseText = isShow
        if (isShow) baseTextColors?.let { setTextColor(it); baseTextColors = null }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }


}
