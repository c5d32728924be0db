/*
 * Each key maps to a file named by the hex MD5 of the key, and the file holds the Java-serialized
 * value. put writes the file and then trims the folder. get reads the file and refreshes its
 * modification time, so trim removes the files touched longest ago first.
 */
package com.bytedance.minddance.android.er.cache.disk

import android.content.Context
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.security.MessageDigest

/**
 * Key-value cache on disk, one file a key under the app's cache folder [name] (a default folder
 * when empty). When the files pass [maxSize] bytes, the least recently used ones are deleted.
 */
class CacheStore(context: Context, name: String, private val maxSize: Int) {

    private val dir = File(context.cacheDir, if (name.isEmpty()) "er_cache_store" else name)

    private fun file(key: String): File {
        val digest = MessageDigest.getInstance("MD5").digest(key.toByteArray())
        // Each digest byte becomes two lowercase hex digits (0x0a gives "0a"), so every name is 32
        // characters.
        return File(dir, digest.joinToString("") { "%02x".format(it) })
    }

    @Synchronized
    fun put(key: String, value: Serializable?) {
        if (value == null) {
            remove(key)
            return
        }
        // If the folder is missing and can't be created, the value is dropped without an error.
        if (!dir.isDirectory && !dir.mkdirs()) return
        val target = file(key)
        ObjectOutputStream(target.outputStream()).use { it.writeObject(value) }
        trim(target)
    }

    @Synchronized
    fun get(key: String): Any? {
        val target = file(key)
        if (!target.isFile) return null
        return try {
            target.inputStream().use { ObjectInputStream(it).readObject() }.also {
                // Refreshing the modification time marks the entry as recently used, so trim keeps
                // it longer.
                target.setLastModified(System.currentTimeMillis())
            }
        } catch (e: Exception) {
            // A file that can't be read or deserialized is deleted and reported as a miss.
            target.delete()
            null
        }
    }

    fun putString(key: String, value: String?) = put(key, value)

    fun getString(key: String): String? = get(key) as? String

    fun contains(key: String): Boolean = file(key).isFile

    @Synchronized
    fun remove(key: String) {
        file(key).delete()
    }

    @Synchronized
    fun clear() {
        dir.listFiles()?.forEach { it.delete() }
    }

    private fun trim(keep: File) {
        // Files are sorted oldest first by modification time.
        val files = dir.listFiles()?.sortedBy { it.lastModified() } ?: return
        var total = files.sumOf { it.length() }
        for (f in files) {
            if (total <= maxSize) break
            // The file just written is never deleted, so the total stays above maxSize when it
            // alone is larger. Example: with maxSize 100, an older 60-byte file and the new
            // 50-byte one (110 in total), the 60-byte file goes and 50 bytes remain.
            if (f == keep) continue
            total -= f.length()
            f.delete()
        }
    }
}
