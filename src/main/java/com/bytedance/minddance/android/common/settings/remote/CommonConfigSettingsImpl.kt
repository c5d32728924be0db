/*
 * Implements CommonConfigSettings: updateSettings picks a payload and hands its er_app_config
 * string to mStorage.a, while the commonConfig getter returns a cached CommonConfig or parses
 * mStorage's string with Gson and caches it. mCachedSettings and mCacheGeneration, changed under
 * mCacheLock, ensure that a value parsed before an update's bump cannot stay cached after it.
 */
package com.bytedance.minddance.android.common.settings.remote

import com.bytedance.news.common.service.manager.d
import com.bytedance.news.common.settings.a.c
import com.bytedance.news.common.settings.a.e
import com.bytedance.news.common.settings.a.g
import com.bytedance.news.common.settings.api.f
import com.bytedance.news.common.settings.api.i
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap

/**
 * Storage may be null; then commonConfig always returns null, and updateSettings skips its storage
 * and cache steps.
 */
class `CommonConfigSettings$$Impl` constructor(private val mStorage: i?) :
    CommonConfigSettings {

    companion object {
        private const val VERSION = -123528718
        private val GSON = Gson()
    }

    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any>()
    /**
     * Only the getter fills this, and only updateSettings removes from it.
     */
    private val mCachedSettings = ConcurrentHashMap<String, Any>()
    private val mCacheLock = Any()
    /**
     * Volatile so the getter's unlocked snapshot sees each bump.
     */
    @Volatile
    private var mCacheGeneration = 0
    private val mInstanceCreator = object : c {

        override fun <T> a(clazz: Class<T>?): T? {
            return null
        }
    }
    private val mExposedManager =
        com.bytedance.news.common.settings.api.b.a.a(com.bytedance.news.common.settings.a.a.b())
    private var iEnsure: IEnsure? = d.a(IEnsure::class.java)

    override val commonConfig: CommonConfig?
        get() {
            mExposedManager.a("er_app_config")
            var value: CommonConfig? = null
            // If this is 3 and an update raises it to 4 during parsing, 3 != 4, so the value is
            // returned uncached.
            val generation = mCacheGeneration
            if (mCachedSettings.containsKey("er_app_config")) {
                value = mCachedSettings["er_app_config"] as CommonConfig?
            } else if (mStorage != null && mStorage.e("er_app_config")) {
                val strValue = mStorage.a("er_app_config")
                try {
                    // Gson exceptions are printed and leave value null, so nothing is cached and
                    // the next read parses again.
                    value = GSON.fromJson(strValue, object : TypeToken<CommonConfig>() {}.type)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
                if (value != null) {
                    synchronized(mCacheLock) {
                        if (generation == mCacheGeneration) {
                            mCachedSettings["er_app_config"] = value
                        }
                    }
                }
            }
            return value
        }

    override fun updateSettings(settingsData: f?) {
        val spHelper = g.a(com.bytedance.news.common.settings.a.a.b())
        // With no payload passed, the fallback depends on whether spHelper.c for this key equals
        // VERSION; both fallbacks take their data from e.a(...).a("").
        val settingsDataTmp = settingsData ?: if (VERSION != spHelper.c("er_app_config_com.bytedance.minddance.android.common.settings.remote.CommonConfigSettings")) {
            with(e.a(com.bytedance.news.common.settings.a.a.b())) {
                val mData = this.a("")
                try {
                    // When mExposedManager.b() is true, spHelper.a with VERSION runs only for
                    // non-null mData; when false, it runs regardless.
                    if (mExposedManager.b()) {
                        if (mData != null) {
                            spHelper.a("er_app_config_com.bytedance.minddance.android.common.settings.remote.CommonConfigSettings", VERSION)
                        }
                    } else {
                        spHelper.a("er_app_config_com.bytedance.minddance.android.common.settings.remote.CommonConfigSettings", VERSION)
                    }
                } catch (t: Throwable) {
                    // If b() throws, the same non-null rule applies, iEnsure gets the throwable,
                    // and mData is still used.
                    if (mData != null) {
                        spHelper.a("er_app_config_com.bytedance.minddance.android.common.settings.remote.CommonConfigSettings", VERSION)
                    }
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettings error")
                }
                mData
            }
        } else {
            // A true result here goes straight to e.a(...).a(""); false fetches data only when b()
            // is true and spHelper.e is false, then calls spHelper.d.
            if (!spHelper.c("er_app_config_com.bytedance.minddance.android.common.settings.remote.CommonConfigSettings", "")) {
                var localData: f? = null
                try {
                    if (mExposedManager.b() && !spHelper.e("er_app_config_com.bytedance.minddance.android.common.settings.remote.CommonConfigSettings")) {
                        localData = e.a(com.bytedance.news.common.settings.a.a.b()).a("")
                        spHelper.d("er_app_config_com.bytedance.minddance.android.common.settings.remote.CommonConfigSettings")
                    }
                } catch (t: Throwable) {
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettings error")
                }
                localData
            } else {
                with(e.a(com.bytedance.news.common.settings.a.a.b())) {
                    this.a("")
                }
            }
        }
        // A payload without er_app_config still reaches mStorage.a() and spHelper.b but leaves the
        // cache alone.
        if (settingsDataTmp != null && mStorage != null) {
            val settingsContent = settingsDataTmp.a()
            if (settingsContent != null && settingsContent.has("er_app_config")) {
                mStorage.a(
                    "er_app_config",
                    settingsContent.optString("er_app_config")
                )
                // Bump and removal share the lock, so an older parse either fails its generation
                // check or is removed here.
                synchronized(mCacheLock) {
                    mCacheGeneration++
                    mCachedSettings.remove("er_app_config")
                }
            }
            mStorage.a()
            spHelper.b("er_app_config_com.bytedance.minddance.android.common.settings.remote.CommonConfigSettings", settingsDataTmp.c())
        } else if (settingsDataTmp != null) {
        }
    }

}
