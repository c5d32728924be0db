package com.bytedance.minddance.android.start

import com.bytedance.minddance.android.service.course.ClassService
import android.app.Application
import com.bytedance.lego.init.InitTaskRegistry
import com.bytedance.lego.init.f
import com.bytedance.lego.init.util.InitParams
import com.bytedance.minddance.android.UserSharedPrefs
import com.bytedance.minddance.android.init.tasks.BooleanLiveDataHolder
import com.bytedance.minddance.android.init.tasks.AppConfigInitTask
import com.bytedance.minddance.android.init.tasks.LightenInitTask
import com.facebook.drawee.backends.pipeline.Fresco
import com.bytedance.minddance.android.init.tasks.ResourceManagerInitTask
import com.bytedance.minddance.android.init.tasks.SmartRouterInitTask
import android.os.Handler
import android.os.Looper
import androidx.arch.core.executor.ArchTaskExecutor
import androidx.arch.core.executor.TaskExecutor
import java.util.Collections
import java.util.concurrent.atomic.AtomicBoolean
import androidx.lifecycle.MutableLiveData
import com.bytedance.minddance.android.loginstate.LoginStateDispatcher
import com.bytedance.minddance.android.loginstate.LoginStateMachine
import org.robolectric.RuntimeEnvironment
import java.util.concurrent.Executors

/**
 * The start of each test as a fresh install: the manifest's MindDanceApplication has run its init tasks (the
 * privacy anchor waits for the agreement; the services the screens look up come from the app's ServiceImplLookup);
 * here the agreement is given as an earlier run recorded it, and the start's tasks are let finish. The delegates
 * keep the first implementation they are given for the whole run (the first Application's start binds most, e.g.
 * the app's key-value store).
 */
object AppServices {
    private val app: Application get() = RuntimeEnvironment.getApplication()

    /**
     * consent: the pupil agreed to the privacy terms on an earlier run, as the splash's privacy dialog records it
     * (a first-run test passes false and meets the dialog).
     */
    fun install(consent: Boolean = true) {
        AppHost.closeAll()
        AppHost.install()
        MainPosts.deliverDropped()
        InitParams.getSingleton()["application"] = app
        InitParams.getSingleton()["context"] = app
        // What the start's FrescoInitTask does.
        if (!Fresco.hasBeenInitialized()) Fresco.initialize(app)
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
