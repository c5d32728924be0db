/*
 * When run, sets the rpc log level to VERBOSE and builds a configuration from AppUrls' base URL
 * with a false flag, then applies it with the Application. One NetworkInterceptor instance is then
 * registered several times: once cast to the rpc interceptor type, once uncast, and once with the
 * ttnet transport. In debug builds an RpcLoggingInterceptor is added between the two rpc
 * registrations.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.common.config.AppUrls
import com.bytedance.minddance.android.common.network.NetworkInterceptor
import com.bytedance.minddance.android.common.network.interceptor.RpcLoggingInterceptor
import com.bytedance.rpc.log.LogLevel
import com.bytedance.rpc.m
import com.bytedance.rpc.transport.ttnet.a
import com.dallaren.android.appcontext.AppConfigDelegate

@InitTask
class RpcInitTask : d() {
    override fun run() {
        m.a(LogLevel.VERBOSE)
        val interceptor = NetworkInterceptor()
        val configuration = m.d()
            .a(AppUrls.getBaseUrl())
            .a(false)
            .a()

        m.a(AppConfigDelegate.getApplication(), configuration)
        // the cast selects the rpc interceptor overload instead of the transport one
        m.a(interceptor as com.bytedance.rpc.a.b)
        if (AppConfigDelegate.isDebug()) {
            // Only in debug builds, and placed after the cast registration and before the uncast
            // one.
            m.a(RpcLoggingInterceptor())
        }
        m.a(interceptor)
        a.a(interceptor)
    }

}
