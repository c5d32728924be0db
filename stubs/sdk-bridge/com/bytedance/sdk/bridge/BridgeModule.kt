// Stand-in for the JS bridge SDK: a bridge module that releases itself when its page is destroyed.
package com.bytedance.sdk.bridge

open class BridgeModule : a_2() {
    open fun release() {}

    override fun a() {
        super.a()
        release()
    }
}
