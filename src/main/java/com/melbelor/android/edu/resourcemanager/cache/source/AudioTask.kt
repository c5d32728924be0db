/*
 * Caches an audio or video file under audioDir, named by vid and copied as is; with no convertUrl,
 * preload returns null and never calls back.
 */
package com.melbelor.android.edu.resourcemanager.cache.source

import com.melbelor.android.edu.resourcemanager.ResourceCacheHolder
import com.melbelor.android.edu.resourcemanager.cache.task.CopyTask
import java.io.File

/**
 * 音频/媒体任务，面向异步音频/视频压制资源
 */
class AudioTask(
    private val vid: String,
    private val convertUrl: String? = null
) : CopyTask() {
    override fun getUrl(): String? { return convertUrl }
    override fun getCacheFile(): File? {
        return File(ResourceCacheHolder.audioDir() ?: return null,vid)
    }
}
