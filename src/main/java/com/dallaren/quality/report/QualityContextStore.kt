/*
 * In-memory store for the config and per-business parameter maps that QualityEventSender merges
 * into each event of a span with a matching business type.
 */
package com.dallaren.quality.report

import com.dallaren.quality.config.QualityConfig
import com.dallaren.quality.perf.PerfSpan

object QualityContextStore {
    private var config: QualityConfig? = null

    // 所有业务的公共参数
    private val sceneParams: MutableMap<String, Map<String, Any?>?> = mutableMapOf()

    /**
     *
     * 设置业务自定义参数(所有 Span 共同使用以及 start、success、failure & errorReport 事件使用)
     */
    fun putSceneParams(name: String, params: Map<String, Any?>) {
        ensureInit()
        // Replaces any map previously stored under name.
        sceneParams[name] = params
    }

    /**
     * 获取业务参数
     */
    fun getSceneParams(span: PerfSpan): Map<String, Any?>? {
        ensureInit()
        // Returns null when nothing was stored for this business type.
        return sceneParams[span.getBusinessType()]
    }


    private fun ensureInit() {}
    fun setConfig(qualityConfig: QualityConfig) {
        config = qualityConfig
    }
}
