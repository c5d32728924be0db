/*
 * Serves the onekey_login_config value from three tiers: an in-memory map, the i storage passed to
 * the constructor, and a DefaultConfigCreator fallback. getOneKeyLoginConfig checks the map first,
 * otherwise parses the stored string with Gson and caches the result. updateSettings writes a new
 * raw string to storage, then bumps mCacheGeneration and drops the cached entry under mCacheLock.
 * The generation counter stops a read that began before an update from caching its stale parse.
 */
package com.bytedance.minddance.android.onekeylogin.setting

import com.bytedance.news.common.service.manager.d
import com.bytedance.news.common.settings.a.a
import com.bytedance.news.common.settings.a.b
import com.bytedance.news.common.settings.a.c
import com.bytedance.news.common.settings.a.e
import com.bytedance.news.common.settings.a.g
import com.bytedance.news.common.settings.api.f
import com.bytedance.news.common.settings.api.i
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

import org.json.JSONObject

import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap

/**
 * @Description: 一键登录设置实现类
 */
class `OneKeyLoginSettings$$Impl`  constructor(mStorage: i?) : OneKeyLoginSettings {
    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    /**
     * Holds the parsed config under the key onekey_login_config. ConcurrentHashMap rejects null
     * values, so only non-null configs are ever put here.
     */
    private val mCachedSettings =
        ConcurrentHashMap<String, Any?>()
    private val mCacheLock = Any()
    /**
     * Incremented inside mCacheLock on every stored update. It is volatile so that
     * getOneKeyLoginConfig sees the latest count when it takes its snapshot.
     */
    @Volatile
    private var mCacheGeneration = 0
    /**
     * Returns a new DefaultConfigCreator when asked for that class and null for any other class.
     * It is passed together with DefaultConfigCreator::class.java to b.a wherever a default config
     * is built.
     */
    private val mInstanceCreator: c =
        object : c {
            override fun <T> a(clazz: Class<T>): T? {
                return if (clazz == DefaultConfigCreator::class.java) {
                    DefaultConfigCreator() as T
                } else {
                    null
                }
            }
        }
    private var mStorage: i?
    private val mExposedManager: com.bytedance.news.common.settings.api.b.a =
        com.bytedance.news.common.settings.api.b.a.a(a.b())
    private var iEnsure: IEnsure? = null

    init {
        this.mStorage = mStorage
        iEnsure = d.a(IEnsure::class.java)
    }

