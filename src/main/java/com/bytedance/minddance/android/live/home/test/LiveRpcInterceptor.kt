/*
 * Lets the live home screen run against local fixture data by sitting in the RPC and HTTP call
 * paths. postHandle matches each finished call's operationType against three endpoint paths; on a
 * match it parses a fixture JSON from HomeTestFixtures into that endpoint's response type and
 * copies its data onto the real result object. preHandle passes every call through, intercept logs
 * the request URL and then forwards it unchanged, and the transport and exception callbacks do
 * nothing.
 */
package com.bytedance.minddance.android.live.home.test

import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.ex.room_v1_check_room.proto.Pb_RoomV1CheckRoom
import com.bytedance.minddance.android.live.home.utils.JsonUtil
import com.bytedance.rpc.RequestParams
import com.bytedance.rpc.RpcException
import com.bytedance.rpc.interceptor.RpcListener
import com.bytedance.rpc.transport.TransportContext
import com.bytedance.rpc.transport.TransportListener
import com.bytedance.rpc.transport.TransportRequest
import com.bytedance.retrofit2.SsResponse
import com.bytedance.retrofit2.intercept.Interceptor
import com.dallaren.android.log.LogDelegator
import java.lang.reflect.Method

class LiveRpcInterceptor : Interceptor, RpcListener, TransportListener {
    private val tag = "LiveRpcInterceptor"

    // Swaps the data of selected RPC responses for local fixture data.
    override fun postHandle(
        serviceClass: Class<*>,
        method: Method,
        result: Any,
        resultReset: ThreadLocal<*>,
        headers: Map<String, String>,
        operationType: String
    ): Boolean {
        LogDelegator.d(
            tag,
            "postHandle() called with: serviceClass = [$serviceClass], " +
                    "method = [$method], result = [$result], resultReset = [$resultReset], headers = [$headers], operationType = [$operationType]"
        )
        // Matching is by substring, so an operationType with extra path segments or a query still
        // matches; the branches are tried in order and only the first hit applies.
        if (operationType.contains("/api_external/v1/live_match/enter")) {
            // The fixture is parsed again on every matching call, and a failed parse (null) leaves
            // the result's data as the server sent it.
            val response = JsonUtil.fromJson(
                HomeTestFixtures.classInfoJson,
                Pb_Service.PostLiveMatchEnterResponse::class.java
            )
            if (result is Pb_Service.PostLiveMatchEnterResponse) {
                if (response != null) {
                    // The result is changed in place rather than replaced, so the caller sees the
                    // fixture data through the same reference it already holds.
                    result.data = response.data
                }
            }
        } else if (operationType.contains("/api/room/v1/check_room/")) {
            val response = JsonUtil.fromJson(
                HomeTestFixtures.roomJson,
                Pb_RoomV1CheckRoom.CheckRoomV1Response::class.java
            )
            if (result is Pb_RoomV1CheckRoom.CheckRoomV1Response) {
                if (response != null) {
                    result.data = response.data
                }
                // Runs whether or not the fixture parsed, so the room always appears to start
                // about five seconds after this response arrives.
                val now = System.currentTimeMillis()
                // beginTime is in seconds and timestamp in milliseconds: with now = 10,000,500 ms,
                // beginTime becomes 10,000 + 5 = 10,005 s and timestamp stays 10,000,500.
                result.data.room.beginTime = (now / 1000) + 5
                result.data.timestamp = now
            }
        } else if (operationType.contains("/api_external/v1/class/detail")) {
            val response = JsonUtil.fromJson(
                HomeTestFixtures.lessonJson,
                Pb_Service.GetClassDetailResponse::class.java
            )
            if (result is Pb_Service.GetClassDetailResponse) {
                if (response != null) {
                    result.data = response.data
                }
            }
        }
        return true
    }

    override fun preHandle(
        serviceClass: Class<*>,
        method: Method,
        args: Array<out Any>,
        requestParams: RequestParams,
        operationType: String
    ): Boolean {
        return true
    }

    override fun intercept(chain: Interceptor.Chain): SsResponse<*> {
        val request = chain.request()
        LogDelegator.d(tag, "intercept() called with: chain = ${request.url}")
        // The request is logged and then forwarded as it is, so HTTP traffic is only observed
        // here.
        return chain.proceed(request)
    }

    /**
     * The request-start and exception callbacks are empty, so transport events and RPC errors are
     * not touched.
     */
    override fun onRequestStart(request: TransportRequest, context: TransportContext) {
    }

    override fun onException(
        serviceClass: Class<*>,
        method: Method,
        exception: RpcException,
        operationType: String
    ) {

    }


}
