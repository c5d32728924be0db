/*
 * Logs each RPC request, response and failure at debug level through ExLog under one tag.
 * onRequest logs the method, parameters, modifier and operation type, while onResponse and
 * onFailure log the method with its headers and result or its error. Both boolean callbacks return
 * true every time, and no state is kept between calls.
 */
package com.bytedance.minddance.android.common.network.interceptor

import com.bytedance.minddance.android.common.log.ExLog
import com.bytedance.rpc.RequestParams
import com.bytedance.rpc.RpcException
import com.bytedance.rpc.interceptor.RpcListener
import java.lang.reflect.Method

class RpcLoggingInterceptor : RpcListener {

    override fun onRequest(
        serviceClass: Class<*>,
        method: Method,
        parameters: Array<out Any>,
        modifier: RequestParams,
        operationType: String
    ): Boolean {
        // Builds a bracketed list by concatenation, with each parameter's toString in parentheses:
        // parameters 1 and "a" give [(1)(a)], and none give [].
        var paramsStr = "["
        for (param in parameters) {
            paramsStr += "($param)"
        }
        paramsStr += "]"
        ExLog.d(
            TAG,
            "--> Method: ${method.name} Parameters: $paramsStr Modifier: $modifier OperationType: $operationType"
        )
        return true
    }


    override fun onResponse(
        serviceClass: Class<*>,
        method: Method,
        result: Any?,
        resultReset: ThreadLocal<*>,
        headers: MutableMap<String, String>,
        operationType: String
    ): Boolean {

        // Each header becomes a (key, value) pair in map iteration order: one entry k=v gives [(k,
        // v)].
        var headerStr = "["
        for ((key, value) in headers) {
            headerStr += "($key, $value)"
        }
        headerStr += "]"

        ExLog.d(
            TAG,
            "<-- ${"END HTTP"} Method: ${method.name} Header: ${headerStr} Result: ${result} OperationType: ${operationType}"
        )
        return true
    }

    override fun onFailure(
        serviceClass: Class<*>,
        method: Method,
        error: RpcException,
        operationType: String
    ) {
        // The exception is logged through its toString, with no stack trace.
        ExLog.d(
            TAG,
            "<-- ${"FAILED HTTP"} Method: ${method.name} Error: ${error} OperationType: ${operationType}"
        )
    }


    companion object {
        const val TAG = "RpcLoggingInterceptor"
    }

}
