/*
 * Decides whether debug output is on and passes the outcome to h.a. It first asks
 * DebugUtils.isDebugMode. If that says no, it checks for a flag file in external storage, and it
 * logs the value before and after that check. A failed file check is logged through MLogger and
 * leaves the flag false.
 */
package com.bytedance.minddance.android.init.tasks

import android.os.Environment
import com.bytedance.common.utility.h
import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.common.extend.runCatchingCallback as runCatching
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.network.DebugUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.appcontext.AppConfigDelegate
import java.io.File

@InitTask
class DebugLevelInitTask : d() {


    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }


    override fun run() {
        if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 6389).isSupported) {
            return
        }
        val application = AppConfigDelegate.application
        // Starts false, so the check below always calls DebugUtils.isDebugMode.
        var enableDebug = false
        if (!enableDebug) {
            enableDebug = DebugUtils.isDebugMode()
        }
        h.b("MindDanceApplication", "setDebugLevel1 enableDebug:$enableDebug")
        if (!enableDebug) {
            // a debug.flag file in the app's external cache directory also enables debug logging
            runCatching({ e ->
                if (PatchProxy.proxy(arrayOf(e), this, changeQuickRedirect, false, 6390).isSupported) {
                    return@runCatching
                }
                // This first lambda is the error callback: it receives the throwable from the file
                // check and logs it, and enableDebug keeps its earlier value.
                MLogger.logErrorWithThrowable("MindDanceApplication", "Exception", e)
            }, {
                if (PatchProxy.proxy(emptyArray<Any>(), this, changeQuickRedirect, false, 6391).isSupported) {
                    // Returning here skips the file check, so enableDebug stays false.
                    return@runCatching
                }
                val packageName = application.packageName
                // For a package named x.y, this path is getExternalStorageDirectory().path +
                // "/Android/data/x.y/cache/debug.flag". Only whether the file exists matters; its
                // contents are never read.
                enableDebug = File(Environment.getExternalStorageDirectory().path + "/Android/data/" + packageName + "/cache/" + "debug.flag").exists()
            })
        }
        h.b("MindDanceApplication", "setDebugLevel2 enableDebug:$enableDebug")
        // enableDebug true passes 2, and false passes 8.
        h.a(if (enableDebug) 2 else 8)
        MLogger.logInfo(h.a().toString())
    }
}
