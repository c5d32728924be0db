/*
 * Downloads a resource URL into the download directory under a per-class hashed key and reports
 * start, progress and completion through a ResourceCallback. It can also unpack the download into
 * a directory. `setContext` must be called first because the downloader is built from the stored
 * context. `getResourceFile` decides whether a download is needed. `deleteResource` removes
 * entries from the normal directory unless they are read-locked.
 */
package com.bytedance.minddance.android.resourcemanager.custom

import android.content.Context
import android.system.Os
import com.bytedance.common.utility.io.FileUtils
import com.bytedance.minddance.android.common.serialize.ZipUtils
import com.bytedance.minddance.android.er.platform.api.resource.ResourceCallback
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.network.UrlConverter
import com.ss.android.socialbase.downloader.depend.IDownloadListener
import com.ss.android.socialbase.downloader.downloader.Downloader
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import java.io.File

object CustomResourceManager {
    private var appContext: Context? = null

    fun setContext(context: Context) {
        appContext = context.applicationContext
    }

    @JvmOverloads
    fun preloadResource(cacheDir: String, resourceUrl: String?, needUnzip: Boolean? = null, callback: ResourceCallback? = null) {
        LogDelegator.d(TAG, "preloadResource cacheDir=$cacheDir, resourceUrl=$resourceUrl")

        // Skips the download when the URL is null or empty, or when a valid copy already exists.
        if (!resourceUrl.isNullOrEmpty() && getResourceFile(cacheDir, resourceUrl) == null) {
            // The key has the form `cacheDir/md5`, so the file lands in a subfolder of `saveDir`.
            val downloadFileName = ResourcePaths.buildCacheKey(cacheDir, resourceUrl)
            val wholeResourceUrl = UrlConverter.fetchWholeUrlForObj(resourceUrl)

            val saveDir = CacheDirs.getDownloadDir()
            // Creates `download/<cacheDir>` so that the slash-containing file name has an existing
            // parent folder.
            val targetDir = File(CacheDirs.getDownloadDir(), cacheDir).apply {
                if (!exists()) {
                    mkdirs()
                }
            }

            val downloadListener = DownloadCallback(callback, cacheDir, resourceUrl, saveDir, downloadFileName, needUnzip)
            LogDelegator.d(TAG, "downloadFile name=$downloadFileName, savePath=$saveDir, resourceUrl=$wholeResourceUrl")
            Downloader.with(appContext)
                .url(wholeResourceUrl)
                .name(downloadFileName)
                .savePath(saveDir)
                .force(true)
                .retryCount(1)
                .mainThreadListener(downloadListener)
                .download()
        }
    }

    class DownloadCallback(
        private val callback: ResourceCallback?,
        private val cacheDir: String,
        private val resourceUrl: String,
        private val saveDir: String?,
        private val fileName: String,
        private val needUnzip: Boolean?
    ) : IDownloadListener {

        override fun onStart(entity: DownloadInfo?) {
            LogDelegator.d(TAG, "onStart $entity")
            // Lets the caller reset any stored progress for this resource before bytes arrive.
            callback?.clear(cacheDir, resourceUrl)
        }

        override fun onPrepare(entity: DownloadInfo?) {
        }

        override fun onFirstStart(entity: DownloadInfo?) {
        }

        override fun onProgress(entity: DownloadInfo?) {

            entity?.let {
                val progress = it.downloadProgress
                callback?.store(cacheDir, resourceUrl, progress)
            }
        }

        override fun onSuccessed(entity: DownloadInfo?) {

            // This is the downloaded file's path. When unzipping, the same path is reused as the
            // extraction directory.
            val targetDir = File(
                saveDir, fileName
            )
            LogDelegator.d(
                TAG,
                "onSuccess targetDir is ${targetDir.absolutePath}, targetFilePath=${entity?.targetFilePath}" + "${needUnzip}"
            )
            var unzipped = true
            if (needUnzip == true && entity != null) {
                try {
                    // The archive is moved aside to `<fileName>.zip` so a directory can be made at
                    // the original path. The archive is then extracted there and the zip removed.
                    val zipFile = File(saveDir, "$fileName.zip")
                    targetDir.renameTo(zipFile)
                    targetDir.mkdirs()
                    ZipUtils.unzip(zipFile.absolutePath, targetDir.absolutePath)
                    zipFile.delete()
                } catch (ex: Throwable) {
                    ex.printStackTrace()
                    // On any extraction error, the matching entry in the normal directory and the
                    // target are removed. The callback then receives null and false.
                    deleteResource(cacheDir, resourceUrl)
                    targetDir.delete()
                    unzipped = false
                } finally {
                    // Always clears the write-lock marker inside the target, whether or not
                    // extraction succeeded.
                    CacheDirs.setWriteLocked(targetDir.absolutePath, true)
                }
            }
            // Without unzipping, `unzipped` stays true and the raw downloaded file is passed on.
            callback?.preload(if (unzipped) targetDir else null, cacheDir, resourceUrl, unzipped)
        }

        override fun onFailed(entity: DownloadInfo?, e: BaseException?) {
            e?.printStackTrace()
            callback?.preload(null, cacheDir, resourceUrl, false)
        }

        override fun onPause(entity: DownloadInfo?) {
        }

        override fun onCanceled(entity: DownloadInfo?) {
        }

        override fun onRetry(entity: DownloadInfo?, e: BaseException?) {
        }

        override fun onRetryDelay(entity: DownloadInfo?, e: BaseException?) {
        }

        override fun onFirstSuccess(entity: DownloadInfo?) {
        }
    }

    /**
     * Works on the normal directory, not the download directory. A read-locked entry is left
     * untouched.
     */
    fun deleteResource(classId: String, resourceUrl: String) {
        val file = File(
            CacheDirs.getNormalDir(),
            ResourcePaths.buildCacheKey(classId, resourceUrl)
        )
        val readLocked = CacheDirs.isReadLocked(file.absolutePath)
        if (!readLocked) {
            FileUtils.deleteDir(file.absolutePath)
            // Covers the case where the path is a plain file rather than a directory.
            if (file.exists()) {
                file.delete()
            }
        }
    }

    fun getResourceFile(cacheDir: String, resourceUrl: String): File? {

        val tmpFile = File(CacheDirs.getDownloadDir(), ResourcePaths.buildCacheKey(cacheDir, resourceUrl))

        LogDelegator.d(TAG, "tmpFile=${tmpFile.absolutePath}, exit=${tmpFile.exists()}，resourceUrl=$resourceUrl, cacheDir=$cacheDir")

        // A file of 40 bytes or less is treated as absent, which triggers a fresh download in
        // `preloadResource`.
        return if (tmpFile.exists() && Os.stat(tmpFile.absolutePath).st_size > CacheConfig.getDefaultSize()) { // 文件大小大于 默认值，认为 有效文件
            tmpFile
        } else {
            null
        }
    }

    private const val TAG = "CustomResourceManager"
}
