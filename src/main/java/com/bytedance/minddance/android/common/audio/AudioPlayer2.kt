/*
 * Plays raw audio resources, creating a fresh MediaPlayer per call and tracking each live one in
 * players, with the most recent also kept as currentPlayer. playRawResource opens the resource's
 * descriptor, registers the player and makes it current, then starts it at once or, when async is
 * true, from PreparedListener after preparation. CompletionListener releases a finished player,
 * unregisters it, clears currentPlayer if it still points at it, and then calls the caller's
 * listener. stop ends only the current player, while stopAll releases it and every player still
 * tracked.
 */
package com.bytedance.minddance.android.common.audio

import android.content.res.AssetFileDescriptor
import android.media.MediaPlayer
import androidx.annotation.RawRes
import com.dallaren.android.appcontext.AppConfigDelegate
import java.io.FileDescriptor
import java.util.concurrent.CopyOnWriteArrayList

object AudioPlayer2 {

    /**
     * Holds players created by playRawResource that have not yet been removed by completion,
     * failure or a stop call; the copy-on-write list lets stopAll iterate a snapshot while
     * completion callbacks remove entries.
     */
    private val players = CopyOnWriteArrayList<MediaPlayer>()

    /**
     * Only the most recently created player; a new playRawResource call replaces it without
     * stopping the previous one, which stays in players.
     */
    private var currentPlayer: MediaPlayer? = null

    fun setCurrentPlayer(player: MediaPlayer?) {
        currentPlayer = player
    }

    /**
     * Returns the playing player, or a still-preparing one when async is true, or null if any step
     * inside the try throws; listener is called after the player has been released.
     */
    fun playRawResource(
        @RawRes id: Int,
        async: Boolean = false,
        listener: MediaPlayer.OnCompletionListener? = null,
    ): MediaPlayer? {
        var player: MediaPlayer? = null
        val context = AppConfigDelegate.getApplication()
        // This runs before the try, so an exception from opening the resource reaches the caller
        // instead of producing a null return.
        val assetFileDescriptor = context.resources.openRawResourceFd(id)
        val fileDescriptor = assetFileDescriptor.fileDescriptor
        try {
            // create a new MediaPlayer instance
            player = MediaPlayer()
            players.add(player)
            // set current player
            setCurrentPlayer(player)
            player?.run {
                // Offset and length are needed because the descriptor covers the whole containing
                // file, not just this resource.
                setDataSource(fileDescriptor, assetFileDescriptor.startOffset, assetFileDescriptor.length)
                // set looping
                isLooping = false
                // prepare
                if (async) {
                    prepareAsync()
                    // Start is deferred to PreparedListener, so with async the returned player is
                    // not yet playing.
                    setOnPreparedListener(PreparedListener(this))
                } else {
                    // Blocks the calling thread until the data source is ready.
                    prepare()
                    // start
                    start()
                }
                // set listener
                setOnCompletionListener(
                    CompletionListener(
                        this,
                        fileDescriptor,
                        assetFileDescriptor,
                        async,
                        listener
                    )
                )
            }
        } catch (tr: Throwable) {
            // Failures are only printed; the player created so far is released and null is
            // returned.
            tr.printStackTrace()
            player?.let {
                players.remove(it)
                it.release()
                if (currentPlayer === it) setCurrentPlayer(null)
            }
            player = null
        } finally {
            // Runs on both success and failure; errors from close are swallowed by runCatching.
            runCatching { assetFileDescriptor.close() }
        }
        return player
    }

    class PreparedListener(
        private val mediaPlayer: MediaPlayer
    ) : MediaPlayer.OnPreparedListener {

        /**
         * Starts the captured player instead of the callback argument; both are the same instance,
         * since this listener is set only on that player.
         */
        override fun onPrepared(player: MediaPlayer) {
            mediaPlayer.start()
        }
    }

    class CompletionListener(
        private val mediaPlayer: MediaPlayer,
        private val fileDescriptor: FileDescriptor,
        private val assetFileDescriptor: AssetFileDescriptor,
        private val async: Boolean,
        private val listener: MediaPlayer.OnCompletionListener?
    ) : MediaPlayer.OnCompletionListener {
        /**
         * Release happens before the caller's listener runs, so that listener gets an already
         * released player.
         */
        override fun onCompletion(player: MediaPlayer) {
            // release player
            players.remove(mediaPlayer)
            mediaPlayer.release()
            // set current player
            if (currentPlayer === mediaPlayer) setCurrentPlayer(null)
            listener?.onCompletion(player)
        }
    }

    /**
     * stop
     */
    fun stop() {
        // Only currentPlayer is stopped; other entries in players keep playing until they complete
        // or stopAll runs.
        try {
            currentPlayer?.run {
                players.remove(this)
                stop()
                release()
            }
            currentPlayer = null
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

    fun stopAll() {
        try {
            currentPlayer?.run {
                players.remove(this)
                // A player its caller already released throws on stop; it is still released.
                runCatching { stop() }
                release()
            }
            currentPlayer = null
            // 释放所有的实例
            players.forEach {
                runCatching { it.stop() }
                it.release()
            }
            players.clear()
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }

}
