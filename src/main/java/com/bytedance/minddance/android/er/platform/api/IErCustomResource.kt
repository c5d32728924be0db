package com.bytedance.minddance.android.er.platform.api

import com.bytedance.minddance.android.er.platform.api.resource.ResourceCallback
import com.bytedance.news.common.service.manager.IService
import java.io.File

/**
 * forceLoad is a nullable Boolean, so callers may pass null. fetchResource returns File?, so
 * callers must handle a missing file.
 */
interface IErCustomResource : IService {
    /**
     *  预加载资源url
     *  @param classId  资源分类
     *  @param url  资源 url
     *  @param forceLoad 强制下载
     *  @param callback 加载结束通知
     * */
    fun preloadResource(classId: String,
                        url: String?,
                        forceLoad: Boolean? = false,
                        callback: ResourceCallback? = null)

    /**
     * 获取资源文件
     * @return  返回资源对应的文件
     * */
    fun fetchResource(cacheDir: String, resourceUrl: String): File?

    /**
     * 清理磁盘上资源url 文件
     * */
    fun clearSpecialResource(classId: String, resourceUrl: String)
}
