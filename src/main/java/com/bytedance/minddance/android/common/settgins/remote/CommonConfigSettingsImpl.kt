/*
 * Implements the common config setting by reading a JSON string from a Storage under
 * er_app_config, parsing it with Gson and caching the parsed object in memory. updateSettings
 * writes new app settings into that storage and drops the cached object so the next read parses
 * again. When updateSettings is called with null, MetaStorage's version, token and migration flag
 * decide whether settings are first reloaded from LocalCache. Each read is reported to the
 * exposure manager before any lookup.
 */
package com.bytedance.minddance.android.common.settgins.remote

import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.news.common.settings.api.SettingsData
import com.bytedance.news.common.settings.api.Storage
import com.bytedance.news.common.settings.api.exposed.ExposedManager
import com.bytedance.news.common.settings.internal.GlobalConfig
import com.bytedance.news.common.settings.internal.InstanceCreator
import com.bytedance.news.common.settings.internal.LocalCache
import com.bytedance.news.common.settings.internal.MetaStorage
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap

class `CommonConfigSettings$$Impl`(mStorage: Storage?) : CommonConfigSettings {
    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    /**
     * Holds the parsed config between reads; emptied whenever new JSON for the key is written, so
     * a stale object is not returned.
     */
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    private val mInstanceCreator: InstanceCreator = object : InstanceCreator() {
        override fun <T> create(clazz: Class<T>?): T? = null
    }

    private var mStorage: Storage? = null
    private val mExposedManager = ExposedManager.getInstance(GlobalConfig.getContext())
    private val iEnsure: IEnsure? = ServiceManager.getService(IEnsure::class.java)

    init {
        this.mStorage = mStorage
    }

    override fun getCommonConfig(): CommonConfig? {
        mExposedManager.markExposed("er_app_config")
        // A cached object wins; ConcurrentHashMap rejects null values and apply only runs on a
        // non-null result, so a missing or unparsable value is never cached and is tried again on
        // each call.
        return if (mCachedSettings.containsKey("er_app_config")) {
            mCachedSettings["er_app_config"] as CommonConfig?
        } else {
            (if (mStorage != null && mStorage!!.contains("er_app_config")) {
                val json = mStorage!!.getString("er_app_config")
                try {
                    GSON.fromJson<CommonConfig>(json, object :
                        TypeToken<CommonConfig>() {}.type)
                } catch (e: Exception) {
                    // Malformed JSON gives null to the caller instead of an exception.
                    e.printStackTrace()
                    null
                }
            } else null)?.apply {
                mCachedSettings["er_app_config"] = this
            }
        }
    }

    override fun updateSettings(newSettings: SettingsData?) {
        var newSettings = newSettings
        val oneSp = MetaStorage.getInstance(GlobalConfig.getContext())
        if (newSettings == null) {
            // When the recorded version differs from VERSION, settings are reloaded from the local
            // cache and VERSION is recorded, in one-SP mode only if the cache returned data.
            if (VERSION != oneSp.getVersion("er_app_config_com.bytedance.minddance.android.common.settgins.remote.CommonConfigSettings")) {
                newSettings = LocalCache.getInstance(GlobalConfig.getContext()).getSettingsData("")
                try {
                    if (mExposedManager.isUseOneSpForAppSettings()) {
                        if (newSettings != null) {
                            oneSp.setVersion("er_app_config_com.bytedance.minddance.android.common.settgins.remote.CommonConfigSettings", VERSION)
                        }
                    } else {
                        oneSp.setVersion("er_app_config_com.bytedance.minddance.android.common.settgins.remote.CommonConfigSettings", VERSION)
                    }
                } catch (t: Throwable) {
                    if (newSettings != null) {
                        oneSp.setVersion("er_app_config_com.bytedance.minddance.android.common.settgins.remote.CommonConfigSettings", VERSION)
                    }
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettings error")
                }
            } else {
                // With the version unchanged, a matching token reloads from the local cache;
                // otherwise a reload happens only once in one-SP mode, before migration, which is
                // then marked done.
                if (oneSp.isTokenMatched("er_app_config_com.bytedance.minddance.android.common.settgins.remote.CommonConfigSettings", "")) {
                    newSettings = LocalCache.getInstance(GlobalConfig.getContext()).getSettingsData("")
                } else {
                    try {
                        if (newSettings == null && mExposedManager.isUseOneSpForAppSettings() && !oneSp.isOneSpMigrated(
                                "er_app_config_com.bytedance.minddance.android.common.settgins.remote.CommonConfigSettings"
                            )
                        ) {
                            newSettings = LocalCache.getInstance(GlobalConfig.getContext()).getSettingsData("")
                            oneSp.markOneSpMigrated("er_app_config_com.bytedance.minddance.android.common.settgins.remote.CommonConfigSettings")
                        }
                    } catch (t: Throwable) {
                        iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettings error")
                    }
                }
            }
        }
        val storage = mStorage
        if (newSettings != null && storage != null) {
            val json = newSettings.getAppSettings()
            if (json != null && json.has("er_app_config")) {
                storage.putString("er_app_config", json.optString("er_app_config"))
                // Drops the parsed object so the next getCommonConfig parses the freshly written
                // JSON.
                mCachedSettings.remove("er_app_config")
            }
            // Commit and token update happen even when the new settings lack this key.
            storage.commit()
            oneSp.setToken("er_app_config_com.bytedance.minddance.android.common.settgins.remote.CommonConfigSettings", newSettings.getToken())
        } else if (newSettings != null) {
            if (mStorage == null) {
                return
            }
        }
    }

    companion object {
        private const val VERSION = -123528718
        private val GSON = Gson()
    }
}
