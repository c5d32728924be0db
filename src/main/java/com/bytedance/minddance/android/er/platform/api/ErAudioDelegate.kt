/*
 * Forwards audio play and stop calls, unchanged, to the IErAudio instance returned by a.a.
 */
package com.bytedance.minddance.android.er.platform.api

import android.media.MediaPlayer
import androidx.annotation.RawRes
import com.bytedance.news.common.service.manager.a.a

object ErAudioDelegate : IErAudio {
    /**
     * A null lookup throws NullPointerException during object initialization, so the first use
     * fails instead of doing nothing.
     */
    private val delegate: IErAudio =
        a.a(IErAudio::class) ?: throw NullPointerException()

    override fun playAudio(
        @RawRes rawRes: Int,
        asyncPrepare: Boolean,
        listener: MediaPlayer.OnCompletionListener?
    ) {
        delegate.playAudio(rawRes, asyncPrepare, listener)
    }

    override fun stopAudio() {
        delegate.stopAudio()
    }
}
