/*
 * Builds and sends analytics events for the course map and its download mask and popups. Each
 * public function follows the same path: it copies every non-null argument into the `params` JSON
 * object under a snake_case key, then passes a fixed event name with `paramsCat`, `paramsMet` and
 * `params` to `TrackerManagerDelegator.teaTrackEvent`. The only shared state is the read-only
 * `className` string used in error logs, so the functions can be called in any order and from any
 * caller. When a caller supplies its own `params` object, that object is changed in place.
 */
package com.bytedance.minddance.android.er.course.detail.track.event

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

/**
 * Singleton with no mutable state, so every function works only on its own arguments and the JSON
 * objects it is given.
 */
object CouseDetailEventHelper {

    /**
     * Evaluated once, when the object is initialised, from the runtime class of this object. It
     * only appears in error log messages, so that a log line names this helper and the function
     * that failed.
     */
    private val className = this::class.java.simpleName

    /**
     * Sends "show_download_mask". It is the only function here that records the practice and class
     * counts (`today_practice`, `total_class`, `total_practice`) together with `start_cnt`. Each
     * default `JSONObject()` is created fresh on every call. A `params` object passed in keeps any
     * keys it already has, but a key set here replaces a same-named key from the caller.
     * `paramsCat` and `paramsMet` are forwarded untouched.
     */
    fun logShowDownloadMask(
        classId: String? = null,
        days: Int? = null,
        level: String? = null,
        missionType: Int? = null,
        packageType: String? = null,
        startCnt: Int? = null,
        title: String? = null,
        todayPractice: Int? = null,
        totalClass: Int? = null,
        totalPractice: Int? = null,
        unit: String? = null,
        week: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // All puts share one try block. If a put throws, the puts after it are skipped, yet the
        // event is still sent with whatever keys were added before the failure.
        try {
            // A null argument leaves its key out entirely rather than writing a JSON null. For
            // example, `logShowDownloadMask(classId = "c1", week = 3)` produces `params` with only
            // `"class_id":"c1"` and `"week":3`.
            if (classId != null) {
                params.put("class_id", classId)
            }
            if (days != null) {
                params.put("days", days)
            }
            if (level != null) {
                params.put("level", level)
            }
            if (missionType != null) {
                params.put("mission_type", missionType)
            }
            if (packageType != null) {
                params.put("package_type", packageType)
            }
            if (startCnt != null) {
                params.put("start_cnt", startCnt)
            }
            if (title != null) {
                params.put("title", title)
            }
            if (todayPractice != null) {
                params.put("today_practice", todayPractice)
            }
            if (totalClass != null) {
                params.put("total_class", totalClass)
            }
            if (totalPractice != null) {
                params.put("total_practice", totalPractice)
            }
            if (unit != null) {
                params.put("unit", unit)
            }
            if (week != null) {
                params.put("week", week)
            }

        } catch (e: JSONException) {
            // The log tag is the literal "TAG". The message names this class and the function so
            // that failures from the different events can be told apart.
            Log.e("TAG", "error in $className logShowDownloadMask ${e.localizedMessage}")
        }
        // This call sits outside the try, so the event is sent even after a JSON error. Any
        // exception thrown by the tracker itself is not caught here and reaches the caller. The
        // arguments go in the order category, metric, params, which is not the order the
        // parameters are declared.
        TrackerManagerDelegator.teaTrackEvent("show_download_mask", paramsCat, paramsMet, params)
    }

    /**
     * Sends "enter_course_map". Compared with the download-mask show event, it adds `class_status`
     * and `enter_from` and has no practice or total counts.
     */
    fun logEnterCourseMap(
        classId: String? = null,
        classStatus: Int? = null,
        days: Int? = null,
        enterFrom: String? = null,
        level: String? = null,
        missionType: Int? = null,
        packageType: String? = null,
        startCnt: Int? = null,
        title: String? = null,
        unit: String? = null,
        week: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Same conditional-put pattern as above: absent values are omitted, and the keys present
        // depend only on which arguments the caller set.
        try {
            if (classId != null) {
                params.put("class_id", classId)
            }
            if (classStatus != null) {
                params.put("class_status", classStatus)
            }
            if (days != null) {
                params.put("days", days)
            }
            if (enterFrom != null) {
                params.put("enter_from", enterFrom)
            }
            if (level != null) {
                params.put("level", level)
            }
            if (missionType != null) {
                params.put("mission_type", missionType)
            }
            if (packageType != null) {
                params.put("package_type", packageType)
            }
            if (startCnt != null) {
                params.put("start_cnt", startCnt)
            }
            if (title != null) {
                params.put("title", title)
            }
            if (unit != null) {
                params.put("unit", unit)
            }
            if (week != null) {
                params.put("week", week)
            }

        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logEnterCourseMap ${e.localizedMessage}")
        }
        // Sent whether or not the puts above succeeded, carrying any keys the caller had already
        // placed in `params`.
        TrackerManagerDelegator.teaTrackEvent("enter_course_map", paramsCat, paramsMet, params)
    }

