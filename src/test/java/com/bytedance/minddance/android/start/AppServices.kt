package com.bytedance.minddance.android.start

import com.bytedance.minddance.android.service.course.ClassService
import com.bytedance.minddance.android.service.course.IClassService
import com.bytedance.minddance.android.er.platform.impl.ErEnvManager
import com.bytedance.minddance.android.er.question.api.IQuestionImageLoader
import com.bytedance.minddance.android.question.QuestionImageLoaderImpl
import com.melbelor.android.edu.env.api.IEnvManager
import com.bytedance.minddance.android.app.service.ExResponseInterceptorImpl
import com.ss.android.ex.ui.mvrx.interfaces.IResponseInterceptor
import android.os.Handler
import androidx.arch.core.executor.ArchTaskExecutor
import android.app.Application
import android.content.Context
import com.bytedance.minddance.android.LoginApiImpl
import com.bytedance.lego.init.util.InitParams
import com.bytedance.minddance.android.app.service.ErActualAppConfigImpl
import com.bytedance.minddance.android.app.service.ErAppConfigImpl
import com.bytedance.minddance.android.app.service.ISchemeConfig
import com.bytedance.minddance.android.init.tasks.AppConfigInitTask
import com.bytedance.minddance.android.init.tasks.LightenInitTask
import com.bytedance.minddance.android.app.service.MvRxConfigImpl
import com.bytedance.minddance.android.app.service.SchemeConfig
import com.bytedance.minddance.android.common.toast.IToast
import com.bytedance.minddance.android.common.toast.ToastImpl
import com.bytedance.minddance.android.er.platform.api.IErAppConfig
import com.bytedance.minddance.android.er.platform.api.IErAudio
import com.bytedance.minddance.android.er.platform.impl.ErAudioImpl
import com.bytedance.minddance.android.er.platform.api.IErCustomResource
import com.bytedance.minddance.android.er.platform.api.IErEventReport
import com.bytedance.minddance.android.er.platform.api.IErUiHelper
import com.bytedance.minddance.android.er.platform.impl.ErCustomResourceManagerImpl
import com.bytedance.minddance.android.er.platform.impl.ErEventReportImpl
import com.bytedance.minddance.android.er.platform.impl.ErUiHelperImpl
import com.bytedance.minddance.android.er.platform.api.IErUserInfo
import com.bytedance.minddance.android.er.platform.impl.ErUserInfoImpl
import com.bytedance.minddance.android.cdn.api.IUrlConverter
import com.bytedance.frameworks.baselib.network.http.ok3.impl.BackendAddress
import com.facebook.drawee.backends.pipeline.Fresco
import com.bytedance.minddance.android.devicecheck.DeviceCheckServiceImpl
import com.bytedance.minddance.android.er.device.check.api.IDeviceCheckService
import com.bytedance.minddance.android.er.game.api.IGameService
import com.bytedance.minddance.android.game.GameServiceImpl
import com.bytedance.minddance.android.er.platform.api.IErUriHelper
import com.bytedance.minddance.android.er.platform.impl.ErUrlHelperImpl
import com.bytedance.minddance.android.live.api.ILiveApi
import com.bytedance.minddance.android.live.home.LiveApiImpl
import com.bytedance.minddance.android.live.home.browser.livebridge.LiveModuleImpl
import com.bytedance.minddance.android.service.browser.bridge.ILiveModule
import com.bytedance.minddance.android.service.browser.bridge.IMineModule
import com.bytedance.minddance.android.mine.bridge.MineModuleImpl
import com.bytedance.minddance.android.er.platform.api.IErLegoResFetcher
import com.bytedance.minddance.android.er.platform.api.IErNetHelper
import com.bytedance.minddance.android.er.platform.impl.ErNetHelperImpl
import com.bytedance.minddance.android.er.question.api.IViewFactory
import com.bytedance.minddance.android.init.tasks.ResourceManagerInitTask
import com.bytedance.minddance.android.init.tasks.SmartRouterInitTask
import com.bytedance.minddance.android.question.QuestionViewFactoryImpl
import com.bytedance.minddance.android.resourcemanager.LegoResourceFetcher
import com.melbelor.android.edu.resourcemanager.ResourceManagerFacade
import com.melbelor.android.edu.resourcemanager.api.IResourceFacadeApi
import com.bytedance.minddance.android.login.LoginApi
import com.bytedance.minddance.android.user.IUserInfo
import com.bytedance.minddance.android.userinfo.UserInfoImpl
import com.bytedance.news.common.service.manager.Services
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.bytedance.minddance.android.loginstate.LoginStateDispatcher
import com.bytedance.minddance.android.loginstate.LoginStateMachine
import com.dallaren.android.appcontext.IAppConfig
import com.dallaren.android.log.ILog
import com.dallaren.android.store.IStoreFactory
import com.dallaren.android.store.KeyValueStore
import com.dallaren.android.threadpool.IPrekScheduler
import com.dallaren.android.threadpool.IPrekThreadPool
import com.dallaren.android.threadpool.PrekSchedulerImpl
import com.ss.android.ex.ui.mvrx.interfaces.IMvRxConfig
import com.ss.android.ex.event.api.ITrackerManager
import org.json.JSONObject
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * The services the jobs look up. The app's generated lookup (ServiceImplLookup) does not build yet,
 * so they are handed in here: the app's own implementations (the app configs set up by the app's
 * own AppConfigInitTask, as at start), and for the key-value store, the thread pools, the log and
 * analytics (whose implementations wait on other SDKs) plain ones over the test's Application.
 * The delegates keep the first implementation they are given for the whole run, so every test
 * installs these same ones.
 */
