/*
 * Offers two hooks: one takes a request and its result, the other any nullable value.
 */
package com.bytedance.minddance.android.common

import com.bytedance.rpc.transport.g
import com.bytedance.rpc.transport.j

object RpcResultChecker {

    fun checkRequestResult(request: g, result: j) {

    }

    fun <T : Any?> consume(t: T?) {
    }
}
