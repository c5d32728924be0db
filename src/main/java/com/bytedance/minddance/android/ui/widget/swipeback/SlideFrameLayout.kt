/*
 * A FrameLayout that lets the user drag its first child toward one edge, using ViewDragHelper for
 * capture, clamping and settling. Touches reach the helper only while sliding is enabled and the
 * gesture began in the start zone. Each move recomputes progress as the offset divided by the
 * layout size and reports it to the listeners, and the release decides between sliding out and
 * snapping back. While progress is above zero, drawChild paints the previous content under the
 * page, with a dark cover that fades as progress grows.
 */
package com.bytedance.minddance.android.ui.widget.swipeback

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.customview.widget.ViewDragHelper

/**
 * Swipe-back container of BaseSlideBackActivity: the page (first child) is dragged away from
 * [dragEdge]; a drag starts only within the first activityProportion of the screen from that
 * edge, and a release past half the size (or a fling) slides the page out (progress 1), else back.
 * Behind the page it draws the previous activity's content, shifted by the given offset.
 */
class SlideFrameLayout(context: Context, private val dragEdge: DragEdge) : FrameLayout(context) {

    interface OnSlideListener {
        /** 0 idle, 1 dragging, 2 settling (ViewDragHelper states). */
        fun onSlideStateChanged(state: Int)
        fun onSlideProgress(view: View?, slideProgress: Float)
        fun onPanelStateChanged(panel: View, newState: Boolean)
        fun onSlideableChanged(slidable: Boolean)
    }

    /**
     * Copied before each dispatch, so a listener may add another listener during a callback.
     */
    private val listeners = mutableListOf<OnSlideListener>()
    /**
     * A fraction of the size along the drag axis: 0.3 on a 1080-wide layout gives a 324-pixel
     * start zone.
     */
    private var activityProportion = 0.3f
    private var drawAlphaCoverage = true
    private var slideable = true
    /**
     * 0 with the page at rest and 1 when it is fully out; it is set only from
     * onViewPositionChanged.
     */
    private var progress = 0f
    private var previousContent: View? = null
    private var previousOffset = 0f
    private var previousBackground: Drawable? = null

    private val horizontal get() = dragEdge == DragEdge.LEFT || dragEdge == DragEdge.RIGHT
    private val size get() = if (horizontal) width else height
    /**
     * 1 when the page leaves toward positive coordinates (LEFT or TOP edge), -1 otherwise.
     */
    private val sign get() = if (dragEdge == DragEdge.LEFT || dragEdge == DragEdge.TOP) 1 else -1

    private val dragHelper: ViewDragHelper = ViewDragHelper.create(this, 1f, DragCallback())

    private inner class DragCallback : ViewDragHelper.Callback() {
        // Only the first child is draggable, and only while slideable is true.
        override fun tryCaptureView(child: View, pointerId: Int) = slideable && child === getChildAt(0)

        // The cross axis is pinned at 0, so the page moves along one axis only.
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int) =
            if (horizontal) clamp(left) else 0

        override fun clampViewPositionVertical(child: View, top: Int, dy: Int) =
            if (horizontal) 0 else clamp(top)

        override fun getViewHorizontalDragRange(child: View) = if (horizontal) width else 0

        override fun getViewVerticalDragRange(child: View) = if (horizontal) 0 else height

