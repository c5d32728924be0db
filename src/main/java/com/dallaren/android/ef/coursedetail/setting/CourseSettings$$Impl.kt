/*
 * Implements CourseSettings for the "er_course" key on top of a storage object and an in-memory
 * cache. getCouseConfig returns the cached CourseConfig when there is one. Otherwise it parses the
 * stored JSON string with Gson, or builds a default through mInstanceCreator, and caches any
 * non-null result. When given no data, updateSettings may load settings locally depending on the
 * version stored for this class. It then writes the "er_course" JSON string to storage and drops
 * the cached entry so the next read parses it again.
 */
package com.dallaren.android.ef.coursedetail.setting

import com.bytedance.minddance.android.er.course.setting.CourseConfig
import com.bytedance.news.common.service.manager.d
import com.bytedance.news.common.settings.a.c
import com.bytedance.news.common.settings.a.g
import com.bytedance.news.common.settings.api.e
import com.bytedance.news.common.settings.api.h
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import java.util.concurrent.ConcurrentHashMap

class `CourseSettings$$Impl`(private var mStorage: h?) : CourseSettings {

    private val mStickySettings: MutableMap<String, Any> = ConcurrentHashMap()
    private val mTransientSettings: MutableMap<String, Any> = ConcurrentHashMap()
    /**
     * Holds parsed values by key. ConcurrentHashMap rejects null values, which is why only
     * non-null results are put here.
     */
    private val mCachedSettings: MutableMap<String, Any> = ConcurrentHashMap()
    /**
     * Returns a new CourseConfig when asked for CourseConfig::class.java and null for any other
     * class. It is passed to b.a in each default path of getCouseConfig.
     */
    private val mInstanceCreator: c = object : c {
        override fun <T> a(tClass: Class<T>): T? {
            val result: PatchProxyResult = PatchProxy.proxy(
                arrayOf(tClass),
                this,
                changeQuickRedirect,
                false,
                10507
            )
            if (result.isSupported) {
                return result.result as T?
            }
            return if (tClass == CourseConfig::class.java) {
                CourseConfig() as T
            } else {
                null
            }
        }
    }
    private val mExposedManager: com.bytedance.news.common.settings.api.b.a_2 =
        com.bytedance.news.common.settings.api.b.a_2.a(com.bytedance.news.common.settings.a.a_2.b())
    /**
     * May be null, so every report through it uses a safe call and is skipped when absent.
     */
    private val iEnsure: IEnsure? = d.a(IEnsure::class.java)

    override fun getCouseConfig(): CourseConfig? {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            10505
        )
        if (result.isSupported) {
            return result.result as CourseConfig?
        }
        // The same key as @Settings(a = "er_course") on CourseSettings and as the JSON field that
        // updateSettings copies into storage.
        val key = "er_course"
        mExposedManager.a(key)
        var value: CourseConfig?
        if (mCachedSettings.containsKey(key)) {
            value = mCachedSettings[key] as CourseConfig?
            if (value == null) {
                value = com.bytedance.news.common.settings.a.b.a(
                    CourseConfig::class.java,
                    mInstanceCreator
                ).a()
                iEnsure?.ensureNotReachHere("value == null $key")
            }
            return value
        }
        val iStorage = mStorage
        // Storage is read only when it exists and e(key) is true; otherwise the default path below
        // runs.
        if (iStorage != null && iStorage.e(key)) {
            val valueStr = iStorage.a(key)
            try {
                value = GSON.fromJson<CourseConfig>(
                    valueStr,
                    object : TypeToken<CourseConfig>() {}.type
                )
            } catch (e: Exception) {
                // Any parse exception yields a default CourseConfig, which is then cached like a
                // parsed one. The raw string is included in the report.
                value =
                    com.bytedance.news.common.settings.a.b.a(CourseConfig::class.java, mInstanceCreator)
                        .a()
                iEnsure?.ensureNotReachHere(e, "gson from json error$valueStr")
                e.printStackTrace()
            }
        } else {
            value =
                com.bytedance.news.common.settings.a.b.a(CourseConfig::class.java, mInstanceCreator)
                    .a()
        }
        // A null result is not cached, so the next call tries storage again.
        if (value != null) {
            mCachedSettings[key] = value
        }
        return value
    }

    override fun updateSettings(settingsData: e?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(settingsData),
                this,
                changeQuickRedirect,
                false,
                10506
            ).isSupported
        ) {
            return
        }
        val sp = g.a(com.bytedance.news.common.settings.a.a_2.b())
        var settingsEnsure: e? = settingsData
        // Local loading is attempted only when the caller passes no settings data.
        if (settingsEnsure == null) {
            val key = "er_course_com.dallaren.android.ef.coursedetail.setting.CourseSettings"
            // Compares the version stored under this class's composite key with VERSION. A
            // mismatch takes the else branch, which reloads and records VERSION.
            if (VERSION == sp.c(key)) {
                val bloom = sp.c(key, "")
                if (bloom) {
                    val helper = com.bytedance.news.common.settings.a.e.a(
                        com.bytedance.news.common.settings.a.a_2.b()
                    )
                    settingsEnsure = helper.a("")
                } else {
                    try {
                        if (settingsEnsure == null && mExposedManager.b() && !sp.e(key)) {
                            val helper2 = com.bytedance.news.common.settings.a.e.a(
                                com.bytedance.news.common.settings.a.a_2.b()
                            )
                            settingsEnsure = helper2.a("")
                            sp.d(key)
                        }
                    } catch (t: Throwable) {
                        this.iEnsure?.ensureNotReachHere(
                            t,
                            "isUseOneSpForAppSettings error"
                        )
                    }
                }
            } else {
                // Stored version differs: reload local data and record the current version
                val helper3 = com.bytedance.news.common.settings.a.e.a(
                    com.bytedance.news.common.settings.a.a_2.b()
                )
                settingsEnsure = helper3.a("")
                try {
                    // When mExposedManager.b() is true, VERSION is recorded only if loading
                    // produced settings; otherwise it is recorded regardless.
                    if (mExposedManager.b()) {
                        if (settingsEnsure != null) {
                            sp.a(key, VERSION)
                        }
                    } else {
                        sp.a(key, VERSION)
                    }
                } catch (t2: Throwable) {
                    // Even when the check throws, VERSION is still recorded if settings were
                    // loaded, and the error is reported.
                    if (settingsEnsure != null) {
                        sp.a(key, VERSION)
                    }
                    this.iEnsure?.ensureNotReachHere(
                        t2,
                        "isUseOneSpForAppSettings error"
                    )
                }
            }
        }
        val store: h? = mStorage
        // Nothing is written unless settings exist and storage was supplied.
        if (settingsEnsure != null && store != null) {
            val json = settingsEnsure.a()
            // Removing the cached entry after storing makes the next getCouseConfig parse the new
            // string instead of returning the old object.
            if (json != null && json.has("er_course")) {
                val key2 = "er_course"
                store.a(key2, json.optString(key2))
                mCachedSettings.remove(key2)
            }
            // store.a() and the sp.b write run whenever settings and storage exist, even if the
            // JSON lacks "er_course".
            store.a()
            sp.b("er_course_com.dallaren.android.ef.coursedetail.setting.CourseSettings", settingsEnsure.c())
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private val GSON: Gson = Gson()
        /**
         * Compared in updateSettings with the value stored under the composite key, and written
         * there after a mismatch.
         */
        private const val VERSION: Int = 301507565
    }
}
