/*
 * Implements MonitorProtocol by forwarding each record call's ProtocolBuilders fields to
 * MonitorUtils, and sends crash reports to DartCrashReporter. uploadAlog and uploadCrash each
 * build a fresh result map holding "code" (0 for success, -1 for failure) and sometimes "errMsg",
 * and deliver it through the builder's ResultCallback. Their validation failures are reported
 * right away, while successful paths finish later, through AlogUploadTask or ReportCallback.
 */
package com.valneren.flutter.defaultmonitor

import android.os.AsyncTask
import android.text.TextUtils
import com.valneren.flutter.monitorprotocol.MonitorProtocol
import com.valneren.flutter.monitorprotocol.ProtocolBuilders
import com.bytedance.crash.DartCrashReporter
import com.bytedance.framwork.core.monitor.MonitorUtils
import com.ss.android.agilelogger.ALog

class DefaultMonitor : MonitorProtocol {

    /**
     * 发送事件
     * @param monitorParam 发送事件需要传的参数
     */
    override fun recordEvent(monitorParam: ProtocolBuilders) {
        MonitorUtils.monitorEvent(monitorParam.name, monitorParam.label)
    }

    /**
     * 发送指标
     * @param monitorParam 发送指标需要传的参数
     */
    override fun recordMetric(monitorParam: ProtocolBuilders) {
        MonitorUtils.monitorMetric(monitorParam.service, monitorParam.key, monitorParam.label)
    }

    /**
     * 发送状态码
     * @param monitorParam 发送状态码需要传的参数
     */
    override fun recordStatus(monitorParam: ProtocolBuilders) {
        MonitorUtils.monitorStatus(monitorParam.service, monitorParam.status, monitorParam.message, monitorParam.extra)
    }

    /**
     * 上传alog
     * @param monitorParam 上传alog需要传的参数
     */
    override fun uploadAlog(monitorParam: ProtocolBuilders) {
        // This one map is completed either here on a config error or by AlogUploadTask on a worker
        // thread.
        val result = HashMap<String, Any?>()
        val callback = monitorParam.callback
        val logPath = monitorParam.logPath
        val startTime = monitorParam.startTime
        val endTime = monitorParam.endTime
        // A missing config or an empty log directory reports code -1 with a message on the
        // caller's thread, and no task is started.
        if (ALog.sConfig == null || TextUtils.isEmpty(ALog.sConfig.getLogDirPath())) {
            val errorInfo =
                ("[uploadAlogInternal] Error : " + (if (ALog.sConfig == null) "ALog.sConfig is null" else "Alog logDirPath is empty!"))
            ALog.d(TAG, errorInfo)
            result["code"] = -1
            result["errMsg"] = errorInfo
            callback.onResult(result)
            return
        }
        // Runs on AsyncTask's shared pool because the task blocks on flushing and a one-second
        // sleep, so the callback fires off the calling thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(
            AlogUploadTask(
                result,
                callback,
                startTime,
                endTime,
                logPath
            )
        )
    }

    /**
     * 发送json事件
     * @param monitorParam 发送json事件需要传的参数
     */
    override fun recordJsonEvent(monitorParam: ProtocolBuilders) {
        // These locals are named for the slot they fill in the call below, not for the field they
        // read: status is monitorParam.category, category is jsonData and metric is jsonExtra.
        val service = monitorParam.service
        val category = monitorParam.jsonData
        val metric = monitorParam.jsonExtra
        val status = monitorParam.category
        val extra = monitorParam.extra
        MonitorUtils.monitorJsonEvent(service, status, category, metric, extra)
    }

    /**
     * 上报flutter异常堆栈，dart侧捕获的异常上抛到native统一上报给APM
     * @param monitorParam 上报堆栈需要传的参数
     */
    override fun uploadCrash(monitorParam: ProtocolBuilders) {
        val errors = monitorParam.errors
        val callback = monitorParam.callback
        val result = HashMap<String, Any?>()
        // With no errors map, code -1 is reported at once and without an errMsg.
        if (errors == null) {
            result["code"] = -1
            callback.onResult(result)
            return
        }
        // A missing errorString becomes "UnKnownError". The custom-data maps are cast unchecked
        // and stay null when absent, and ReportCallback completes the result map after the upload.
        val value = errors["errorString"]
        val errorString = if (value != null) value as String else "UnKnownError"
        val customdatas =
            errors["customData"] as Map<String, String>?
        val longDatas =
            errors["customLongData"] as Map<String, String>?
        DartCrashReporter.reportDartError(errorString, customdatas, longDatas, ReportCallback(result, callback))
    }

    /**
     * 自定义事件
     * @param monitorParam 自定义事件需要传的参数
     */
    override fun recordCustomEvent(monitorParam: ProtocolBuilders) {
        MonitorUtils.monitorCustomEvent(
            monitorParam.service,
            monitorParam.key,
            monitorParam.values,
            monitorParam.extra
        )
    }

    /**
     * 自定义指标
     * @param monitorParam 自定义指标需要传的参数
     */
    override fun recordCustomMetric(monitorParam: ProtocolBuilders) {
        MonitorUtils.monitorCustomMetric(
            monitorParam.service,
            monitorParam.values,
            monitorParam.extra
        )
    }

    companion object {
        private const val TAG = "ContentValues"
    }

}
