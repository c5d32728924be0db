/*
 * Serves the er_game setting as a GameConfig: getGameConfig returns a cached value, else parses
 * the JSON text from mStorage with Gson, else falls back to the GameConfigProvider default.
 * doUpdateSettings copies new er_game text into mStorage and evicts the cached entry. Given null
 * data, it may first load data through e, steered by VERSION and values kept through g. A
 * generation counter shared under mCacheLock stops a getter that began before an update from
 * caching a value parsed from old text.
 */
package com.bytedance.minddance.android.er.platform.impl.settings.game

import com.bytedance.news.common.service.manager.d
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
import java.util.concurrent.ConcurrentHashMap

class `GameSettings$$Impl`(private var mStorage : i?) : GameSettings {

    private val mStickySettings = ConcurrentHashMap<String, Any>()
    private val mTransientSettings = ConcurrentHashMap<String, Any?>()
    /**
     * Holds only the er_game entry. A value is put here only on a cache miss, and it is removed
     * whenever new er_game text is stored.
     */
    private val mCachedSettings = ConcurrentHashMap<String, Any?>()
    private val mCacheLock = Any()
    /**
     * Read without the lock at the start of getGameConfig, hence volatile; it is changed only
     * under mCacheLock.
     */
    @Volatile
    private var mCacheGeneration = 0
    private var mExposedManager: com.bytedance.news.common.settings.api.b.a
    private var iEnsure : IEnsure? = null


    init {
        val context = com.bytedance.news.common.settings.a.a.b()
        mExposedManager = com.bytedance.news.common.settings.api.b.a.a(context)
        iEnsure = d.a(IEnsure::class.java)
    }

    override fun updateSettings(settingsData: f?) {
        doUpdateSettings(settingsData)
    }


    override fun getGameConfig() : GameConfig? {
        val redirect = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5197)
        if (redirect.isSupported) {
            return redirect.result as GameConfig?
        }
        val key = "er_game"
        mExposedManager.a(key)

