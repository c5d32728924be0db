/*
 * Draws a seek bar as the progress drawable, then a rounded marker for each entry in
 * markPositions, then the thumb on top. Touch handling sorts each gesture at ACTION_DOWN. A press
 * near a mark records the press time and the mark, and a release within 500 ms with no drag calls
 * onSeek with that mark. A press away from both the marks and the thumb is consumed and never
 * reaches AppCompatSeekBar. A press on the thumb goes to the base class for normal dragging.
 * markPositions is read by both onDraw and isTouchOnMark.
 */
package com.bytedance.minddance.android.er.course.interaction.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatSeekBar
import com.bytedance.minddance.android.ui.util.DimensionUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.math.abs

class VideoSeekBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatSeekBar(context, attrs) {

    private var downX: Float = 0.toFloat()
    private var downY: Float = 0.toFloat()
    private var touchX: Float = 0.toFloat()
    private var touchY: Float = 0.toFloat()
    private var downTime: Long = 0

    /**
     * Both paints must be assigned before onDraw runs with any mark, because reading an unassigned
     * lateinit property throws.
     */
    private lateinit var unplayedPaint: Paint
    private lateinit var playedPaint: Paint

    /**
     * Starts empty, so a draw or touch before any marks are set finds none.
     */
    private var markPositions: List<Long> = emptyList()

    private var isDragging: Boolean = false

    private var ignoreTouch: Boolean = false
    /**
     * Horizontal distance in pixels that a move must exceed from downX before it counts as a drag.
     */
    private var touchSlop: Int = ViewConfiguration.get(context).scaledTouchSlop
    /**
     * Set by isTouchOnMark on ACTION_DOWN and passed to onSeek on a quick ACTION_UP.
     */
    private var selectedPosition: Long = 0

    public override fun onDraw(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 4853).isSupported) return
        val progressDrawable = progressDrawable

        if (progressDrawable != null) {
            // Saving and restoring the canvas keeps the drawable's offset from moving the markers
            // drawn after it.
            val count: Int = canvas.save()
            canvas.translate(thumbOffset.toFloat(), paddingTop.toFloat())
            progressDrawable.draw(canvas)
            canvas.restoreToCount(count)
        }

        val y = height / 2f
        val thumbWidth = if (thumb == null) 0 else thumb.intrinsicWidth
        for (markPosition in markPositions) {
            // Maps the mark onto the track width minus the thumb. For example, with width 1000,
            // thumbWidth 40, max 10000 and mark 2500, this gives 960 * 0.25 = 240, and adding half
            // the thumb below makes it 260.
            var xDraw = (width - thumbWidth) * (1.0f * markPosition / max)

            // A mark drawn exactly at the current progress still uses the unplayed paint.
            val paint = if (progress > markPosition) playedPaint else unplayedPaint

            // Clamps the marker so its right edge stays inside the right padding. This runs before
            // the half-thumb shift is added.
            if (xDraw > (width - paddingRight) - markerWidth) {
                xDraw = (width - paddingRight).toFloat() - markerWidth
            }

            xDraw += thumbWidth / 2f
            // markerWidth and markerHeight are half-extents here, so each marker is twice their
            // size and has fully rounded ends.
            canvas.drawRoundRect(
                xDraw - markerWidth,
                y - markerHeight,
                xDraw + markerWidth,
                y + markerHeight,
                markerHeight,
                markerHeight,
                paint
            )
        }
        drawThumb(canvas)
    }

    private fun drawThumb(canvas: Canvas) {
        if (PatchProxy.proxy(arrayOf(canvas), this, changeQuickRedirect, false, 4854).isSupported) return
        if (thumb != null) {
            val count = canvas.save()
            // Shift the canvas so the thumb is drawn at its position, never left of the origin.
            canvas.translate((paddingLeft - thumbOffset).toFloat().coerceAtLeast(0f), paddingTop.toFloat())
            thumb.draw(canvas)
            canvas.restoreToCount(count)

        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 4855).run {
            if (isSupported) return result as Boolean
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                ignoreTouch = false
                downX = event.x
                downY = event.y
                touchX = downX
                touchY = downY
                if (isTouchOnMark(event)) {
                    downTime = System.currentTimeMillis()
                    isDragging = false
                    return true
                }
                if (!isTouchOnThumb(event)) {
                    ignoreTouch = true
                    return true
                }
                isDragging = true
            }

            MotionEvent.ACTION_MOVE -> {
                touchX = event.x
                touchY = event.y
                if (Math.abs(touchX - downX) > touchSlop) {
                    isDragging = true
                    if (!isDragging) return true
                    if (ignoreTouch) return true
                } else
                if (!isDragging) return true
                if (ignoreTouch) return true
            }

            MotionEvent.ACTION_UP -> {
                // A mark press that did not turn into a drag and is released within 500 ms counts
                // as a tap on that mark.
                if (!isDragging && System.currentTimeMillis() - downTime <= 500) {
                    seekListener?.onSeek(selectedPosition)
                    return true
                }

                if (ignoreTouch) return true
                ignoreTouch = false
                isDragging = false
            }
            MotionEvent.ACTION_CANCEL -> {
                if (!isDragging) return true
                if (ignoreTouch) return true
                ignoreTouch = false
                isDragging = false
            }
        }
        return super.onTouchEvent(event)
    }

    private fun isTouchOnThumb(event: MotionEvent): Boolean {
        PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 4856).run {
            if (isSupported) return result as Boolean
        }
        // Only the x position is checked, and it must be strictly inside the thumb's bounds.
        return thumb != null && event.x > thumb.bounds.left && event.x < thumb.bounds.right
    }

    private fun isTouchOnMark(event: MotionEvent): Boolean {
        PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 4857).run {
            if (isSupported) return result as Boolean
        }
        val thumbWidth = if (thumb != null) thumb.intrinsicWidth else 0
        for (markPosition in markPositions) {
            // Reverses the mapping in onDraw to turn x into a progress value. For x 260 the
            // earlier numbers give (260 - 20) / 960 * 10000 = 2500. Any mark within 500 progress
            // units matches, and the first match in list order wins.
            if (abs((event.getX() * 1.0f - thumbWidth / 2) / (width - thumbWidth) * max - markPosition) < 500) {
                selectedPosition = markPosition
                return true
            }
        }
        return false
    }

    private var seekListener: OnSeekListener? = null

    interface OnSeekListener {
        fun onSeek(position: Long)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        /**
         * Kept in the companion, so every instance shares these sizes.
         */
        private var markerWidth: Int = DimensionUtils.dpToPx(3)
        private var markerHeight: Float = DimensionUtils.dpToPx(4).toFloat()
    }
}
