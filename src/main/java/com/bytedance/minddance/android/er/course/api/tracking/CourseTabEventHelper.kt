/*
 * Builds and sends course-tab tracking events. Each public method copies its non-null arguments
 * into a JSONObject under fixed snake_case keys. It then hands the event name, paramsCat,
 * paramsMet and params to TrackerManagerDelegator.teaTrackEvent. The methods share no mutable
 * state; the only field is the class name used in error logs. If a JSONException is thrown while
 * params is being filled, it is logged and the event is still sent with whatever keys were added
 * before the failure. The parameterless click methods instead call a one-argument overload with a
 * fresh empty JSONObject.
 */
package com.bytedance.minddance.android.er.course.api.tracking

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

object CourseTabEventHelper {

    /**
     * Resolves to the simple name of this singleton, so every error log line names
     * CourseTabEventHelper next to the method text.
     */
    private val className = javaClass.simpleName

    /**
     * Kotlin evaluates the JSONObject defaults on every call, so each call without params gets its
     * own empty object. A caller-supplied params is filled in place and keeps the added keys
     * afterwards. Example: logLoadCourseTab(loadTime = 320) puts load_time=320 and also
     * class_announce="0", because classAnnounce defaults to "0" rather than null. Only an explicit
     * null leaves that key out.
     */
    fun logLoadCourseTab(
        loadTime:Int? = null,
        pkgStatus:Int? = null,
        classAnnounce:String? = "0",
        renewStatus:String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        // Each key is added only when its argument is non-null. JSONObject.put replaces any key of
        // the same name already present in a caller-supplied params.
        try {
            loadTime?.let {
                params.put("load_time", it)
            }
            pkgStatus?.let {
                params.put("pkg_status", it)
            }
            classAnnounce?.let {
                params.put("class_announce", it)
            }
            renewStatus?.let {
                // This uses the same renew_stutas key as logClickCourse and the two popup methods,
                // so readers of these events must match that exact key.
                params.put("renew_stutas", it)
            }
        } catch (e: JSONException) {
            // A failure here skips the remaining puts but not the tracking call below, so the
            // event goes out with a partial params.
            Log.e("TAG", "error in $className logLoadCourseTab ${e.localizedMessage}")
        }
        // The argument order is paramsCat, paramsMet, then params, the same as in every
        // four-argument call in this object.
        TrackerManagerDelegator.teaTrackEvent("load_course_tab", paramsCat, paramsMet, params)
    }

    /**
     * `点击课表页的登录入口`事件
     */
    fun logClickCourseTabLogin() {
        // Uses the single-JSONObject overload with a new empty object, so this event carries no
        // extra fields.
        TrackerManagerDelegator.teaTrackEvent("click_course_tab_login", JSONObject())
    }

    /**
     * `点击课表页的选课入口`事件
     */
    fun logClickCourseChooseLesson() {
        TrackerManagerDelegator.teaTrackEvent("click_course_tab_choose_lesson", JSONObject())
    }

