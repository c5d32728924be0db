package com.dallaren.android.ui.sound

import android.media.MediaPlayer
import androidx.annotation.RawRes
import com.bytedance.minddance.android.common.audio.AudioPlayer2

/**
 * Plays the app's raw sounds through AudioPlayer2: short effects, and music that may loop.
 */
object SoundPlayer {

    /** listener runs when the sound has played to its end. */
    fun play(@RawRes id: Int, async: Boolean = false, listener: (() -> Unit)? = null): MediaPlayer? =
        AudioPlayer2.playRawResource(id, async, listener?.let { MediaPlayer.OnCompletionListener { _ -> it() } })

    fun playSound(@RawRes id: Int): MediaPlayer? = AudioPlayer2.playRawResource(id)

    /** stopOthers stops the sound playing before this one starts. */
    fun playMusic(@RawRes id: Int, async: Boolean, looping: Boolean, stopOthers: Boolean): MediaPlayer? {
        if (stopOthers) AudioPlayer2.stop()
        return AudioPlayer2.playRawResource(id, async)?.apply { isLooping = looping }
    }

    fun stop() = AudioPlayer2.stop()

    fun stopAll() = AudioPlayer2.stopAll()

    /** Nothing to resume: pause ended the sound that was playing. */
    fun resume() = Unit

    /** The app's sounds are short: leaving the screen ends the one playing. */
    fun pause() = AudioPlayer2.stop()
}
