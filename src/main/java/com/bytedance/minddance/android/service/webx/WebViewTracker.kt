/*
 * Builds performance-tracking data for web page loads: createScene opens a span through
 * QualityTracker, and the two builders return JSON parameter objects. Step delays are measured
 * against a process-wide baseTime, so setBaseTime must run before buildStepParams for the delay to
 * mean anything.
 */
package com.bytedance.minddance.android.service.webx

import com.dallaren.android.log.LogDelegator
import com.dallaren.quality.QualityTracker
import com.dallaren.quality.perf.PerfSpan
import java.net.URL
import org.json.JSONObject

object WebViewTracker {
    private var baseTime = 0L

    fun getBaseTime(): Long {
        return baseTime
    }

    fun setBaseTime(time: Long) {
        baseTime = time
    }

    fun createScene(minorScene: String?): PerfSpan {
        LogDelegator.d("WebViewTracker", "createScene minorScene $minorScene")
        return QualityTracker.createScene(
            "ER",
            "WebView",
            minorScene ?: "empty url"
        )
    }

    /**
     * Any exception, including one from a null or malformed URL, yields an empty string, so
     * callers always get a non-null path.
     */
    fun extractPath(url: String?): String {
        return try {
            URL(url).path
        } catch (e: Exception) {
            ""
        }
    }

    fun buildStepParams(
        lastStepName: String? = null,
        url: String? = null,
        step: String? = null,
        firstByteTime: Long? = null
    ): JSONObject {
        // 计算时间差
        val delay = firstByteTime?.let { it - baseTime }

        // A non-empty step name wins and otherwise the URL path is used, so the path key is always
        // written, possibly as an empty string.
        val targetPath = if (lastStepName.isNullOrEmpty()) extractPath(url) else lastStepName

        // 构建JSON对象（所有字段均为可选）
        return JSONObject().apply {
            targetPath?.let { put("path", it) }
            url?.let { put("url", it) }
            step?.let { put("step", it) }
            // baseTime 1000 and firstByteTime 1250 give delay 250. Without a timestamp the key is
            // omitted.
            delay?.let { put("delay", it) }
        }
    }

    fun buildPageParams(pageId: String?, pageUrl: String?): JSONObject {
        val pagePath = extractPath(pageUrl)
        return JSONObject().apply {
            pagePath?.let { put("page_path", it) }
            pageId?.let { put("url", it) }
            pageUrl?.let { put("page_url", it) }
        }
    }
}
