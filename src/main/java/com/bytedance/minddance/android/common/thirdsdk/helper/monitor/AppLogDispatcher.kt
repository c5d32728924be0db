/*
 * Receives callbacks as both an AppLog.e and an AppLog.i and passes each one on to the matching
 * list of registered listeners. Before each pass it copies the list, so a listener can register or
 * unregister from inside a callback. The no-argument a() also writes the values of AppLog.k() and
 * AppLog.g() to the default settings store under device_id and install_id. It then passes the
 * first to a DidReadyListener when one is returned, and finally queues MonitorInitTask on the io
 * pool.
 */
package com.bytedance.minddance.android.common.thirdsdk.helper.monitor

import android.text.TextUtils
import com.bytedance.common.utility.h
import com.bytedance.minddance.android.common.setting.CommonAppSettingHelper as LocalCommonSettingHelper
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.threadpool.PrekThreadPool
import com.ss.android.common.applog.AppLog
import org.json.JSONObject
import java.util.ArrayList
import java.util.Collections

object AppLogDispatcher : AppLog.e, AppLog.i {

    private var TAG: String = "AppLogListener"
    /**
     * Collections.synchronizedList makes add and remove from other threads take turns with the
     * copies below, because ArrayList.addAll reads the source through its synchronized toArray.
     */
    private val configUpdateListeners: MutableList<AppLog.e> = Collections.synchronizedList(ArrayList())
    private val appLogListeners: MutableList<AppLog.i> = Collections.synchronizedList(ArrayList())

    /**
     * 添加 AppLog 初始化完成监听（[AppLog.e]）
     * 在 [AppLog.e.a] 回调后监听将不进行回调，
     * 状态判断请使用 [AppLog.k]
     * @param configUpdateListener 监听对象
     */
    fun addConfigUpdateListener(configUpdateListener: AppLog.e) {
        configUpdateListeners.add(configUpdateListener)
    }

    /**
     * 移除 AppLog 初始化完成监听（[AppLog.e]）
     * @param configUpdateListener 监听对象
     */
    fun removeConfigUpdateListener(configUpdateListener: AppLog.e) {
        configUpdateListeners.remove(configUpdateListener)
    }


    override fun a() {
        val serverDeviceId = AppLog.k()
        if (!TextUtils.isEmpty(serverDeviceId)) {
            // This is written before any listener runs, so a listener that reads device_id from
            // the store sees the new value; an empty or null value leaves the stored one
            // unchanged.
            LocalCommonSettingHelper.getInstance().defaultStore.putString("device_id", serverDeviceId)
            com.bytedance.news.common.service.manager.a.a.a(IDidReadyListenerFactory::class)?.getDidReadyListener()?.onDidReady(serverDeviceId)
        }
        if (!TextUtils.isEmpty(AppLog.g())) {
            LocalCommonSettingHelper.getInstance().defaultStore.putString("install_id", AppLog.g())
        }

        // Walking a copy means a listener that removes itself inside a() does not change the list
        // being walked; every forwarding method below does the same.
        val copy = ArrayList<AppLog.e>()
        copy.addAll(configUpdateListeners)
        copy.forEach {
            it.a()
        }
        h.b(TAG, "onConfigUpdate did:${AppLog.k()}")

        // This is queued last, after the listeners have run, and it runs off the calling thread.
        PrekThreadPool.io().execute(MonitorInitTask)
    }

    override fun a(success: Boolean) {
        val copy = ArrayList<AppLog.e>()
        copy.addAll(configUpdateListeners)
        copy.forEach {
            it.a(success)
        }
    }

    override fun a(config: JSONObject) {
        val copy = ArrayList<AppLog.e>()
        copy.addAll(configUpdateListeners)
        copy.forEach {
            it.a(config)
        }
    }

    override fun a(time: Long, session: String, appLog: JSONObject) {
        val copy = ArrayList<AppLog.i>()
        copy.addAll(appLogListeners)
        copy.forEach {
            it.a(time, session, appLog)
        }
    }

    override fun a(time: Long) {
        val copy = ArrayList<AppLog.i>()
        copy.addAll(appLogListeners)
        copy.forEach {
            it.a(time)
        }
    }

    override fun b(time: Long, session: String, appLog: JSONObject) {
        val copy = ArrayList<AppLog.i>()
        copy.addAll(appLogListeners)
        copy.forEach {
            it.b(time, session, appLog)
        }
        // This runs after every b() callback, not just the first.
        AnalyticsHelper.setChannel(AppConfigDelegate.channel)
    }
}
