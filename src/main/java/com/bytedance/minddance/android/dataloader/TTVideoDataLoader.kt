package com.bytedance.minddance.android.dataloader

import com.ss.ttvideoengine.preloader.TTAVPreloaderItem
import java.util.concurrent.ConcurrentHashMap

/**
 * The video preload module: pages ask for their videos ahead of playing them; each video id gets
 * one preload item, and the play-info URL comes from PreloadApiListener.
 */
object TTVideoDataLoader {
    private var apiListener: PreloadApiListener? = null
    private val items = ConcurrentHashMap<String, TTAVPreloaderItem>()

    fun initPreloadModule() {
        if (apiListener == null) {
            apiListener = PreloadApiListener()
        }
    }

    fun preloadVideoVid(vid: String) {
        initPreloadModule()
        items.getOrPut(vid) { TTAVPreloaderItem().apply { mVideoId = vid } }
    }

}
