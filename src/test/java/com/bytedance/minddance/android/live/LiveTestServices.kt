package com.bytedance.minddance.android.live

import android.app.Application
import android.content.Context
import android.util.Log
import com.bytedance.minddance.android.app.service.MvRxConfigImpl
import com.bytedance.minddance.android.er.platform.api.IErUriHelper
import com.bytedance.news.common.service.manager.Services
import com.dallaren.android.appcontext.IAppConfig
import com.dallaren.android.log.ILog
import com.ss.android.ex.ui.mvrx.interfaces.IMvRxConfig
import org.robolectric.RuntimeEnvironment

/**
 * The services the live jobs look up. The app's generated lookup (ServiceImplLookup) and the app's
 * own log, app-config and URL services do not build yet, so plain ones over the test's Application
 * are handed in, with the app's own MvRx config.
 */
object LiveTestServices {
    private val app: Application get() = RuntimeEnvironment.getApplication()
    private const val baseUrl = "https://www.learning.example"

    fun install() {
        Services.register(ILog::class.java, Logs)
        Services.register(IAppConfig::class.java, Config)
        Services.register(IErUriHelper::class.java, Urls)
        Services.register(IMvRxConfig::class.java, MvRxConfigImpl())
    }

    private object Urls : IErUriHelper {
        override val minddanceBaseUrl: String get() = baseUrl
        override val practiceUrl: String get() = "$baseUrl/interactive/redirect?"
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
