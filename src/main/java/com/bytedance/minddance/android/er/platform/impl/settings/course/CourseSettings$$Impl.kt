/*
 * Implements CourseSettings for the er_course key through a read path and an update path that meet
 * in mCachedSettings. getCourseConfig returns the cached CourseConfig if there is one. Otherwise
 * it parses the string mStorage.a gives for the key with GSON, falls back to CourseConfigDefaults
 * when there is no stored string or parsing throws, and caches the result. updateSettings may
 * replace a null settingsData depending on versionStore and VERSION, then passes any er_course
 * string to mStorage.a. After that it bumps mCacheGeneration and drops the cache entry under
 * mCacheLock, so the next read parses again.
 */
package com.bytedance.minddance.android.er.platform.impl.settings.course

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
import com.meituan.robust.PatchProxyResult
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap

class `CourseSettings$$Impl`(storage: i?) : CourseSettings {
    private val mStickySettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()
    private val mTransientSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()
    /**
     * Only the er_course key is ever used here. Whether the key is present, not what it holds,
     * decides if getCourseConfig reads storage.
     */
    private val mCachedSettings: ConcurrentHashMap<String, Any> = ConcurrentHashMap<String, Any>()
    private val mCacheLock = Any()
    /**
     * getCourseConfig reads this before parsing and compares it under mCacheLock before caching,
     * so a value parsed from old storage is not cached after an update. Example: a read captures
     * 3, an update bumps it to 4 and clears the entry, and the read's put is then skipped.
     */
    @Volatile
    private var mCacheGeneration = 0
    private var mStorage: i? = null
    /**
     * Returns a new CourseConfigDefaults only for that class and null for any other class.
     */
    private val mInstanceCreator: c = object : c {
        var changeQuickRedirect: ChangeQuickRedirect? = null
        override fun <T> a(cls: Class<T>?): T? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf(cls), this, changeQuickRedirect, false, 5176)
            if (result.isSupported) {
                return result.result as T
            }
            if (cls == CourseConfigDefaults::class.java) {
                return CourseConfigDefaults() as T
            }
            return null
        }
    }
    private val mExposedManager: com.bytedance.news.common.settings.api.b.a =
        com.bytedance.news.common.settings.api.b.a.a(com.bytedance.news.common.settings.a.a.b())
    /**
     * May be null, and every use is guarded, so errors are reported only when it exists.
     */
    private val iEnsure: IEnsure? = d.a(IEnsure::class.java)

    init {
        mStorage = storage
    }

    override fun getCourseConfig(): CourseConfig? {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 5174)
        if (result.isSupported) {
            return result.result as CourseConfig?
        }
        mExposedManager.a("er_course")
        var value: CourseConfig? = null
        // Captured before any storage read so that the later compare can tell whether an update
        // ran in between.
        val generation = mCacheGeneration
        if (mCachedSettings.containsKey("er_course")) {
            value = (mCachedSettings["er_course"] as CourseConfig?)
            // A cached null is replaced by a default config and reported through iEnsure.
            if (value == null) {
                value = com.bytedance.news.common.settings.a.b.a<CourseConfigDefaults>(CourseConfigDefaults::class.java, mInstanceCreator).createDefault()
                if (iEnsure != null) {
                    iEnsure.ensureNotReachHere("value == null er_course")
                }
            }
        } else {
            val mStorage = this.mStorage
            if (mStorage != null && mStorage.e("er_course")) {
                val stickyStringValue: String? = mStorage.a("er_course")
                try {
                    // Gson returns null without throwing for a null or empty string. In that case
                    // value stays null, nothing is cached and null reaches callers.
                    value = GSON.fromJson<CourseConfig>(stickyStringValue, object : TypeToken<CourseConfig?>() {}.type)
                } catch (e: Exception) {
                    // A malformed string does not reach callers as an exception. The default
                    // config is returned and cached in its place.
                    value = com.bytedance.news.common.settings.a.b.a<CourseConfigDefaults>(CourseConfigDefaults::class.java, mInstanceCreator).createDefault()
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(e, "gson from json error" + stickyStringValue)
                    }
                    e.printStackTrace()
                }
            } else {
                value = com.bytedance.news.common.settings.a.b.a<CourseConfigDefaults>(CourseConfigDefaults::class.java, mInstanceCreator).createDefault()
            }
            // Caches only non-null values, and only if no update has bumped the generation since
            // this read began.
            if (value != null) {
                synchronized(mCacheLock) {
                    if (generation == mCacheGeneration) {
                        mCachedSettings["er_course"] = value
                    }
                }
            }
        }
        return value
    }

    override fun updateSettings(settingsData: f?) {
        if (PatchProxy.proxy(arrayOf(settingsData), this, changeQuickRedirect, false, 5175).isSupported) {
            return
        }
        var settingsData = settingsData
        val versionStore: g = g.a(com.bytedance.news.common.settings.a.a.b())
        // With no settingsData passed in, one of three branches decides whether to fetch one
        // through e.a(...).a(""). The first is a stored version for this key that differs from
        // VERSION. The second is versionStore.c on the key returning true. The third is
        // mExposedManager.b() holding while versionStore.e on the key does not.
        if (null == settingsData) {
            // On a VERSION mismatch the version is recorded at once. When mExposedManager.b() is
            // true, it is recorded only if data was obtained. A throw records it only when there
            // is data, and the error is reported.
            if (VERSION != versionStore.c("er_course_" + "com.bytedance.minddance.android.er.platform.impl.settings.course.CourseSettings")) {
                settingsData = e.a(com.bytedance.news.common.settings.a.a.b()).a("")
                try {
                    if (mExposedManager.b()) {
                        if (settingsData != null) {
                            versionStore.a("er_course_" + "com.bytedance.minddance.android.er.platform.impl.settings.course.CourseSettings", VERSION)
                        }
                    } else {
                        versionStore.a("er_course_" + "com.bytedance.minddance.android.er.platform.impl.settings.course.CourseSettings", VERSION)
                    }
                } catch (ex: Throwable) {
                    if (settingsData != null) {
                        versionStore.a("er_course_" + "com.bytedance.minddance.android.er.platform.impl.settings.course.CourseSettings", VERSION)
                    }
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(ex, "isUseOneSpForAppSettings error")
                    }
                }
            } else if (versionStore.c("er_course_" + "com.bytedance.minddance.android.er.platform.impl.settings.course.CourseSettings", "")) {
                settingsData = e.a(com.bytedance.news.common.settings.a.a.b()).a("")
            } else {
                try {
                    if (null == settingsData
                            && mExposedManager.b()
                            && !versionStore.e("er_course_" + "com.bytedance.minddance.android.er.platform.impl.settings.course.CourseSettings")
                    ) {
                        settingsData = e.a(com.bytedance.news.common.settings.a.a.b()).a("")
                        versionStore.d("er_course_" + "com.bytedance.minddance.android.er.platform.impl.settings.course.CourseSettings")
                    }
                } catch (ex: Throwable) {
                    if (iEnsure != null) {
                        iEnsure.ensureNotReachHere(ex, "isUseOneSpForAppSettings error")
                    }
                }
            }
        }
        val mStorage = this.mStorage
        // Without a storage object nothing is written and versionStore is left untouched.
        if (null != settingsData && null != mStorage) {
            val json: JSONObject? = settingsData.a()
            if (null != json) {
                // The stored string and the cache change only when the payload has an er_course
                // key. Other payloads still reach mStorage.a() and the versionStore call below.
                if (json.has("er_course")) {
                    mStorage.a("er_course", json.optString("er_course"))
                    // Bumping the generation and removing the entry together under the lock stops
                    // a getCourseConfig already in progress from caching a value parsed before
                    // this write.
                    synchronized(mCacheLock) {
                        mCacheGeneration++
                        mCachedSettings.remove("er_course")
                    }
                }
            }
            mStorage.a()
            versionStore.b("er_course_" + "com.bytedance.minddance.android.er.platform.impl.settings.course.CourseSettings", settingsData.c())
        } else if (null != settingsData) {
        }
    }

    companion object {
        private val GSON = Gson()
        /**
         * Compared with the version stored for this key in updateSettings. Changing it sends the
         * next null-data update into the mismatch branch.
         */
        private const val VERSION = 301507565
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