        override fun onViewPositionChanged(changedView: View, left: Int, top: Int, dx: Int, dy: Int) {
            val offset = if (horizontal) left else top
            // For example, a RIGHT drag to left=-540 on a 1080-wide layout gives progress 0.5;
            // size 0 (before layout) gives 0 instead of a division by zero.
            progress = if (size == 0) 0f else Math.abs(offset).toFloat() / size
            listeners.toList().forEach { it.onSlideProgress(changedView, progress) }
            invalidate()
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            // Multiplying by sign makes positive velocity mean movement toward the exit side for
            // every edge.
            val velocity = (if (horizontal) xvel else yvel) * sign
            // The page goes out on a fling faster than 1000 px/s toward the exit, or when it is
            // past halfway and not moving back; any backward velocity returns it.
            val out = velocity > 1000f || (velocity >= 0f && progress > 0.5f)
            // For example, RIGHT on a 1080-wide layout gives sign -1 and a target of -1080.
            val target = if (out) size * sign else 0
            if (horizontal) dragHelper.settleCapturedViewAt(target, 0) else dragHelper.settleCapturedViewAt(0, target)
            invalidate()
        }

        override fun onViewDragStateChanged(state: Int) {
            listeners.toList().forEach { it.onSlideStateChanged(state) }
            if (state == ViewDragHelper.STATE_IDLE) {
                // Reports open (true) after sliding out and closed (false) after snapping back to
                // 0.
                getChildAt(0)?.let { panel -> listeners.toList().forEach { it.onPanelStateChanged(panel, progress > 0f) } }
            }
        }
    }

    /**
     * Keeps the page between rest and fully out: 0..size for LEFT and TOP, -size..0 for RIGHT and
     * BOTTOM.
     */
    private fun clamp(pos: Int) = if (sign > 0) pos.coerceIn(0, size) else pos.coerceIn(-size, 0)

    fun addOnSlideListener(listener: OnSlideListener) {
        listeners.add(listener)
    }

    fun setMActivityProportion(proportion: Float) {
        activityProportion = proportion
    }

    fun setDrawAlphaCoverage(draw: Boolean) {
        drawAlphaCoverage = draw
    }

    fun setSlideable(slideable: Boolean) {
        this.slideable = slideable
    }

    /**
     * Nothing of this is drawn until progress rises above 0.
     */
    fun setPreviousContent(content: View?, offset: Float, background: Drawable?) {
        previousContent = content
        previousOffset = offset
        previousBackground = background
        invalidate()
    }

    private fun inStartZone(ev: MotionEvent): Boolean {
        val pos = if (horizontal) ev.x else ev.y
        val zone = size * activityProportion
        // For example, with width 1080 and proportion 0.3, LEFT accepts x <= 324 and RIGHT accepts
        // x >= 756.
        return if (sign > 0) pos <= zone else pos >= size - zone
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // A down event outside the start zone is not passed to the helper, so no drag starts from
        // it.
        if (!slideable || (ev.actionMasked == MotionEvent.ACTION_DOWN && !inStartZone(ev))) return false
        return dragHelper.shouldInterceptTouchEvent(ev)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!slideable || (event.actionMasked == MotionEvent.ACTION_DOWN && !inStartZone(event))) return false
        dragHelper.processTouchEvent(event)
        // Returning true keeps the later events of the gesture coming to this layout.
        return true
    }

    override fun computeScroll() {
        // Drives the settle after release, moving the page one step per frame until the helper
        // reaches its target.
        if (dragHelper.continueSettling(true)) postInvalidateOnAnimation()
    }

    override fun drawChild(canvas: Canvas, child: View, drawingTime: Long): Boolean {
        if (child === getChildAt(0) && progress > 0f) {
            // The shift is fixed at previousOffset toward the exit side; it does not follow
            // progress.
            val offset = previousOffset * sign
            canvas.save()
            if (horizontal) canvas.translate(offset, 0f) else canvas.translate(0f, offset)
            previousBackground?.let { it.setBounds(0, 0, width, height); it.draw(canvas) }
            previousContent?.draw(canvas)
            canvas.restore()
            // The dark cover sits over the previous content and under the page: alpha 153 at
            // progress 0, 76 at 0.5 and 0 when fully out.
            if (drawAlphaCoverage) canvas.drawColor(Color.argb((153 * (1f - progress)).toInt(), 0, 0, 0))
        }
        return super.drawChild(canvas, child, drawingTime)
    }
}
