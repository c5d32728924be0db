/*
 * Seek bar that draws tick marks on its track and reports taps on a tick to a listener, while
 * letting a drag begin only from the thumb. onDraw paints the progress drawable, then one rounded
 * rectangle per entry of tickPositions, then the thumb on top. onTouchEvent keeps state in fields
 * from ACTION_DOWN to later events. findTickAt and isThumbTouched classify the press, dragging and
 * ignoreTouch decide which later events are consumed here, and only the rest reach
 * AppCompatSeekBar. Each method first defers to PatchProxy.proxy and returns early when it reports
 * isSupported.
 */
package com.bytedance.minddance.android.live.home.test.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatSeekBar
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.math.abs

class LiveSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatSeekBar(context, attrs) {

    interface OnTickClickListener {
        /**
         * @param tick 点击的刻度
         */
        fun onTickSelected(tick: Long)
    }

    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null


        /**
         * Shared by all instances: tickHalfWidth is half a tick's width, and tickRadius is its
         * half height and corner radius.
         */
        private var tickHalfWidth = com.bytedance.minddance.android.ui.util.DimensionUtils.dpToPx(3)
        private var tickRadius = com.bytedance.minddance.android.ui.util.DimensionUtils.dpToPx(4).toFloat()
    }

    private var inactiveTickPaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)
    private var activeTickPaint: Paint? = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * Starts empty; onDraw and findTickAt read it.
     */
    private var tickPositions: MutableList<Long> = mutableListOf()

    private var downX = 0f
    private var downY = 0f

    private var touchX = 0f
    private var touchY = 0f
    private var touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    /**
     * Set only when a press lands on a tick; ACTION_UP counts a release within 500 ms of it as a
     * tap.
     */
    private var downTime = 0L

    /**
     * 已触摸到拖动条位置，将允许拖动
     */
    private var dragging = false

    // 表明是否忽略触摸事件
    private var ignoreTouch = false

    // 按下时选中的刻度
    private var selectedTick = 0L

    private var tickClickListener: OnTickClickListener? = null

    override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 6268).isSupported) {
            return
        }
        val bg = progressDrawable
        if (bg != null) {
            // save/restoreToCount keeps the translation from shifting the ticks drawn next.
            val count = canvas.save()
            canvas.translate(thumbOffset.toFloat(), paddingTop.toFloat())
            bg.draw(canvas)
            canvas.restoreToCount(count)
        }
        var px: Float
        var px2: Float
        val centerY = height / 2f
        val thumbWidth = thumb?.intrinsicWidth ?: 0
        for (tick in tickPositions) {
            // Maps a tick in progress units to x: with width 1000, thumb 40 and max 10000, tick
            // 2500 gives 960 * 0.25 + 20 = 260. The next lines clamp x so a tick stays inside the
            // right padding.
            px2 = (width - thumbWidth) * (1f * tick / max)
            // Strict compare: a tick equal to progress is drawn inactive.
            val paint = if (this.progress > tick) activeTickPaint else inactiveTickPaint
            px2 += thumbWidth / 2f
            px = if (px2 > width.toFloat() - paddingRight - tickHalfWidth) width.toFloat() - paddingRight - tickHalfWidth else px2
            canvas.drawRoundRect(px - tickHalfWidth, centerY - tickRadius, px + tickHalfWidth, centerY + tickRadius, tickRadius, tickRadius, paint)
        }
        drawThumb(canvas)
    }

    /**
     * 在刻度之上绘制拖动块
     *
     * @param canvas
     */
    private fun drawThumb(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 6269).isSupported) {
            return
        }
        val adjustableThumb = thumb
        if (adjustableThumb != null) {
            val count = canvas.save()
            // Offset is clamped at 0 so the thumb is never drawn left of the canvas origin.
            canvas.translate((paddingLeft - thumbOffset).toFloat().coerceAtLeast(0f), paddingTop.toFloat())
            adjustableThumb.draw(canvas)
            canvas.restoreToCount(count)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(event),
            this,
            changeQuickRedirect,
            false,
            6270
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                ignoreTouch = false
                downX = event.x
                downY = event.y
                touchX = downX
                touchY = downY
                // 先响应刻度点击事件
                if (findTickAt(event)) {
                    // A tick press is consumed here, so the base seek bar never sees this down and
                    // does not move progress.
                    downTime = System.currentTimeMillis()
                    dragging = false
                    return true
                }
                if (!isThumbTouched(event)) {
                    ignoreTouch = true
                    return true
                }
                // Press on the thumb: falls through to super so the base class starts tracking the
                // drag.
                dragging = true
            }
            MotionEvent.ACTION_UP -> {
                // 判定是否为刻度点击事件
                if (!dragging && System.currentTimeMillis() - downTime <= 500) {
                    // Listener gets selectedTick from findTickAt; the up is consumed even with no
                    // listener.
                    if (tickClickListener != null) {
                        tickClickListener!!.onTickSelected(selectedTick)
                    }
                    return true
                }
                if (ignoreTouch) return true
                ignoreTouch = false
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                touchX = event.x
                touchY = event.y
                // Only a move past the touch slop turns the press into a drag.
                if (abs(touchX - downX) > touchSlop) {
                    dragging = true
                }
                // While not dragging, moves are consumed so the base class does not move progress
                // with the finger.
                if (!dragging) return true
                if (ignoreTouch) return true
            }
            MotionEvent.ACTION_CANCEL -> {
                if (!dragging) return true
                if (ignoreTouch) return true
                ignoreTouch = false
                dragging = false
            }
            else -> {
            }
        }
        return super.onTouchEvent(event)
    }

    private fun isThumbTouched(event: MotionEvent): Boolean {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(event),
            this,
            changeQuickRedirect,
            false,
            6271
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        val adjustableThumb = thumb
        // Horizontal test only, strictly between the thumb's bounds; y is ignored.
        return adjustableThumb != null && event.x > adjustableThumb.bounds.left && event.x < adjustableThumb.bounds.right
    }

    private fun findTickAt(event: MotionEvent): Boolean {
        val patchProxyResult = PatchProxy.proxy(
            arrayOf(event),
            this,
            changeQuickRedirect,
            false,
            6272
        )
        if (patchProxyResult.isSupported) {
            return patchProxyResult.result as Boolean
        }
        var tick: Long
        val thumbWidth = thumb?.intrinsicWidth ?: 0
        for (l in tickPositions) {
            tick = l
            // Inverts the onDraw mapping: x 260 with thumb 40, width 1000 and max 10000 gives (260
            // - 20) / 960 * 10000 = 2500. thumbWidth / 2 is integer division.
            val range = (event.x * 1f - thumbWidth / 2) / (width - thumbWidth) * max
            // Tolerance is 500 progress units; the first tick in list order within it wins and is
            // kept in selectedTick.
            if (abs(range - tick) < 500) {
                selectedTick = tick
                return true
            }
        }
        return false
    }

}
