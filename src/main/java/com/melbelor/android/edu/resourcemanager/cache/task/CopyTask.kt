/*
 * Copies the download over any file at the cache path and reports whether the target exists.
 */
package com.melbelor.android.edu.resourcemanager.cache.task

import java.io.File
import java.io.IOException

abstract class CopyTask : ResourceTask() {
    @Throws(IOException::class)
    override fun copyFile(cached: File, cacheFile: File): Boolean {
        return cached.copyTo(cacheFile, overwrite = true).exists()
    }
}
