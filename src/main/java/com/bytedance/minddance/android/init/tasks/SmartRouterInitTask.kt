/*
 * When run, passes the Application from AppConfigDelegate to SdkInitHelper.init and does nothing
 * else; the @InitTask class keeps no state.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.common.thirdsdk.helper.SdkInitHelper
import com.dallaren.android.appcontext.AppConfigDelegate

@InitTask
class SmartRouterInitTask : d() {
    override fun run() {
        SdkInitHelper.init(AppConfigDelegate.getApplication())
    }

}
