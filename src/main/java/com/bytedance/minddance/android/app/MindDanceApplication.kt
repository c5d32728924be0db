/*
 * An Application subclass that drives process startup. attachBaseContext runs the lego init setup
 * calls and stores the application and base context before calling super. onCreate wraps
 * super.onCreate in InitPeriod calls and then, in the main process only, sets up app components.
 * Module start-up waits until AppLog.k() is non-empty: it runs at once, or it is deferred through
 * an AppLogDispatcher listener onto the PrekScheduler.main() scheduler. getResources pins the font
 * scale to 1.0, so text ignores the system font-size setting. Every non-empty method first
 * consults PatchProxy and skips its body when the call is redirected.
 */
package com.bytedance.minddance.android.app

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import android.text.TextUtils
import android.util.Log
import com.airbnb.lottie.model.LottieCompositionCache
import com.bytedance.apm.util.r
import com.bytedance.lego.init.f
import com.bytedance.lego.init.model.InitPeriod
import com.bytedance.lego.init.monitor.d
import com.bytedance.lego.init.util.c
import com.bytedance.minddance.android.common.device.ProcessUtils2
import com.bytedance.minddance.android.common.hotfix.HotFixManager
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.thirdsdk.helper.monitor.AppLogDispatcher
import com.bytedance.minddance.android.gecko.ModelHotUpdateManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.common.applog.AppLog
import org.json.JSONObject

open class MindDanceApplication : Application() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onCreate() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 201).isSupported) {
            return
        }
        Log.d("MindDanceApplication", "onCreate")
        // Each InitPeriod is passed to f.a and then to f.b, once just before and once just after
        // super.onCreate.
        f.a(InitPeriod.APP_ONCREATE2SUPER)
        f.b(InitPeriod.APP_ONCREATE2SUPER)
        super.onCreate()
        f.a(InitPeriod.APP_SUPER2ONCREATEEND)
        f.b(InitPeriod.APP_SUPER2ONCREATEEND)

        // Other processes skip component setup entirely, though they still make the InitPeriod
        // calls above.
        if (ProcessUtils2.isMainProcess(this)) {
            initAppComponents()
        }
    }

    @SuppressLint("RestrictedApi")
    private fun initAppComponents() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 202).isSupported) {
            return
        }
        com.android.maya.redpacket.base.subwindow.manager.SubwindowManagerProvider.getInstance().init(this)
        ClickEventRegistrar.registerClickEvents()

        // This runs before awaitDeviceId, so the flag is already written when awaitDeviceId starts
        // modules synchronously.
        disableHiddenApiWarning()

        awaitDeviceId()

        // This caps Lottie's composition cache at three entries.
        LottieCompositionCache.getInstance().resize(3)
    }

    override fun getResources(): Resources? {
        val proxy: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            203
        )
        if (proxy.isSupported) {
            return proxy.result as Resources?
        }
        val resources = super.getResources()
        // It returns early when the scale is already 1.0, so updateConfiguration runs only while
        // the scale differs. For example, a system scale of 1.3 is reset to 1.0 on the returned
        // Resources, and later calls take the early return until the configuration changes again.
        if (resources == null || resources.configuration.fontScale == 1.0f) {
            return resources
        }
        val configuration: Configuration = resources.configuration
        configuration.fontScale = 1.0f
        resources.updateConfiguration(configuration, resources.displayMetrics)
        return resources
    }

    public override fun attachBaseContext(base: Context) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(base), this,
                changeQuickRedirect, false, 204
            ).isSupported
        ) {
            return
        }
        val isMainProcess = ProcessUtils2.isMainProcess(base)
        // A null result becomes an empty string, so the config builder below never receives null.
        var processName = r.a(base)

        if (processName == null) {
            processName = ""
        }

        d.a()
        f.a(
            com.bytedance.lego.init.config.a.a_2(base, isMainProcess, processName)
                .b(false)
                .a(false)
                .a()
        )
        // Both entries are stored before super.attachBaseContext, while base is the only usable
        // Context.
        c.a()["application"] = this
        c.a()["context"] = base

        f.c()
        f.a(InitPeriod.APP_ATTACHBASE2SUPER)
        f.b(InitPeriod.APP_ATTACHBASE2SUPER)
        super.attachBaseContext(base)
        Log.d("MindDanceApplication", "attachBaseContext")
        f.a(InitPeriod.APP_SUPER2ATTACHBASEEND)
        f.b(InitPeriod.APP_SUPER2ATTACHBASEEND)

        // This is logged after super.attachBaseContext, because applicationContext delegates to
        // the base that call sets.
        Log.d(
            "MindDanceApplication",
            "attachBaseContext base=$base applicationContext=$applicationContext"
        )
    }

    /**
     * 反射禁用Android9.0 hidden api警告弹窗
     */
    private fun disableHiddenApiWarning() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 205).isSupported) {
            return
        }
        // Android versions before 9 (P) return here without any reflection.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return
        }
        // currentActivityThread() is static, hence invoke(null), and the flag is written on the
        // instance it returns. A missing method or field throws, gets logged, and startup
        // continues.
        try {
            val clazz = Class.forName("android.app.ActivityThread")
            val currentActivityThread = clazz.getDeclaredMethod("currentActivityThread")
            currentActivityThread.isAccessible = true
            val activityThread = currentActivityThread.invoke(null)
            val mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShown.isAccessible = true
            mHiddenApiWarningShown.setBoolean(activityThread, true)
        } catch (exception: Exception) {
            MLogger.logErrorWithThrowable("MindDanceApplication", "Exception", exception)
        }
    }

    private fun awaitDeviceId() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 206).isSupported) {
            return
        }
        // If AppLog.k() already has a value, modules start synchronously inside onCreate;
        // otherwise start-up waits for the listener below.
        if (TextUtils.isEmpty(AppLog.k())) {
            AppLogDispatcher.addConfigUpdateListener(object : AppLog.e {
                private var changeQuickRedirect: ChangeQuickRedirect? = null
                override fun a(jsonObject: JSONObject?) {}

                // This can run several times; while AppLog.k() stays empty the listener stays
                // registered and waits for the next call.
                override fun a() {
                    if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 209).isSupported) {
                        return
                    }
                    val serverDeviceId = AppLog.k()
                    MLogger.logDebug("MindDanceApplication", "onConfigUpdate: serverDeviceId:$serverDeviceId")
                    if (!TextUtils.isEmpty(serverDeviceId)) {
                        // The listener is removed before scheduling, so a later call of this
                        // callback cannot schedule initModules a second time.
                        AppLogDispatcher.removeConfigUpdateListener(this)
                        val application = this@MindDanceApplication
                        // initModules is handed to the PrekScheduler.main() scheduler rather than
                        // run inside this callback.
                        PrekScheduler.main().scheduleDirect(object : Runnable {
                            private var changeQuickRedirect:  ChangeQuickRedirect? = null
                            override fun run() {
                                if (PatchProxy.proxy(
                                        arrayOf<Any?>(),
                                        this,
                                        changeQuickRedirect,
                                        false,
                                        210
                                    ).isSupported
                                ) {
                                    return
                                }
                                application.initModules()
                            }
                        })
                    }
                }

                override fun a(value: Boolean) {}
            })
        } else {
            initModules()
        }
    }

    private fun initModules() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 207).isSupported) {
            return
        }
        // The three steps run in this order, either during onCreate or later from the scheduled
        // task.
        com.bytedance.minddance.android.home.controller.HomeDataHelper.loadFromCache()
        ModelHotUpdateManager.autoCheckUpdate()
        HotFixManager.init()
    }
}
