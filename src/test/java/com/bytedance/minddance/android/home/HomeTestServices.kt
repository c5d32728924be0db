package com.bytedance.minddance.android.home

import android.app.Application
import android.content.Context
import android.util.Log
import com.bytedance.minddance.android.app.service.MvRxConfigImpl
import com.bytedance.minddance.android.er.platform.api.IErAppConfig
import com.bytedance.minddance.android.er.platform.api.IErEventReport
import com.bytedance.minddance.android.er.platform.impl.ErEventReportImpl
import com.bytedance.news.common.service.manager.Services
import com.dallaren.android.appcontext.IAppConfig
import com.dallaren.android.log.ILog
import com.dallaren.android.store.IStoreFactory
import com.dallaren.android.store.KeyValueStore
import com.dallaren.android.threadpool.IPrekScheduler
import com.dallaren.android.threadpool.IPrekThreadPool
import com.dallaren.android.threadpool.PrekSchedulerImpl
import com.ss.android.ex.event.api.ITrackerManager
import com.ss.android.ex.ui.mvrx.interfaces.IMvRxConfig
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The services the home and game tabs look up. The app's generated lookup (ServiceImplLookup) and
 * the Application's own implementations of these (app config, key-value store, thread pools, log,
 * analytics) are not in the build yet, so plain ones over the test's Application are handed in,
 * with the app's own where they build (MvRx config, event report, scheduler).
 */
object HomeTestServices {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    fun install() {
        Services.register(IMvRxConfig::class.java, MvRxConfigImpl())
        Services.register(IErEventReport::class.java, ErEventReportImpl)
        Services.register(IPrekScheduler::class.java, PrekSchedulerImpl)
        Services.register(IPrekThreadPool::class.java, Pools)
        Services.register(IStoreFactory::class.java, Stores)
        Services.register(IAppConfig::class.java, Config)
        Services.register(IErAppConfig::class.java, ErConfig)
        Services.register(ITrackerManager::class.java, Events)
        Services.register(ILog::class.java, Logs)
    }

    private object Logs : ILog {
        override fun d(tag: String, msg: String) { Log.d(tag, msg) }
        override fun d(tag: String, msg: String, vararg args: Any?) { Log.d(tag, msg) }
        override fun e(tag: String, msg: String) { Log.e(tag, msg) }
        override fun e(tag: String, t: Throwable?, msg: String, vararg args: Any?) { Log.e(tag, msg, t) }
        override fun i(tag: String, msg: String) { Log.i(tag, msg) }
        override fun i(tag: String, msg: String, vararg args: Any) { Log.i(tag, msg) }
        override fun v(tag: String, msg: String) { Log.v(tag, msg) }
        override fun v(tag: String, msg: String, vararg args: Any) { Log.v(tag, msg) }
        override fun w(tag: String, msg: String) { Log.w(tag, msg) }
        override fun w(tag: String, msg: String, vararg args: Any) { Log.w(tag, msg) }
    }

    private object Events : ITrackerManager {
        override fun teaTrackEvent(serviceName: String, params: JSONObject) {}
        override fun slardarTrackEvent(serviceName: String, status: Int, category: JSONObject?, metric: JSONObject?, extraLog: JSONObject?) {}
        override fun teaTrackEvent(serviceName: String, category: JSONObject?, metric: JSONObject?, extraLog: JSONObject?) {}
        override fun trackEvent(serviceName: String, status: Int, category: JSONObject?, metric: JSONObject?, extraLog: JSONObject?) {}
    }

    private object ErConfig : IErAppConfig {
        override val isErApp: Boolean get() = true
        override val baseContext: Context? get() = app
        override val isFirstUse: Boolean get() = false
    }

    private object Pools : IPrekThreadPool {
        private val pool = Executors.newCachedThreadPool()
        override fun common(): ExecutorService = pool
        override fun io(): ExecutorService = pool
        override fun db(): ExecutorService = pool
        override fun computation(): ExecutorService = pool
        override fun network(): ExecutorService = pool
        override fun serial(): ExecutorService = pool
        override fun scheduled(): ExecutorService = pool
        override fun init(isDebug: Boolean) {}
    }

    private object Stores : IStoreFactory {
        override fun getStore(name: String, mode: Int): KeyValueStore = PrefsStore(name)
        override fun getStoreFromSp(context: Context, name: String, mode: Int): KeyValueStore = PrefsStore(name)
        override fun getISharedPreferences(name: String, mode: Int): KeyValueStore = PrefsStore(name)
    }

    private class PrefsStore(private val name: String) : KeyValueStore {
        private val prefs get() = app.getSharedPreferences(name, Context.MODE_PRIVATE)
        override fun putString(key: String, value: String) = prefs.edit().putString(key, value).apply()
        override fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()
        override fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
        override fun putLong(key: String, value: Long) = prefs.edit().putLong(key, value).apply()
        override fun getStringOrEmpty(key: String): String = prefs.getString(key, "") ?: ""
        override fun getString(key: String, defaultValue: String?): String = prefs.getString(key, defaultValue) ?: ""
        override fun contains(key: String): Boolean = prefs.contains(key)
        override fun getBoolean(key: String, defaultValue: Boolean): Boolean = prefs.getBoolean(key, defaultValue)
        override fun getInt(key: String, defaultValue: Int): Int = prefs.getInt(key, defaultValue)
        override fun getLong(key: String, defaultValue: Long): Long = prefs.getLong(key, defaultValue)
        override fun remove(vararg keys: String): Boolean {
            val editor = prefs.edit()
            keys.forEach { editor.remove(it) }
            editor.apply()
            return true
        }
        override fun clear() = prefs.edit().clear().apply()
    }

    private object Config : IAppConfig {
        override fun getContext(): Context = app
        override fun getApplication(): Application = app
        override fun getPackageName(): String? = app.packageName
        override fun getPid(): Int = android.os.Process.myPid()
        override fun getChannel(): String = "local_test"
        override fun getChannelId(): Int = 0
        override fun getAid(): Int = 2624
        override fun getBuildInfo(): String = ""
        override fun getRegion(): String = "CN"
        override fun getLanguage(): String = "zh"
        override fun getAppName(): String = "minddance"
        override fun getVersionName(): String = "1.0"
        override fun getVersionCode(): Int = 1
        override fun getUpdateVersionCode(): Int = 1
        override fun getServerDeviceId(): String? = "1234567890"
        override fun getFeedBackAppKey(): String = ""
        override fun isDebug(): Boolean = false
        override fun isUseBoe(): Boolean = false
        override fun isAdminMode(): Boolean = false
    }
}
