// Stand-in for the JS bridge SDK: its init; loads the BridgeIndex_<name> tables named.
package com.bytedance.sdk.bridge

import com.bytedance.sdk.bridge.js.JsBridgeManager
import java.util.concurrent.Executor

class i {
    object a_4 {
        fun a(indexNames: List<String>, extra: Any?, executor: Executor?) {
            JsBridgeManager.loadIndexes(indexNames)
        }
    }
}
