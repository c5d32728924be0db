/*
 * Starts the monitoring stack once, driven by DeviceRegistrationCallback: when t.b() is non-empty,
 * initOnce sets a locked flag and runs initSlardar. initSlardar notifies the session listener,
 * gives AlogFileProvider to cloud messaging, and sets up the ALog collector either now or ten
 * seconds later. It then optionally enables the event sender, passes the trace and performance
 * configs to the APM SDK, applies the common config with the memory widget, and reports
 * completion. The nested objects are callbacks handed to the SDKs; they read shared state such as
 * configCallback and the ALog file list.
 */
package com.dallaren.android.slardar

import android.app.Activity
import android.app.Application
import android.os.Handler
import android.os.Looper
import com.bytedance.apm.config.d
import com.bytedance.crash.m
import com.bytedance.memory.MemoryWidget
import com.bytedance.memory.model.MemoryWidgetConfig
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.ss.android.agilelogger.ALog
import com.ss.android.common.applog.AppLog
import com.ss.android.common.applog.r
import com.ss.android.common.applog.t
import com.ss.android.common.util.EventsSender
import com.ss.android.deviceregister.d_2
import org.json.JSONObject

object SlardarHelper {

    /**
     * This flag is guarded by the class lock in initOnce, and once true it is never reset, so
     * later device callbacks do nothing.
     */
    private var initialized = false
    private var debugMode = false
    private var senderEnabled = false
    /**
     * Read from AppConfigDelegate when this object is first accessed, and passed to the APM SDK in
     * initApm.
     */
    private var application: Application = AppConfigDelegate.application

    /**
     * All three callbacks are optional, and each is skipped when it is null.
     */
    private var sessionListener: SessionListener? = null
    private var initCallback: InitCallback? = null
    private var configCallback: ApmEventListener? = null

    private val deviceRegistrationListener = DeviceRegistrationCallback()

    /**
     * If ALog.b() is false now, ApmInitRunnable tries once more after ten seconds on the main
     * looper. initALogCollector re-checks the same condition, so a second false result skips the
     * collector for good.
     */
    private fun scheduleApmInit() {
        //延后加载Custom ALog SDK
        if (ALog.b()) {
            initALogCollector()
        } else {
            Handler(Looper.getMainLooper()).postDelayed(ApmInitRunnable, 10 * 1000L)
        }
    }

    private fun initALogCollector() {
        if (ALog.b()) {
            if (m.a()) {
                LogDelegator.d("SlardarHelper", "ALogCollector initALogCollectorImpl enableALogCollector")
                //注册ALog
                m.a(
                    ALog.a.h(),
                    CrashAlogFlusher,
                    com.bytedance.crash.a.b()
                )
            }
        }
    }

    /**
     * In debug builds errors are rethrown so they surface early; in release builds only the
     * message is logged, so initSlardar goes on.
     */
    private fun initApm() {
        //Custom Apm Init
        try {
            //exec traceConfig
            val traceConfig = com.bytedance.apm.trace.d().a(true).a(1200)
            val perfConfig = com.bytedance.apm.config.b.r()
                .a(
                    com.bytedance.apm.e.c.a().b().a().c()
                        .a(10 * 1000L)
                        .d()
                )
            perfConfig.a(1000)
            perfConfig.b(1)
            perfConfig.b(30 * 1000L)
            perfConfig.a(true)
            perfConfig.a(1000L)
            perfConfig.b(AppConfigDelegate.isDebug)
            val batteryConfig = com.bytedance.apm.config.a.f()
                .a(false)
                .b(false)
                .a(60 * 1000L)
                .c(true)
                .a(ActivityLeakLogger)
                .a()
            perfConfig.a(batteryConfig)

            //Sdk init
            com.bytedance.apm.a_2.a().a(traceConfig).a(application, perfConfig.a())
        } catch (e: Throwable) {
            if (AppConfigDelegate.isDebug) {
                throw e
            } else {
                LogDelegator.e("SlardarHelper", "${e.message ?: ""}")
            }
        }
    }

    private fun initCloudMessage() {
        com.monitor.cloudmessage.a_2.a(AlogFileProvider())
    }

    private fun initApmConfig() {
        //apm common config
        val commonConfig: d.a = d.a()
        commonConfig.a(AppLog.u())
        commonConfig.a("aid", AppLog.i().toString())
        commonConfig.a("app_version", AppConfigDelegate.versionName)
        commonConfig.a("update_version_code", AppConfigDelegate.updateVersionCode.toString())
        commonConfig.a(com.monitor.cloudmessage.b_2())
        commonConfig.a(AppLog.k())
        commonConfig.a(true)
        commonConfig.a(2500L)
        commonConfig.c(true)
        if (debugMode) {
            commonConfig.b(true)
        }
        commonConfig.a(ApmConfigProvider())
        commonConfig.d(true)
        // Must run before commonConfig.a() builds the config, because it adds the memory widget
        // and ApmEventForwarder to this same builder.
        initMemoryWidget(commonConfig)
        com.bytedance.apm.a_2.a().a(commonConfig.a())
    }

