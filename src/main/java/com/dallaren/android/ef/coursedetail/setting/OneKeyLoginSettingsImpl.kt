/*
 * Serves the one-key-login configuration from an in-memory cache, refilled from mStorage and
 * updated by incoming settings data. getOneKeyLoginConfig checks mCachedSettings first. On a miss
 * it parses the string that mStorage.a returns for the key with Gson, or falls back to a default
 * built from DefaultOneKeyLoginConfigProvider, and caches any non-null result. updateSettings
 * writes a new string into mStorage and drops the cached entry, so the next read parses the new
 * value. Both methods first ask PatchProxy and return early whenever it reports support.
 */
package com.dallaren.android.ef.coursedetail.setting

import com.bytedance.minddance.android.onekeylogin.setting.OneKeyLoginConfig
import com.bytedance.news.common.service.manager.d
import com.bytedance.news.common.settings.a.c
import com.bytedance.news.common.settings.a.g
import com.bytedance.news.common.settings.api.e
import com.bytedance.news.common.settings.api.h
import com.bytedance.news.common.settings.api.b.a_2
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import java.util.concurrent.ConcurrentHashMap

/**
 * mStorage may be null; then reads always fall back to the default and updateSettings returns
 * without writing anything.
 */
class `OneKeyLoginSettings$$Impl`(private var mStorage: h?) : OneKeyLoginSettings {
    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    private val mCachedSettings = ConcurrentHashMap<String, Any>()

    /**
     * Passed to the b.a call that builds defaults. Without a patch, it only creates
     * DefaultOneKeyLoginConfigProvider, and any other class yields null.
     */
    private val mInstanceCreator = object : c {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any?> a(klass: Class<T>): T? {
            val proxy = PatchProxy.proxy(arrayOf<Any?>(klass), this, creatorChangeQuickRedirect, false, 10512)
            if (proxy.isSupported) {
                return proxy.result as T
            } else if (klass == DefaultOneKeyLoginConfigProvider::class.java) {
                return DefaultOneKeyLoginConfigProvider() as T
            }
            return null
        }
    }

    private val mExposedManager: a_2 = a_2.a(com.bytedance.news.common.settings.a.a_2.b())
    /**
     * May be null; every report goes through a null-safe call, so errors are only reported when an
     * IEnsure is present.
     */
    private val iEnsure: IEnsure? = d.a(IEnsure::class.java)

    companion object {
        private val GSON = Gson()
        // Compared in updateSettings with the integer stored under the class-qualified key; a
        // mismatch makes a null settingsData trigger a fresh load.
        private const val VERSION = 1371183390

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        // Patch hook used by the instance creator
        @JvmField
        var creatorChangeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun getOneKeyLoginConfig(): OneKeyLoginConfig? {
        val proxy = PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 10510)
        if (proxy.isSupported) {
            return proxy.result as OneKeyLoginConfig?
        }
        // Every read reports the key to mExposedManager, even when the value is then served from
        // the cache.
        mExposedManager.a("onekey_login_config")
        var defaultValue: OneKeyLoginConfig? = null
        if (mCachedSettings.containsKey("onekey_login_config")) {
            defaultValue = mCachedSettings["onekey_login_config"] as OneKeyLoginConfig?
            if (defaultValue == null) {
                defaultValue =
                    com.bytedance.news.common.settings.a.b.a(DefaultOneKeyLoginConfigProvider::class.java, mInstanceCreator)
                        .a()
                iEnsure?.ensureNotReachHere("value == null onekey_login_config")
            }
        } else {
            val storage = mStorage
            // Parsing only happens when mStorage exists and its e check passes for the key;
            // otherwise the default is used.
            if (storage != null && storage.e("onekey_login_config")) {
                val json = storage.a("onekey_login_config")
                try {
                    // The TypeToken gives Gson the full target type. A null JSON string yields
                    // null from Gson, so nothing is cached and the next call reads storage again.
                    defaultValue = GSON.fromJson<OneKeyLoginConfig>(json,
                        object : TypeToken<OneKeyLoginConfig>() {}
                            .type)
                } catch (e: Exception) {
                    // Malformed JSON falls back to the default and is reported with the raw
                    // string. The default is then cached, so the bad string is not parsed again
                    // until updateSettings removes the entry.
                    defaultValue =
                        com.bytedance.news.common.settings.a.b.a(DefaultOneKeyLoginConfigProvider::class.java, mInstanceCreator)
                            .a()
                    iEnsure?.ensureNotReachHere(e, "gson from json error$json")
                    e.printStackTrace()
                }

            } else {
                defaultValue =
                    com.bytedance.news.common.settings.a.b.a(DefaultOneKeyLoginConfigProvider::class.java, mInstanceCreator)
                        .a()
            }
            // ConcurrentHashMap rejects null values, so only non-null results are cached.
            if (defaultValue != null) {
                mCachedSettings["onekey_login_config"] = defaultValue
            }
        }
        return defaultValue
    }

