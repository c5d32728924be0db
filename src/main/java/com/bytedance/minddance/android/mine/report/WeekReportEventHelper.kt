/*
 * Turns a weekly learning report, kept as JSON text, into a "learning_weekly_click" analytics
 * event. A caller first stores the raw report with setReportJson. Each later logWeeklyClick parses
 * that text into WeekReportData and passes its fields, with the button name, to
 * trackLearningWeeklyClick. That method copies the non-null values into a JSONObject and sends it
 * through TrackerManagerDelegator. The stored string is the only shared state in this singleton,
 * so every click uses the latest report until it is replaced.
 */
package com.bytedance.minddance.android.mine.report

import android.util.Log

import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.serialize.JsonUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.ss.android.ex.event.api.TrackerManagerDelegator

import org.json.JSONException
import org.json.JSONObject

object WeekReportEventHelper {

    /**
     * Gson fills this from the report JSON by the SerializedName keys; most fields are private and
     * read through the get methods, while unit, days, week and level are read directly.
     */
    data class WeekReportData(
        @SerializedName("loading_time")
        private var loading_time: Long? = 0,
        @SerializedName("class_id")
        private var class_id: String? = null,
        @SerializedName("package_type")
        private val package_type: String? = null,
        @SerializedName("unit")
        val unit: Int = 0,
        @SerializedName("days")
        val days: Int = 0,
        @SerializedName("week")
        val week: Int = 0,
        @SerializedName("level")
        val level: String? = null,
        @SerializedName("coin_num")
        private var coin_num: Int = 0,
        @SerializedName("exercise_num")
        private var exercise_num: Int = 0,
        @SerializedName("exercise_num_total")
        private var exercise_num_total: Int = 0,
        @SerializedName("right_rate_rank")
        private var right_rate_rank: Int = 0,
        @SerializedName("avg_time_rank")
        private var avg_time_rank: Int = 0,
        @SerializedName("right_rate")
        private var right_rate: Int = 0,
        @SerializedName("avg_time")
        private var avg_time: Int = 0,
        @SerializedName("knowledge_get")
        private var knowledge_get: String? = null,
        @SerializedName("learning_rate")
        private var learning_rate: String? = null
    ) {
        fun getClassId() = class_id
        fun getPackageType() = package_type
        fun getCoinNum() = coin_num
        fun getExerciseNum() = exercise_num
        fun getExerciseNumTotal() = exercise_num_total
        fun getRightRateRank() = right_rate_rank
        fun getAvgTimeRank() = avg_time_rank
        fun getRightRate() = right_rate
        fun getAvgTime() = avg_time
        fun getKnowledgeGet() = knowledge_get
        fun getLearningRate() = learning_rate

        override fun toString(): String {
            // A fresh Gson writes the SerializedName keys, not the Kotlin property names.
            return Gson().toJson(this)
        }
    }

    /**
     * Stays null until setReportJson is called; while null, a click sends only the button name.
     */
    private var reportJson: String? = null
    fun setReportJson(json: String?) {
        reportJson = json
    }

    /**
     * Tags the debug and error logs below with the object's simple class name.
     */
    private val className = this.javaClass.simpleName
    /**
     * Never throws to the caller: a parse failure or a null result from fromJson ends in a default
     * WeekReportData, so numeric fields then go out as 0 instead of being left out.
     */
    private fun parseReportData(json: String): WeekReportData {
        return try {
            val parsed: WeekReportData? = try {
                JsonUtils.getGson().fromJson(json, WeekReportData::class.java)
            } catch (e: Exception) {
                LogDelegator.e("GSON", e, "json error")
                // Debug builds rethrow; the outer catch still falls back to an empty report
                if (AppConfigDelegate.isDebug()) throw e
                null
            }
            parsed ?: WeekReportData()
        } catch (e: Exception) {
            WeekReportData()
        }
    }

    fun logWeeklyClick(clickBtn: String, params: JSONObject = JSONObject(), paramsCat: JSONObject = JSONObject(), paramsMet: JSONObject = JSONObject()) {
        // Null here, unlike an empty report, makes trackLearningWeeklyClick omit every report
        // field.
        var data: WeekReportData? = null
        reportJson?.let {
            data = parseReportData(it)
        }
        // unit becomes a String here, so it is sent as text such as "3", while days and week stay
        // numbers.
        trackLearningWeeklyClick(
            data?.getAvgTime(),
            data?.getAvgTimeRank(),
            clickBtn,
            data?.getClassId(),
            data?.getCoinNum(),
            data?.days,
            data?.getExerciseNum(),
            data?.getExerciseNumTotal(),
            data?.getKnowledgeGet(),
            data?.getLearningRate(),
            data?.level,
            data?.getPackageType(),
            data?.getRightRate(),
            data?.getRightRateRank(),
            data?.unit?.toString(),
            data?.week
        )
    }

    /**
     * Sends the "learning_weekly_click" event; values that are null are left out of [params].
     */
    private fun trackLearningWeeklyClick(
        avgTime: Int? = null,
        avgTimeRank: Int? = null,
        buttonName: String? = null,
        classId: String? = null,
        coinNum: Int? = null,
        days: Int? = null,
        exerciseNum: Int? = null,
        exerciseNumTotal: Int? = null,
        knowledgeGet: String? = null,
        learningRate: String? = null,
        level: String? = null,
        packageType: String? = null,
        rightRate: Int? = null,
        rightRateRank: Int? = null,
        unit: String? = null,
        week: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // A key is added only when its value is non-null. With the default report, avg_time,
        // coin_num, days, week and the other Int fields are all sent as 0 and unit as "0", while
        // class_id, level, package_type, knowledge_get and learning_rate are omitted.
        try {
            if (avgTime != null) params.put("avg_time", avgTime)
            if (avgTimeRank != null) params.put("avg_time_rank", avgTimeRank)
            if (buttonName != null) params.put("buttton_name", buttonName)
            if (classId != null) params.put("class_id", classId)
            if (coinNum != null) params.put("coin_num", coinNum)
            if (days != null) params.put("days", days)
            if (exerciseNum != null) params.put("exercise_num", exerciseNum)
            if (exerciseNumTotal != null) params.put("exercise_num_total", exerciseNumTotal)
            if (knowledgeGet != null) params.put("knowledge_get", knowledgeGet)
            if (learningRate != null) params.put("learning_rate", learningRate)
            if (level != null) params.put("level", level)
            if (packageType != null) params.put("package_type", packageType)
            if (rightRate != null) params.put("right_rate", rightRate)
            if (rightRateRank != null) params.put("right_rate_rank", rightRateRank)
            if (unit != null) params.put("unit", unit)
            if (week != null) params.put("week", week)
        } catch (e: JSONException) {
            // A JSONException skips the remaining puts, but the event is still logged and sent
            // with whatever keys were already added.
            Log.e("TAG", "error in $className logLearningWeeklyClick ${e.localizedMessage}")
        }
        // Logs the final params right before sending, so the log shows the payload the tracker
        // receives.
        MLogger.logDebug(className, "logLearningWeeklyClick $params")
        // Here paramsCat and paramsMet are always their defaults, empty objects created fresh on
        // each call.
        TrackerManagerDelegator.teaTrackEvent("learning_weekly_click", paramsCat, paramsMet, params)
    }
}
