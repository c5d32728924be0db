/*
 * When run, passes the Application obtained from AppConfigDelegate to
 * FlutterBridgeService.initFlutter; the class is marked @InitTask and keeps no state.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.er.flutter.bridge.api.FlutterBridgeService
import com.dallaren.android.appcontext.AppConfigDelegate

@InitTask
class FlutterInitTask : d() {
    override fun run() {
        FlutterBridgeService.initFlutter(AppConfigDelegate.getApplication())
    }
}