    /**
     * `点击课表页的课程`事件
     */
    fun logClickCourse(
        classId:String? = null,
        classStatus:Int? = null,
        days:Int? = null,
        enterFrom:String? = null,
        level:String? = null,
        missionType:Int? = null,
        packageType:String? = null,
        startCnt:Int? = null,
        title:String? = null,
        unit:String? = null,
        week:Int? = null,
        lockStatus:Int? = null,
        renewStatus:String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        // Thirteen optional arguments map one to one onto keys. For example,
        // logClickCourse(classId = "c1", week = 2) yields {class_id: "c1", week: 2}, and with all
        // defaults the event is sent with an empty params.
        try {
            classId?.let {
                params.put("class_id", it)
            }
            classStatus?.let {
                params.put("class_status", it)
            }
            days?.let {
                params.put("days", it)
            }
            enterFrom?.let {
                params.put("enter_from", it)
            }
            level?.let {
                params.put("level", it)
            }
            missionType?.let {
                params.put("mission_type", it)
            }
            packageType?.let {
                params.put("package_type", it)
            }
            startCnt?.let {
                params.put("start_cnt", it)
            }
            title?.let {
                params.put("title", it)
            }
            unit?.let {
                params.put("unit", it)
            }
            week?.let {
                params.put("week", it)
            }
            lockStatus?.let {
                params.put("lock_status", it)
            }
            renewStatus?.let {
                params.put("renew_stutas", it)
            }
        } catch (e: JSONException) {
            // Logs under the fixed tag TAG; the event below is still tracked afterwards.
            Log.e("TAG", "error in $className logClickCourse ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("click_course", paramsCat, paramsMet, params)
    }

    /**
     * `点击课表页售卖卡片的`事件
     */
    fun logClickCourseTabSellCard(
        packageType:String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        // Here the try sits inside the null check, unlike in the other methods. With packageType
        // null, nothing is attempted and params is passed on unchanged.
        packageType?.let {
            try {
                params.put("package_type", it)
            } catch (e: JSONException) {
                Log.e("TAG", "error in $className logClickCourseTabSellCard ${e.localizedMessage}")
            }
        }
        TrackerManagerDelegator.teaTrackEvent("click_course_tab_sell_card", paramsCat, paramsMet, params)
    }

    /**
     * `课表进入课程安排页的`事件
     */
    fun logEnterCourseSchedule(
        level:String? = null,
        packageType:String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        // level and packageType fill the same keys that logExitCourseSchedule uses, so the enter
        // and exit events for the schedule page carry matching fields.
        try {
            level?.let {
                params.put("level", it)
            }
            packageType?.let {
                params.put("package_type", it)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logEnterCourseSchedule ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("enter_course_schedule", paramsCat, paramsMet, params)
    }

    /**
     * `点击课表页微信卡片的`事件
     */
    fun logClickCourseTabWechatCard(
        orderId:String? = null,
        level:String? = null,
        packageType:String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        // order_id is put first; if that put failed, level and package_type would be skipped as
        // well.
        try {
            orderId?.let {
                params.put("order_id", it)
            }
            level?.let {
                params.put("level", it)
            }
            packageType?.let {
                params.put("package_type", it)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickCourseTabWechatCard ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("click_course_tab_wechat_card", paramsCat, paramsMet, params)
    }

    /**
     * `课表页点击课程安排图标的`事件
     */
    fun logClickCourseScheduleIcon() {
        // Sent with an empty JSONObject through the one-argument overload, like the other
        // parameterless click events.
        TrackerManagerDelegator.teaTrackEvent("click_course_schedule_icon", JSONObject())
    }

    /**
     * `课表页点击套餐切换事件`的事件
     */
    fun logClickCourseTabSwitchType(
        fromLevel:String? = null,
        fromPackageType:String? = null,
        level:String? = null,
        packageType:String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        // The from_ pair and the plain pair are independent: each key appears only when its own
        // argument is non-null. For example, a call passing only level yields a params holding
        // just level.
        try {
            fromLevel?.let {
                params.put("from_level", it)
            }
            fromPackageType?.let {
                params.put("from_package_type", it)
            }
            level?.let {
                params.put("level", it)
            }
            packageType?.let {
                params.put("package_type", it)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickCourseTabSwitchType ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("click_course_tab_switch_type", paramsCat, paramsMet, params)
    }

    /**
     * `离开课程安排页的`事件
     */
    fun logExitCourseSchedule(
        level:String? = null,
        packageType:String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        try {
            level?.let {
                params.put("level", it)
            }
            packageType?.let {
                params.put("package_type", it)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logExitCourseSchedule ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("exit_course_schedule", paramsCat, paramsMet, params)
    }

    /**
     * `课表页弹窗展示事件`弹窗展示事件
     */
    fun logCoursePopupShow(
        pageName: String? = null,
        classAnnounce: String? = null,
        renewStatus: String? = null,

        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        // Unlike in logLoadCourseTab, classAnnounce defaults to null here, so class_announce is
        // absent unless the caller supplies it.
        try {
            pageName?.let {
                params.put("page_name", it)
            }
            classAnnounce?.let {
                params.put("class_announce", it)
            }
            renewStatus?.let {
                params.put("renew_stutas", it)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickCourseTabSwitchType ${e.localizedMessage}")
        }
        TrackerManagerDelegator.teaTrackEvent("course_tab_popup_show", paramsCat, paramsMet, params)
    }

    /**
     * `课表页弹窗点击事件`的事件
     */
    fun logCoursePopupClick(
        pageName: String? = null,
        classAnnounce: String? = null,
        renewStatus: String? = null,
        buttonName: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        // Takes the same fields as logCoursePopupShow plus buttonName. buttonName is stored under
        // the key buttton_name, which consumers of this event must match exactly.
        try {
            pageName?.let {
                params.put("page_name", it)
            }
            classAnnounce?.let {
                params.put("class_announce", it)
            }
            renewStatus?.let {
                params.put("renew_stutas", it)
            }
            buttonName?.let {
                params.put("buttton_name", it)
            }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickCourseTabSwitchType ${e.localizedMessage}")
        }
        // The show and click popup events share the page_name, class_announce and renew_stutas
        // keys, so one can be paired with the other on those fields.
        TrackerManagerDelegator.teaTrackEvent("course_tab_popup_click", paramsCat, paramsMet, params)
    }
}