        var value: GameConfig? = null
        // Example: a getter reads generation 3, then an update stores new text and raises the
        // counter to 4. This getter still returns what it parsed but does not cache it, so the
        // next call parses the new text.
        val generation = mCacheGeneration
        if (!mCachedSettings.containsKey(key)) {
            // The == true test makes a null mStorage count as false, so the default is used.
            if (mStorage?.e(key) == true) {
                val jsonText = mStorage!!.a(key)
                try {
                    // Gson returns null for null text, leaving value null, which is then returned
                    // and not cached. Any parse exception falls back to the default and reports
                    // the text.
                    value = GSON.fromJson(jsonText, object : TypeToken<GameConfig>() {

                    }.type)
                } catch (e: Exception) {
                    value =
                        com.bytedance.news.common.settings.a.b.a(GameConfigProvider::class.java, mInstanceCreator).createGameConfig()
                    iEnsure?.ensureNotReachHere(e, "gson from json error$jsonText")
                    e.printStackTrace()
                }
            } else {
                value =
                    com.bytedance.news.common.settings.a.b.a(GameConfigProvider::class.java, mInstanceCreator).createGameConfig()
            }
            if (value != null) {
                synchronized(mCacheLock) {
                    if (generation == mCacheGeneration) {
                        mCachedSettings[key] = value
                    }
                }
            }
        } else {
            // doUpdateSettings may remove the entry between containsKey and this read, which gives
            // null; the default is then returned and the case reported.
            value = mCachedSettings[key] as GameConfig?
            if (value == null) {
                value =
                    com.bytedance.news.common.settings.a.b.a(GameConfigProvider::class.java, mInstanceCreator).createGameConfig()
                iEnsure?.ensureNotReachHere("value == null $key")
            }
        }
        return value
    }

    /**
     * Supplies a new GameConfigProvider when asked for that class, and null for any other class.
     */
    private val mInstanceCreator: c = object : c {
        override fun <T> a(cls: Class<T>): T? {
            val redirect = PatchProxy.proxy(arrayOf<Any?>(cls), this, changeQuickRedirect, false, 5199)
            if (redirect.isSupported) {
                return redirect.result as T
            }
            if (cls == GameConfigProvider::class.java) {
                return GameConfigProvider() as T
            }
            return null
        }
    }

    private fun doUpdateSettings(settingsData: f?) {
        if (PatchProxy.proxy(arrayOf<Any?>(settingsData), this, changeQuickRedirect, false, 5198).isSupported) {
            return
        }

        val mSpHelper = g.a(com.bytedance.news.common.settings.a.a.b())

        var settingsData1 = settingsData

        if (settingsData1 == null) {
            // Stored version differs: reload the local settings data and record the current version
            if (VERSION != mSpHelper.c(
                    "er_game_com.bytedance.minddance.android.er.platform.impl.settings.game.GameSettings"
                )) {
                // VERSION is stored only when this load gave data or mExposedManager.b() is false.
                // With b() true and no data, the stored version is left unchanged.
                settingsData1 = e.a(com.bytedance.news.common.settings.a.a.b()).a("")
                try {
                    if (mExposedManager.b()) {
                        if (settingsData1 != null) {
                            mSpHelper.a("er_game_com.bytedance.minddance.android.er.platform.impl.settings.game.GameSettings",
                                VERSION
                            )
                        }
                    } else {
                        mSpHelper.a("er_game_com.bytedance.minddance.android.er.platform.impl.settings.game.GameSettings",
                            VERSION
                        )
                    }
                } catch (t: Throwable) {
                    // If b() throws, VERSION is still stored when data was loaded.
                    if (settingsData1 != null) {
                        mSpHelper.a("er_game_com.bytedance.minddance.android.er.platform.impl.settings.game.GameSettings",
                            VERSION
                        )
                    }
                    iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettings error")
                }
            } else {
                // Versions match: data is loaded if mSpHelper.c(key, "") is true. Otherwise it is
                // loaded if b() is true and mSpHelper.e(key) is false, after which
                // mSpHelper.d(key) is called.
                if (mSpHelper.c("er_game_com.bytedance.minddance.android.er.platform.impl.settings.game.GameSettings", "")) {
                    settingsData1 = e.a(com.bytedance.news.common.settings.a.a.b()).a("")
                } else {
                    try {
                        if (settingsData1 == null && mExposedManager.b()) {
                            if (!mSpHelper.e("er_game_com.bytedance.minddance.android.er.platform.impl.settings.game.GameSettings"
                                )
                            ) {
                                settingsData1 =
                                    e.a(com.bytedance.news.common.settings.a.a.b()).a("")
                                mSpHelper.d("er_game_com.bytedance.minddance.android.er.platform.impl.settings.game.GameSettings")
                            }
                        }
                    } catch (t: Throwable) {
                        iEnsure?.ensureNotReachHere(t, "isUseOneSpForAppSettings error")
                    }
                }
            }
        }

        // Without mStorage nothing is written and the cache is left as it is.
        if (settingsData1 != null && mStorage != null) {
            val json = settingsData1.a()
            if (json != null) {
                // Other keys in the JSON are ignored here; the cached entry is evicted only when
                // er_game is present.
                if (json.has("er_game")) {
                    (mStorage!!).a("er_game", json.optString("er_game"))
                    synchronized(mCacheLock) {
                        mCacheGeneration++
                        mCachedSettings.remove("er_game")
                    }
                }
            }
            (mStorage!!).a()
            // Records settingsData1.c() under the per-class key for any data reaching this point,
            // with or without an er_game key.
            mSpHelper.b("er_game_com.bytedance.minddance.android.er.platform.impl.settings.game.GameSettings",
                settingsData1.c()
            )
        } else if (settingsData1 != null) {
            val storage = mStorage
        }
    }

    companion object {
        private val GSON = Gson()
        /**
         * Compared with the version read through mSpHelper.c; a mismatch sends a null update down
         * the reload branch.
         */
        private const val VERSION = -1496785852

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
