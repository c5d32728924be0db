/*
 * Downloads one facsimile zip and unzips it straight into the shared facsimile directory, needing
 * a per-URL flag on top of the base flag before it counts as cached, and serves existing files
 * from inside that directory.
 */
package com.melbelor.android.edu.resourcemanager.cache.source

import com.melbelor.android.edu.resourcemanager.ResourceCacheHolder
import com.melbelor.android.edu.resourcemanager.cache.task.FlagCheckedTask
import com.melbelor.android.edu.resourcemanager.utils.Md5Utils
import java.io.File
import java.io.IOException

class FacsimileTask(
    private val compressUrl: String? = null,
    private val backupUrls: List<String>? = null
) : FlagCheckedTask() {
    override fun getUrl(): String? = compressUrl
    override fun getBackupUrls(): List<String>? { return backupUrls }

    /**
     * Every instance uses this same directory, so each preload deletes whatever an earlier
     * facsimile left there before unzipping.
     */
    override fun getCacheFile(): File? = ResourceCacheHolder.facsimileDir()

    override fun getFlagFiles(): List<File> {
        val cacheFile = getCacheFile() ?: return emptyList()
        val mutableFlagFiles = super.getFlagFiles().toMutableList()
        if (compressUrl != null) {
            // With no URL only the base flag is checked, so such a task reports cached whenever
            // any earlier facsimile install left that flag.
            mutableFlagFiles.add(File(cacheFile, "${Md5Utils.md5(compressUrl)}/success_flag_"))
        }
        return  mutableFlagFiles
    }

    fun getChildFile(name: String): File? {
        val root = getCachedFile() ?: return null // 根资源必须先存在

        val childFile = File(root, name)
        if (!isWithin(root, childFile)) return null
        return if (childFile.exists()) childFile else null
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
