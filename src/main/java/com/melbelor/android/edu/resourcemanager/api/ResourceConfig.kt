package com.melbelor.android.edu.resourcemanager.api

/**
 * Given once to IResourceFacadeApi.init. getCacheKey and getBackupUrls may return null.
 */
interface ResourceConfig {
    /**
     * 缓存上限默认值
     */
    fun getCacheLimit(): Long

    /**
     * URL 修饰器
     * @param originalUrl 原始下载地址
     * @return 处理后的地址
     */
    fun resolveUrl(originalUrl: String): String
    /**
     * 缓存key
     */
    fun getCacheKey(): String?

    /**
     * 获取备份urls
     * @param originalUrl 原始下载地址
     */
    fun getBackupUrls(originalUrl: String): List<String>?

    /**
     * 解压方法
     */
    fun getUnzipMethod(): UnzipMethod
}
