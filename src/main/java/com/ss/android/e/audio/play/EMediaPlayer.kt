/*
 * Wraps MediaPlayer to keep a private status value naming the last lifecycle call that returned.
 * Each override calls the platform method first and sets status only after it returns, so a call
 * that throws leaves the old status in place. The class registers itself as the platform
 * completion listener. On completion it sets COMPLETED, then forwards the event to the listener
 * the caller supplied.
 */
package com.ss.android.e.audio.play

import android.media.MediaPlayer

class EMediaPlayer : MediaPlayer(),
    MediaPlayer.OnCompletionListener {

    private var status: Status? = null

    private var completionListener: OnCompletionListener? = null

    enum class Status {
        IDLE,
        INITIALIZED,
        STARTED,
        PAUSED,
        STOPPED,
        COMPLETED
    }

    override fun reset() {
        super.reset()
        status = Status.IDLE
    }

    override fun setOnBufferingUpdateListener(listener: OnBufferingUpdateListener?) {
        super.setOnBufferingUpdateListener(listener)
    }

    override fun setDataSource(path: String) {
        super.setDataSource(path)
        status = Status.INITIALIZED
    }

    override fun start() {
        super.start()
        status = Status.STARTED
    }

    override fun setOnCompletionListener(listener: OnCompletionListener) {
        super.setOnCompletionListener(this)
        this.completionListener = listener
    }

    override fun onCompletion(mp: MediaPlayer) {
        status = Status.COMPLETED
        completionListener?.onCompletion(mp)
    }

    override fun stop() {
        super.stop()
        status = Status.STOPPED
    }

    override fun pause() {
        super.pause()
        status = Status.PAUSED
    }

}
