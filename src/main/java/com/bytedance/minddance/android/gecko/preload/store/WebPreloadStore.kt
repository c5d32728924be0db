/*
 * Keeps web preload entries in memory by business id, backed by a config string in a disk cache,
 * with a bundled JSON asset as fallback. Setup is lazy: updateConfig and loadConfig call
 * ensureInitialized, which reads the asset and then creates the cache. loadConfig parses the
 * cached string, or the asset text when the cache gives null, and rebuilds the map. The getters
 * only read that map, so they find nothing until loadConfig or the update methods fill it, though
 * getUrlByBusinessId falls back to parsing the asset itself.
 */
package com.bytedance.minddance.android.gecko.preload.store

import android.content.res.Resources
import com.bytedance.minddance.android.common.serialize.GsonUtils2
import com.bytedance.minddance.android.er.cache.store.CacheStore
import com.bytedance.minddance.android.er.platform.api.ErSettingsControlDelegate
import com.bytedance.minddance.android.gecko.preload.helper.WebDataPreloadDelegate
import com.google.gson.reflect.TypeToken
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import java.io.BufferedReader
import java.io.InputStreamReader
import java.io.Reader
import org.json.JSONObject

internal object WebPreloadStore {

    private const val STORE_NAME = "WebPreload_Store"
    private const val KEY_WEB_PRELOAD = "key_web_preload"

    /**
     * Stays null until init runs, and ensureInitialized treats this null check as its only sign of
     * whether setup has happened.
     */
    private var cache: CacheStore? = null

    /** Callers written against the class form of this store reach the object through this. */
    val instance: WebPreloadStore
        get() = this
    /**
     * Filled by refreshEntries, updateEntry and putEntry; read by the getters without triggering
     * initialization.
     */
    private val entries: HashMap<String, PreloadInfo?> = HashMap()
    /**
     * Reading this lateinit field before loadLocalConfig has run throws, which is why
     * getUrlByBusinessId checks isInitialized first.
     */
    internal lateinit var backupEntryS: String

    private fun init() {
        LogDelegator.d(STORE_NAME, "init")
        // The asset is read before cache is assigned, so once cache is non-null, backupEntryS is
        // already set for loadConfig's fallback.
        loadLocalConfig()
        cache = CacheStore(AppConfigDelegate.getContext(), "", 5 * 1024 * 1024)
    }

    private fun loadLocalConfig() {
        backupEntryS = readAsset("entry/entrys.json")
        LogDelegator.d(STORE_NAME, "loadLocalConfig backupEntryS $backupEntryS")
    }

    // Reads a bundled asset file line by line; returns "" on any failure
    private fun readAsset(fileName: String): String {
        try {
            val resources: Resources = AppConfigDelegate.getApplication().resources
            val reader: Reader = InputStreamReader(resources.assets.open(fileName))
            val bufferedReader = BufferedReader(reader)
            var content = ""
            while (true) {
                // readLine gives null at end of file, which ends the loop; lines are joined with
                // no separator, so line breaks are dropped.
                val line = bufferedReader.readLine() ?: return content
                content += line
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
    }

    fun updateConfig(config: String) {
        ensureInitialized()
        LogDelegator.d(STORE_NAME, "updateConfig config$config")
        // Only stores the raw string; entries is not rebuilt until loadConfig runs again.
        cache?.putString(KEY_WEB_PRELOAD, config)
    }

    private fun refreshEntries(list: List<PreloadInfo>?) {
        // A null parse result leaves the existing map untouched rather than clearing it.
        if (list != null) {
            entries.clear()
            // Items without a businessId are skipped; if two share one, the later one in the list
            // wins.
            list.forEach { preloadInfo ->
                preloadInfo.businessId?.let { entries.put(it, preloadInfo) }
            }
        }
    }

    fun loadConfig(): List<PreloadInfo>? {
        ensureInitialized()
        val s = cache?.getString(KEY_WEB_PRELOAD) ?: backupEntryS
        LogDelegator.d(STORE_NAME, "loadConfig s$s backupEntry $backupEntryS")
        val list: List<PreloadInfo>? = GsonUtils2.fromJsonType(
            s,
            object : TypeToken<List<PreloadInfo>>() {}.type
        )
        // Rebuilding the map here is what makes config entries visible to the getters.
        refreshEntries(list)
        return list
    }

    private fun ensureInitialized() {
        if (cache == null) {
            init()
        }
    }

    fun getPreloadInfoByBusinessId(businessId: String): PreloadInfo? {
        LogDelegator.d(STORE_NAME, "getPreloadInfoByBusinessId $businessId")
        return entries[businessId]
    }

    /** Hands the entry and its page params to the preload service, as the lesson screens do. */
    fun preload(preloadInfo: PreloadInfo, params: JSONObject) {
        WebDataPreloadDelegate.postMessage(H5Entry(preloadInfo, params))
    }

    fun getChannelByBusinessId(businessId: String): String? {
        LogDelegator.d(STORE_NAME, "getChannelByBusinessId $businessId")
        // Null when the id is absent, the entry has no geckoInfo, or the channel name is null.
        return entries[businessId]?.geckoInfo?.geckoChannelName
    }

    fun updateEntry(preloadInfo: PreloadInfo?) {
        val businessId = preloadInfo?.businessId
        LogDelegator.d(STORE_NAME, "updateEntryByBusinessId $businessId preloadInfo$preloadInfo")
        // Entries with a null businessId are never stored.
        businessId?.let { putEntry(it, preloadInfo) }
    }

    fun putEntry(businessId: String, preloadInfo: PreloadInfo?) {
        LogDelegator.d(STORE_NAME, "updateEntryByBusinessId $businessId preloadInfo$preloadInfo")
        // A null preloadInfo leaves any existing entry in place; the key need not equal
        // preloadInfo.businessId.
        preloadInfo?.let { entries.put(businessId, preloadInfo) }
    }

    fun getUrlByBusinessId(businessId: String): String? {
        LogDelegator.d(STORE_NAME, "getUrlByBusinessId businessId $businessId")
        // With isUseBoe set and the debug preload flag off, callers get null at once and no local
        // URL.
        if (AppConfigDelegate.isUseBoe && !ErSettingsControlDelegate.isDebugGeckoPreload) {
            LogDelegator.d(STORE_NAME, "不走本地h5缓存逻辑，走线上逻辑")
            return null
        }

        var entryInfo = entries[businessId]
        val entryInfos: List<PreloadInfo>? =
            if (entryInfo == null) {
                // Reads only the asset, without creating the cache.
                if (!::backupEntryS.isInitialized) {
                    loadLocalConfig()
                }
                val s = backupEntryS
                LogDelegator.d(STORE_NAME, "loadConfig s$s")
                GsonUtils2.fromJsonType(s, object : TypeToken<List<PreloadInfo>>() {}.type)
            } else {
                null
            }
        // forEach keeps overwriting, so among duplicate businessIds the last match is used; the
        // result is not put into entries, so the asset is parsed again on each miss.
        entryInfos?.forEach {
            if (it.businessId == businessId) {
                entryInfo = it
            }
        }
        // Null when neither the map nor the asset has the id, or the entry has no h5Url.
        return entryInfo?.h5Url
    }
}
