/*
 * Builds one OfflineCache per channel and keeps it for reuse, each cache reading from that
 * channel's hot-update directory and matching a list of URL patterns. getOfflineCache returns the
 * stored cache or creates one. Creation picks fixed patterns by channel name, then appends the
 * patterns from the stored preload config. Each config pattern is also registered in
 * OfflineCacheRegistry against its own channel's directory. A lazily created singleton obtained
 * through get() owns the map.
 */
package com.bytedance.minddance.android.service.browser.offline

import android.util.ArrayMap
import com.bytedance.ies.weboffline.OfflineCache
import com.bytedance.ies.weboffline.OfflineCacheRegistry
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.gecko.ModelHotUpdateManager
import com.bytedance.minddance.android.gecko.preload.store.WebPreloadStore
import java.util.regex.Pattern

class OfflinePreloadManager private constructor() {
    /**
     * Keyed by channel name. An entry is stored only when creation succeeded, so a channel without
     * a directory is tried again on every call.
     */
    private val offlineCaches = ArrayMap<String, OfflineCache>()

    /**
     * The first two patterns have no anchor. The other three require an http or https scheme, any
     * host, the fixed prefix and one more path segment.
     */
    private val staticPattern = Pattern.compile("s3.pstatp.com/toutiao/static/")
    private val feofflinePattern = Pattern.compile("pstatp.com/toutiao/feoffline/")
    private val interactionPattern = Pattern.compile("^(http|https)://([a-zA-Z0-9.-]*)/goofy/gglmind_interactive/([a-zA-Z0-9.-]*)/")
    private val marketPattern = Pattern.compile("^(http|https)://([a-zA-Z0-9.-]*)/goofy/toutiao/prek_gglmind_market/([a-zA-Z0-9.-]*)/")
    private val courseReportPattern =
        Pattern.compile("^(http|https)://([a-zA-Z0-9.-]*)/erh5/course-report/([a-zA-Z0-9.-]*)/")

    fun getOfflineCache(channel: String): OfflineCache? {
        MLogger.logDebug("WebPreload_offline", "getIESOfflineCache channel $channel")
        var offlineCache = offlineCaches[channel]
        if (offlineCache == null) {
            offlineCache = createOfflineCache(channel)
            if (offlineCache != null) {
                offlineCaches.put(channel, offlineCache)
            }
        }
        MLogger.logDebug("WebPreload_offline", "getIESOfflineCache result $offlineCache")
        return offlineCache
    }

    private fun createOfflineCache(channel: String): OfflineCache? {
        var offlineCache: OfflineCache? = null
        if (!isEnabled) {
            return offlineCache
        }
        // A channel with no hot-update directory gets no cache at all.
        val dirPath = ModelHotUpdateManager.getDirPath(channel)
        if (dirPath != null) {
            val patterns = mutableListOf<Pattern>()
            // "interactive" and "interactive_voice" share the same fixed patterns. Every channel,
            // whatever its name, also gets the config patterns appended after the fixed ones.
            when (channel) {
                "interactive", "interactive_voice" -> {
                    patterns.add(staticPattern)
                    patterns.add(feofflinePattern)
                    patterns.add(interactionPattern)
                    dynamicAddPrefix(patterns)
                }
                "erh5" -> {
                    patterns.add(marketPattern)
                    patterns.add(courseReportPattern)
                    dynamicAddPrefix(patterns)
                }
                else -> dynamicAddPrefix(patterns)
            }
            offlineCache = OfflineCache.create(dirPath).setPatterns(patterns).setCallback(SourceReadyChecker()).setEnabled(true)
        }
        return offlineCache
    }

    private fun dynamicAddPrefix(patterns: MutableList<Pattern>) {
        MLogger.logDebug("WebPreload_offline", " dynamicAddPrefix")
        val list = WebPreloadStore.loadConfig()
        if (list != null) {
            for (preloadInfo in list) {
                MLogger.logDebug("WebPreload_offline", "dynamicAddPrefix preloadInfo $preloadInfo")
                // An entry without gecko info still adds its pattern. Only the registry step
                // depends on a directory being found.
                val channel = preloadInfo.geckoInfo?.geckoChannelName ?: ""
                val dirPath = ModelHotUpdateManager.getDirPath(channel)
                val resourcePathRegex = preloadInfo.resourcePathRegex
                if (resourcePathRegex != null) {
                    MLogger.logDebug("WebPreload_offline", "dynamicAddPrefix resourcePathRegex $resourcePathRegex")
                    // An invalid regex in the config throws PatternSyntaxException. Nothing here
                    // catches it, so it reaches the caller of getOfflineCache.
                    patterns.add(Pattern.compile(resourcePathRegex))
                    if (dirPath != null) {
                        // The directory belongs to the config entry's channel, not to the cache
                        // being built. Every new cache repeats these registrations for all config
                        // entries.
                        OfflineCacheRegistry.getInstance().register(Pattern.compile(resourcePathRegex).toString(), dirPath)
                    }

                }
            }
        }
    }

    fun getInteractiveRootPath(): String? {
        return ModelHotUpdateManager.getDirPath("interactive")
    }

    val isEnabled: Boolean
        get() {
            return true
        }

    companion object {
        @Volatile
        private var instance: OfflinePreloadManager? = null

        /**
         * Double-checked locking: the volatile field makes the instance built inside the lock
         * visible to other threads. After this returns, the result is never null.
         */
        fun get(): OfflinePreloadManager? {
            if (instance == null) {
                synchronized(OfflinePreloadManager::class.java) {
                    if (instance == null) {
                        instance = OfflinePreloadManager()
                    }
                }
            }
            return instance
        }
    }
}
