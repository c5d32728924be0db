package com.bytedance.minddance.android.dataloader

import com.bytedance.minddance.android.er.platform.api.IErVideoDataLoader
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.ss.ttvideoengine.preloader.TTAVPreloaderItem
import java.util.concurrent.ConcurrentHashMap

/**
 * The video preload module: pages ask for their videos ahead of playing them; each video id gets
 * one preload item, and the play-info URL comes from PreloadApiListener.
 */
object TTVideoDataLoader : IErVideoDataLoader {
    private var apiListener: PreloadApiListener? = null
    private val items = ConcurrentHashMap<String, TTAVPreloaderItem>()

    @JvmStatic
    @ServiceImplFactory
    fun getInst(): TTVideoDataLoader = this

    fun initPreloadModule() {
        if (apiListener == null) {
            apiListener = PreloadApiListener()
        }
    }

    override fun preloadVideoVid(vid: String) {
        initPreloadModule()
        items.getOrPut(vid) { TTAVPreloaderItem().apply { mVideoId = vid } }
    }

}
