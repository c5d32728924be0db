/*
 * Sends game lifecycle, custom event, detection and bug reports, as analytics events through
 * TrackerManagerDelegator or as request bodies through GameReporter. beginLoad starts a session by
 * setting the trace ID, the start time and the shared GameConfig app ID, and later calls attach
 * these values. A detection report first uploads its image bytes with FileUploader. It is posted
 * only when a ReportResponseCallback success hands back the URL. Detection and bug reports are
 * throttled by timestamps kept in this object, and that state is shared process-wide with no
 * locking.
 */
package com.bytedance.minddance.android.game.report

import android.annotation.SuppressLint
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.er.platform.api.ErUserInfoDelegate
import com.bytedance.minddance.android.smash.detection.DetectionResult
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.ss.android.ex.event.api.TrackerManagerDelegator
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject

internal object GameTracer {
    private const val TAG = "GameTracer"

    /**
     * 全局traceId
     */
    private var traceId: String? = null

    /**
     * This is the wall-clock time of the last beginLoad, and reportGameOver subtracts it to get
     * total_time. Before any beginLoad it is 0, so total_time is the raw epoch milliseconds.
     */
    private var startTime = 0L

    /**
     * The ID is fetched once, on first read, through ServerDeviceIdProvider and cached for the
     * rest of the process, even if the fetch returned null.
     */
    private val deviceId: String? by lazy(ServerDeviceIdProvider)

    private val deviceInfo: String by lazy(DeviceModelProvider)

    /**
     * 游戏开始加载
     */
    fun beginLoad(gameId: String) {
        startTime = System.currentTimeMillis()
        GameConfig.gamePlatformAppId = gameId
        // The local time to the millisecond makes each load unique. For example, game g1 becomes
        // g1_ followed by year, month, day, hour, minute, second and millisecond, joined by
        // underscores.
        traceId =
            gameId + "_" + SimpleDateFormat("yyyy_MM_dd_HH_mm_ss_SSS").format(Date())
        TrackerManagerDelegator.trackEventWithDefaults(
            serviceName = "dev_game_begin_load",
            paramsCat = JSONObject().apply {
                put("game_id", gameId)
            },
            params = JSONObject().apply {
                put("trace_id", traceId)
            },
        )
    }

    /**
     * 游戏结束加载
     */
    fun endLoad(
        status: Int,
        gameId: String,
        loadTime: Long,
        error: String? = null,
    ) {
        TrackerManagerDelegator.trackEventWithDefaults(
            serviceName = "dev_game_end_load",
            paramsCat = JSONObject().apply {
                put("status", status)
                put("game_id", gameId)
            },
            paramsMet = JSONObject().apply {
                // loadTime is a start timestamp, not a duration. If it was taken 1500 ms before
                // this call, load_time is 1500.
                put("load_time", elapsedSince(loadTime))
            },
            params = JSONObject().apply {
                // org.json drops a key whose value is null. A load with no error therefore sends
                // no error field, and trace_id is left out before any beginLoad.
                put("error", error)
                put("trace_id", traceId)
            },
        )
    }

    /**
     * 动态打点
     */
    fun reportEvent(eventId: Int, param: JSONObject) {
        TrackerManagerDelegator.trackEventWithDefaults(
            serviceName = "dev_game_event",
            params = JSONObject().apply {
                put("event_id", eventId)
                put("param", param)
                put("trace_id", traceId)
            },
        )
    }

    private fun elapsedSince(time: Long) = System.currentTimeMillis() - time

    /**
     * 是否弹出环境探测提示框
     */
    fun showEnvironmentTestPopup(environment: Int) {
        TrackerManagerDelegator.trackEventWithDefaults(
            serviceName = "show_course_environment_test_popup",
            params = JSONObject().apply {
                put("game_id", GameConfig.gamePlatformAppId)
                put("environment", environment)
            },
        )
    }

