/*
 * Synchronous file helpers that report failure as false instead of throwing; existence checks,
 * deletion and touching share one lock, while the other helpers run unlocked.
 */
package com.melbelor.android.edu.resourcemanager.utils

import java.io.File

@Suppress("MemberVisibilityCanPrivate")
object FileUtils {

    private val lock = Any()

    fun ensureDirectory(file: File): Boolean {
        // An existing path counts as success only if it is already a directory; an existing
        // regular file returns false.
        if (file.exists()) return file.isDirectory
        return try {
            file.mkdirs()
        } catch (e: Exception) {
            false
        }
    }

    fun createFile(file: File): Boolean {
        if (file.exists()) return file.isFile
        // Creates any missing parent directories first, so a file deep in a fresh tree can be
        // created in one call.
        if (!ensureDirectory(file.parentFile)) return false
        return try {
            file.createNewFile()
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Walks the whole tree and counts only regular-file lengths; a single file returns its own
     * length.
     */
    fun totalSize(file: File) = file.walk().sumOf { if (it.isFile) it.length() else 0L }

    fun isExistingFile(file: File) =
        synchronized(lock) {
            file.exists() && file.isFile
        }

    /**
     * Deletion errors are printed and swallowed, so callers cannot tell whether the delete
     * succeeded.
     */
    fun deleteFile(file: File) =
        synchronized(lock) {
            try {
                @Suppress("UNUSED_VARIABLE")
                val ret = file.delete()
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        }

    fun touchFile(file: File) {
        synchronized(lock) {
            createFile(file)
        }
    }

}
