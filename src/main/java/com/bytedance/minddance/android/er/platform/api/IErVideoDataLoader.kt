/*
 * Declares a loader that preloads a video identified by its vid string.
 */
package com.bytedance.minddance.android.er.platform.api

import com.bytedance.news.common.service.manager.IService

interface IErVideoDataLoader : IService {
    /**
     * 预加载 vid 视频
     */
    fun preloadVideoVid(vid: String)
}