    /**
     * 上传探测埋点
     */
    fun reportDetection(
        detectionResult: DetectionResult,
        elapsedTime: Long,
        detectionId: Int,
        imageBytes: ByteArray?,
        isRatelimited : Boolean = true
    ) {
        // Callers that pass false skip the throttle and leave the timestamp untouched, so they
        // don't push back the next throttled report.
        if (isRatelimited) {
            // At most one throttled report goes out per 5000 ms. A call 3000 ms after the last
            // accepted one is dropped, and a call 5000 ms after it passes. The first call always
            // passes because the timestamp starts at 0.
            if(System.currentTimeMillis() - lastDetectionReportTime < 5000L) {
                // 限频
                return
            }
            // The window is claimed before the upload, so it is used up even when imageBytes is
            // null or the upload fails and nothing is posted.
            lastDetectionReportTime = System.currentTimeMillis()
        }
        // This runs only from the upload success callback. It posts the same detection twice, once
        // as an algorithm report request and once as an analytics event. imageUrl is null when the
        // upload response carries no URL.
        fun realPostData(imageUrl: String?) {
            LogDelegator.d(TAG, "realPostData=$imageUrl")
            GameReporter.reportAlgorithm(
                Pb_Service.PostGameAlgorithmReportRequest().apply {
                    appVersion = "Android_" + AppConfigDelegate.getVersionName()
                    this.detectId = detectionId.toString()
                    detectionData = detectionResult.detectionResult.toString()
                    deviceId = GameTracer.deviceId
                    deviceInfo = GameTracer.deviceInfo
                    this.elapsedTime = elapsedTime.toInt()
                    environment = detectionResult.environment
                    gamePlatformAppId = GameConfig.gamePlatformAppId
                    this.imageUrl = imageUrl
                    sdkVersion = GameConfig.sdkVersion
                    traceId = GameTracer.traceId
                    // A null pay status falls back to user type 1, and the analytics event below
                    // follows the same rule.
                    userType = ErUserInfoDelegate.getPayStatus()?.toInt() ?: 1
                }
            )

            TrackerManagerDelegator.trackEventWithDefaults(
                serviceName = "dev_game_detection_result",
                paramsCat = JSONObject().apply {
                    put("app_version", "Android_" + AppConfigDelegate.getVersionName())
                    put("environment", detectionResult.environment)
                    put("game_id", GameConfig.gamePlatformAppId)
                    put("sdk_version", GameConfig.sdkVersion)
                    put("user_type", ErUserInfoDelegate.getPayStatus()?.toInt() ?: 1)
                    put("is_stable",detectionResult.isStable)
                },
                paramsMet = JSONObject().apply {
                    put("elapsed_time", elapsedTime)
                },
                params = JSONObject().apply {
                    put("detect_id", detectionId)
                    put("detection_data", detectionResult.detectionResult.toString())
                    put("device_id", GameTracer.deviceId)
                    put("device_info", GameTracer.deviceInfo)
                    put("image_url", imageUrl)
                    put("trace_id", GameTracer.traceId)
                    put("uid", ErUserInfoDelegate.getUid())
                },
            )
        }

        // onError is empty here, so a null image or a failed upload ends the report with nothing
        // sent.
        uploadDetection(
            imageBytes,
            onPostData = { imageUrl ->
                realPostData(imageUrl)
            },
            onError = {},
        )
    }

    /**
     * 上传自定义埋点
     */
    fun reportCustomEvent(eventId: String, message: JSONObject, result: JSONObject?) {
        TrackerManagerDelegator.trackEventWithDefaults(
            serviceName = "dev_send_game_event",
            params = JSONObject().apply {
                put("trace_id", traceId)
                put("event_id", eventId)
                put("message", message)
                put("result", result)
            },
        )
    }

    /**
     * 游戏结束
     */
    fun reportGameOver() {
        TrackerManagerDelegator.trackEventWithDefaults(
            serviceName = "dev_game_over",
            paramsMet = JSONObject().apply {
                put("total_time", elapsedSince(startTime))
            },
            params = JSONObject().apply {
                put("trace_id", traceId)
            },
        )
    }

    /**
     * Null bytes go straight to onError without reaching the uploader. Otherwise
     * ReportResponseCallback calls onPostData with the returned URL, or onError on an RPC failure.
     */
    private fun uploadDetection(
        bytes: ByteArray?,
        onPostData: (String?) -> Unit,
        onError: () -> Unit,
    ) {
        if (bytes == null) {
            onError.invoke()
            return
        }
        FileUploader.upload(bytes, ReportResponseCallback(onPostData, onError))
    }

    private var lastDetectionReportTime = 0L
    private var lastBugReportTime = 0L

    /**
     * 错误上报，距上次上报不足两秒时不再上报，等满两秒后直接回调
     */
    @SuppressLint("CheckResult")
    fun reportBug(callback: () -> Unit) {
        // Within 2000 ms of the last sent bug report, nothing is sent and the callback runs once
        // that window ends instead. For example, if the last report went out at 10000 and it is
        // now 10500, the coroutine waits 1500 ms. In this method the callback is invoked only on
        // this path, and it runs on the GlobalScope default dispatcher.
        if(System.currentTimeMillis() - lastBugReportTime < 2000) {
            GlobalScope.launch {
                delay(lastBugReportTime + 2000 - System.currentTimeMillis())
                callback.invoke()
            }
            return
        }
        // Only reports that are actually sent move the window; throttled calls don't extend it.
        lastBugReportTime = System.currentTimeMillis()
        val body = Pb_Service.PostGameBugReportRequest().apply {
            // traceId is set only once a load has begun; otherwise the request keeps its default
            // value.
            GameTracer.traceId?.let {
                this.traceId = it
            }
            this.deviceInfo = GameTracer.deviceInfo
            sendTime = System.currentTimeMillis().toString()
            userType = ErUserInfoDelegate.getPayStatus()?.toInt() ?: 1
            // Unlike the detection reports, appVersion here has no Android_ prefix.
            appVersion = AppConfigDelegate.getVersionName()
            modelVersion = GameConfig.sdkVersion
            gamePlatformAppId = GameConfig.gamePlatformAppId
        }
        LogDelegator.d(TAG, "reportGameTracer body=$body")
        GameReporter.reportBug(body)
    }
}
