/*
 * Implements CourseSettings for the single key "er_course" on top of an optional mStorage backend.
 * getCourseConfig tries mCachedSettings first, then parses the stored JSON string with Gson, and
 * otherwise builds a default CourseConfig through b.a and mInstanceCreator. Parse failures and
 * impossible cache states are reported through iEnsure when it is present. updateSettings uses
 * either the JSON it is given or, when given null, JSON fetched according to a value that g keeps
 * under the long class-qualified key and compares with VERSION. It then writes the "er_course"
 * string into mStorage and drops the cached entry, so the next read parses it again.
 */
package com.bytedance.minddance.android.er.course.detail.setting

import com.bytedance.minddance.android.er.course.setting.CourseConfig
import com.bytedance.news.common.service.manager.d
import com.bytedance.news.common.settings.a.b
import com.bytedance.news.common.settings.a.c
import com.bytedance.news.common.settings.a.g
import com.bytedance.news.common.settings.api.e
import com.bytedance.news.common.settings.api.h
import com.bytedance.services.apm.api.IEnsure
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.concurrent.ConcurrentHashMap

/**
 * mStorage may be null: reads then always use the default, and updateSettings writes nothing.
 */
class `CourseSettings$$Impl`(private var mStorage: h?):CourseSettings {
    private val mExposedManager: com.bytedance.news.common.settings.api.b.a
    private val mStickySettings = ConcurrentHashMap<String, Any?>()
    private val mTransientSettings = ConcurrentHashMap<String, Any?>()
    /**
     * ConcurrentHashMap refuses null values, which is why a read caches its result only when that
     * result is non-null.
     */
    private val mCachedSettings = ConcurrentHashMap<String, Any?>()

