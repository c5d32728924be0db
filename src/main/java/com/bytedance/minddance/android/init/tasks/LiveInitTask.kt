/*
 * When run, registers the ServerTimeSync callback first and then passes the same-package
 * RoomRequestInterceptor object to the ttnet transport's a.a.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.live.api.ServerTimeSync
import com.bytedance.rpc.transport.ttnet.a

@InitTask
class LiveInitTask : d() {
    override fun run() {
        ServerTimeSync.registerCallback()
        a.a(RoomRequestInterceptor)
    }
}
