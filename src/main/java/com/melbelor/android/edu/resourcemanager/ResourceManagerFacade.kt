/*
 * Single entry point for preloading, locating and clearing cached resources. init must run before
 * any method that reads the lateinit config, or that access throws. init stores the application
 * context and config, sets up ResourceCacheHolder, starts the downloader and sets the unzip
 * method. Callers bind a ReadSession to a Context, and fetchResource then looks up files inside
 * that session's zip package. Every other method builds a new ZipResourceTask, FacsimileTask,
 * AudioTask or SpecialFileTask for each call and delegates to it, so this object keeps no task
 * state.
 */
package com.melbelor.android.edu.resourcemanager

import android.content.Context
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.melbelor.android.edu.resourcemanager.api.IResourceFacadeApi
import com.melbelor.android.edu.resourcemanager.api.PreloadCallback
import com.melbelor.android.edu.resourcemanager.api.ResourceConfig
import com.melbelor.android.edu.resourcemanager.cache.source.AudioTask
import com.melbelor.android.edu.resourcemanager.cache.source.FacsimileTask
import com.melbelor.android.edu.resourcemanager.cache.source.SpecialFileTask
import com.melbelor.android.edu.resourcemanager.cache.source.ZipResourceTask
import com.melbelor.android.edu.resourcemanager.downloader.ResourceDownloader
import com.melbelor.android.edu.resourcemanager.utils.ZipExtractor
import com.ss.android.socialbase.downloader.depend.IDownloadListener
import com.ss.android.socialbase.downloader.downloader.f
import io.reactivex.schedulers.Schedulers
import java.io.File

object ResourceManagerFacade : IResourceFacadeApi {

    @JvmStatic
    @ServiceImplFactory
    fun getInst(): ResourceManagerFacade {
        return ResourceManagerFacade
    }

    /**
     * Application context, null until init runs; removeDownloadListener passes it to f.a.
     */
    private var context: Context? = null

    private lateinit var resourceFacadeConfig: ResourceConfig

    /**
     * Keyed by the Context given to bindReadSession; binding again replaces the earlier session,
     * and entries stay until unBindReadSession removes them.
     */
    private val resourceSessionMap = HashMap<Context, ReadSession>()

    override fun init(context: Context, resourceFacadeConfig: ResourceConfig) {
        this.context = context.applicationContext
        this.resourceFacadeConfig = resourceFacadeConfig
        // resource cache
        ResourceCacheHolder.init(
            context,
            resourceFacadeConfig.getCacheLimit(),
            resourceFacadeConfig.getCacheKey()
        )
        // The downloader is set up asynchronously on the computation scheduler, so init can
        // return, and set the unzip method, before ResourceDownloader.init has run.
        Schedulers.computation().scheduleDirect {
            // resource download
            ResourceDownloader.init(context)
        }
        ZipExtractor.setUnzipMethod(resourceFacadeConfig.getUnzipMethod())
    }

    override fun bindReadSession(activity: Context, classId: String?, resourcePackageUrl: String?) {
        // Null or empty input returns silently and leaves any earlier session for this Context in
        // place.
        if (classId.isNullOrEmpty() || resourcePackageUrl.isNullOrEmpty()) {
            return
        }
        // The resolved URL is stored, matching the resolution checkHadCacheZipFile uses for the
        // same package.
        val url = resourceFacadeConfig.resolveUrl(resourcePackageUrl)
        resourceSessionMap[activity] = ReadSession(classId, url)
    }

    override fun unBindReadSession(activity: Context) {
        resourceSessionMap.remove(activity)
    }

    override fun preloadResource(
            classId: String,
            compressUrl: String,
            callback: PreloadCallback?
    ): Pair<Int, Any>? {
        // compressUrl is used as given, without resolveUrl. The returned Pair is the handle that
        // removeDownloadListener takes.
        val backUpUrls = resourceFacadeConfig.getBackupUrls(compressUrl)
        return ZipResourceTask(classId, compressUrl, backUpUrls).preload(callback)
    }

