/*
 * Declares an audio service that plays a raw resource through MediaPlayer and stops it, with an
 * optional completion listener.
 */
package com.bytedance.minddance.android.er.platform.api

import android.media.MediaPlayer
import androidx.annotation.RawRes
import com.bytedance.news.common.service.manager.IService

interface IErAudio : IService {
    /**
     * By default, preparation is synchronous and no listener is set.
     */
    fun playAudio(@RawRes rawRes: Int, asyncPrepare: Boolean = false, listener: MediaPlayer.OnCompletionListener? = null);

    fun stopAudio();
}
