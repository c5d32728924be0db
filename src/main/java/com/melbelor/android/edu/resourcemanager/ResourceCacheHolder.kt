package com.melbelor.android.edu.resourcemanager

import android.content.Context
import com.melbelor.android.edu.resourcemanager.utils.FileUtils
import java.io.File

/**
 * The resource manager's cache folders under the app's files: one root per cache key (the user),
 * a folder per resource kind, and a size limit kept by dropping the least recently written
 * entries of the user folders.
 */
object ResourceCacheHolder {
    private var root: File? = null
    private var cacheLimit: Long = Long.MAX_VALUE

    fun init(context: Context, cacheLimit: Long, cacheKey: String?) {
        val base = File(context.filesDir, "resource_cache")
        root = if (cacheKey.isNullOrEmpty()) base else File(base, cacheKey)
        this.cacheLimit = cacheLimit
    }

    private fun dir(name: String): File? {
        val dir = File(root ?: return null, name)
        return if (FileUtils.ensureDirectory(dir)) dir else null
    }

    fun zipDir(): File? = dir("zip")

    fun audioDir(): File? = dir("audio")

    fun facsimileDir(): File? = dir("facsimile")

    fun specialDir(): File? = dir("special")

    fun downloadDir(): File? = dir("download")

    /** The folders that hold what was fetched for the user (the download folder is scratch space). */
    fun getUserCacheDirs(): List<File> = listOfNotNull(zipDir(), audioDir(), facsimileDir(), specialDir())

    fun getUserCacheSize(): Long = getUserCacheDirs().sumOf { FileUtils.totalSize(it) }

    /** Makes the parent folders of the file; answers the file, or null when they cannot be made. */
    fun prepareFile(file: File): File? {
        val parent = file.parentFile ?: return file
        return if (FileUtils.ensureDirectory(parent)) file else null
    }

    /** Drops the oldest entries of the user folders until the cache is within its limit. */
    fun ensureCapacityIsNotFull() {
        var size = getUserCacheSize()
        if (size <= cacheLimit) return
        val entries = getUserCacheDirs().flatMap { it.listFiles()?.toList() ?: emptyList() }
            .sortedBy { it.lastModified() }
        for (entry in entries) {
            if (size <= cacheLimit) break
            size -= FileUtils.totalSize(entry)
            entry.deleteRecursively()
        }
    }

    fun clearAll() {
        val dir = root ?: return
        dir.listFiles()?.forEach { it.deleteRecursively() }
    }
}
