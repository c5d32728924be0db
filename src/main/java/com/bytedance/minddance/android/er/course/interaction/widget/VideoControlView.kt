/*
 * Inflates a horizontal bar and hands its views to callers: the back and play images forward
 * clicks, setTimeInfo and setProgress push data into the CourseSeekBar, and
 * setDragProgressListener turns the seek bar's callbacks into a start, progress, stop sequence for
 * one listener.
 */
package com.bytedance.minddance.android.er.course.interaction.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import com.bytedance.minddance.android.er.course.interaction.R
import com.bytedance.minddance.android.ui.widget.view.CourseSeekBar

/**
 * The lesson video's control bar: back, play/pause and the seek bar with the lesson's question
 * points. Dragging the seek bar reports start, progress and the position where it stopped.
 */
class VideoControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface DragProgressListener {
        fun onProgress(percent: Int)
        fun onStartDrag()
        fun onStopDrag(seekProgress: Int)
    }

    /**
     * This block must stay above the view fields. Kotlin runs initializers in declaration order,
     * so inflating later would leave findViewById returning null for non-null fields.
     */
    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        inflate(context, R.layout.er_course_interaction_video_control_bar, this)
    }

    private val quit: ImageView = findViewById(R.id.ivVideoControlBack)
    private val play: ImageView = findViewById(R.id.ivVideoControlPlay)
    private val seekBar: CourseSeekBar = findViewById(R.id.videoControlSeekBar)

    fun setQuitClickListener(listener: OnClickListener) = quit.setOnClickListener(listener)

    fun setPlayClickListener(listener: OnClickListener) = play.setOnClickListener(listener)

    fun setTimeInfo(timeInfo: CourseSeekBar.TimeInfo) {
        // The indicators show only when the time info has entries.
        seekBar.setShowIndicator(timeInfo.list.isNotEmpty())
        seekBar.setIndicatorIndex(timeInfo)
    }

    fun setProgress(position: Int, duration: Int) = seekBar.setProgress(position, duration)

    fun setDragProgressListener(listener: DragProgressListener) {
        seekBar.setSeekBarChangeListener(object : CourseSeekBar.SeekBarChangeListener {
            // Set on the first user change and cleared in onSeekStop, so onStartDrag fires once
            // per drag.
            private var dragging = false
            override fun onProgressChanged(progress: Int, max: Int, fromUser: Boolean) {
                // Only changes made by the user reach the listener.
                if (!fromUser) return
                if (!dragging) {
                    dragging = true
                    listener.onStartDrag()
                }
                // A whole percent by integer division: 30 of 120 gives 25, and a max of 0 gives 0.
                listener.onProgress(if (max > 0) progress * 100 / max else 0)
            }

            // A tapped question point counts as a complete drag that stops at its start time; the
            // drag flag is left as it is.
            override fun onIndicatorSelected(startTime: Long, indicatorIndex: Int, indicatorsCount: Int) {
                listener.onStartDrag()
                listener.onStopDrag(startTime.toInt())
            }

            override fun onSeekPositionChanged(progress: Int, max: Int) {}

            override fun onSeekStop(progress: Int, max: Int) {
                dragging = false
                listener.onStopDrag(progress)
            }
        })
    }
}
