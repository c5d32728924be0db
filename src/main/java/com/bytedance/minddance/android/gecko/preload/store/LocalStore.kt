/*
 * Each public operation first creates the disk cache if it is absent, then works on memory and
 * disk. Reads try memory first and then disk; writes, removals and clearAll apply to both layers.
 */
package com.bytedance.minddance.android.gecko.preload.store

import android.util.LruCache
import com.bytedance.minddance.android.er.cache.disk.CacheStore
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator

private const val TAG = "WebPreload_H5BridgeStore"

// Key/value store with a small in-memory cache in front of a lazily created persistent cache.
object LocalStore {

    private var diskCache: CacheStore? = null

    private fun initDiskCache() {
        diskCache = CacheStore(
            AppConfigDelegate.context, "", 5 * 1024 * 1024
        )
    }

    /**
     * LruCache counts each entry as size 1 by default, so at most three keys are held; adding a
     * fourth evicts the least recently used one.
     */
    private val memoryCache = LruCache<String, String>(3)

    fun getLocalStore(key: String): String? {
        ensureInit()
        LogDelegator.d(TAG, "getLocalStore key$key")
        // A memory hit returns without touching disk. A disk hit is not copied back into memory,
        // so an evicted key is read from disk every time until it is set again.
        return memoryCache[key]?:
            diskCache?.getString(key)

    }

    fun setLocalStore(key: String, value: String) {
        ensureInit()
        LogDelegator.d(TAG, "setLocalStore key$key value$value")
        memoryCache.put(key, value)
        diskCache?.put(key, value)
    }

    fun clearLocalStore(key: String) {
        ensureInit()
        LogDelegator.d(TAG, "clearLocalStore key$key")
        memoryCache.remove(key)
        diskCache?.remove(key)
    }

    fun clearAll() {
        ensureInit()
        LogDelegator.d(TAG, "clearAll")
        memoryCache.evictAll()
        diskCache?.clear()
    }

    private fun ensureInit() {
        LogDelegator.d(TAG, "enSureInit")
        // Creation is deferred to the first call, so the context from AppConfigDelegate is read
        // only then.
        if (diskCache == null) {
            initDiskCache()
        }
    }
}
