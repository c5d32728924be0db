/*
 * Configures ALog file logging and uploads time windows of its files. init builds the ALog config,
 * installs LogAdapter through h.a so log calls are mirrored into ALog, and registers LogConsumer.
 * The two upload shortcuts choose a window ending now and call uploadLogs, which requires ALog.a
 * non-null with a non-empty h() and hands LogFlusher to b_2.a. LogConsumer flushes, caches the
 * files for a range, and reports whether any exist.
 */
package com.bytedance.minddance.android.common.thirdsdk.helper.monitor

import android.content.Context
import android.text.TextUtils
import com.bytedance.apm.b_2
import com.bytedance.common.utility.h
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.network.DebugUtils
import com.dallaren.android.appcontext.AppConfigDelegate
import com.ss.android.agilelogger.ALog
import org.json.JSONObject

/**
 * 上传日志
 */
object LogUploader {

    /** This object, for callers that read it as LogUploader.instance. */
    val instance: LogUploader
        get() = this

    /**
     * Both builder flags are true in release and false in debug mode; sizes are 20*1024*1024 =
     * 20,971,520 and 2*1024*1024 = 2,097,152.
     */
    fun init(context: Context) {
        // 配置 ALog
        val config = com.ss.android.agilelogger.a_2.a(context.applicationContext)
                .a(20 * 1024 * 1024)
                .b(2 * 1024 * 1024)
                .a(!DebugUtils.isDebugMode())
                .b(!DebugUtils.isDebugMode())
                .a()
        ALog.a(config)

        // 配置 ALog 回调
        val logEngineClazz = h::class.java
        ALog.a(logEngineClazz.canonicalName)
        // The cast only selects the String overload for null.
        ALog.a(null as String?)
        ALog.a(h.b())

        // 日志输出
        h.a(LogAdapter())

        // 配置 CloudMessage
        com.monitor.cloudmessage.a_2.a(LogConsumer())
    }

    fun uploadDeveloperLogs() {
        val endTimeStamp = System.currentTimeMillis()
        // 2*3600*1000 = 7,200,000 ms, the last two hours; feedback below uses six, 21,600,000 ms.
        val startTimeStamp = endTimeStamp - 2 * 3600 * 1000
        uploadLogs(startTimeStamp, endTimeStamp, "developer_debugger")
    }

    fun uploadFeedbackLogs() {
        val endTimeStamp = System.currentTimeMillis()
        val startTimeStamp = endTimeStamp - 6 * 3600 * 1000
        uploadLogs(startTimeStamp, endTimeStamp, "feedback")
    }

    fun uploadLogs(startTimeStamp: Long, endTimeStamp: Long, scene: String) {
        MLogger.logDebug("ALogHelper", "uploadLogInternal=" + ALog.a + ", scene=" + scene + ", logDirPath=" + ALog.a?.h())
        // Both checks guard the !! calls below; on failure only an assert log names the cause and
        // nothing uploads.
        if (ALog.a != null && !TextUtils.isEmpty(ALog.a!!.h())) {
            val flusher = LogFlusher
            val callBack = object : com.bytedance.apm.a.c {
                override fun a(success: Boolean, ret: JSONObject?) {
                    MLogger.logAssert("ALogHelper", "success=$success, ret=$ret, scene=$scene")
                    if (scene == "developer_debugger") {
                        // Only developer_debugger passes the result text on to j.a.
                        com.ss.android.common.util.j.a(AppConfigDelegate.application, "上传结果：$success")
                    }
                }
            }
            // Times are passed as whole seconds: 1,700,000,123,456 ms becomes 1,700,000,123.
            b_2.a(
                    ALog.a!!.h(),
                    startTimeStamp / 1000,
                    endTimeStamp / 1000,
                    scene,
                    flusher,
                    callBack)
        } else {
            MLogger.logAssert("ALogHelper", "[uploadAlogInternal] Error : " +
                    if (ALog.a == null) "ALog.sConfig is null" else "Alog logDirPath is empty!")
        }

    }

    /**
     * Passed to b_2.a as the flusher: ALog.d, then ALog.f, then a one-second wait, with any
     * Exception logged and swallowed.
     */
    object LogFlusher : com.bytedance.apm.a.d {
        override fun a() {
            try {
                ALog.d()
                ALog.f()
                Thread.sleep(1000)
            } catch (e: Exception) {
                MLogger.logErrorWithThrowable("ALogHelper", "Exception", e)
            }
        }
    }

    /**
     * Each message override calls a superclass method, then writes the tag and message to ALog;
     * a(priority) accepts every priority.
     */
    class LogAdapter : h.b() {
        override fun a(tag: String?, msg: String?) {
            super.c(tag, msg)
            ALog.a(tag, "msg: $msg")
        }

        override fun a(tag: String?, msg: String?, tr: Throwable?) {
            super.b(tag, msg, tr)
            ALog.b(tag, "msg: $msg throwable:$tr")
        }

        override fun c(tag: String?, msg: String?) {
            super.c(tag, msg)
            ALog.c(tag, msg)
        }

        override fun c(tag: String?, msg: String?, tr: Throwable?) {
            super.c(tag, msg, tr)
            ALog.b(tag, msg, tr)
        }

        override fun d(tag: String?, msg: String?, tr: Throwable?) {
            super.d(tag, msg, tr)
            ALog.a(tag, msg, tr)
        }

        override fun d(tag: String?, msg: String?) {
            super.d(tag, msg)
            ALog.e(tag, msg)
        }

        override fun a(priority: Int): Boolean {
            return true
        }

        override fun b(tag: String?, msg: String?) {
            super.c(tag, msg)
            ALog.b(tag, msg)
        }

        override fun e(tag: String?, msg: String?) {
            super.e(tag, msg)
            ALog.d(tag, msg)
        }
    }

    class LogConsumer : com.monitor.cloudmessage.a.c {
        /**
         * Set by a range request and read by the status check, so the status reflects the last
         * range fetched.
         */
        private var logFiles: List<String>? = null

        override fun a(startTime: Long, endTime: Long, option: JSONObject?): List<String>? {
            if (startTime < endTime) {
                // 日志flush，确保数据写入文件
                ALog.d()
                ALog.f()
                try {
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    MLogger.logErrorWithThrowable("Exception", "Exception", e)
                }
                // 获取时间段内的ALog文件
                logFiles = ALog.a(startTime, endTime)
                return logFiles
            }
            // With startTime not before endTime nothing is flushed and the cached list, or null if
            // none, is returned.
            return logFiles
        }

        override fun a(): com.monitor.cloudmessage.b.b {
            // Parsed as (size ?: 0) > 0: null or empty gives false with "alog file not get", three
            // files give true.
            val ret = logFiles?.size ?: 0 > 0
            return com.monitor.cloudmessage.b.b.a(ret, if (ret) "" else "alog file not get", null)
        }
    }

}
