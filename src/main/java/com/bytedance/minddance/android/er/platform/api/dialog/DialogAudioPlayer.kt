/*
 * Playback contract for dialog audio: play, pause, then release when finished.
 */
package com.bytedance.minddance.android.er.platform.api.dialog

interface DialogAudioPlayer {
    fun play()
    fun pause()
    fun release()
}
