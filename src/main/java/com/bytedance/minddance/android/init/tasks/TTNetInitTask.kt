/*
 * Initializes the network helper with the application, then registers SpecialParamInterceptor with
 * RetrofitUtils.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.InitTaskBase
import com.bytedance.minddance.android.common.network.SpecialParamInterceptor
import com.bytedance.minddance.android.common.network.TTNetHelper
import com.bytedance.ttnet.utils.RetrofitUtils
import com.dallaren.android.appcontext.AppConfigDelegate

@InitTask
class TTNetInitTask : InitTaskBase() {

    override fun run() {
        TTNetHelper.init(AppConfigDelegate.getApplication())
        // Runs after TTNetHelper.init, so the interceptor is added once the helper is set up; each
        // run adds a new instance.
        RetrofitUtils.addInterceptor(SpecialParamInterceptor())
    }
}
