/*
 * Opens the WeChat launcher screen as a new task through the application context. If starting it
 * throws, for example because no matching activity exists, it shows the given toast text and logs
 * the exception instead.
 */
package com.bytedance.minddance.android.common.navigation

import android.content.ComponentName
import android.content.Intent
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.toast.ToastDelegator
import com.dallaren.android.appcontext.AppConfigDelegate

class LauncherHelper {

    companion object WeChatLauncher {
        /**
         * The toast text is used only when the launch fails.
         */
        fun showWeChatToast(toast: String) {
            launchActivity(
                "com.tencent.mm",
                "com.tencent.mm.ui.LauncherUI",
                toast
            )
        }

        private fun launchActivity(
            packageName: String,
            className: String,
            toast: String
        ) {
            try {
                val intent = Intent()
                val cn = ComponentName(packageName, className)
                intent.action = "android.intent.action.MAIN"
                intent.addCategory("android.intent.category.LAUNCHER")
                // This flag is required because startActivity is called on the Application rather
                // than on an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.component = cn
                AppConfigDelegate.getApplication().startActivity(intent)

            } catch (e: Exception) {
                ToastDelegator.showMindToast(toast)
                MLogger.logErrorWithThrowable("Exception", "Exception", e)
            }
        }
    }
}
