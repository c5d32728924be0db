/*
 * Keeps the image (cdn_type 1) and file (cdn_type 2) sub-domain lists in memory and saves each raw
 * domain entry in the CDN_SP preferences store. saveConfig parses a server response, stores each
 * entry under the key image or file, and then rebuilds the matching in-memory list. loadConfig
 * rebuilds a list from the stored entry. Both cache objects are shared across the whole process,
 * and each update assigns a new list instead of changing the old one.
 */
package com.dallaren.android.cdn

import com.dallaren.android.cdn.domain.CDNDomain
import com.dallaren.android.store.StoreFactoryDelegator
import java.util.concurrent.CopyOnWriteArrayList
import org.json.JSONObject

// cdn_type 1: image, 2: object/file
object CdnDomainCache {
    val objCache = CDNDomain()
    val imageCache = CDNDomain()

    fun saveConfig(configJsonStr: String, processMode: Int) {
        try {
            // If the data object or the domains array is missing, or the JSON is malformed, this
            // throws and the catch swallows it, so entries handled before the failure stay saved.
            val data = JSONObject(configJsonStr).optJSONObject("data")
            val domains = data.optJSONArray("domains")
            repeat(domains.length()) { index ->
                val domainJson = domains.getJSONObject(index)
                val cdnType = domainJson.optInt("cdn_type")
                when (cdnType) {
                    1 -> {
                        StoreFactoryDelegator
                            .getISharedPreferences("CDN_SP", processMode)
                            .putString("image", domainJson.toString())
                    }
                    2 -> {
                        StoreFactoryDelegator
                            .getISharedPreferences("CDN_SP", processMode)
                            .putString("file", domainJson.toString())
                    }
                    else -> Unit
                }
                // This runs for every entry, but updateCache ignores types other than 1 and 2. A
                // later entry of the same type overwrites both the stored string and the list.
                updateCache(cdnType, domainJson)
            }
        } catch (ignored: Exception) {
        }
    }

    private fun updateCache(cdnType: Int, domainJson: JSONObject) {
        // A missing sub_domains array throws here, and the caller's catch then leaves the current
        // list unchanged.
        val subDomains = domainJson.optJSONArray("sub_domains")
        // The list is filled before it is assigned, so the cache never holds a half-built list.
        val cacheList = CopyOnWriteArrayList<String>()
        repeat(subDomains.length()) { index ->
            cacheList.add(subDomains.optString(index))
        }
        when (cdnType) {
            1 -> {
                imageCache.domains = cacheList
            }
            2 -> {
                objCache.domains = cacheList
            }
            else -> Unit
        }
    }

    fun loadConfig(cdnType: Int, processMode: Int) {
        try {
            val cache = when (cdnType) {
                1 -> {
                    StoreFactoryDelegator
                        .getISharedPreferences("CDN_SP", processMode)
                        .getStringOrEmpty("image")
                }
                2 -> {
                    StoreFactoryDelegator
                        .getISharedPreferences("CDN_SP", processMode)
                        .getStringOrEmpty("file")
                }
                else -> {
                    // Unknown types read the image entry, but updateCache then discards it because
                    // it only handles 1 and 2.
                    StoreFactoryDelegator
                        .getISharedPreferences("CDN_SP", processMode)
                        .getStringOrEmpty("image")
                }
            }
            // An empty stored value makes JSONObject throw, so before any save the lists stay null
            // and DynamicCDNImpl falls back to its defaults.
            updateCache(cdnType, JSONObject(cache))
        } catch (ignored: Exception) {
        }
    }

    /**
     * This clears the CDN_SP store only. The in-memory lists are not touched here.
     */
    fun clearStore(processMode: Int) {
        try {
            StoreFactoryDelegator.getISharedPreferences(
                "CDN_SP",
                processMode
            ).clear()
        } catch (ignored: Exception) {
        }
    }
}