    /**
     * Sends "exit_course_map" with exactly the same parameters and keys as `logEnterCourseMap`;
     * only the event name differs. A field added to one of the two would need adding to the other
     * for the pair to stay comparable.
     */
    fun logExitCourseMap(
        classId: String? = null,
        classStatus: Int? = null,
        days: Int? = null,
        enterFrom: String? = null,
        level: String? = null,
        missionType: Int? = null,
        packageType: String? = null,
        startCnt: Int? = null,
        title: String? = null,
        unit: String? = null,
        week: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (classId != null) {
                params.put("class_id", classId)
            }
            if (classStatus != null) {
                params.put("class_status", classStatus)
            }
            if (days != null) {
                params.put("days", days)
            }
            if (enterFrom != null) {
                params.put("enter_from", enterFrom)
            }
            if (level != null) {
                params.put("level", level)
            }
            if (missionType != null) {
                params.put("mission_type", missionType)
            }
            if (packageType != null) {
                params.put("package_type", packageType)
            }
            if (startCnt != null) {
                params.put("start_cnt", startCnt)
            }
            if (title != null) {
                params.put("title", title)
            }
            if (unit != null) {
                params.put("unit", unit)
            }
            if (week != null) {
                params.put("week", week)
            }

        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logExitCourseMap ${e.localizedMessage}")
        }
        // Forwards the same three JSON objects in the same order as the enter event, so the two
        // events differ only by name.
        TrackerManagerDelegator.teaTrackEvent("exit_course_map", paramsCat, paramsMet, params)
    }

    /**
     * Sends "click_download_mask". In place of `start_cnt` and `enter_from`, it records
     * `step_status` (an Int) and `step_type` (a String).
     */
    fun logClickDownloadMask(
        classId: String? = null,
        classStatus: Int? = null,
        days: Int? = null,
        level: String? = null,
        missionType: Int? = null,
        packageType: String? = null,
        stepStatus: Int? = null,
        stepType: String? = null,
        title: String? = null,
        unit: String? = null,
        week: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Both `step_status` and `step_type` are only written when given, so a click with no step
        // information sends neither key.
        try {
            if (classId != null) {
                params.put("class_id", classId)
            }
            if (classStatus != null) {
                params.put("class_status", classStatus)
            }
            if (days != null) {
                params.put("days", days)
            }
            if (level != null) {
                params.put("level", level)
            }
            if (missionType != null) {
                params.put("mission_type", missionType)
            }
            if (packageType != null) {
                params.put("package_type", packageType)
            }
            if (stepStatus != null) {
                params.put("step_status", stepStatus)
            }
            if (stepType != null) {
                params.put("step_type", stepType)
            }
            if (title != null) {
                params.put("title", title)
            }
            if (unit != null) {
                params.put("unit", unit)
            }
            if (week != null) {
                params.put("week", week)
            }

        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickDownloadMask ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("click_download_mask", paramsCat, paramsMet, params)
    }

    /**
     * Sends "load_course_map". Here `title` is the second parameter rather than near the end, so
     * callers passing arguments by position must follow this order, while named arguments are
     * unaffected. `load_result` and `load_time` are plain Ints, and nothing here checks their
     * range.
     */
    fun logLoadCourseMap(
        classId: String? = null,
        title: String? = null,
        classStatus: Int? = null,
        days: Int? = null,
        level: String? = null,
        loadResult: Int? = null,
        loadTime: Int? = null,
        missionType: Int? = null,
        packageType: String? = null,
        stepStatus: Int? = null,
        unit: String? = null,
        week: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Keys are written in parameter order. This affects only insertion order in the JSON
        // object, not which keys end up present.
        try {
            if (classId != null) {
                params.put("class_id", classId)
            }
            if (title != null) {
                params.put("title", title)
            }
            if (classStatus != null) {
                params.put("class_status", classStatus)
            }
            if (days != null) {
                params.put("days", days)
            }
            if (level != null) {
                params.put("level", level)
            }
            // `loadResult` and `loadTime` are independent, so a load event may carry a result
            // without a time or the reverse.
            if (loadResult != null) {
                params.put("load_result", loadResult)
            }
            if (loadTime != null) {
                params.put("load_time", loadTime)
            }
            if (missionType != null) {
                params.put("mission_type", missionType)
            }
            if (packageType != null) {
                params.put("package_type", packageType)
            }
            if (stepStatus != null) {
                params.put("step_status", stepStatus)
            }
            if (unit != null) {
                params.put("unit", unit)
            }
            if (week != null) {
                params.put("week", week)
            }

        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logLoadCourseMap ${e.localizedMessage}")
        }
        // Sent after the puts even if they stopped early, so a partial load record can still be
        // delivered.
        TrackerManagerDelegator.teaTrackEvent("load_course_map", paramsCat, paramsMet, params)
    }

    /**
     * Sends "click_course_step" with the same eleven optional fields and keys as
     * `logClickDownloadMask`. Only the event name tells the two clicks apart.
     */
    fun logClickCourseStep(
        classId: String? = null,
        classStatus: Int? = null,
        days: Int? = null,
        level: String? = null,
        missionType: Int? = null,
        packageType: String? = null,
        stepStatus: Int? = null,
        stepType: String? = null,
        title: String? = null,
        unit: String? = null,
        week: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Same omit-on-null rule: for example, `stepStatus = 0` is written as 0, but `stepStatus =
        // null` writes no `step_status` key.
        try {
            if (classId != null) {
                params.put("class_id", classId)
            }
            if (classStatus != null) {
                params.put("class_status", classStatus)
            }
            if (days != null) {
                params.put("days", days)
            }
            if (level != null) {
                params.put("level", level)
            }
            if (missionType != null) {
                params.put("mission_type", missionType)
            }
            if (packageType != null) {
                params.put("package_type", packageType)
            }
            if (stepStatus != null) {
                params.put("step_status", stepStatus)
            }
            if (stepType != null) {
                params.put("step_type", stepType)
            }
            if (title != null) {
                params.put("title", title)
            }
            if (unit != null) {
                params.put("unit", unit)
            }
            if (week != null) {
                params.put("week", week)
            }

        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickCourseStep ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("click_course_step", paramsCat, paramsMet, params)
    }

    /**
     * Sends "show_popup_course_step" with a field set unrelated to the course-map events. It has
     * no class, week or level keys, only six String values describing activity, package, login,
     * user type and `pve_cur` and `pve_pre` as given.
     */
    fun logShowPopupCourseStep(
        activeType: String? = null,
        coursePackageType: String? = null,
        loginType: String? = null,
        pveCur: String? = null,
        pvePre: String? = null,
        userType: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Each value is a String and is copied as is, so an empty string is still written, while
        // null is omitted.
        try {
            if (activeType != null) {
                params.put("active_type", activeType)
            }
            if (coursePackageType != null) {
                params.put("course_package_type", coursePackageType)
            }
            if (loginType != null) {
                params.put("login_type", loginType)
            }
            if (pveCur != null) {
                params.put("pve_cur", pveCur)
            }
            if (pvePre != null) {
                params.put("pve_pre", pvePre)
            }
            if (userType != null) {
                params.put("user_type", userType)
            }

        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logShowPopupCourseStep ${e.localizedMessage}")
        }
        // As with the other events, the popup show is recorded even if building `params` failed
        // part way.
        TrackerManagerDelegator.teaTrackEvent("show_popup_course_step", paramsCat, paramsMet, params)
    }

    /**
     * Sends "click_popup_course_step" with the same six keys as the popup show event, so a show
     * and a click made with the same arguments carry identical `params`.
     */
    fun logClickPopupCourseStep(
        activeType: String? = null,
        coursePackageType: String? = null,
        loginType: String? = null,
        pveCur: String? = null,
        pvePre: String? = null,
        userType: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (activeType != null) {
                params.put("active_type", activeType)
            }
            if (coursePackageType != null) {
                params.put("course_package_type", coursePackageType)
            }
            if (loginType != null) {
                params.put("login_type", loginType)
            }
            if (pveCur != null) {
                params.put("pve_cur", pveCur)
            }
            if (pvePre != null) {
                params.put("pve_pre", pvePre)
            }
            if (userType != null) {
                params.put("user_type", userType)
            }

        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickPopupCourseStep ${e.localizedMessage}")
        }
        // Forwards the caller's `paramsCat` and `paramsMet` unchanged alongside the filled
        // `params`.
        TrackerManagerDelegator.teaTrackEvent("click_popup_course_step", paramsCat, paramsMet, params)
    }
}
