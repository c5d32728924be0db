/*
 * Extracts a zip archive into a directory, either through random-access ZipFile or through a
 * sequential Commons Compress stream, as chosen by a shared mutable setting. Both extractors
 * create entries through FileUtils, reject any entry whose canonical path leaves the destination,
 * and stop at the first failure. That can leave a partial extraction behind.
 */
package com.melbelor.android.edu.resourcemanager.utils

import com.melbelor.android.edu.resourcemanager.api.UnzipMethod
import org.apache.commons.compress.archivers.zip.ZipArchiveInputStream
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.Collections
import java.util.zip.ZipFile

object ZipExtractor {

    /**
     * Process-wide setting read on every unzip call, so changing it affects all later extractions.
     */
    private var unzipMethod = UnzipMethod.SMART

    fun setUnzipMethod(unzipMethod: UnzipMethod) {
        this.unzipMethod = unzipMethod
    }

    @Throws(IOException::class)
    fun unzip(zip: File, destDir: File): Boolean =
        when (unzipMethod) {
            UnzipMethod.FILE -> unzipByFile(zip, destDir);
            UnzipMethod.STREAM -> unzipByStream(zip, destDir);
            UnzipMethod.SMART ->
                try {
                    var ret = unzipByFile(zip, destDir)
                    // The stream pass runs only when the file pass returns false; an exception
                    // from the file pass ends in the catch and returns false without trying the
                    // stream.
                    if (!ret) ret = unzipByStream(zip, destDir)
                    ret
                } catch (e: Exception) {
                    e.printStackTrace()
                    false
                }
        }

    @Throws(IOException::class)
    private fun unzipByFile(zip: File, destDir: File): Boolean {
        ZipFile(zip).use { file ->
        if (!FileUtils.ensureDirectory(destDir)) return false

        for (entry in Collections.list(file.entries())) {
            val entryFile = File(destDir, entry.name)
            // Canonical paths resolve "..", so an entry like "../x" that would land outside
            // destDir aborts the whole extraction.
            if (!isInsideDirectory(destDir, entryFile)) return false
            if (entry.isDirectory) {
                if (!FileUtils.ensureDirectory(entryFile)) return false
            }
            else {
                if (!FileUtils.createFile(entryFile)) return false
                try {
                    file.getInputStream(entry).use { inputStream ->
                        FileOutputStream(entryFile).use { fileOutputStream ->
                            inputStream.copyTo(fileOutputStream)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    return false
                }
            }
        }
        return true
        }
    }

    @Throws(IOException::class)
    private fun unzipByStream(zip: File, destDir: File): Boolean {
        // Entry names are decoded as UTF-8, unicode extra fields are ignored, and stored entries
        // with data descriptors are allowed.
        val zis = ZipArchiveInputStream(
            BufferedInputStream(zip.inputStream()),
            Charsets.UTF_8.name(), false, true
        )
        // The stream is already open, and the use block below has not started yet, so it must be
        // closed by hand here.
        if (!FileUtils.ensureDirectory(destDir)) { zis.close(); return false }

        zis.use {
            var entry = zis.nextEntry
            while (null != entry) {
                val file = File(destDir, entry.name)
                if (!isInsideDirectory(destDir, file)) return false

                if (entry.isDirectory) {
                    if (!FileUtils.ensureDirectory(file)) return false
                } else {
                    if (!FileUtils.createFile(file)) return false
                    try {
                        FileOutputStream(file).use { outputStream ->
                            zis.copyTo(outputStream)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return false
                    }
                }

                entry = zis.nextEntry
            }
        }
        return true
    }

    @Throws(IOException::class)
    private fun isInsideDirectory(dir: File, file: File): Boolean {
        // Canonical form resolves symlinks and relative segments before the prefix test, so both
        // sides are compared as real absolute paths.
        val base = dir.canonicalFile.toPath()
        val target = file.canonicalFile.toPath()
        return target.startsWith(base)
    }

}
