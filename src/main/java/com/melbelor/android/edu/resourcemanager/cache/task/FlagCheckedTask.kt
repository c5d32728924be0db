/*
 * Installs a downloaded zip by unzipping it into the cache directory, and treats the cache as
 * ready only while every flag file exists, touching them after a successful unzip and deleting
 * them on removal.
 */
package com.melbelor.android.edu.resourcemanager.cache.task

import com.melbelor.android.edu.resourcemanager.utils.FileUtils
import com.melbelor.android.edu.resourcemanager.utils.ZipExtractor
import java.io.File
import java.io.IOException

abstract class FlagCheckedTask : ResourceTask() {
    @Throws(IOException::class)
    override fun copyFile(cached: File, cacheFile: File): Boolean {
        return ZipExtractor.unzip(cached, cacheFile)
    }

    // 子类可以重写这个方法来提供文件集合！
    open fun getFlagFiles(): List<File> {
        val cacheFile = getCacheFile() ?: return emptyList()
        return listOf(File(cacheFile, "success_flag_"))
    }

    override fun isCached(): Boolean {
        if (getCacheFile() == null) return false
        val flagFiles = getFlagFiles()
        if (flagFiles.isEmpty()) return true // 没有标记文件就算通过
        // 倒序遍历，节约CPU，把成功标记放置到最后
        var allSuccess = true
        // Example: with flags [a, b] and b missing, b is checked first, allSuccess turns false and
        // a is never tested.
        val iterator = flagFiles.asIterable().reversed().iterator()
        while (iterator.hasNext()) {
            val flagFile = iterator.next()
            if(allSuccess && FileUtils.isExistingFile(flagFile)){
                continue;
            }else{
                allSuccess = false;
            }
        }
        return allSuccess
    }

    override fun onCacheReady() {
        getFlagFiles().forEach { FileUtils.touchFile(it) }
    }

    override fun onCacheRemoved() {
        // 回滚文件
        getFlagFiles().forEach { FileUtils.deleteFile(it) }
    }
}
