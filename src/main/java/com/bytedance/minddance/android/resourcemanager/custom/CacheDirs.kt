/*
 * Resolves working directories under the app's files directory and manages lock-marker files
 * inside them. A lock is just the presence of a marker file. `init` must run before the directory
 * getters; until then `baseDir` is null and names resolve as relative paths.
 */
package com.bytedance.minddance.android.resourcemanager.custom

import android.content.Context
import com.bytedance.article.common.monitor.stack.ExceptionMonitor
import java.io.File

object CacheDirs {

    private var baseDir: File? = null
    private var normalPrefix = "normal_"
    private var cachePrefix = "cache_"
    private var downloadPrefix = "download_"
    private var audioCachePrefix = "audio_cache_name_"
    private var facsimilePrefix = "facsimile_preload_res_"
    private var readLockPrefix = "read_lock_"
    private var writeLockPrefix: String = "write_lock_"
    private var successFlagPrefix: String = "success_flag_"
    /**
     * Guards only the read-lock check; `setWriteLocked` does not take it.
     */
    private val lock = Any()


    fun init(context: Context) {
        baseDir = File(context.filesDir, "")
    }

    /**
     * A plain file occupying the directory path is deleted first, so that `mkdirs` can create the
     * directory in its place.
     */
    private fun ensureDir(parent: File?, name: String): String {
        val dir = File(parent, name)
        if (!dir.isDirectory) {
            dir.delete()
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir.absolutePath
    }

    fun getNormalDir(): String? = ensureDir(baseDir, normalPrefix)


    fun getDownloadDir(): String? = ensureDir(baseDir, downloadPrefix)

    /**
     * Reports whether a read-lock marker file exists inside `dir`.
     */
    fun isReadLocked(dir: String): Boolean {
        synchronized(lock) {
            var file = File(dir, readLockPrefix)
            return file.exists()
        }
    }

    /**
     * With `ignore` true this removes the marker; otherwise it creates the directory if needed,
     * then the marker. The result is false when the marker is missing on delete, already present
     * on create, or the operation throws.
     */
    fun setWriteLocked(dir: String, ignore: Boolean): Boolean {
        var success = false
        try {
            if (ignore) {
                success = File(dir, writeLockPrefix).delete()
            } else {
                if (!File(dir).exists()) {
                    File(dir).mkdirs()
                }
                success = File(dir, writeLockPrefix).createNewFile()
            }

        } catch (e: Throwable) {
            ExceptionMonitor.report(e)
            e.printStackTrace()
        }

        return success
    }

}
