/*
 * Singleton that fulfils the IErAudio service by passing raw-resource playback and stop requests
 * to AudioPlayer2; the service framework gets the instance through getInst.
 */
package com.bytedance.minddance.android.er.platform.impl

import android.media.MediaPlayer
import com.bytedance.minddance.android.common.audio.AudioPlayer2
import com.bytedance.minddance.android.er.platform.api.IErAudio
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import kotlin.jvm.JvmStatic

object ErAudioImpl: IErAudio {
    @JvmStatic
    @ServiceImplFactory
    fun getInst(): ErAudioImpl = this

    override fun playAudio(rawRes: Int, asyncPrepare: Boolean, listener: MediaPlayer.OnCompletionListener?) {
        // The rawRes id, the async-prepare choice and the listener, which may be null, are passed
        // on unchanged.
        AudioPlayer2.playRawResource(rawRes, asyncPrepare, listener)
    }

    override fun stopAudio() {
        // This calls stopAll, so the stop is not limited to audio started through playAudio.
        AudioPlayer2.stopAll()
    }
}
