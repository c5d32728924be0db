/*
 * Plays a voice clip by id and keeps a Lottie icon in step with playback. Setting the id starts
 * playback at once, and a debounced tap restarts the clip and then forwards the tap. The status
 * listener resets the icon on pause, stop, error and completion, and calls the finish listener
 * only on completion. pauseAndMarkReplay and resumeIfReplay work as a pair through needReplay.
 */
package com.bytedance.minddance.android.er.course.interaction.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.DefaultLifecycleObserver
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.minddance.android.common.audio.AudioPlayer
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.common.utils.ThreadUtils
import com.bytedance.minddance.android.er.course.interaction.R
import com.bytedance.minddance.android.ui.widget.view.ViewClickUtils

class VoiceControlView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) :
    ConstraintLayout(context, attrs, defStyleAttr), DefaultLifecycleObserver {

    interface VoiceFinishListener {
        fun onVoiceFinished()
    }

    private var voiceFinishListener: VoiceFinishListener? = null
    private var voiceClickListener: OnClickListener? = null
    private var videoId: String = ""
    private var audioPlayer: com.bytedance.minddance.android.common.audio.AudioPlayer? = null
    /**
     * Written by pauseAndMarkReplay and read by resumeIfReplay.
     */
    var needReplay = false

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.er_course_interaction_voice_control_view, this, true)
        audioPlayer = AudioPlayer(context, ThreadUtils.getDefaultExecutor())
        // Playback is requested before the external click listener runs.
        setOnClickListener(ViewClickUtils.debounceClick {
            playVoice()
            voiceClickListener?.onClick(this)
        })
    }

    private fun playVoice() {
        audioPlayer?.stop()
        // videoId is passed as both the play key and the source, and stopping first ends any
        // running clip, so repeated taps restart instead of overlapping.
        audioPlayer?.play(videoId, videoId, true, listener = object : AudioPlayer.StatusListener {
            override fun onPlayerStatusChanged(playKey: String, status: AudioPlayer.PlayerStatus) {
                if (status == AudioPlayer.PlayerStatus.Paused) {
                    Logger.log("VoiceControlView", "onPlayerStatusChanged PAUSED ")
                    resetPlayIcon()
                } else if (status == AudioPlayer.PlayerStatus.Stopped) {
                    Logger.log("VoiceControlView", "onPlayerStatusChanged STOPPED ")
                    resetPlayIcon()
                } else if (status == AudioPlayer.PlayerStatus.Complete) {
                    Logger.log("VoiceControlView", "onPlayerStatusChanged COMPLETE ")
                    resetPlayIcon()
                    if (voiceFinishListener != null) {
                        voiceFinishListener?.onVoiceFinished()
                    }
                } else if (status == AudioPlayer.PlayerStatus.Playing) {
                    findViewById<LottieAnimationView>(R.id.voice_play_lottie).a()
                    Logger.log("VoiceControlView", "onPlayerStatusChanged PLAYING ")

                } else if (status is AudioPlayer.PlayerStatus.Error) {
                    Logger.log("VoiceControlView", "onPlayerStatusChanged ERROR ")
                    resetPlayIcon()
                }
            }
        })
    }

    fun resetPlayIcon() {
        findViewById<LottieAnimationView>(R.id.voice_play_lottie).frame = 0
        findViewById<LottieAnimationView>(R.id.voice_play_lottie).d()
    }

    fun setVideoId(vid: String) {
        this.videoId = vid
        // A new id plays right away, cutting off any clip in progress.
        playVoice()
    }

    fun stopVoice() {
        // Unlike stopAndReset, this does not rewind the icon to frame 0.
        findViewById<LottieAnimationView>(R.id.voice_play_lottie).clearAnimation()
        audioPlayer?.stop()
    }

    fun setVoiceFinishListener(listener: VoiceFinishListener) {
        voiceFinishListener = listener
    }

    fun clearVoiceFinishListener() {
        voiceFinishListener = null
    }

    // Pauses playback if it is running and remembers whether it should resume later.
    fun pauseAndMarkReplay() {
        // audioPlayer is set in init and never cleared here. For example, playing at pause gives
        // needReplay true, so resumeIfReplay resumes; idle at pause gives false, so it does
        // nothing.
        if (audioPlayer?.isPlaying()!!) {
            audioPlayer?.pause()
            findViewById<LottieAnimationView>(R.id.voice_play_lottie).frame = 0
            findViewById<LottieAnimationView>(R.id.voice_play_lottie).e()

            needReplay = true
            return
        }
        needReplay = false
    }

    fun resumeIfReplay() {
        // needReplay is not cleared here, so calling this twice without a pause in between calls
        // resume twice.
        if (needReplay) {
            audioPlayer?.resume()
            findViewById<LottieAnimationView>(R.id.voice_play_lottie).b()
        }
    }

    fun stopAndReset() {
        // Same icon reset as resetPlayIcon, followed by stopping the player.
        findViewById<LottieAnimationView>(R.id.voice_play_lottie).frame = 0
        findViewById<LottieAnimationView>(R.id.voice_play_lottie).d()
        audioPlayer?.stop()
    }

    fun setOnVoiceClickListener(listener: OnClickListener) {
        voiceClickListener = listener
    }

    fun setVoiceControlBg(@DrawableRes resId: Int) {
        // The background goes on the inner voice_control_ly layout, not on this view itself.
        findViewById<ConstraintLayout>(R.id.voice_control_ly).setBackgroundResource(resId)
    }

    companion object
}
