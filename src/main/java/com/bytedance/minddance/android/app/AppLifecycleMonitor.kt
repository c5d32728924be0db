/*
 * Tracks the simple class names of the most recently created and most recently resumed activities,
 * and attaches both to an "app_crash" monitor event whenever either crash listener object is
 * invoked. The activity lifecycle callbacks, registered on the application in init, also look up
 * PageEventConfig. A created or destroyed activity whose simple name matches an entry there sends
 * a plain event or records memory usage. The two names are shared mutable state in this singleton:
 * the lifecycle callbacks write them and sendCrashEvent reads them, so a crash report shows
 * whatever was set last.
 */
package com.bytedance.minddance.android.app

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.bytedance.crash.CrashType
import com.bytedance.crash.g_2
import com.bytedance.crash.k
import com.bytedance.crash.m
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.monitor.EventReporter
import com.bytedance.minddance.android.common.monitor.MindMonitorUtils
import org.json.JSONObject

object AppLifecycleMonitor {
    /**
     * Simple name of the last created activity, also writable from outside through
     * setStartActivity; null until something sets it.
     */
    private var startActivity: String? = null
    /**
     * Simple name of the last resumed activity; null until the first resume or an outside
     * setResumeActivity call.
     */
    private var resumeActivity: String? = null

    fun setResumeActivity(activityName: String?) {
        resumeActivity = activityName
    }
    fun setStartActivity(activityName: String?) {
        startActivity = activityName
    }

    /**
     * Both crash listener objects are passed to m.a before the lifecycle callbacks are registered.
     * Activities created before init runs are never seen by ActivityLifecycleListener.
     */
    fun init(application: Application) {
        m.a(CrashReportListener, CrashType.ALL)
        m.a(CrashEventListener)
        application.registerActivityLifecycleCallbacks(ActivityLifecycleListener)
    }

    // Sends every configured event whose activity and lifecycle callback match.
    private fun trackActivityEvent(activity: Activity, type: String) {
        for (config in PageEventConfig.activityCreatedEvents) {
            // Matching uses the simple class name only, so same-named activity classes in
            // different packages both match.
            if (config.type == type && config.activity == activity::class.simpleName) {
                sendEvent(config.event)
            }
        }
    }

    private fun sendEvent(event: String) {
        // Every configured event is reported with an empty JSONObject, so it carries no
        // parameters.
        EventReporter.reportEvent(event, JSONObject())
    }

    private fun sendCrashEvent(type: CrashType) {
        val params = JSONObject()
        // org.json's put with a null value removes the key instead of storing null, so an
        // untracked name is simply absent from the report.
        params.put("resume_activity", resumeActivity)
        params.put("start_activity", startActivity)
        params.put("type", type.getName())
        MindMonitorUtils.reportMonitorEvent("app_crash", params, null, null)
    }

    private object ActivityLifecycleListener : Application.ActivityLifecycleCallbacks {
        override fun onActivityPaused(activity: Activity) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivityDestroyed(activity: Activity) {
            trackActivityEvent(activity, "onActivityDestroyed")
            // Exit-memory entries are checked after the destroy-time event lookup, using the same
            // simple-name match.
            for (config in PageEventConfig.exitMemoryEvents) {
                if (config.activity == activity::class.simpleName) {
                    MindMonitorUtils.recordMemoryUsage(config.event)
                }
            }
        }

        override fun onActivityStopped(activity: Activity) {
            MLogger.logVerbose("ActivityReportListener", "onActivityStopped: $activity")
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            trackActivityEvent(activity, "onActivityCreated")
            setStartActivity(activity::class.simpleName)
            for (config in PageEventConfig.memoryEvents) {
                if (config.activity == activity::class.simpleName) {
                    MindMonitorUtils.recordMemoryUsage(config.event)
                }
            }
        }

        override fun onActivityResumed(activity: Activity) {
            MLogger.logDebug("ActivityReportListener", "simpleName=${activity::class.simpleName}")
            // Resume overwrites this name even when returning to an activity created earlier.
            // After going back from a child activity, resumeActivity therefore names the parent,
            // while startActivity still names the child.
            setResumeActivity(activity::class.simpleName)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    }

    private object CrashEventListener : k {
        /**
         * The throwable, thread and crash time are ignored; only the crash type reaches the
         * report.
         */
        override fun a(type: CrashType, throwable: Throwable?, thread: Thread?, crashTime: Long) {
            sendCrashEvent(type)
        }

    }

    private object CrashReportListener : g_2 {
        /**
         * Logs the type first, then sends the same app_crash event that CrashEventListener sends;
         * info and thread are unused.
         */
        override fun a(type: CrashType, info: String?, thread: Thread?) {
            MLogger.logDebug("ActivityReportListener", "onCrash type=${type.getName()}")
            sendCrashEvent(type)
        }

    }

}