object AppServices {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    fun install() {
        AppHost.closeAll()
        InitParams.getSingleton()["application"] = app
        InitParams.getSingleton()["context"] = app
        Services.register(IEnvManager::class.java, ErEnvManager)
        Services.register(IQuestionImageLoader::class.java, QuestionImageLoaderImpl)
        Services.register(IResponseInterceptor::class.java, ExResponseInterceptorImpl())
        Services.register(IErAppConfig::class.java, ErAppConfigImpl)
        Services.register(IAppConfig::class.java, ErActualAppConfigImpl)
        Services.register(IUserInfo::class.java, UserInfoImpl)
        Services.register(LoginApi::class.java, LoginApiImpl)
        Services.register(IMvRxConfig::class.java, MvRxConfigImpl())
        Services.register(ISchemeConfig::class.java, SchemeConfig.getInst())
        Services.register(IPrekScheduler::class.java, PrekSchedulerImpl)
        Services.register(IPrekThreadPool::class.java, Pools)
        Services.register(IStoreFactory::class.java, Stores)
        Services.register(IClassService::class.java, ClassService)
        Services.register(ITrackerManager::class.java, Events)
        Services.register(ILog::class.java, Logs)
        Services.register(IToast::class.java, ToastImpl)
        Services.register(IErEventReport::class.java, ErEventReportImpl)
        Services.register(IErCustomResource::class.java, ErCustomResourceManagerImpl)
        Services.register(IErUiHelper::class.java, ErUiHelperImpl)
        Services.register(IUrlConverter::class.java, Urls)
        Services.register(IDeviceCheckService::class.java, DeviceCheckServiceImpl)
        Services.register(IGameService::class.java, GameServiceImpl)
        Services.register(IErUserInfo::class.java, ErUserInfoImpl)
        // What the start's FrescoInitTask does.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(app)
        Services.register(IErUriHelper::class.java, ErUrlHelperImpl)
        Services.register(ILiveApi::class.java, LiveApiImpl)
        Services.register(ILiveModule::class.java, LiveModuleImpl)
        Services.register(IMineModule::class.java, MineModuleImpl)
        Services.register(IViewFactory::class.java, QuestionViewFactoryImpl)
        Services.register(IErLegoResFetcher::class.java, LegoResourceFetcher)
        Services.register(IErNetHelper::class.java, ErNetHelperImpl)
        Services.register(IResourceFacadeApi::class.java, ResourceManagerFacade)
        Services.register(IErAudio::class.java, ErAudioImpl)
        AppConfigInitTask().run()
        LightenInitTask().run()
        ResourceManagerInitTask().run()
        SmartRouterInitTask().run()
        // As a fresh start: the login state machine starts over and, the new Application's stores being
        // empty, settles logged out; a test that needs a pupil signs one in (AppSignIn).
        deliverDroppedPosts()
        // Nor has a class ended yet in this start (the signal is kept for the app's life).
        ClassService::class.java.getDeclaredField("classLiveData").apply { isAccessible = true }.set(ClassService, MutableLiveData<Boolean>())
        LoginStateDispatcher.reset()
        AppHost.waitFor("logged out", 0) { LoginStateDispatcher.loginStatus == LoginStateMachine.STATE_UNLOGIN }
    }

