/*
 * A voice-clip bar that shows a clip's length, a name label and a speaker Lottie view, and plays
 * the clip with its own AudioPlayer when tapped. The host passes an AudioItem to setAudioItem, and
 * a throttled click then picks the user recording or the normal audio URL and plays it. Player
 * status callbacks rewind the speaker view when playback stops, completes or fails. pausePlayback
 * and resumePlayback share the needRePlay flag, so resume only acts after a pause that caught
 * active playback.
 */
package com.bytedance.minddance.android.er.course.interaction.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.minddance.android.common.audio.AudioPlayer
import com.bytedance.minddance.android.common.toast.ToastUtils
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.common.utils.ThreadUtils
import com.bytedance.minddance.android.er.course.interaction.R
import com.bytedance.minddance.android.er.course.interaction.model.AudioItem
import com.bytedance.minddance.android.ui.widget.view.ViewClickUtils
import com.dallaren.android.log.ExLog

// 语音条控件
class VoiceRecordBar(
  context: Context?,
  attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
  private var audioItem: AudioItem? = null
  private var audioPlayer: AudioPlayer? = null
  /**
   * Written by pausePlayback to record whether a clip was playing, and read by resumePlayback; it
   * is public, so callers can also read or clear it.
   */
  var needRePlay = false
  private var voiceClickListener: OnClickListener? = null

  init {
    LayoutInflater.from(context)
      .inflate(R.layout.er_course_interaction_voice_record_bar, this, true)
    // The player stays null when no context is given, which is why every player call below uses a
    // safe call.
    audioPlayer = context?.let { AudioPlayer(it, ThreadUtils.getDefaultExecutor()) }
    audioPlayer?.setStatusListener (object: AudioPlayer.StatusListener {
      override fun onPlayerStatusChanged(playKey: String, status: AudioPlayer.PlayerStatus) {
        if (status == AudioPlayer.PlayerStatus.Paused) {
          Logger.i(TAG, "onPlayerStatusChanged PAUSED ")
        } else if (status == AudioPlayer.PlayerStatus.Stopped) {
          Logger.i(TAG, "onPlayerStatusChanged STOPPED ")
          resetSpeakerAnimation()
        } else if (status == AudioPlayer.PlayerStatus.Complete) {
          Logger.i(TAG, "onPlayerStatusChanged COMPLETE ")
          resetSpeakerAnimation()
        } else if (status == AudioPlayer.PlayerStatus.Playing) {
          Logger.i(TAG, "onPlayerStatusChanged PLAYING ")
        } else if (status is AudioPlayer.PlayerStatus.Error) {
          resetSpeakerAnimation()
        }
      }
    })
    // The outside listener runs first, even when no AudioItem is set. A user recording takes
    // priority over the normal audio, and a null URL for the chosen source does nothing. The toast
    // appears only when the item is neither a user recording nor has available audio.
    setOnClickListener(ViewClickUtils.throttleClick {
      voiceClickListener?.onClick(this)
      audioItem?.let { audio ->
        if (audio.isUserRecord) {
          audio.userRecordUrl?.let {
            playRecordAudio(it, true)
          }
        } else if (audio.isAudioAvailable) {
          audio.audioUrl?.let {
            playRecordAudio(it, false)
          }
        } else {
          ToastUtils.show(context?.getString(R.string.er_course_interaction_audio_verify_fail))
        }
      }
    })
  }

  fun setAudioItem(audioItem: AudioItem) {
    this.audioItem = audioItem
    setVoiceTime(audioItem.duration)
  }

  private fun setVoiceTime(time: Long) {
    val tv = findViewById<TextView>(R.id.lecturer_voice_record_time)
    tv.text = formatTime(time)
  }

  /**
   * Leftover milliseconds are dropped and seconds are not zero-padded: 75500 ms gives 75 s and
   * shows 1'15'', 61000 ms shows 1'1'', and 9000 ms shows 9''.
   */
  private fun formatTime(millis: Long): String {
    val totalSeconds = millis / 1000
    val minute = totalSeconds / 60
    val second = totalSeconds % 60
    return if (minute > 0) "$minute'$second''" else "$second''"
  }

  @SuppressLint("SetTextI18n")
  fun setBabyName(name: String) {
    findViewById<TextView>(R.id.lecturer_baby_name).text = "「$name」宝贝的讲解"
  }

  private fun startSpeakerAnimation() {
    findViewById<LottieAnimationView>(R.id.lecturer_speaker).a()
  }

  private fun resetSpeakerAnimation() {
    findViewById<LottieAnimationView>(R.id.lecturer_speaker).frame = 0
    findViewById<LottieAnimationView>(R.id.lecturer_speaker).d()
  }

  private fun playRecordAudio(path: String, user: Boolean) {
    Logger.i(TAG, "playRecordAudio $path")
    ExLog.d(TAG, "playRecordAudio $path")
    // Any earlier clip is stopped before the speaker view starts, so each tap begins from the
    // chosen path. That path serves as both the play key and the source.
    audioPlayer?.stop()
    startSpeakerAnimation()
    if (user) {
      audioPlayer?.play(path, path, true)
    } else {
      audioPlayer?.play(path, path, false)
    }
  }

  fun stopPlayback() {
    // 停止当前播放
    audioPlayer?.stop()
    audioPlayer?.release()
    findViewById<LottieAnimationView>(R.id.lecturer_speaker).clearAnimation()
  }

  fun pausePlayback() {
    // needRePlay ends up true only if a clip was playing at the moment of the pause; otherwise it
    // is cleared, so a later resumePlayback does nothing.
    if (audioPlayer?.isPlaying()!!) {
      needRePlay = true
      audioPlayer?.pause()
      findViewById<LottieAnimationView>(R.id.lecturer_speaker).frame = 0
      findViewById<LottieAnimationView>(R.id.lecturer_speaker).e()
    } else {
      needRePlay = false
    }
  }

  fun resumePlayback() {
    if (needRePlay) {
      audioPlayer?.resume()
      findViewById<LottieAnimationView>(R.id.lecturer_speaker).b()
    }
  }

  /**
   * The speaker view goes back to frame 0 before the player stops, but the player is not released,
   * so later taps can still play.
   */
  fun resetPlayback() {
    findViewById<LottieAnimationView>(R.id.lecturer_speaker).frame = 0
    findViewById<LottieAnimationView>(R.id.lecturer_speaker).d()
    audioPlayer?.stop()
  }

  fun setVoiceClickListener(listener: OnClickListener) {
    voiceClickListener = listener
  }

  fun setVoiceBarBg(@DrawableRes resId: Int) {
    findViewById<ConstraintLayout>(R.id.record_bar_ly).setBackgroundResource(resId)
  }

  companion object {
    private const val TAG = "VoiceRecordBar"
  }
}
