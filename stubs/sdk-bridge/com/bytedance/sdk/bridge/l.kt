// Stand-in for the JS bridge SDK: its log (android.util.Log under tag BridgeSDK).
package com.bytedance.sdk.bridge

import android.util.Log

class l {
    companion object a {
        fun a(tag: String, msg: String) {
            Log.i("BridgeSDK", "$tag: $msg")
        }
    }
}