    /**
     * Robolectric empties the main looper between tests. A LiveData whose posted value was still queued then
     * drops every later postValue, so the login state's values left pending by the last test are delivered.
     */
    private fun deliverDroppedPosts() {
        fun field(type: Class<*>, name: String) = type.getDeclaredField(name).apply { isAccessible = true }
        val machine = field(LoginStateDispatcher::class.java, "stateMachine").get(LoginStateDispatcher) as LoginStateMachine
        val manager = field(LoginStateMachine::class.java, "loginManager").get(machine)
        val notSet = field(LiveData::class.java, "NOT_SET").get(null)
        listOf(machine.loginStatus, field(manager.javaClass, "userInfo").get(manager), field(manager.javaClass, "parentInfo").get(manager))
            .filter { field(LiveData::class.java, "mPendingData").get(it) !== notSet }
            .map { field(LiveData::class.java, "mPostValueRunnable").get(it) as Runnable }
            .forEach { post ->
                // Within one test the post is still queued: taken off the queue, it is not delivered twice.
                val executor = field(ArchTaskExecutor::class.java, "mDelegate").get(ArchTaskExecutor.getInstance())
                (field(executor.javaClass, "mMainHandler").get(executor) as Handler?)?.removeCallbacks(post)
                post.run()
            }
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

    /** Image keys resolve under the backend stand-in (the app's UrlConverterImpl waits on the CDN config). */
    private object Urls : IUrlConverter {
        private fun base() = System.getProperty(BackendAddress.PROPERTY, "http://127.0.0.1") + "/cdn/"
        override fun fetchWholeUrlForImg(resourceKey: String?, extra: String): String = base() + resourceKey + extra
        override fun fetchWholeUrlForObj(resourceKey: String): String = base() + resourceKey
        override fun fetchWholeUrlForObjBackup(resourceKey: String, currentUrl: String): List<String> = emptyList()
        override fun fetchAllWholeUrlForImg(resourceKey: String?, extra: String): List<String> = listOf(fetchWholeUrlForImg(resourceKey, extra))
        override fun fetchNextUrlForImg(resourceKey: String?, currentUrl: String, extra: String): String = ""
        override fun fetchNextUrlForObj(resourceKey: String, currentUrl: String): String = ""
        override fun getResourceKeyFromWholeUrlForObj(resultUrl: String): String = resultUrl.removePrefix(base())
        override fun fetchWholeUrlForImgBackUp(resourceKey: String?, currentUrl: String, extra: String): List<String> = emptyList()
    }

    /** Analytics events are dropped. */
    private object Events : ITrackerManager {
        override fun teaTrackEvent(serviceName: String, params: JSONObject) {}
        override fun slardarTrackEvent(serviceName: String, status: Int, category: JSONObject?, metric: JSONObject?, extraLog: JSONObject?) {}
        override fun teaTrackEvent(serviceName: String, category: JSONObject?, metric: JSONObject?, extraLog: JSONObject?) {}
        override fun trackEvent(serviceName: String, status: Int, category: JSONObject?, metric: JSONObject?, extraLog: JSONObject?) {}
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
}
