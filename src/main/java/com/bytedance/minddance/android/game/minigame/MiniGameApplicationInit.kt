/*
 * Defers mini-game setup: scheduleInit queues a runnable on PrekScheduler.main() with a 400 ms
 * delay. The runnable initializes SoLoader, installs a Library loader that loads native libraries
 * through SoLoader, and then initializes MiniAppManager.
 */
package com.bytedance.minddance.android.game.minigame

import android.app.Application
import com.facebook.soloader.SoLoader
import com.helium.loader.Library
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.tt.xs.miniapphost.MiniAppManager
import java.util.concurrent.TimeUnit

object MiniGameApplicationInit {
    private val TAG: String = MiniGameApplicationInit::class.java.simpleName

    fun scheduleInit(application: Application) {
        PrekScheduler.main().scheduleDirect(MiniGameInitRunnable(application), 400, TimeUnit.MILLISECONDS)
    }


    private class MiniGameInitRunnable(private val application: Application) : Runnable {
        override fun run() {
            // One runTask wraps all three steps, so if SoLoader.init or setLoader throws,
            // MiniAppManager.init is skipped and the error is only printed.
            TaskRunner.runTask {
                //init so loader
                SoLoader.init(application.baseContext, false)
                Library.setLoader(object : Library.Loader {
                    override fun load(libname: String?) {
                        // A failed load is printed and swallowed, so load returns normally and the
                        // success log below is skipped.
                        TaskRunner.runTask {
                            SoLoader.loadLibrary(libname)
                            LogDelegator.d(TAG, "loadLibrary, the library name: $libname")
                        }
                    }

                    override fun getSoPluginDir(): String {
                        TODO("Not yet implemented")
                    }
                })
                MiniAppManager.init(application, MiniGameInitializer())
            }
        }
    }
}