    override fun updateSettings(settingsData: e?) {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(settingsData), this, changeQuickRedirect, false, 10511)
        if (proxy.isSupported) {
            return
        }
        val sharedStore = g.a(com.bytedance.news.common.settings.a.a_2.b())
        var data = settingsData
        if (data == null) {
            // With no data passed in and a stored version that differs from VERSION, data is
            // loaded here and VERSION is recorded.
            if (VERSION != sharedStore.c("onekey_login_config_com.dallaren.android.ef.coursedetail.setting.OneKeyLoginSettings")) {
                data = com.bytedance.news.common.settings.a.e.a(com.bytedance.news.common.settings.a.a_2.b()).a("")
                try {
                    // When mExposedManager.b() is true and nothing was loaded, the method returns
                    // before recording VERSION, so a later call tries again.
                    if (mExposedManager.b()) {
                        if (data == null) {
                            return
                        }
                    }
                    sharedStore.a(
                        "onekey_login_config_com.dallaren.android.ef.coursedetail.setting.OneKeyLoginSettings",
                        VERSION
                    )
                } catch (th: Throwable) {
                    // After a failure, VERSION is still recorded if data was obtained.
                    if (data != null) {
                        sharedStore.a(
                            "onekey_login_config_com.dallaren.android.ef.coursedetail.setting.OneKeyLoginSettings",
                            VERSION
                        )
                    }
                    iEnsure?.ensureNotReachHere(th, "isUseOneSpForAppSettings error")
                }
            } else if (sharedStore.c(
                    "onekey_login_config_com.dallaren.android.ef.coursedetail.setting.OneKeyLoginSettings",
                    ""
                )
            ) {
                // When sharedStore.c(key, "") is true, data is loaded again without touching the
                // version record.
                data = com.bytedance.news.common.settings.a.e.a(com.bytedance.news.common.settings.a.a_2.b()).a("")
            } else {
                try {
                    // Otherwise data is loaded only if mExposedManager.b() holds and sharedStore.e
                    // is false for the key; sharedStore.d is then called for that key.
                    if (data == null && mExposedManager.b()) {
                        if (!sharedStore.e("onekey_login_config_com.dallaren.android.ef.coursedetail.setting.OneKeyLoginSettings")) {
                            data = com.bytedance.news.common.settings.a.e.a(com.bytedance.news.common.settings.a.a_2.b()).a("")
                            sharedStore.d("onekey_login_config_com.dallaren.android.ef.coursedetail.setting.OneKeyLoginSettings")
                        }
                    }
                } catch (th2: Throwable) {
                    iEnsure?.ensureNotReachHere(th2, "isUseOneSpForAppSettings error")
                }
            }
        }
        val storage = mStorage
        // Nothing is written unless both data and mStorage are present.
        if (data == null || storage == null) {
            if (data != null) {
                mStorage
            }
            return
        }
        val json = data.a()
        // Only a payload that contains the key changes storage. optString stores the value as
        // text, and an object value as its JSON form, which the getter later parses with Gson.
        // Removing the cached entry makes the next read pick up the new string.
        if (json != null && json.has("onekey_login_config")) {
            storage.a("onekey_login_config", json.optString("onekey_login_config"))
            mCachedSettings.remove("onekey_login_config")
        }
        storage.a()
        // Records data.c() under the class-qualified key after each write, whether or not the
        // payload contained the key.
        sharedStore.b(
            "onekey_login_config_com.dallaren.android.ef.coursedetail.setting.OneKeyLoginSettings", data.c()
        )
    }

}
