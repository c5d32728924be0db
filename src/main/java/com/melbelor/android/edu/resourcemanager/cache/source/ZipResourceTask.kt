/*
 * Caches one class's zip package by unzipping it into zipDir/classId/md5 of the URL after
 * UrlUtils2.stripHostPrefix, and maps file names inside the package to files in that folder.
 */
package com.melbelor.android.edu.resourcemanager.cache.source

import com.melbelor.android.edu.resourcemanager.ResourceCacheHolder
import com.melbelor.android.edu.resourcemanager.cache.task.FlagCheckedTask
import com.melbelor.android.edu.resourcemanager.utils.Md5Utils
import com.melbelor.android.edu.resourcemanager.utils.UrlUtils2
import java.io.File
import java.io.IOException

/**
 * 具体业务的任务实现
 * @param classId 班级ID，作为子文件隔离核心凭证
 * @param compressUrl 压缩包下载地址
 * @param backupUrls 备份地址
 */
class ZipResourceTask(
    private val classId: String,
    private val compressUrl: String,
    private val backupUrls: List<String>? = null
) : FlagCheckedTask() {

    override fun getUrl(): String? {
        return compressUrl
    }

    override fun getBackupUrls(): List<String>? {
        return backupUrls
    }

    override fun getCacheFile(): File? {
        val zipDir = ResourceCacheHolder.zipDir() ?: return null
        val fileKey = Md5Utils.md5(UrlUtils2.stripHostPrefix(compressUrl))
        // Example: one URL under classId A and classId B gives two separate folders, while URLs
        // that stripHostPrefix reduces to the same string share one folder within a class.
        return File(zipDir, "${classId}/${fileKey}")
    }

    /**
     * 根据文件名获取本地文件
     * @param name 文件名
     * @return 根资源不存在时返回null
     */
    fun getChildFile(name: String): File? {
        val root = getCachedFile() ?: return null // 根资源必须先存在

        // 拼接文件路径: classId/md5(url)/name（其中的"/"替换为"_"）
        val childFile = File(root, name.replace("/","_"))
        // The check compares canonical paths, so a name such as .. that resolves outside root
        // returns null; unlike FacsimileTask, no exists check is made before prepareFile.
        if (!isWithin(root, childFile)) return null
        return ResourceCacheHolder.prepareFile(childFile)
    }

    private fun isWithin(root: File, child: File): Boolean {
        return try {
            val rootPath = root.canonicalPath
            val childPath = child.canonicalPath
            childPath == rootPath || childPath.startsWith(rootPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }
}
