package com.bytedance.minddance.android.start

import com.bytedance.minddance.android.service.course.ClassService
import com.bytedance.minddance.android.service.course.IClassService
import com.bytedance.minddance.android.er.platform.impl.ErEnvManager
import com.bytedance.minddance.android.er.question.api.IQuestionImageLoader
import com.bytedance.minddance.android.question.QuestionImageLoaderImpl
import com.melbelor.android.edu.env.api.IEnvManager
import com.bytedance.minddance.android.app.service.ExResponseInterceptorImpl
import com.ss.android.ex.ui.mvrx.interfaces.IResponseInterceptor
import android.app.Application
import com.bytedance.minddance.android.LoginApiImpl
import com.bytedance.lego.init.InitTaskRegistry
import com.bytedance.lego.init.f
import com.bytedance.lego.init.util.InitParams
import com.bytedance.minddance.android.UserSharedPrefs
import com.bytedance.minddance.android.init.tasks.BooleanLiveDataHolder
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
import android.os.Handler
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import androidx.lifecycle.MutableLiveData
import com.bytedance.minddance.android.loginstate.LoginStateDispatcher
import com.bytedance.minddance.android.loginstate.LoginStateMachine
import com.dallaren.android.appcontext.IAppConfig
import com.dallaren.android.threadpool.IPrekScheduler
import com.dallaren.android.threadpool.PrekSchedulerImpl
import com.ss.android.ex.ui.mvrx.interfaces.IMvRxConfig
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/**
 * The start of each test as a fresh install: the manifest's MindDanceApplication has run its init tasks (the
 * privacy anchor waits for the agreement); here the services the jobs look up are handed in (the app's own
 * implementations), the agreement is given as an
 * earlier run recorded it, and the start's tasks are let finish. The delegates keep the first implementation
 * they are given for the whole run (the first Application's start binds most, e.g. the app's key-value
 * store), so every test installs these same ones.
 */
object AppServices {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * consent: the pupil agreed to the privacy terms on an earlier run, as the splash's privacy dialog records it
     * (a first-run test passes false and meets the dialog).
     */
    fun install(consent: Boolean = true) {
        AppHost.closeAll()
        MainPosts.deliverDropped()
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
        Services.register(IClassService::class.java, ClassService)
        Services.register(IToast::class.java, ToastImpl)
        Services.register(IErEventReport::class.java, ErEventReportImpl)
        Services.register(IErCustomResource::class.java, ErCustomResourceManagerImpl)
        Services.register(IErUiHelper::class.java, ErUiHelperImpl)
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
        // The agreement as the privacy dialog stores it, read at the start (AppConfigInitTask) as on a later run.
        if (consent) UserSharedPrefs.getInstance().getDefaultStore().putBoolean("show_protect_user_info_dialog", true)
        AppConfigInitTask().run()
        LightenInitTask().run()
        ResourceManagerInitTask().run()
        SmartRouterInitTask().run()
        // The Application's start, waiting behind the privacy anchor since it began, goes on with the agreement.
        // (Told again until the anchor hears it: on a cold JVM it may not be listening yet.)
        val started = applicationTasks(consent)
        try {
            AppHost.waitFor("the Application's init tasks", 0) {
                if (consent && !f.isDone("PrivacyAnchorTask")) BooleanLiveDataHolder.setState(true)
                started.all { f.isDone(it) }
            }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}: ${started.filter { !f.isDone(it) }}")
        }
        // As a fresh start: the login state machine starts over and, the new Application's stores being
        // empty, settles logged out; a test that needs a pupil signs one in (AppSignIn).
        AppHost.passTime(0)
        // Nor has a class ended yet in this start (the signal is kept for the app's life).
        ClassService::class.java.getDeclaredField("classLiveData").apply { isAccessible = true }.set(ClassService, MutableLiveData<Boolean>())
        LoginStateDispatcher.reset()
        AppHost.waitFor("logged out", 0) { LoginStateDispatcher.loginStatus == LoginStateMachine.STATE_UNLOGIN }
    }

    /**
     * The init tasks the Application's start runs before any screen: those behind no splash or main screen phase
     * (and, without consent, none behind the privacy anchor).
     */
    private fun applicationTasks(consent: Boolean): List<String> {
        val specs = InitTaskRegistry.getTaskSpecMap()
        val memo = HashMap<String, Boolean>()
        fun runsAtStart(name: String): Boolean = memo.getOrPut(name) {
            memo[name] = false
            !name.startsWith("SPLASH_") && !name.startsWith("MAIN_") && (consent || name != "PrivacyAnchorTask") &&
                specs[name]?.blockedByTasks.orEmpty().all { runsAtStart(it) }
        }
        return specs.keys.filter { runsAtStart(it) }
    }

    /**
     * LiveData's posts to the main thread. Robolectric empties the main looper between tests; a LiveData whose
     * post was dropped there would drop every later postValue, so what the last test left undelivered runs at
     * the next start.
     */
    private object MainPosts : TaskExecutor() {
        private val io = Executors.newCachedThreadPool()
        private val handler = Handler(Looper.getMainLooper())
        private val pending = Collections.synchronizedMap(LinkedHashMap<Runnable, AtomicBoolean>())

        override fun executeOnDiskIO(runnable: Runnable) { io.execute(runnable) }
        override fun isMainThread(): Boolean = Looper.getMainLooper().thread == Thread.currentThread()
        override fun postToMainThread(runnable: Runnable) {
            val ran = AtomicBoolean()
            lateinit var once: Runnable
            once = Runnable { pending.remove(once); if (ran.compareAndSet(false, true)) runnable.run() }
            pending[once] = ran
            handler.post(once)
        }

        fun deliverDropped() {
            ArchTaskExecutor.getInstance().setDelegate(this)
            AppHost.passTime(0)
            synchronized(pending) { pending.keys.toList() }.forEach { handler.removeCallbacks(it); it.run() }
        }
    }
}
