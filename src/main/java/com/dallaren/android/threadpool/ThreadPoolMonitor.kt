/*
 * Implements the thread pool library's c interface and logs every event callback as a warning
 * under the tag ThreadPool-Monitor. The four no-argument methods return fixed answers, and only b
 * returns true. Each JSON callback first asks PatchProxy whether to take over the call and returns
 * early if it does. Otherwise it logs the payload with a label for its event: wait timeout,
 * execute timeout, blocked or rejected.
 */
package com.dallaren.android.threadpool

import android.util.Log
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.thread.c
import org.json.JSONObject

class ThreadPoolMonitor : c {
    companion object {
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun a(): Boolean = false

    override fun b(): Boolean = true

    override fun c(): Boolean = false

    override fun d(): Boolean = false

    override fun a(json: JSONObject) {
        if (PatchProxy.proxy(arrayOf<Any>(json), this, changeQuickRedirect, false, 13348).isSupported) {
            return
        }
        Log.w("ThreadPool-Monitor", "monitorTaskWaitTimeOut: $json")
    }

    override fun b(json: JSONObject) {
        if (PatchProxy.proxy(arrayOf<Any>(json), this, changeQuickRedirect, false, 13349).isSupported) {
            return
        }
        Log.w("ThreadPool-Monitor", "monitorTaskExecuteTimeOut: $json")
    }

    override fun c(json: JSONObject) {
        if (PatchProxy.proxy(arrayOf<Any>(json), this, changeQuickRedirect, false, 13350).isSupported) {
            return
        }
        Log.w("ThreadPool-Monitor", "monitorTaskBlocked: $json")
    }

    override fun d(json: JSONObject) {
        if (PatchProxy.proxy(arrayOf<Any>(json), this, changeQuickRedirect, false, 13351).isSupported) {
            return
        }
        Log.w("ThreadPool-Monitor", "monitorTaskRejected: $json")
    }
}
