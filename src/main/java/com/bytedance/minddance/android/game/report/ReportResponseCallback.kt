/*
 * Adapts an RPC upload result to two plain callbacks. onSuccess logs the response as JSON and
 * passes on its data URL, which is null when data or url is missing. onFailure drops the exception
 * and signals failure.
 */
package com.bytedance.minddance.android.game.report

import com.bytedance.minddance.android.game.report.response.UploadResponse
import com.bytedance.rpc.RpcException
import com.bytedance.rpc.a.a
import com.dallaren.android.json.SafeJson
import com.dallaren.android.log.LogDelegator

private const val TAG = "GameTracer"

internal class ReportResponseCallback(
    private val urlCallback: (String?) -> Unit,
    private val failureCallback: () -> Unit,
) : a<UploadResponse> {

    override fun onSuccess(s: UploadResponse) {
        LogDelegator.d(TAG, "onSuccess=${SafeJson.toJsonString(s)}")
        urlCallback.invoke(s.data?.url)
    }

    override fun onFailure(e: RpcException) {
        failureCallback.invoke()
    }
}
