/*
 * Public facade for quality reporting: createScene builds a PerfSpan, putSceneParams stores shared
 * parameters, and each report method forwards to QualityEventSender.track with its own event key.
 * Parameters are stored by name, and the sender looks them up by the span's business type, so the
 * name should equal the businessType given to createScene. A typical sequence is startScene, which
 * calls span.start(), then step events, then succeedScene or failScene, whose payloads carry the
 * span's elapsed time as duration.
 */
package com.dallaren.quality

import com.dallaren.quality.config.QualityConfig
import com.dallaren.quality.perf.PerfSpan
import com.dallaren.quality.perf.PerfSpanFactory
import com.dallaren.quality.report.QualityContextStore
import com.dallaren.quality.report.QualityEventSender
import org.json.JSONObject

object QualityTracker {
    fun setConfig(config: QualityConfig) {
        QualityContextStore.setConfig(config)
    }

    /**
     * 此方法用来创建业务Span
     */
    fun createScene(
        businessType: String, scene: String,
        spanId: String,
        params: Map<String, Any>? = null
    ): PerfSpan {
        return PerfSpanFactory.createSpan(businessType, scene, spanId, params)
    }


    /**
     * 设置公共参数
     */
    fun putSceneParams(name: String, params: Map<String, Any>?) {
        // Null params are ignored; non-null params replace any earlier map stored under the same
        // name.
        if (params != null) {
            QualityContextStore.putSceneParams(name, params)
        }
    }

    /**
     * 上报业务开始。
     */
    fun startScene(span: PerfSpan?, data: JSONObject? = null) {
        QualityEventSender.track(span, QualityEventSender.KEY_START_SCENE, data)
    }

    /**
     * 上报业务结束。
     */
    fun succeedScene(span: PerfSpan?, data: JSONObject? = null) {
        QualityEventSender.track(span, QualityEventSender.KEY_SUCCESS_SCENE, data)
    }

    /**
     * 上报业务失败
     */
    fun failScene(
        span: PerfSpan?, errNo: Int, errTips: String,
        data: JSONObject? = null
    ) {
        // errNo and errTips are added to the payload as err_no and err_tips.
        QualityEventSender.track(
            span,
            QualityEventSender.KEY_FAIL_SCENE,
            data,
            errNo,
            errTips
        )
    }

    /**
     * 子阶段，步骤开始上报。
     */
    fun startStep(span: PerfSpan?, data: JSONObject? = null) {
        QualityEventSender.track(span, QualityEventSender.KEY_START_STEP, data)
    }

    /**
     * 子阶段、步骤执行成功上报。
     */
    fun succeedStep(span: PerfSpan?, data: JSONObject? = null) {
        QualityEventSender.track(span, QualityEventSender.KEY_SUCCESS_STEP, data)
    }

    /**
     * 子阶段、步骤执行失败上报。
     */
    fun failStep(
        span: PerfSpan?, errNo: Int, errTips: String,
        data: JSONObject? = null
    ) {
        QualityEventSender.track(
            span,
            QualityEventSender.KEY_FAIL_STEP,
            data,
            errNo,
            errTips
        )
    }

    /**
     * 异常上报
     */
    fun reportError(
        span: PerfSpan?, errNo: Int, errTips: String,
        data: JSONObject? = null
    ) {
        // Error reports carry no duration, unlike the scene and step end events.
        QualityEventSender.track(
            span,
            QualityEventSender.KEY_REPORT_ERROR,
            data,
            errNo,
            errTips
        )
    }
}
