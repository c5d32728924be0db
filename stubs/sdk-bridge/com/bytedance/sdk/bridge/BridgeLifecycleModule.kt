// Stand-in for the JS bridge SDK: a bridge module told of its page's lifecycle under readable names.
package com.bytedance.sdk.bridge

open class BridgeLifecycleModule : a_2() {
    open fun onCreate() {}
    open fun onStart() {}
    open fun onResume() {}
    open fun onPause() {}
    open fun onStop() {}
    open fun onDestroy() {}

    override fun h_() = onCreate()
    override fun d() = onStart()
    override fun g() = onResume()
    override fun h() = onPause()
    override fun e() = onStop()
    override fun a() = onDestroy()
}
