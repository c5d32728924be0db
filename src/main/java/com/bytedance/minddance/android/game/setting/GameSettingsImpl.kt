/*
 * Implements GameSettings for the er_game key. getGameConfig first serves the mCachedSettings
 * entry, then the JSON string held by mStorage parsed with Gson, then the
 * DefaultGameConfigProvider fallback, and caches any non-null result. updateSettings takes a
 * payload, or fetches one when given null depending on a per-class marker held by g. It writes
 * that payload's er_game string into mStorage and evicts the cached object so the next read
 * re-parses it. The init block sets mStorage, mInstanceCreator and iEnsure before either method
 * can run.
 */
package com.bytedance.minddance.android.game.setting

import com.bytedance.minddance.android.er.game.api.setting.GameConfig
import com.bytedance.news.common.service.manager.d
import com.bytedance.news.common.settings.a.b
import com.bytedance.news.common.settings.a.c
import com.bytedance.news.common.settings.a.g
import com.bytedance.news.common.settings.api.e
import com.bytedance.news.common.settings.api.h
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONObject

class `GameSettings$$Impl`(storage: h?) : GameSettings {
    private val mInstanceCreator: c
    private var mStorage: h? = null
    /**
     * Holds the parsed GameConfig under "er_game". Entries are added only for non-null values and
     * are removed by updateSettings when a new string is stored.
     */
    private val mCachedSettings = ConcurrentHashMap<String, Any?>()
    private val mStickySettings = ConcurrentHashMap<String, Any?>()
    private val mTransientSettings = ConcurrentHashMap<String, Any?>()
    private val mExposedManager: com.bytedance.news.common.settings.api.b.a =
        com.bytedance.news.common.settings.api.b.a.a(com.bytedance.news.common.settings.a.a.b())
    private var iEnsure: IEnsure? = null
    override fun getGameConfig(): GameConfig? {
        val KEY_CONFIG = "er_game"
        mExposedManager.a(KEY_CONFIG)
        var value: GameConfig? = null
        // A cache hit wins. A key present with a null value returns the default and reports it
        // through IEnsure, but does not cache the default.
        if (mCachedSettings.containsKey(KEY_CONFIG)) {
            value = mCachedSettings[KEY_CONFIG] as GameConfig?
            if (value == null) {
                value = b.a(DefaultGameConfigProvider::class.java, mInstanceCreator).a()
                iEnsure?.ensureNotReachHere("value == null er_game")
            }
        } else {
            // Parsing happens only when mStorage is non-null and its e(key) returns true. If
            // parsing fails, the default is used, reported together with the raw string, and still
            // cached, so a malformed value is not re-parsed until updateSettings evicts it.
            if (mStorage != null && (mStorage as h).e(KEY_CONFIG)) {
                val strValue = (mStorage as h).a(KEY_CONFIG)
                try {
                    value = GSON.fromJson<GameConfig>(strValue, object : TypeToken<GameConfig?>() {}.type)
                } catch (e: Exception) {
                    value = b.a(DefaultGameConfigProvider::class.java, mInstanceCreator).a()
                    if (iEnsure != null) {
                        iEnsure!!.ensureNotReachHere(e, "gson from json error$strValue")
                    }
                    e.printStackTrace()
                }
            } else {
                value = b.a(DefaultGameConfigProvider::class.java, mInstanceCreator).a()
            }
            if (value != null) {
                mCachedSettings[KEY_CONFIG] = value
            }
        }
        return value
    }

    override fun updateSettings(settings: e?) {
        var sm: e? = settings
        val staticSettings = g.a(com.bytedance.news.common.settings.a.a.b())
        if (sm == null) {
            // The marker differs from VERSION (-1496785852): fetch a payload and record VERSION.
            // When mExposedManager.b() is true or throws, the marker is written only if the fetch
            // returned non-null; otherwise it is written unconditionally.
            if (-1496785852 != staticSettings.c("er_game_com.bytedance.minddance.android.game.setting.GameSettings")) {
                sm = com.bytedance.news.common.settings.a.e.a(com.bytedance.news.common.settings.a.a.b()).a("")
                try {
                    if (mExposedManager.b()) {
                        if (sm != null) {
                            staticSettings.a("er_game_com.bytedance.minddance.android.game.setting.GameSettings", -1496785852)
                        }
                    } else {
                        staticSettings.a("er_game_com.bytedance.minddance.android.game.setting.GameSettings", -1496785852)
                    }
                } catch (throwable: Throwable) {
                    if (sm != null) {
                        staticSettings.a("er_game_com.bytedance.minddance.android.game.setting.GameSettings", -1496785852)
                    }
                    iEnsure?.ensureNotReachHere(throwable, "isUseOneSpForAppSettings error")
                }
            } else {
                // The marker matches: fetch again if c(key, "") is true. Otherwise fetch only when
                // b() holds and e(key) is false, then call d(key).
                if (staticSettings.c("er_game_com.bytedance.minddance.android.game.setting.GameSettings", "")) {
                    sm = com.bytedance.news.common.settings.a.e.a(com.bytedance.news.common.settings.a.a.b()).a("")
                } else {
                    try {
                        if (sm == null && mExposedManager.b() && !staticSettings.e("er_game_com.bytedance.minddance.android.game.setting.GameSettings")) {
                            sm = com.bytedance.news.common.settings.a.e.a(com.bytedance.news.common.settings.a.a.b()).a("")
                            staticSettings.d("er_game_com.bytedance.minddance.android.game.setting.GameSettings")
                        }
                    } catch (throwable: Throwable) {
                        iEnsure?.ensureNotReachHere(throwable, "isUseOneSpForAppSettings error")
                    }
                }
            }
        }
        val KEY_CONFIG = "er_game"

        // Nothing is written unless both a payload and mStorage exist. Only a payload containing
        // er_game replaces the stored string and evicts the cache. mStorage.a() and recording
        // sm.c() under the class key run for any payload.
        if (sm != null && mStorage != null) {
            val values: JSONObject? = sm.a()
            if (values != null && values.has(KEY_CONFIG)) {
                mStorage!!.a(KEY_CONFIG, values.optString(KEY_CONFIG))
                mCachedSettings.remove(KEY_CONFIG)
            }
            mStorage!!.a()
            staticSettings.b("er_game_com.bytedance.minddance.android.game.setting.GameSettings", sm.c())
        }

    }

    companion object {
        private const val VERSION = -1496785852
        /**
         * A single Gson shared by all instances; Gson is thread-safe, so concurrent getGameConfig
         * calls can use it.
         */
        private val GSON = Gson()
    }

    init {
        // Passed to b.a for the fallback. It returns a new DefaultGameConfigProvider for that
        // class and null for any other class.
        mInstanceCreator = object : c {
            override fun <T> a(cls: Class<T>): T? {
                if (cls == DefaultGameConfigProvider::class.java) {
                    return DefaultGameConfigProvider() as T
                }
                return null
            }
        }
        mStorage = storage
        // May be null; every reporting call checks it first, so a missing IEnsure only silences
        // the reports.
        iEnsure = d.a(IEnsure::class.java)
    }
}
