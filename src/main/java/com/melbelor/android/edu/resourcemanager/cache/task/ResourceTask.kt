/*
 * Defines the download-then-install cycle for every cached resource. Subclasses name the URL,
 * backup URLs and cache path, and decide in copyFile how the download is placed; preload hands the
 * URLs to ResourceDownloader and, on success, clears the cache path, calls copyFile, then
 * onCacheReady or removeCache. The two hooks keep extra state such as flag files in step with the
 * cache.
 */
package com.melbelor.android.edu.resourcemanager.cache.task

import com.melbelor.android.edu.resourcemanager.api.PreloadCallback
import com.melbelor.android.edu.resourcemanager.downloader.ResourceDownloader
import com.ss.android.socialbase.downloader.b.w
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import java.io.File
import java.io.IOException

abstract class ResourceTask {
    abstract fun getUrl(): String?
    @Throws(IOException::class)
    abstract fun copyFile(cached: File, cacheFile: File): Boolean
    open fun getBackupUrls(): List<String>? = null
    abstract fun getCacheFile(): File?

    // --- 状态查询 ---
    open fun isCached(): Boolean {
        // This base check only asks whether the cache path exists; FlagCheckedTask replaces it
        // with a flag test, and getCachedFile and preload follow whichever rule applies.
        val file = getCacheFile() ?: return false
        return file.exists()
    }

    fun getCachedFile(): File? {
        if (!isCached()) return null
        return getCacheFile()
    }

    // --- 预热核心逻辑 ---
    fun preload(callback: PreloadCallback? = null): Pair<Int , w>? {
        // 1. 如果已经有了，直接回调成功
        if (isCached()) {
            // Already cached: the three callbacks fire at once and null is returned; null also
            // comes back when getUrl or getCacheFile is null, without any callback.
            callback?.onPreloadStart()
            callback?.onProgress(100)
            callback?.onPreloadFinish(true)
            return null
        }

        // 2. 没有，准备下载到临时目录 (为了保证原子性，先下载临时File，再清理旧缓存，最后搬运过去)
        // 这里复用 ResourceDownloader.startDownload 的逻辑
        val url = getUrl() ?: return null
        val cacheFile = getCacheFile() ?: return null
        val backupUrls = getBackupUrls()

        return ResourceDownloader.startDownload(url, backupUrls, object : com.melbelor.android.edu.resourcemanager.downloader.DownloadListenerAdapter() {
            override fun onStart(model: DownloadInfo?) {
                callback?.onPreloadStart()
            }

            override fun onProgress(model: DownloadInfo?) {
                model?.let {
                    val progress = it.d()
                    callback?.onProgress(progress)
                }
            }

            override fun onSuccessed(model: DownloadInfo?) {
                var ok = false
                model?.let {
                    val downloadedFile = File(it.o()) // 下载好的文件
                    try {
                        // 3. 清理旧位置 (可能存在脏数据),覆盖旧文件
                        cacheFile.deleteRecursively()

                        // 4. 搬运到缓存目录 (子类处理解压)
                        val copy = copyFile(downloadedFile, cacheFile)
                        // 5. 成功则标记缓存就绪，否则回滚缓存
                        if (copy) {
                            // Ready markers are written only after copyFile returns true, so a
                            // partial copy never makes isCached succeed.
                            onCacheReady()
                            ok = true
                        } else {
                            removeCache()
                        }
                    } catch (e: Exception) {
                        // 如果部分失败
                        removeCache()
                        e.printStackTrace()
                    }
                }
                // ok stays false when the model is null or copyFile fails or throws; no exception
                // reaches the callback here, unlike onFailed.
                callback?.onPreloadFinish(ok)
            }

            override fun onFailed(model: DownloadInfo?, e: BaseException?) {
                callback?.onPreloadFinish(false, e)
            }
        })
    }

    /**
     * 缓存就绪回调
     */
    open fun onCacheReady() {}

    // --- 核心逻辑 ---
    fun removeCache() {
        // Any exception from deletion or onCacheRemoved is printed and swallowed, so callers
        // cannot tell whether cleanup worked.
        try {
            val cacheFile = getCacheFile()
            cacheFile?.deleteRecursively()
            onCacheRemoved()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 移除缓存文件的回调，子类自己去重写
     */
    open fun onCacheRemoved() {}
}
