/*
 * Declares the facade for cached resources: after init, callers preload or fetch class zip
 * packages, special files, a facsimile package and audio or video by vid, query the user cache
 * size and directories, clear caches, and bind or unbind a reading session to a Context.
 * preloadResource returns a Pair<Int, Any>, the same shape that removeDownloadListener accepts.
 */
package com.melbelor.android.edu.resourcemanager.api

import android.content.Context
import com.bytedance.news.common.service.manager.IService
import java.io.File

interface IResourceFacadeApi : IService {
    /**
     * The ResourceConfig passed here supplies the cache limit, the URL resolver, a cache key,
     * backup URLs per URL and the unzip method.
     */
    fun init(appContext: Context, config: ResourceConfig)

    /**
     * 核心入口：获取资源根目录
     * @param classId 班级ID
     * @param compressUrl 压缩包链接（用于校验和下载）
     */
    fun fetchResourceFolder(classId: String, compressUrl: String): File?
    fun preloadResource(classId: String, compressUrl: String, callback: PreloadCallback?): Pair<Int , Any>?

    /**
     * 预热通用特殊文件 (注意是完整路径)
     * 会自动下载
     */
    fun preloadSpecialFile(uri: String, callback: PreloadCallback?)
    /**获取特殊资源*/
    fun fetchSpecialFile(uri: String): File?

    /**
     * 预热影印本资源
     * 会自动下载并解压
     */
    fun preloadFacsimileResource(compressUrl: String)
    /**检查影印本资源是否已准备好*/
    fun checkFacsimileResourceReady(): Boolean
    /**获取影印本资源*/
    fun fetchFacsimileResource(path: String): File?
    /**清理影印本资源*/
    fun clearFacsimileResource()

    /**
     * 异步音频/视频下载并缓存文件
     * @param vid
     * @param convertUrl
     */
    fun preloadAudioByUrl(vid: String, convertUrl: String?)
    /**获取已缓存的音频/视频文件*/
    fun fetchAudioByUrl(vid: String): File?
    fun fetchBySomeKey(context: Context, key: String): File?
    fun fetchResource(context: Context, resourceKey: String): File?

    /**
     * 查询是否存在zip包缓存文件
     * @param resourcePackageUrl zip包链接
     * @param classId 班级ID
     */
    fun checkHadCacheZipFile(resourcePackageUrl: String, classId: String): Boolean

    fun getUserCacheSize(): Long
    fun getUserCacheDirs(): List<File>
    /**清理所有缓存*/
    fun clearAll()
    fun ensureCapacityIsNotFull()
    /**退出阅读会话*/
    fun unBindReadSession(activity: Context)

    /**
     * classId and resourcePackageUrl may be null here, while fetchResourceFolder and
     * checkHadCacheZipFile require both as non-null strings.
     */
    fun bindReadSession(activity: Context, classId: String?, resourcePackageUrl: String?)
    /**移掉用户手动注册的下载监听器*/
    fun removeDownloadListener(taskClue: Pair<Int , Any>)
}