    override fun getOneKeyLoginConfig(): OneKeyLoginConfig? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9210)
        if (result.isSupported) {
            return result.result as OneKeyLoginConfig?
        }
        mExposedManager.a("onekey_login_config")
        var value: OneKeyLoginConfig?
        val generation = mCacheGeneration
        if (mCachedSettings.containsKey("onekey_login_config")) {
            value = mCachedSettings["onekey_login_config"] as OneKeyLoginConfig?

            if (value == null) {
                // Reached if the entry disappears between containsKey and get, for example after a
                // concurrent removal in updateSettings. A fresh default is returned and the case
                // is reported through iEnsure, but this branch caches nothing.
                value =
                    b.a(DefaultConfigCreator::class.java, mInstanceCreator)
                        .create()
                if (iEnsure != null) {
                    iEnsure?.ensureNotReachHere("value == null onekey_login_config")
                }
            }
        } else {
            // nothing stored yet: use DefaultConfigCreator to init settings from the default value
            if (mStorage == null || !mStorage!!.e("onekey_login_config")) {
                // With no storage, or when mStorage.e returns false for the key, the default
                // config is built without reading JSON and is still cached below.
                value =
                    b.a(DefaultConfigCreator::class.java, mInstanceCreator)
                        .create()
            } else {
                // A TypeToken supplies the target type, and Gson maps cm_config, cu_config and
                // ct_config onto the private fields through their SerializedName keys.
                val settings: String = mStorage!!.a("onekey_login_config")
                value = try {
                    val type: Type = object : TypeToken<OneKeyLoginConfig>() {}.type
                    GSON.fromJson<OneKeyLoginConfig>(settings, type)
                } catch (e: Exception) {
                    // Any parse exception is reported along with the raw text and replaced by the
                    // default config, so a malformed stored string yields an all-null config
                    // instead of an exception.
                    if (iEnsure != null) {
                        iEnsure?.ensureNotReachHere(e, "gson from json error$settings");
                    }

                    // use DefaultConfigCreator to init settings from the default value if gson parse error
                    e.printStackTrace()
                    b.a(
                        DefaultConfigCreator::class.java,
                        mInstanceCreator
                    )
                        .create()
                }
            }
            // Gson returns null for an empty string. In that case nothing is cached and null is
            // returned, so the next call reads storage again.
            if (value != null) {
                synchronized(mCacheLock) {
                    // Caches only if no update ran since the snapshot; otherwise this older parse
                    // would shadow the string that updateSettings just stored.
                    if (generation == mCacheGeneration) {
                        mCachedSettings["onekey_login_config"] = value
                    }
                }
            }
        }
        return value
    }

    /**
     * With a null argument, the method first decides whether to obtain data through
     * e.a(...).a(""), using settingsSp and mExposedManager. When data and storage both exist, it
     * then copies the onekey_login_config entry into storage.
     */
    @Suppress("UNCHECKED_CAST")
    override fun updateSettings(settingsData: f?) {
        if (PatchProxy.proxy(arrayOf<Any?>(settingsData), this, changeQuickRedirect, false, 9211).isSupported) {
            return
        }
        var settingsData = settingsData
        val settingsSp: g = g.a(a.b())
        if (settingsData == null) {
            // If the Int that settingsSp.c returns for the long key differs from VERSION, data is
            // fetched. settingsSp.a then receives VERSION, except when the fetch returned null and
            // either mExposedManager.b() is true or it threw.
            val resolved: Int = VERSION
            var oldTag: Int =
                settingsSp.c(
                    "onekey_login_config_com.bytedance.minddance.android.onekeylogin.setting.OneKeyLoginSettings"
                )
            // the stored settings version differs: reload the app settings
            if (resolved != oldTag) {
                settingsData = e.a(a.b()).a("")
                try {
                    if (mExposedManager.b()) {
                        if (settingsData != null) {
                            settingsSp.a("onekey_login_config_com.bytedance.minddance.android.onekeylogin.setting.OneKeyLoginSettings", VERSION)
                        }
                    } else {
                        settingsSp.a("onekey_login_config_com.bytedance.minddance.android.onekeylogin.setting.OneKeyLoginSettings", VERSION)
                    }
                } catch (th: Throwable) {
                    if (settingsData != null) {
                        settingsSp.a("onekey_login_config_com.bytedance.minddance.android.onekeylogin.setting.OneKeyLoginSettings", VERSION)
                    }

                    if (iEnsure != null) {
                        iEnsure?.ensureNotReachHere(th, "isUseOneSpForAppSettings error")
                    }
                }
            } else if (settingsSp.c(
                    "onekey_login_config_com.bytedance.minddance.android.onekeylogin.setting.OneKeyLoginSettings",
                    ""
                )
            ) {
                // Reached when the Int matches VERSION and the two-argument settingsSp.c call
                // returns true; data is then fetched unconditionally.
                settingsData = e.a(a.b()).a("")
            } else {
                // When mExposedManager.b() is true and settingsSp.e returns false for the long
                // key, data is fetched and settingsSp.d is called with that key. A throw is
                // reported and leaves settingsData null.
                try {
                    if (settingsData == null) {
                        if (mExposedManager.b()) {
                            val tag: Boolean =
                                settingsSp.e("onekey_login_config_com.bytedance.minddance.android.onekeylogin.setting.OneKeyLoginSettings")
                            if (!tag) {
                                settingsData =
                                    e.a(a.b()).a("")
                                settingsSp.d("onekey_login_config_com.bytedance.minddance.android.onekeylogin.setting.OneKeyLoginSettings")
                            }
                        }
                    }
                } catch (th2: Throwable) {
                    if (iEnsure != null) {
                        iEnsure?.ensureNotReachHere(th2, "isUseOneSpForAppSettings error")
                    }
                }
            }
        }
        var local: i? = mStorage
        // Storage and the cache change only if the JSON from settingsData.a() has
        // onekey_login_config. local.a() and settingsSp.b with settingsData.c() run whether or not
        // the key is present.
        if (settingsData != null && local != null) {
            val json: JSONObject? = settingsData.a()
            var rawSettings: String? = null
            if (json != null && json.has("onekey_login_config")) {
                // optString turns a nested JSON object into its text form, so the config is stored
                // as raw JSON for getOneKeyLoginConfig to parse later.
                rawSettings = json.optString("onekey_login_config")
                local.a("onekey_login_config", rawSettings)
                synchronized(mCacheLock) {
                    // Bumping the generation in the same lock as the removal prevents a reader
                    // holding the old generation from re-inserting its stale parse afterwards.
                    mCacheGeneration++
                    mCachedSettings.remove("onekey_login_config")
                }
            }
            local.a()
            settingsSp.b(
                "onekey_login_config_com.bytedance.minddance.android.onekeylogin.setting.OneKeyLoginSettings",
                settingsData.c()
            )
        } else if (settingsData != null) {
            val storage: i? = mStorage
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        /**
         * One Gson instance is shared by all instances; Gson can be used from several threads at
         * once.
         */
        private val GSON = Gson()

        /**
         * Compared with the Int from settingsSp.c to decide whether an update with a null argument
         * fetches fresh data.
         */
        private const val VERSION = 1371183390
    }
}
