/*
 * Adapts a Kotlin lambda to the engine's seek completion listener and forwards the success flag
 * unchanged.
 */
package com.dallaren.android.mediaplayer.player

import com.ss.ttvideoengine.SeekCompletionListener

class SeekCallback(private val callback: (Boolean) -> Unit) : SeekCompletionListener {

    override fun onCompletion(success: Boolean) {
        callback.invoke(success)
    }
}
