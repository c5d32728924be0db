/*
 * Builds and sends one tracking event through TrackerManagerDelegator.teaTrackEvent. The payload
 * starts from the caller's JSONObject, or a new one, and is filled in a fixed order: error fields,
 * scene parameters, span common parameters, duration, then business_type, scene and ts. Since
 * JSONObject.put overwrites, later sources win when keys collide.
 */
package com.dallaren.quality.report

import android.util.Log
import com.dallaren.quality.perf.PerfSpan
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONObject

object QualityEventSender {
    const val KEY_START_SCENE = "prek_dev_scene_start"
    const val KEY_SUCCESS_SCENE = "prek_dev_scene_success"
    const val KEY_FAIL_SCENE = "prek_dev_scene_failure"
    const val KEY_START_STEP = "prek_dev_step_start"
    const val KEY_SUCCESS_STEP = "prek_dev_step_success"
    const val KEY_FAIL_STEP = "prek_dev_step_failure"
    const val KEY_REPORT_ERROR = "prek_dev_report_error"

    /**
     * 发送业务埋点统一方法
     * @param span             业务span（内部的统计参数与当前时间戳）
     * @param eventName        上报事件名称
     * @param data             自定义上报参数
     * @param errNo            错误码
     * @param errTips          错误信息
     */
    fun track(
        span: PerfSpan?,
        eventName: String,
        data: JSONObject? = null,
        errNo: Int? = null,
        errTips: String?=null
    ) {
        try {
            // The caller's object is mutated in place, so reusing it across calls carries keys
            // over.
            var data = data
            if (data == null) {
                data = JSONObject()
            }
            if (errNo != null) {
                data.put("err_no", errNo)
            }
            if (errTips != null) {
                data.put("err_tips", errTips)
            }
            // Without a span only the caller's data and error fields are sent; no business_type,
            // scene, ts or duration.
            if (span == null) {
                TrackerManagerDelegator.teaTrackEvent(eventName, data)
                return
            }

            // 各个业务参数
            val sceneParams = QualityContextStore.getSceneParams(span)
            // 业务对象
            val commonParams = span.getCommonParams()

            if (sceneParams != null) {
                for ((key, value) in sceneParams) {
                    data.put(key, value)
                }
            }
            // Common params are put after scene params, so a key present in both takes the span's
            // value.
            if (commonParams != null) {
                for ((key, value) in commonParams) {
                    data.put(key, value)
                }
            }
            // Of the seven keys, all but start scene and report error record elapsed time as
            // duration; start scene calls span.start() instead.
            when (eventName) {
                KEY_START_STEP -> {
                    data.put("duration", span.getElapsedTime())
                }
                KEY_START_SCENE -> {
                    span.start()
                }
                KEY_SUCCESS_SCENE -> {
                    data.put("duration", span.getElapsedTime())
                }
                KEY_SUCCESS_STEP -> {
                    data.put("duration", span.getElapsedTime())
                }
                KEY_FAIL_SCENE -> {
                    data.put("duration", span.getElapsedTime())
                }
                KEY_FAIL_STEP -> {
                    data.put("duration", span.getElapsedTime())
                }
                else -> {}
            }
            // Put last, these keys override any same-named entry from data or either parameter
            // map.
            data.put("business_type", span.getBusinessType())
            data.put("scene", span.getScene())
            data.put("ts", System.currentTimeMillis())
            // 上报数据
            TrackerManagerDelegator.teaTrackEvent(eventName, data)
        } catch (ex: Exception) {
            // Any exception is logged and swallowed, so a failed event is lost and callers never
            // see it.
            Log.d("QualityTracker", "track quality event failed!")
        }
    }
}
