/*
 * Builds and sends the click_report_share_ways tracking event for a live-class share click. The
 * singleton keeps the last stats JSON string passed to setLiveData. reportClickShareWays parses
 * that string with parseStats and takes the coin, right-problem, learn-time and accuracy values
 * from it. It hands them, with the caller's fields, to logClickReportShareWays, which writes every
 * non-null value into params and passes the three JSON objects to the tracker. parseQuery is a
 * separate helper that decodes a URL query into a map.
 */
package com.bytedance.minddance.android.live.api.event

import android.util.Log

import com.bytedance.minddance.android.common.serialize.JsonUtils
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.ss.android.ex.event.api.TrackerManagerDelegator

import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLDecoder

import org.json.JSONException
import org.json.JSONObject

object LiveShareEventHelper {

    private val className = this::class.java.simpleName
    /**
     * Shared across all callers and null until setLiveData runs; while null, the four stats values
     * stay null and their keys are left out of the event.
     */
    private var liveData: String? = null

    fun setLiveData(liveData: String) {
        this.liveData = liveData
    }
    /**
     * params
     * right_problems	int	正确数量
     * learn_time	int	学习时长
     * coin_cnt	int	金币数量
     * knowledge_accuracy	string	知识点正确率
     * */
    data class ShareStats(
        @SerializedName("right_problems") var right_problems: Int = 0,
        @SerializedName("learn_time") var learn_time: Int = 0,
        @SerializedName("coin_cnt") var coinCnt: Int = 0,
        @SerializedName("live_status") var liveStatus: Int = 0,
        @SerializedName("knowledge_accuracy") var knowledge_accuracy: String? = null
    ) {
        override fun toString(): String {
            return Gson().toJson(this)
        }
    }

    fun reportClickShareWays(
        buttonName: String? = null,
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
        val shareStats = liveData?.let { parseStats(it) }
        val coinCnt = shareStats?.coinCnt
        val rightProblems = shareStats?.right_problems
        val learnTime = shareStats?.learn_time
        val knowledgeAccuracy = shareStats?.knowledge_accuracy

        logClickReportShareWays(
            buttonName,
            classId,
            classStatus,
            coinCnt,
            days,
            knowledgeAccuracy,
            learnTime,
            level,
            missionType,
            packageType,
            rightProblems,
            stepStatus,
            stepType,
            title,
            unit,
            week,
            params,
            paramsCat,
            paramsMet
        )
    }

    private fun logClickReportShareWays(
        buttonName: String?,
        classId: String?,
        classStatus: Int?,
        coinCnt: Int?,
        days: Int?,
        knowledgeAccuracy: String?,
        learnTime: Int?,
        level: String?,
        missionType: Int?,
        packageType: String?,
        rightProblems: Int?,
        stepStatus: Int?,
        stepType: String?,
        title: String?,
        unit: String?,
        week: Int?,
        params: JSONObject,
        paramsCat: JSONObject,
        paramsMet: JSONObject
    ) {

        // Each put mutates the caller's params object, and a key that is already present is
        // overwritten. If a JSONException is thrown, the remaining puts are skipped, but the event
        // is still logged and tracked below.
        try {
            buttonName?.let { params.put("button_name", it) }
            classId?.let { params.put("class_id", it) }
            classStatus?.let { params.put("class_status", it) }
            coinCnt?.let { params.put("coin_cnt", it) }
            days?.let { params.put("days", it) }
            knowledgeAccuracy?.let { params.put("knowledge_accuracy", it) }
            learnTime?.let { params.put("learn_time", it) }
            level?.let { params.put("level", it) }
            missionType?.let { params.put("mission_type", it) }
            packageType?.let { params.put("package_type", it) }
            rightProblems?.let { params.put("right_problems", it) }
            stepStatus?.let { params.put("step_status", it) }
            stepType?.let { params.put("step_type", it) }
            title?.let { params.put("title", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickReportShareWays ${e.localizedMessage}")
        }

        LogDelegator.d(className, "logClickReportShareWays params $params")
        // Passes paramsCat, then paramsMet, then the filled params.
        TrackerManagerDelegator.teaTrackEvent(
            "click_report_share_ways",
            paramsCat,
            paramsMet,
            params
        )
    }

    /**
     * Never yields null. A Gson result of null, such as for the input "null", becomes a default
     * ShareStats. In debug builds the inner rethrow is caught by the outer catch, so every parse
     * failure also ends as a default ShareStats, and only the inner catch logs it.
     */
    fun parseStats(data:String):ShareStats?{
        return try {
            val protocol =
                try {
                    JsonUtils.getGson().fromJson(data, ShareStats::class.java)
                } catch (e: Exception) {
                    LogDelegator.e("GSON", e, "json error")
                    if (AppConfigDelegate.isDebug()) {
                        throw e
                    }
                    null
                } ?: ShareStats()

            protocol
        } catch (e: Exception) {
            ShareStats()
        }
    }

    @Throws(UnsupportedEncodingException::class)
    fun parseQuery(url: URL): Map<String, String> {
        val params: MutableMap<String, String> = mutableMapOf()

        // A null query gives an empty map. Each pair splits at its first "=", and a repeated key
        // keeps its last value, so "a=1&b&c=x%20y&k=p=q&a=2" gives a="2", b="", c="x y", k="p=q".
        url.query?.split("&".toRegex())?.forEach { entity ->
            val idx = entity.indexOf("=")
            params[URLDecoder.decode(if (idx < 0) entity else entity.substring(0, idx), "UTF-8")] =
                URLDecoder.decode(if (idx < 0) "" else entity.substring(idx + 1), "UTF-8")
        }
        return params
    }
}
