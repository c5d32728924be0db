/*
 * When run, logs a debug line and initialises OneKeyLoginManager with the Application. It then
 * saves null as the stored phone info and asks the manager for phone info. These steps always run
 * in that order.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.onekeylogin.OneKeyLoginManager
import com.bytedance.minddance.android.onekeylogin.OneKeyLoginStore
import com.dallaren.android.appcontext.AppConfigDelegate

@InitTask
class OneKeyLoginInitTask : d() {
    override fun run() {
        MLogger.logDebug("OnekeyLoginModule", "OneKeyLoginInitTask.run: 21 ")
        OneKeyLoginManager.init(AppConfigDelegate.getApplication())
        // Called after init and before requestPhoneInfo, so null is saved as the phone info before
        // the new request is issued.
        OneKeyLoginStore.savePhoneInfo(null)
        OneKeyLoginManager.requestPhoneInfo()
    }
}
