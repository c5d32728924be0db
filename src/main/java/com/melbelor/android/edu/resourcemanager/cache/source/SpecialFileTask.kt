/*
 * Caches a single downloaded file, copied as is into specialDir under the MD5 of its URL; as a
 * CopyTask it counts as cached once that file exists.
 */
package com.melbelor.android.edu.resourcemanager.cache.source

import com.melbelor.android.edu.resourcemanager.ResourceCacheHolder
import com.melbelor.android.edu.resourcemanager.cache.task.CopyTask
import com.melbelor.android.edu.resourcemanager.utils.Md5Utils
import java.io.File

/**
 * 特殊文件任务，下载后直接复制到缓存目录
 */
class SpecialFileTask(
    private val compressUrl: String,
    private val backupUrls: List<String>? = null
) : CopyTask(){
    override fun getUrl(): String? {
        return compressUrl
    }

    override fun getBackupUrls(): List<String>? {
        return backupUrls
    }

    override fun getCacheFile(): File? {
        val zipDir = ResourceCacheHolder.specialDir() ?: return null
        // Backup URLs do not affect the name.
        return File(zipDir, Md5Utils.md5(compressUrl))
    }
}