    private var iEnsure: IEnsure? = null

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        private val GSON = Gson()
        private const val VERSION = 301507565
    }
    /**
     * Builds a fresh CourseConfig when asked for CourseConfig::class.java and returns null for any
     * other class; every default path of getCourseConfig passes it to b.a.
     */
    private val mInstanceCreator = object : c {
        var changeQuickRedirect: ChangeQuickRedirect? = null

        override fun <T> a(c: Class<T>): T? {
            val result = PatchProxy.proxy(arrayOf(c), this, changeQuickRedirect, false, 3135)
            if (result.isSupported) {
                return result.result as T?
            }
            if (c == CourseConfig::class.java) {
                return CourseConfig() as T
            }
            return null
        }
    }

    override fun getCourseConfig(): CourseConfig? {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 3133)
        if (result.isSupported) {
            return result.result as CourseConfig?
        }
        var value: CourseConfig? = null
        // Runs on every read, whether or not the cache holds the key.
        mExposedManager.a("er_course")
        if (mCachedSettings.containsKey("er_course")) {
            value = mCachedSettings["er_course"] as CourseConfig?
            if (value == null) {
                value = b.a<CourseConfig>(CourseConfig::class.java, mInstanceCreator).a()

                iEnsure?.ensureNotReachHere("value == null er_course")

            }
        } else {
            // The ==true comparison makes a null mStorage, or a null answer from e, count as
            // absent, so the read falls through to the default.
            if (mStorage != null && mStorage?.e("er_course")==true) {
                var json= mStorage?.a("er_course")
                try {

                    // When parsing yields null, that null is returned uncached, so the next call
                    // parses the stored string again.
                    value = GSON.fromJson<CourseConfig>(json, object : TypeToken<CourseConfig>() {

                    }.getType()) as CourseConfig?
                } catch (e: Exception) {

                    // A malformed stored string yields a default that is reported together with
                    // the raw JSON. That default is then cached below and stays in use until
                    // updateSettings removes the entry.
                    value = b.a<CourseConfig>(CourseConfig::class.java, mInstanceCreator).a()

                    iEnsure?.ensureNotReachHere(e,"gson from json error"+json)

                    e.printStackTrace()
                }

            } else {
                value = b.a<CourseConfig>(CourseConfig::class.java, mInstanceCreator).a()
            }
            if (value != null) {
                mCachedSettings.put("er_course", value)
            }
        }
        return value
    }

    init {
        // iEnsure may stay null; every use of it is null-safe, so reporting is skipped in that
        // case.
        mExposedManager = com.bytedance.news.common.settings.api.b.a.a(com.bytedance.news.common.settings.a.a.b())
        iEnsure=d.a(IEnsure::class.java)
    }



    /**
     * With a non-null ePathJson the version logic is skipped and the JSON goes straight to
     * storage. With null it may stay null, and then nothing is written.
     */
    override fun updateSettings(ePathJson: e?) {
        if (PatchProxy.proxy(arrayOf(ePathJson), this, changeQuickRedirect, false, 3134).isSupported) {
            return
        }
        val g = g.a(com.bytedance.news.common.settings.a.a.b())
        var ePathJson = ePathJson
        if (ePathJson == null) {

            // Taken whenever the value g.c returns for the key differs from VERSION, for example
            // when nothing has been recorded yet. It fetches JSON from e.a(...).a("") and then
            // calls g.a with VERSION.
            if (VERSION != g.c("er_course_com.bytedance.minddance.android.er.course.detail.setting.CourseSettings")) {


                ePathJson = com.bytedance.news.common.settings.a.e.a(com.bytedance.news.common.settings.a.a.b()).a("")
                try {
                    // When mExposedManager.b() is true, VERSION is recorded only if the fetch
                    // returned JSON, so an empty fetch is retried on the next null call. Otherwise
                    // VERSION is recorded regardless.
                    if (mExposedManager.b()) {
                        if (ePathJson != null) {
                            g.a("er_course_com.bytedance.minddance.android.er.course.detail.setting.CourseSettings", VERSION)
                        }
                    } else {
                        g.a("er_course_com.bytedance.minddance.android.er.course.detail.setting.CourseSettings", VERSION)
                    }
                } catch (t: Throwable) {
                    // After a throw, VERSION is still recorded if JSON was fetched, and the
                    // throwable is reported.
                    if (ePathJson != null) {
                        g.a("er_course_com.bytedance.minddance.android.er.course.detail.setting.CourseSettings", VERSION)
                    }

                    iEnsure?.ensureNotReachHere(t,"isUseOneSpForAppSettings error")

                }

            } else if (g.c("er_course_com.bytedance.minddance.android.er.course.detail.setting.CourseSettings", "")) {


                // When g.c with an empty default answers true, JSON is fetched again and the
                // version value is left as it is.
                ePathJson = com.bytedance.news.common.settings.a.e.a(com.bytedance.news.common.settings.a.a.b()).a("")

            } else {

                try {

                    // ePathJson is still null in this branch, so only mExposedManager.b() decides.
                    // The fetch then happens only while g.e reports false, and g.d is called right
                    // after it.
                    if (ePathJson == null && mExposedManager.b()) {
                        if (!g.e("er_course_com.bytedance.minddance.android.er.course.detail.setting.CourseSettings")) {

                            ePathJson = com.bytedance.news.common.settings.a.e.a(com.bytedance.news.common.settings.a.a.b()).a("")

                            g.d("er_course_com.bytedance.minddance.android.er.course.detail.setting.CourseSettings")
                        }
                    }
                } catch (t: Throwable) {

                    iEnsure?.ensureNotReachHere(t,"isUseOneSpForAppSettings error")
                }

            }
        }

        // Only the "er_course" entry is copied. Once it is stored, the cached object is removed so
        // the next getCourseConfig parses the new string. mStorage.a() and g.b run even when the
        // JSON lacks the key.
        if (ePathJson != null && mStorage != null) {

            val jsonObject = ePathJson.a()
            if (jsonObject != null && jsonObject.has("er_course")) {
                mStorage?.a("er_course",jsonObject.optString("er_course"))
                mCachedSettings.remove("er_course")

            }
            mStorage?.a()
            g.b("er_course_com.bytedance.minddance.android.er.course.detail.setting.CourseSettings", ePathJson.c())
        } else if (ePathJson != null) {

        }
    }

}