    override fun removeDownloadListener(taskClue: Pair<Int, Any>) {
        val listener = taskClue.second
        // A listener is detached only when the second element is an IDownloadListener; any other
        // value is ignored.
        if (listener is IDownloadListener) {
            f.a(context).a(taskClue.first, listener)
        }
    }

    override fun fetchResource(context: Context, resourceKey: String): File? {
        // With no session bound to this Context, the result is null and no task is built.
        val readSession = resourceSessionMap[context]
        return if (readSession != null) {
            ZipResourceTask(readSession.classId, readSession.compressUrl).getChildFile(resourceKey)
        } else {
            null
        }
    }

    override fun fetchResourceFolder(classId: String, compressUrl: String): File? {
        return ZipResourceTask(classId, compressUrl).getCachedFile()
    }

    override fun checkHadCacheZipFile(resourcePackageUrl: String, classId: String): Boolean {
        val url = resourceFacadeConfig.resolveUrl(resourcePackageUrl)
        return ZipResourceTask(classId, url).isCached()
    }

    /***********************************************************
     *
     *                     FacsimileTask
     *
     * ********************************************************/
    override fun preloadFacsimileResource(compressUrl: String) {
        val backUpUrls = resourceFacadeConfig.getBackupUrls(compressUrl)
        FacsimileTask(compressUrl, backUpUrls).preload()
    }

    override fun fetchFacsimileResource(path: String): File? {
        // Fetch, check and clear each build a FacsimileTask with no URL.
        return FacsimileTask().getChildFile(path)
    }

    override fun checkFacsimileResourceReady(): Boolean {
        return FacsimileTask().isCached()
    }

    override fun clearFacsimileResource() {
        FacsimileTask().removeCache()
    }

    /***********************************************************
     *
     *                     AudioTask
     *
     * ********************************************************/
    override fun preloadAudioByUrl(vid: String, convertUrl: String?) {
        AudioTask(vid, convertUrl).preload()
    }

    override fun fetchAudioByUrl(vid: String): File? {
        return AudioTask(vid).getCachedFile()
    }

    /***********************************************************
     *
     *                  Common
     *
     * ********************************************************/
    override fun fetchBySomeKey(context: Context, key: String): File? {
        // Looks in the bound session's package first and falls back to audio cached under the same
        // key. For example, key "a1" missing from the package returns AudioTask("a1")'s cached
        // file, or null if neither has it.
        return fetchResource(context, key) ?: fetchAudioByUrl(key)
    }

    /***********************************************************
     *
     *                SpecialFileTask
     *
     * ********************************************************/
    override fun preloadSpecialFile(uri: String, callback: PreloadCallback?) {
        // The task gets the resolved URL, but backup URLs come from the raw uri.
        val realUrl = resourceFacadeConfig.resolveUrl(uri)
        val backUpUrls = resourceFacadeConfig.getBackupUrls(uri)
        SpecialFileTask(realUrl, backUpUrls).preload(callback)
    }

    override fun fetchSpecialFile(uri: String): File? {
        // One leading slash is dropped before resolving, so "/img/a.png" and "img/a.png" both
        // become "img/a.png"; "//x" becomes "/x".
        val dealUri = if (uri.startsWith("/")) {
            uri.substring(1)
        } else {
            uri
        }
        val realUrl = resourceFacadeConfig.resolveUrl(dealUri)
        return SpecialFileTask(realUrl).getCachedFile()
    }

    /***********************************************************
     *
     *                 垃圾管理相关
     *
     * ********************************************************/
    override fun ensureCapacityIsNotFull() {
        // These cleanup methods delegate to ResourceCacheHolder, which init set up with the
        // configured cache limit and key.
        ResourceCacheHolder.ensureCapacityIsNotFull()
    }

    override fun getUserCacheDirs(): List<File> {
        return ResourceCacheHolder.getUserCacheDirs()
    }

    override fun getUserCacheSize(): Long {
        return ResourceCacheHolder.getUserCacheSize()
    }

    override fun clearAll() {
        return ResourceCacheHolder.clearAll()
    }
}
