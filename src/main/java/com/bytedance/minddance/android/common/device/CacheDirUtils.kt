/*
 * Resolves a named subfolder of the app's cache storage to an absolute path ending in a slash,
 * creating any missing directories. getFolder tries one cache root and falls back to the other,
 * and throws only when neither root exists and is writable.
 */
package com.bytedance.minddance.android.common.device

import com.dallaren.android.appcontext.AppConfigDelegate
import java.io.File

object CacheDirUtils {

  /**
   * 获取文件夹路径
   */
  fun getFolder(name: String, preferExternal: Boolean? = true): String {
    // Only an explicit true puts external storage first; false and null both start with internal
    // storage.
    return if (preferExternal == true) {
      getExternalFolder(name) ?: getInternalFolder(name)
      ?: throw IllegalStateException("没有任何可读写的文件夹")
    } else {
      getInternalFolder(name) ?: getExternalFolder(name)
      ?: throw IllegalStateException("没有任何可读写的文件夹")
    }
  }

  private fun getExternalFolder(name: String): String? {
    val ec = AppConfigDelegate.application.externalCacheDir
    if (ec != null) {
      if (!ec.exists()) {
        ec.mkdirs()
      }
      // Checked again after mkdirs because creating the directory can fail; a missing or read-only
      // root returns null so getFolder can fall back.
      if (ec.exists() && ec.canWrite()) {
        val file = File(ec.absolutePath, name)
        if (!file.exists()) {
          file.mkdirs()
        }
        return file.absolutePath + "/"
      }
    }
    return null
  }

  fun getInternalFolder(name: String): String? {
    val cacheDir = AppConfigDelegate.application.cacheDir
    if (cacheDir != null) {
      if (!cacheDir.exists()) {
        cacheDir.mkdirs()
      }
      if (cacheDir.exists() && cacheDir.canWrite()) {
        val file = File(cacheDir.absolutePath, name)
        if (!file.exists()) {
          file.mkdirs()
        }
        return file.absolutePath + "/"
      }
    }
    return null
  }

}
