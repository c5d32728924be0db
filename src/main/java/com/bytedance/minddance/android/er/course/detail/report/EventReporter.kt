/*
 * Sends one tracking event for the report share button, and separately parses a URL's query string
 * into a map. logClickReportShareButton copies each non-null argument into the params JSON under a
 * snake_case key. It then passes params, with the category and metric objects, to
 * TrackerManagerDelegator.
 */
package com.bytedance.minddance.android.er.course.detail.report

import android.util.Log
import com.bytedance.minddance.android.common.log.MLogger
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject
import java.io.UnsupportedEncodingException
import java.net.URL
import java.net.URLDecoder

object EventReporter {
    /**
     * The object's simple class name, used only in the JSON error log.
     */
    private val className = javaClass.simpleName

    /**
     * A params object passed in by the caller is changed in place and keeps the added keys. The
     * default objects are created fresh on each call. Null arguments add no key, so a call with
     * all of them null sends only what params already held.
     */
    fun logClickReportShareButton(
        auditStatus: Int? = null,
        buttonName: String? = null,
        classId: String? = null,
        classStatus: String? = null,
        days: String? = null,
        lessonPractice: Int? = null,
        level: String? = null,
        packageType: String? = null,
        starCnt: String? = null,
        stepStatus: String? = null,
        stepType: String? = null,
        title: String? = null,
        totalClasses: Int? = null,
        totalPractice: Int? = null,
        unit: String? = null,
        week: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject(),
    ) {
        // If a put throws, the remaining fields are skipped, but the event is still logged and
        // sent with the keys added so far.
        try {
            auditStatus?.let { params.put("audit_status", it) }
            buttonName?.let { params.put("button_name", it) }
            classId?.let { params.put("class_id", it) }
            classStatus?.let { params.put("class_status", it) }
            days?.let { params.put("days", it) }
            lessonPractice?.let { params.put("lesson_practice", it) }
            level?.let { params.put("level", it) }
            packageType?.let { params.put("package_type", it) }
            starCnt?.let { params.put("star_cnt", it) }
            stepStatus?.let { params.put("step_status", it) }
            stepType?.let { params.put("step_type", it) }
            title?.let { params.put("title", it) }
            totalClasses?.let { params.put("total_classes", it) }
            totalPractice?.let { params.put("total_practice", it) }
            unit?.let { params.put("unit", it) }
            week?.let { params.put("week", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logClickReportShareButton ${e.localizedMessage}")
        }
        MLogger.logInfo("logClickReportShareButton params=$params")
        TrackerManagerDelegator.teaTrackEvent("click_report_share_button", paramsCat, paramsMet, params)
    }

    @Throws(UnsupportedEncodingException::class)
    fun parseQuery(url: URL): Map<String, String> {
        // A LinkedHashMap keeps keys in query order. A repeated key keeps its first position but
        // takes its last value.
        val query_pairs: MutableMap<String, String> = LinkedHashMap()
        val query: String? = url.query
        // A URL without a query gives null here and an empty map is returned.
        val pairs = query?.split("&".toRegex())?.toTypedArray()
        if (pairs != null) {
            for (i in pairs.indices) {
                val idx = pairs[i].indexOf("=")
                // Pairs without "=" are skipped. Only the first "=" splits a pair, so "a=b=c" maps
                // "a" to "b=c", and "a=" maps "a" to an empty string.
                if (idx < 0) continue
                // Names and values are both URL-decoded as UTF-8, so "+" becomes a space and "%41"
                // becomes "A".
                query_pairs[URLDecoder.decode(pairs[i].substring(0, idx), "UTF-8")] =
                    URLDecoder.decode(pairs[i].substring(idx + 1), "UTF-8")
            }
        }
        return query_pairs
    }
}
