/*
 * Prepares a class's courseware from its first module. It starts a fetch of the content resource,
 * then checks whether the zip package is cached and, if not, requests a preload through the
 * resource service. Progress is held in one shared field: each check resets it to 0, preload
 * progress callbacks overwrite it, and a cache hit sets it to 100. The boolean result is true only
 * when the package was already cached.
 */
package com.bytedance.minddance.android.live.home.utils

import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.er.platform.api.ErLegoResFetcherDelegate
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.melbelor.android.edu.resourcemanager.api.IResourceFacadeApi
import com.melbelor.android.edu.resourcemanager.api.PreloadCallback
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.network.UrlConverter

object ResourceCheckAndDownload {

/**
 * A percent value shared by every call, so overlapping checks overwrite each other's progress.
 */
private var downloadProgress: Int = 0

fun getDownloadProgress() = downloadProgress

fun setDownloadProgress(value: Int) {
    downloadProgress = value
}

/**
 * 获取课件Url，检查并下载
 */
fun checkAndDownload(classDetail: Pb_Service.ClassDetail?): Boolean {
    // Reset before any early return, so a previous class's 100 does not carry over into this
    // check.
    downloadProgress = 0
    if (classDetail == null) {
        return false
    }
    val classId = classDetail.classId ?: return false
    var contentUrl: String? = null
    // Only the first module is read; as a side effect the block stores its content uri in
    // contentUrl, and it yields the zip uri.
    var thumbResourceUrl = classDetail.modules?.takeIf { it.isNotEmpty() }?.let {
        val contentUrlTemp = it[0]?.resource?.contentTosInfo?.uri
        contentUrl = contentUrlTemp
        val resourcePackageUrl = it[0]?.resource?.zipTosInfo?.uri
        LogDelegator.d("CheckAndDownload", "checkAndDownload() called contentUrl:" + contentUrlTemp + " resourcePackageUrl:" + resourcePackageUrl)
        return@let resourcePackageUrl
    }
    // This fetch runs independently of the zip check; its outcome is only logged and never changes
    // the return value.
    contentUrl?.let { url ->
        ErLegoResFetcherDelegate.fetchByResourceKey(url,
                {
                    LogDelegator.d("CheckAndDownload", "checkAndDownload() called with: fetchByResourceKey success]")
                },
                {
                    LogDelegator.d("CheckAndDownload", "checkAndDownload() called with: fetchByResourceKey failed]")
                })
    }
    // A missing zip uri, including an empty module list, returns false without checking the cache.
    return thumbResourceUrl?.let { thumbResUrl -> checkAndDownloadContent(thumbResUrl, classId) } ?: false
}

/**
 * 检查并下载
 */
private fun checkAndDownloadContent(contentUrl: String?, classId: String): Boolean {
    LogDelegator.d("CheckAndDownload", "LiveBridgeViewModel.checkAndDownloadContent: contentUrl=$contentUrl ")
    val hasCached = hasCachedZipFile(classId, contentUrl ?: "")
    if (!hasCached) {
        LogDelegator.d("CheckAndDownload", "LiveBridgeViewModel.checkAndDownloadContent: downloading $contentUrl ")
        downloadResource(classId, contentUrl ?: "", object : PreloadCallback {

            override fun onProgress(progressPercent: Int) {
                LogDelegator.d("CheckAndDownload", "onPreloadProcess() called with: progressPercent = [$progressPercent]")
                downloadProgress = progressPercent
            }

            override fun onPreloadStart() {
                LogDelegator.d("CheckAndDownload", "LiveBridgeViewModel.checkAndDownloadContent: onPreloadResourceStart ")
            }

            override fun onPreloadFinish(status: Boolean, e: Exception?) {
                LogDelegator.d("CheckAndDownload", "onPreloadFinish() called with: status = [$status], e = [$e]")
            }
        })
        // Returns false right after the preload is requested; it does not wait for the preload to
        // finish, and onPreloadFinish does not update progress.
        return false
    } else {
        downloadProgress = 100
        LogDelegator.d("CheckAndDownload", "LiveBridgeViewModel.checkAndDownloadContent: is loaded contentUrl=$contentUrl ")
        return true
    }
}

private fun downloadResource(classId: String, resourceUrl: String, callback: PreloadCallback) {
    LogDelegator.d("CheckAndDownload", "LiveBridgeViewModel.downloadResource: classId=$classId,resourceUrl=$resourceUrl ")
    val url = UrlConverter.fetchWholeUrlForObj(resourceUrl)
    // If the service is not registered, nothing is downloaded and no callback fires, so progress
    // stays at 0.
    ServiceLocator.getService(IResourceFacadeApi::class)?.also {
        it.preloadResource(classId, url, callback)
    }
}

private fun hasCachedZipFile(classId: String, contentUrl: String): Boolean {
    var cached = false
    ServiceLocator.getService(IResourceFacadeApi::class)?.also {
        // The url comes first here, which is the reverse of the order that preloadResource takes.
        cached = it.checkHadCacheZipFile(contentUrl, classId)
    }
    return cached
}
}
