/*
 * Draws a horizontal timeline for a live session and lets the user drag a cursor along it to seek.
 * onDraw splits the width into twelfths: an opening twelfth, a ten-twelfths middle band and a
 * closing twelfth. Over the middle band it draws one segment for each interaction task, placed by
 * its time relative to LiveRoomState.totalOffset. Tasks are built from the session bindings on the
 * first draw that finds them. Touch events write progress directly and notify the listener on
 * release or cancel.
 */
package com.bytedance.minddance.android.live.home.test.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.bytedance.minddance.android.er.question.api.InteractionTask
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.home.utils.LiveTimings
import com.bytedance.minddance.android.live.home.utils.LiveUtils
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import java.util.LinkedList
import kotlin.math.abs

class LiveProgressView(context: Context) : View(context) {
    interface OnSeekListener {
        fun onSeekComplete()
    }

    var listener: OnSeekListener? = null

    var color1 = Color.parseColor("#FFEB3B")
    var color2 = Color.parseColor("#00BCD4")
    var color3 = Color.parseColor("#8BC34A")
    var color4 = Color.parseColor("#673AB7")
    private val progressPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.parseColor("#FFEA2F")
        // Converts 6 dp to whole pixels by adding 0.5 and truncating, e.g. density 2.75 gives 16.5
        // + 0.5 = 17 px.
        strokeWidth = (AppConfigDelegate.getContext().resources.displayMetrics.density * 6 + 0.5f).toInt().toFloat()
    }
    private val cursorPaint: Paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        color = Color.parseColor("#66FF0000")
        strokeWidth = (AppConfigDelegate.getContext().resources.displayMetrics.density * 2 + 0.5f).toInt().toFloat()
    }

    /**
     * Filled only by initTime, never cleared, and read on every draw.
     */
    private val tasks = LinkedList<InteractionTask>()
    fun setOnSeekBarChangeListener(listener: OnSeekListener) {
        this.listener = listener
    }

    var max: Int = 100
        set(value) {
            LogDelegator.d(TAG, "set max() called $value")
            field = value
            invalidate()
        }
    /**
     * Measured in units of max: the cursor sits at progress / max of the full width.
     */
    var progress = 0f
        set(value) {
            LogDelegator.d(TAG, "set progress() called $value")
            field = value
            invalidate()
        }

    var canTouch = true

    private var touchX = 0f
    private var touchSlop: Int
    /**
     * Set by any touch event and cleared on ACTION_UP or ACTION_CANCEL, so outside progress updates cannot fight a
     * drag.
     */
    private var isTouching = false // 手指触摸或滑动变进度，此时不更新progress（不接收外界

    init {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
    }

    /**
     * The x of the previous handled event, so the slop check compares consecutive events rather
     * than the down point.
     */
    private var lastTouchX = 0f

    private fun initTime() {
        // Building and time-shifting happen once. Without this guard each redraw would add
        // duplicate tasks and shift them again. If the session handle or its bindings are null,
        // the list stays empty and the build is retried on the next draw.
        if (tasks.isNotEmpty()) {
            return
        }
        LiveRoomState.sessionHandle?.let { it ->
            it.bindings?.let { bindings ->
                bindings.forEachIndexed { index, binding ->
                    val startTime = binding.startTime.toLong()
                    val showDuration = binding.componentCode
                    val loadDuration = LiveTimings.getEstimatedLoadDuration(binding)
                    // A missing question id gives an empty title.
                    val taskId = binding.data?.questionId?.toString() ?: ""
                    tasks.add(
                        InteractionTask(
                            title = taskId,
                            interactionTime = startTime,
                            index = showDuration,
                            isAutoPlay = false,
                            interactionModel = binding,
                            sequence = index,
                            delay = loadDuration,
                            run = {
                            }
                        )
                    )
                }
            }
        }
        // Each task moves later by the summed delays of the tasks before it, not its own. Start
        // times 10000 and 20000 with delays 2000 and 3000 become 10000 and 22000.
        var accumulativeDelay = 0L
        tasks.forEach {
            val originalTime = it.interactionTime
            it.interactionTime += accumulativeDelay
            accumulativeDelay += it.delay
            LogDelegator.d(
                TAG,
                "interactionTime ${LiveUtils.formatDuration(it.interactionTime)} ${it.interactionTime}, original: $originalTime actual: ${it.interactionTime} accumulative: $accumulativeDelay"
            )
        }
    }

    public override fun onDraw(canvas: Canvas) {
        // Truncated to whole pixels: width 1000 gives 83. The bands then end at 83, 913 and 996,
        // leaving the last 4 px undrawn.
        val loadResourceWidth = (width / 12f).toInt()
        // 课前加载 0 - i
        drawSegment(canvas, 1, 0, loadResourceWidth)
        val avgWidth = (width / 12f).toInt()
        val start = loadResourceWidth
        // 解析mindDance数据 i- 10i
        drawSegment(canvas, 2, start, avgWidth * 10 + start)
        // 课后加载 11i - 12i
        drawSegment(canvas, 4, avgWidth * 11, avgWidth * 1 + avgWidth * 11)
        val startPx = start
        initTime()
        // Used as the denominator that maps task times onto the middle band.
        val timeRange = LiveRoomState.totalOffset
        val toDraw = 10 * avgWidth
        tasks.forEach {
            val interactionTime = it.interactionTime
            // 相对于课程开始的实际时间
            val calcPx = startPx + interactionTime / timeRange.toFloat() * toDraw
            val left = calcPx.toInt()
            // The segment length is proportional to the task's delay: a delay of 3000 on that
            // scale is 27 px.
            val w = (toDraw * (it.delay / timeRange.toFloat()))
            val right = (left + w).toInt()
            drawSegment(canvas, 3, left, right)
        }
        // The cursor scales over the whole width, while tasks scale over the middle band only.
        val cursorLoc = progress / max * width
        canvas.drawLine(cursorLoc, 0f, cursorLoc, height.toFloat(), cursorPaint)
    }

    // 1课前 2 进行中 3 互动 4课后
    private fun drawSegment(canvas: Canvas, segment: Int, start: Int, end: Int) {
        // Any other segment value keeps the previously set colour.
        when (segment) {
            1 -> progressPaint.color = color1
            2 -> progressPaint.color = color2
            3 -> progressPaint.color = color3
            4 -> progressPaint.color = color4
        }
        // Every segment is drawn along y = 0.
        canvas.drawLine(start.toFloat(), 0f, end.toFloat(), 0f, progressPaint)
    }

    fun setLiveProgress(progressValue: Float) {
        if (isTouching) {
            return
        }
        progress = progressValue
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        LogDelegator.d(TAG, "onTouchEvent() called with: event = [$event]")
        if (!canTouch) {
            return super.onTouchEvent(event)
        }
        // Any event, including ACTION_DOWN, starts blocking setLiveProgress.
        isTouching = true
        touchX = event.x
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
            }

            MotionEvent.ACTION_MOVE -> {
                if (abs(touchX - lastTouchX) > touchSlop) {
                    seekToTouchX()
                }
            }

            MotionEvent.ACTION_UP -> {
                LogDelegator.d(TAG, "onTouchEvent() called with:ACTION_UP event = [$event]")
                // The seek runs here regardless of slop, so the final finger position is always
                // applied.
                seekToTouchX()
                isTouching = false
                listener?.onSeekComplete()
            }

            MotionEvent.ACTION_CANCEL -> {
                // A cancel does not seek; progress keeps the value from the last move that passed
                // the slop check.
                isTouching = false
                listener?.onSeekComplete()
            }
        }
        lastTouchX = touchX
        // Consuming every event, including DOWN, keeps the rest of the gesture coming to this
        // view.
        return true
    }

    private fun seekToTouchX() {
        // E.g. touchX 540 on a 1080 px view with max 100 gives progress 50.
        progress = touchX / width * max
        invalidate()
    }

    companion object {
        private const val TAG = "TimeProgressView"
    }
}
