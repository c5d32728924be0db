/*
 * Sends in three ways. Two twelve-field forms hand their fields to LiveEventTracker with stage in
 * extra params. A vararg form logs its arguments and sends them as one ordered array. The
 * share-ways report builds a flat param object.
 */
package com.bytedance.minddance.android.live.api.event

import com.dallaren.android.log.LogDelegator
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONArray
import org.json.JSONObject

/**
 * Sends the live-class events that LiveEventHelper and the report page build. The named form is
 * the room's entry/status report; the positional forms carry the helper's fields in call order.
 */
object ReportSender {

    private const val TAG = "ReportSender"

    /**
     * A call with these twelve arguments in this order binds here rather than to the vararg send,
     * since Kotlin prefers the fixed signature. The stage goes into params, not into an argument
     * of its own.
     */
    fun send(
        classId: String?, classStatus: Int?, days: Int?, level: String?, missionType: Int?,
        packageType: String?, stepStatus: Int?, stepType: String?, title: String?, unit: String?,
        week: Int?, stage: String?
    ) {
        LiveEventTracker.logEnterCourseStep(
            classId = classId, classStatus = classStatus, days = days, level = level,
            missionType = missionType, packageType = packageType, stepStatus = stepStatus,
            stepType = stepType, title = title, unit = unit, week = week,
            params = JSONObject().put("stage", stage)
        )
    }

    /**
     * The same fields as send, logged as the step settlement click.
     */
    fun sendStatus(
        classId: String?, classStatus: Int?, days: Int?, level: String?, missionType: Int?,
        packageType: String?, stepStatus: Int?, stepType: String?, title: String?, unit: String?,
        week: Int?, stage: String?
    ) {
        LiveEventTracker.logClickCourseStepSettlement(
            classId = classId, classStatus = classStatus, days = days, level = level,
            missionType = missionType, packageType = packageType, stepStatus = stepStatus,
            stepType = stepType, title = title, unit = unit, week = week,
            params = JSONObject().put("stage", stage)
        )
    }

    /**
     * Every call sends the same event name, and only the position in fields tells the values
     * apart, so callers must keep the order.
     */
    fun send(vararg fields: Any?) {
        LogDelegator.d(TAG, "send: ${fields.toList()}")
        TrackerManagerDelegator.teaTrackEvent("live_course_event", JSONObject(), JSONObject(),
            JSONObject().put("fields", JSONArray(fields.toList())))
    }

    fun logClickReportShareWays(
        title: String?, class_id: String?, package_type: String?, mission_type: Int?,
        class_status: Int?, step_status: Int?, enter_from: String?, unit: String?, days: Int?,
        week: Int?, level: String?, click_from: String?, right_problems: Int?, learn_time: Int?,
        coin_cnt: Int?, knowledge_accuracy: String?, live_status: Int?
    ) {
        // Null values are left out, so the key is absent rather than null; for example, a null
        // learn_time sends no learn_time key.
        val params = JSONObject()
        listOf(
            "title" to title, "class_id" to class_id, "package_type" to package_type,
            "mission_type" to mission_type, "class_status" to class_status,
            "step_status" to step_status, "enter_from" to enter_from, "unit" to unit,
            "days" to days, "week" to week, "level" to level, "click_from" to click_from,
            "right_problems" to right_problems, "learn_time" to learn_time, "coin_cnt" to coin_cnt,
            "knowledge_accuracy" to knowledge_accuracy, "live_status" to live_status
        ).forEach { (key, value) -> value?.let { params.put(key, it) } }
        // The params go as the fourth argument; the other two objects stay empty.
        TrackerManagerDelegator.teaTrackEvent("click_report_share_ways", JSONObject(), JSONObject(), params)
    }
}
