/*
 * Draws a square prize wheel: one filled pie sector per gift, a mask bitmap scaled over the whole
 * wheel, then each gift's icon and label rotated about the centre by the gift's index. setGifts
 * stores the list and requests a layout, onMeasure assigns every gift its start and sweep angles,
 * and onDraw paints sectors, mask, icons and then labels. The icon pass must run before the label
 * pass, because it records the lowest icon bottom in maxLabelBottom, which sets the row where
 * labels sit.
 */
package com.bytedance.minddance.live.widget.lottery

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import com.bytedance.minddance.android.resources.AppResources
import com.bytedance.minddance.android.common.app.BaseApplication

class LotteryView(context: Context?) : View(context) {
    private var giftCounts: IntArray? = null
    /**
     * Holds the largest icon bottom seen in any draw and only ever grows, so all labels share one
     * row below the tallest icon.
     */
    private var maxLabelBottom = 0
    private val arcPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val wheelBounds = RectF()
    private val labelPaint = TextPaint(Paint.ANTI_ALIAS_FLAG)
    private val gifts: MutableList<LotteryGift> = ArrayList()
    private var labelColor = Color.parseColor("#A45373")
    /**
     * 4 dp in pixels: the gap between the wheel's top edge and each icon, also returned as the
     * bottom for gifts without a bitmap.
     */
    private var padding: Int = (BaseApplication.inst.resources.displayMetrics.density * 4 + 0.5f).toInt()
    private var labelOffset: Int = (BaseApplication.inst.resources.displayMetrics.density * 8 + 0.5f).toInt()

    private var maskBitmap: Bitmap

    init {
        maskBitmap = BitmapFactory.decodeResource(resources, AppResources.DrawableIds.live_lottery_view_bg_mask)
        arcPaint.style = Paint.Style.FILL
        labelPaint.color = -0xCCCCCD
        setLabelTextSize(16f)
    }

    fun getGifts(): List<LotteryGift> {
        return gifts
    }

    /**
     * Copies the entries, so later changes to the caller's list don't show here. Angles are
     * assigned in onMeasure, not here, so a new layout is asked for.
     */
    fun setGifts(gifts: List<LotteryGift>) {
        this.gifts.clear()
        this.gifts.addAll(gifts)
        giftCounts = IntArray(this.gifts.size)
        requestLayout()
        postInvalidate()
    }

    val giftCount: Int
        get() = gifts.size

    fun setLabelTextSize(textSizeSp: Float) {
        labelPaint.textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSizeSp, resources.displayMetrics)
        postInvalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Passing the width spec twice makes the measured height follow the width, which keeps the
        // wheel square.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        val count = gifts.size
        if (count == 0) {
            return
        }

        //平均角度
        val avgAngle = 360f / count
        val sweepAngle = avgAngle.toFloat()
        //初始角度需要减去一个90度
        val startAngle = -90 - sweepAngle / 2f
        for (i in 0 until count) {
            val gift = gifts[i]
            // With 4 gifts, the sweep is 90 and the start is -135, so gift 0 spans -135 to -45,
            // centred on -90 at the top of the canvas, and gift 1 starts at -45.
            gift.startAngle = startAngle + avgAngle * i
            gift.sweepAngle = sweepAngle
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val count = gifts.size
        // The bounds are width by width from the origin, relying on the square measurement from
        // onMeasure.
        wheelBounds[0f, 0f, width.toFloat()] = width.toFloat()

        for (i in 0 until count) {
            val gift = gifts[i]
            arcPaint.color = gift.color
            canvas.drawArc(wheelBounds, gift.startAngle, gift.sweepAngle, true, arcPaint)
        }

        // Drawn after the sectors so the mask covers them, and before icons and labels so those
        // stay on top.
        canvas.drawBitmap(maskBitmap, null, wheelBounds, null)

        for (i in 0 until count) {
            val bottom = drawGiftIcon(canvas, i, gifts[i])
            if (bottom > maxLabelBottom) {
                maxLabelBottom = bottom
            }
        }

        labelPaint.color = labelColor
        for(i in 0 until count) {
            drawLabel(canvas, wheelBounds, i, gifts[i], labelPaint)
        }
    }

    private fun drawLabel(canvas: Canvas, wheelBounds: RectF, index: Int, gift: LotteryGift, paint: TextPaint): Int {
        canvas.save()
        // Each label is laid out at the top of the wheel, then turned into place by -index times
        // the sweep around the centre.
        canvas.rotate(-index * gift.sweepAngle, width / 2f, height / 2f)
        val top = maxLabelBottom + labelOffset
        val text = gift.label ?: ""
        val bounds = Rect()
        paint.getTextBounds(text, 0, text.length, bounds)
        val left = ((wheelBounds.right - wheelBounds.left - (bounds.right - bounds.left)) / 2)
        // Centred horizontally in the wheel's width, with the baseline at the label row's top plus
        // half the text height.
        canvas.drawText(text, left.toFloat(), (top + (bounds.bottom - bounds.top) / 2).toFloat(), paint)
        canvas.restore()
        return 0
    }

    private fun drawGiftIcon(canvas: Canvas, index: Int, gift: LotteryGift): Int {
        val bitmap = gift.bitmap ?: return padding
        val rect = Rect()
        // Caps the icon at 30 dp: at density 3 a 120 px bitmap is drawn 90 px wide, while a 60 px
        // one keeps its 60.
        val width: Int = if (bitmap.width > (BaseApplication.inst.resources.displayMetrics.density * 30f + 0.5f).toInt()) {
            (BaseApplication.inst.resources.displayMetrics.density * 30f + 0.5f).toInt()
        } else {
            bitmap.width
        }
        rect.left = (this.width - width) / 2
        rect.top = padding
        rect.right = rect.left + width
        // The height equals the width, so the icon is always drawn square. With a view width of
        // 300, padding 12 and an icon of 90, the rect is 105,12,195,102 and 102 is returned.
        rect.bottom = rect.top + width

        canvas.save()
        canvas.rotate(-index * gift.sweepAngle, this.width / 2f, height / 2f)
        canvas.drawBitmap(bitmap, null, rect, null)
        canvas.restore()

        return rect.bottom
    }
}
