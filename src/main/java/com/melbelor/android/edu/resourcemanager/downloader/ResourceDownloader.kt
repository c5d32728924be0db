/*
 * Keeps the application context from init and builds one download request per startDownload call,
 * returning the Int that the builder chain yields paired with the listener.
 */
package com.melbelor.android.edu.resourcemanager.downloader

import android.annotation.SuppressLint
import android.content.Context
import com.melbelor.android.edu.resourcemanager.ResourceCacheHolder
import com.melbelor.android.edu.resourcemanager.utils.Md5Utils
import com.ss.android.socialbase.downloader.b.w
import com.ss.android.socialbase.downloader.downloader.f
import com.ss.android.socialbase.downloader.downloader.g

@SuppressLint("StaticFieldLeak")
object ResourceDownloader {
    /**
     * Null until init runs, and startDownload passes it to f.b as it stands.
     */
    private var appContext: Context? = null
    fun init(context: Context) {
        this.appContext = context.applicationContext
        f.a(g(context))
    }

    @JvmOverloads
    fun startDownload(url: String, backupUrls: List<String>?, listener: w, savePath: String? = null): Pair<Int , w> {
        val request = f.b(appContext)
            .c(url) // 下载序列地址
            .a(Md5Utils.md5(url)) // 下载序列的名称
            .d(savePath ?: ResourceCacheHolder.downloadDir()?.absolutePath) // 下载路径，未指定时使用下载缓存目录
            .e(true)
            .a(3)
            .b(listener)
            .b(backupUrls) //备份URLS
            .b(3)
            .n(true)
            .n()
        // This pair is what ResourceTask.preload returns, the same shape as the taskClue taken by
        // IResourceFacadeApi.removeDownloadListener.
        return Pair(request, listener)
    }
}
