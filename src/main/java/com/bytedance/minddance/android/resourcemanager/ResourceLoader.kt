/*
 * Preloads keys on an IO thread. It fetches only keys that are neither cached nor already in
 * flight, and calls the result callback once every key is counted.
 */
package com.bytedance.minddance.android.resourcemanager

import com.dallaren.android.threadpool.ThreadSchedulers
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

object ResourceLoader {

    /**
     * Keys with a fetch in flight. The map is shared across calls so overlapping preloads start
     * only one fetch per key.
     */
    private val pendingKeys = ConcurrentHashMap<String, String>()

    fun preload(keys: List<String>, loadResult: (() -> Unit)?) {
        ThreadSchedulers.runOnIoThread {
            val loadedKeys = AtomicInteger()

            // 所有 key 都处理完后回调 loadResult
            fun loadFinish() {
                // Each key raises the counter once, whether it is cached, already pending, fetched
                // or failed. The callback runs on whichever thread makes the count reach
                // keys.size.
                if (keys.size == loadedKeys.incrementAndGet()) {
                    loadResult?.invoke()
                }
            }
            keys.forEach { key ->
                if (!CacheHolder.cache.contains(key)) {
                    // A key already pending from another call counts as done here without waiting
                    // for that fetch.
                    if (pendingKeys.putIfAbsent(key, "") == null) {
                        LegoResourceFetcher.fetchLogoDataActually(key, { data ->
                            pendingKeys.remove(key)
                            loadFinish()
                        }, { error ->
                            pendingKeys.remove(key)
                            loadFinish()
                        })
                    } else {
                        loadFinish()
                    }
                } else {
                    loadFinish()
                }
            }
            // With no keys there is nothing to count, so the callback runs at once.
            if (keys.isEmpty()) {
                loadResult?.invoke()
            }
        }

    }
}
