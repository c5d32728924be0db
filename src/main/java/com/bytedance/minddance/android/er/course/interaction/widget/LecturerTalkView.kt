/*
 * Every setter stores its value and then re-renders the text of both bars from the current fields,
 * so the setters may be called in any order. Taps run the outside listener first and then the
 * bar's own playback. Both bars share one AudioPlayer, whose pause, resume, stop and release this
 * view passes through.
 */
package com.bytedance.minddance.android.er.course.interaction.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.bytedance.minddance.android.common.audio.AudioPlayer
import com.bytedance.minddance.android.er.course.interaction.R
import com.bytedance.minddance.android.er.course.interaction.model.AudioItem

/**
 * The little lecturer's talk: the question's audio bar, and below it the child's part, which asks
 * for a talk (state 10001), shows the recording running (10002) or the recording to play back (10003).
 * Each bar plays its audio on a tap.
 */
class LecturerTalkView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val player = AudioPlayer(context)
    private val questionBar = TextView(context)
    private val recordBar = TextView(context)
    private var questionVid: String? = null
    private var questionDuration: Double? = null
    private var audioItem: AudioItem? = null
    /**
     * Starts at the prompt. setState accepts any Int, and values other than recording and recorded
     * render as the prompt.
     */
    private var state = STATE_PROMPT
    private var questionClickListener: ((View) -> Unit)? = null
    private var recordClickListener: ((View) -> Unit)? = null

    init {
        orientation = VERTICAL
        questionBar.id = R.id.lecturer_talk_question_bar
        recordBar.id = R.id.lecturer_talk_record_bar
        addView(questionBar)
        addView(recordBar)
        questionBar.setOnClickListener {
            questionClickListener?.invoke(it)
            playQuestion()
        }
        recordBar.setOnClickListener {
            recordClickListener?.invoke(it)
            // The record bar plays only once a recording exists; in other states the tap reaches
            // only the outside listener.
            if (state == STATE_RECORDED) {
                playRecord()
            }
        }
        render()
    }

    fun setQuestionVid(vid: String) {
        questionVid = vid
        render()
    }

    fun setQuestionDuration(duration: Double?) {
        questionDuration = duration
        render()
    }

    fun setAudioItem(item: AudioItem) {
        audioItem = item
        render()
    }

    fun setState(state: Int) {
        this.state = state
        render()
    }

    fun setOnQuestionClickListener(listener: (View) -> Unit) {
        questionClickListener = listener
    }

    fun setOnRecordClickListener(listener: (View) -> Unit) {
        recordClickListener = listener
    }

    fun playQuestion() {
        // Nothing plays until a vid is set; the vid is passed as both arguments of play.
        questionVid?.let { player.play(it, it) }
    }

    /** A recording just made plays from its file, a stored one by its id. */
    fun playRecord() {
        val item = audioItem ?: return
        val file = item.fileUrl()
        // A local item whose fileUrl is null falls through to playing by its vid.
        if (item.isLocal() && file != null) {
            player.play(file, file, isLocalUrl = true)
        } else {
            item.vid()?.let { player.play(it, it) }
        }
    }

    fun isPlaying(): Boolean = player.isPlaying()

    fun stopPlay() = player.stop()

    fun pause() = player.pause()

    fun resume() = player.resume()

    fun release() = player.release()

    private fun render() {
        // questionDuration is taken as seconds: 12.7 becomes 12700 ms and shows as 12, and null
        // shows as 0.
        questionBar.text = context.getString(R.string.er_course_interaction_lecturer_question, seconds(questionDuration?.times(1000)?.toLong() ?: 0L))
        recordBar.text = when (state) {
            STATE_RECORDING -> context.getString(R.string.er_course_interaction_lecturer_recording)
            // duration() is taken as milliseconds: 4500 shows as 4.
            STATE_RECORDED -> context.getString(R.string.er_course_interaction_lecturer_my_talk, seconds(audioItem?.duration()?.toLong() ?: 0L))
            else -> context.getString(R.string.er_course_interaction_lecturer_prompt)
        }
    }

    /**
     * Integer division truncates, so 1999 ms gives 1.
     */
    private fun seconds(millis: Long) = (millis / 1000).toInt()

    companion object {
        const val STATE_PROMPT = 10001
        const val STATE_RECORDING = 10002
        const val STATE_RECORDED = 10003
    }
}
