/*
 * Plays voice prompts from a raw resource or a file path through one MediaPlayer that is tied to a
 * FragmentActivity. Each play call registers this object as a lifecycle observer, so the
 * activity's pause, resume and destroy events pause, restart and release the player. The caller's
 * Listener hears of completion and errors. release clears the listener, unregisters from the
 * activity and frees the player, and every later call finds mediaPlayer null.
 */
package com.bytedance.minddance.android.game.service

import android.media.MediaPlayer
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.dallaren.android.log.LogDelegator

class VoiceTipsPlayer : LifecycleObserver {

    private var mediaPlayer: MediaPlayer? = null
    private var activity: FragmentActivity? = null
    /**
     * This is replaced only when play or playFile gets a non-null listener, so a caller's earlier
     * listener stays unless release has cleared it.
     */
    var listener: Listener? = null

    /**
     * Stopping keeps the player instance; only release frees it and sets mediaPlayer to null.
     */
    fun stop() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer?.stop()
            }
        } catch (e: Exception) {
            LogDelegator.w("Exception", "Exception", e)
        }

    }

    /**
     * The activity lifecycle calls this. Exceptions thrown when the player is in the wrong state
     * are logged, not passed on.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun pause() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer?.pause()
            }
        } catch (e: Exception) {
            LogDelegator.w("Exception", "Exception", e)
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun resume() {
        try {
            if (mediaPlayer != null) {
                mediaPlayer?.start()
            }
        } catch (e: Exception) {
            LogDelegator.w("Exception", "Exception", e)
        }

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        release()
    }

    fun play(context: FragmentActivity, resId: Int, listener: Listener? = null) {
        this.activity = context
        // Removing before adding leaves a single registration when play is called again on the
        // same activity.
        context.lifecycle.removeObserver(this)
        context.lifecycle.addObserver(this)

        try {
            if (listener != null)
                this.listener = listener

            // The previous prompt is freed first, so two prompts never play over each other.
            mediaPlayer?.release()
            // create prepares synchronously, so start can follow at once. If it returns null, the
            // safe calls below do nothing.
            mediaPlayer = MediaPlayer.create(context, resId)
            mediaPlayer?.start()
            mediaPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer?) {
                    this@VoiceTipsPlayer.listener?.onCompletion()

                    // release runs after the callback and sets listener to null, so the listener
                    // hears at most one completion per play.
                    release()
                }
            })

            mediaPlayer?.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                    this@VoiceTipsPlayer.listener?.onError(what)
                    // Returning true marks the error as handled, so MediaPlayer does not then call
                    // the completion listener.
                    return true
                }
            })
        } catch (e: Exception) {
            LogDelegator.w("Exception", "Exception", e)
        }

    }


    /**
     * This path keeps the player after completion, unlike play, so it stays until release or
     * ON_DESTROY.
     */
    fun playFile(context: FragmentActivity, filePath: String, listener: Listener?) {
        this.activity = context
        context.lifecycle.addObserver(this)

        try {
            if (listener != null)
                this.listener = listener

            mediaPlayer = MediaPlayer()
            mediaPlayer?.setDataSource(filePath)
            mediaPlayer?.setOnCompletionListener(object : MediaPlayer.OnCompletionListener {
                override fun onCompletion(mp: MediaPlayer?) {
                    this@VoiceTipsPlayer.listener?.onCompletion()
                }

            })
            mediaPlayer?.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                    LogDelegator.d(
                        TAG,
                        "onError what=" + what + ", extra=" + extra + ", filePath=" + filePath
                    )
                    this@VoiceTipsPlayer.listener?.onError(what)
                    return true
                }
            })
            mediaPlayer?.setOnPreparedListener(StartOnPreparedListener)
            // Playback begins from StartOnPreparedListener, because this method never calls start
            // itself.
            mediaPlayer?.prepare()
        } catch (e: Exception) {
            LogDelegator.w(TAG, "Exception", e)
        }

    }

    fun release() {
        try {
            // The listener is cleared before the player is torn down.
            listener = null
            activity?.lifecycle?.removeObserver(this)

            if (mediaPlayer != null) {
                mediaPlayer?.stop()
                mediaPlayer?.reset()
                mediaPlayer?.release()
                mediaPlayer = null
            }
        } catch (e: Exception) {
            LogDelegator.w("Exception", "Exception", e)
        }

    }

    companion object {
        /**
         * Only playFile logs under this tag; the other methods log under "Exception".
         */
        private const val TAG = "VoiceTipsPlayer"
    }

    interface Listener {
        fun onCompletion()
        /**
         * Receives the what code that MediaPlayer reports, without the extra code.
         */
        fun onError(what: Int)
    }
}