    //内存模块 init
    private fun initMemoryWidget(apmConfig: d.a) {
        val memoryWidgetConfigBuilder = MemoryWidgetConfig.newBuilder()
        if (AppConfigDelegate.isDebug) {
            memoryWidgetConfigBuilder.buildDebug(true)
        }

        apmConfig.a(MemoryWidget(memoryWidgetConfigBuilder.build(), null))
        apmConfig.a(ApmEventForwarder)
    }

    private fun initOnce() {
        // Only the flag check-and-set is locked and initSlardar runs outside the lock, so a second
        // concurrent caller returns at once even while the first is still initializing.
        synchronized(SlardarHelper::class.java) {
            if (initialized) {
                return
            }

            initialized = true
        }
        initSlardar()
    }

    private fun initSlardar() {
        LogDelegator.d("SlardarHelper", "initSlardar start in thread ${Thread.currentThread().name}")

        sessionListener?.onSessionUpdated(AppLog.k())

        initCloudMessage()

        scheduleApmInit()

        if (senderEnabled) {
            EventsSender.inst().setSenderEnable(true)
        }

        initApm()

        initApmConfig()

        // Reached only after every step above returns; a debug-build failure in initApm throws
        // before this point.
        initCallback?.onInitFinished()
        LogDelegator.d("SlardarHelper", "initSlardar end")
    }

    /**
     * Supplies the SDK with values read from AppLog, plus a string map that r.a fills into a fresh
     * HashMap on each call.
     */
    private class ApmConfigProvider : com.bytedance.apm.core.b {
        override fun c(): Long {
            return AppLog.j().toLong()
        }

        override fun a(): Map<String, String> {
            val builder = HashMap<String, String>()
            r.a(builder, true)
            return builder
        }

        override fun b(): String {
            return AppLog.h()
        }
    }

    private object ApmEventForwarder : com.bytedance.apm.f.c {
        override fun a(event: String) {
            configCallback?.onApmEvent(event)
        }
    }

    private object ActivityLeakLogger : com.bytedance.apm.perf.a.b {
        override fun a(activity: Activity) {
            LogDelegator.d("SlardarHelper", "onActivityLeaked: ${activity.localClassName}")
        }
    }

    private class DeviceRegistrationCallback : d_2.a {
        override fun a(success: Boolean, noPreviousDid: Boolean) {
            LogDelegator.d("SlardarHelper", "onRemoteConfigUpdate success = $success,noPreviousDid = $noPreviousDid")
        }

        override fun a(success: Boolean) {
            LogDelegator.d("SlardarHelper", "onDidLoadLocally success = $success")
            // The local-load path needs both success and a non-empty t.b(); the info-changed path
            // below checks only t.b().
            if (success && t.b().isNullOrEmpty().not()) {
                initOnce()
            }
        }

        override fun a(did: String?, uuid: String?) {
            LogDelegator.d("SlardarHelper", "onDeviceRegistrationInfoChanged did = $did, iid = $uuid")
            val iid = t.b()
            if (iid.isNullOrEmpty().not()) {
                initOnce()
            }
        }

    }

    /**
     * The second a() fetches file paths for a time range, and the first a() reports whether that
     * last fetch found any.
     */
    private class AlogFileProvider : com.monitor.cloudmessage.a.c {

        private var alogFiles: List<String>? = null

        override fun a(): com.monitor.cloudmessage.b.b {
            // Elvis binds before the comparison, so this reads (size ?: 0) > 0. A null or empty
            // list both give a failure status, with a message saying no local ALog files were
            // found for that period.
            val validFiles = if (alogFiles?.size ?: 0 > 0) alogFiles else null
            return com.monitor.cloudmessage.b.b.a(
                validFiles != null,
                if (validFiles == null) "本地未找到该时间段的ALog日志文件" else "",
                null
            )
        }

        override fun a(start: Long, end: Long, jsonObject: JSONObject?): List<String>? {
            // When start >= end the list is not refreshed, and the result of the previous query,
            // possibly null, is returned.
            if (start < end) {
                ALog.d()
                ALog.f()
                try {
                    // Waits one second after ALog.d() and ALog.f() before listing files; an
                    // interrupt only prints the stack trace, and listing still goes on.
                    Thread.sleep(1000)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                alogFiles = ALog.a(start, end)
            }
            return alogFiles
        }

    }

    /**
     * Runs the same ALog.d() and ALog.f() pair as the file provider, and is handed to the crash
     * SDK in initALogCollector.
     */
    private object CrashAlogFlusher : com.bytedance.crash.a.c {
        override fun a() {
            ALog.d()
            ALog.f()
        }
    }

    private object ApmInitRunnable : Runnable {
        override fun run() {
            initALogCollector()
        }
    }

    interface SessionListener {
        fun onSessionUpdated(sessionId: String)
    }

    interface InitCallback {
        fun onInitFinished()
    }

    interface ApmEventListener {
        fun onApmEvent(event: String)
    }

}
