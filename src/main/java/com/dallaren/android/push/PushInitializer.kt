/*
 * Sets up the push component through two separate entry points. init builds an application
 * description from AppConfigDelegate values, wraps it in a Configuration that names
 * PushIntentFactory and a new PushEventLogger, and passes that to b_2.a().a. initOnce passes a
 * header map through t.a and then hands it, with the debug log switch, to b_2.a().a; it does this
 * only once. Neither entry point calls the other, so callers decide when each one runs.
 */
package com.dallaren.android.push

import android.content.Context
import com.bytedance.apm.util.r
import com.bytedance.minddance.android.common.config.AppUrls
import com.bytedance.push.Configuration
import com.bytedance.push.a_2
import com.bytedance.push.b_2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.ss.android.common.applog.t
import java.util.HashMap

/**
 * PushSDK初始化
 */
object PushInitializer {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * 推送的日志开关
     */
    private const val PUSH_LOG_ENABLED = false
    /**
     * Set to true before initOnce does its work, so every later call returns early. Nothing resets
     * it.
     */
    private var initialized = false

    fun init(context: Context) {
        if (PatchProxy.proxy(
                arrayOf(context),
                this,
                changeQuickRedirect,
                false,
                12932
            ).isSupported
        ) {
            return
        }
        configure()
    }

    fun initOnce() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                12933
            ).isSupported
        ) {
            return
        }
        if (initialized) {
            return
        }
        initialized = true
        // The map is passed to t.a before b_2.a().a receives it, so whatever t.a puts into it is
        // included.
        val header: MutableMap<String, String> = HashMap()
        t.a(header)
        b_2.a().a(header, isDebugLogEnabled())
    }

    /**
     * 配置参数
     */
    private fun configure() {
        if (PatchProxy.proxy(
                arrayOfNulls<Any>(0),
                this,
                changeQuickRedirect,
                false,
                12934
            ).isSupported
        ) {
            return
        }
        // AppInfo
        val appInfo = a_2()
        appInfo.a(AppConfigDelegate.getAid())
        appInfo.c("minddance")
        appInfo.b(AppConfigDelegate.getChannel())
        appInfo.c(AppConfigDelegate.getUpdateVersionCode())
        appInfo.b(AppConfigDelegate.getVersionCode())
        appInfo.a(AppConfigDelegate.getVersionName())
        LogDelegator.d("push", appInfo.toString())
        // log config
        if (isDebugLogEnabled()) {
            AppUrls.getBaseUrl()
        }
        val processName: String = r.a(AppConfigDelegate.getApplication())
        // The builder receives the application and appInfo, AppConfigDelegate's debug flag, a
        // literal false, the current process name from r.a, PushIntentFactory and a fresh
        // PushEventLogger.
        val config =
            Configuration.Builder(AppConfigDelegate.getApplication(), appInfo)
                .a(AppConfigDelegate.isDebug())
                .b(false)
                .a(processName)
                .a(PushIntentFactory)
                .a(PushEventLogger())
                .build()

        b_2.a().a(config)
    }

    /**
     * Returns the PUSH_LOG_ENABLED constant, which is false, so initOnce and configure read the
     * same switch.
     */
    private fun isDebugLogEnabled(): Boolean {
        return PUSH_LOG_ENABLED
    }

}
