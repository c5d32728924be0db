/*
 * Singleton IErNetHelper implementation that offers a multipart image upload through IGameApi and
 * a plain GET through the shared network requester. The upload runs asynchronously: the work moves
 * to IO threads and the callbacks run on the main thread through ThreadSchedulers. The GET returns
 * its result directly to the caller.
 */
package com.bytedance.minddance.android.er.platform.impl

import android.annotation.SuppressLint
import com.bytedance.minddance.android.common.network.NetworkServiceHolder
import com.bytedance.minddance.android.er.platform.api.IErNetHelper
import com.bytedance.minddance.android.er.platform.impl.api.IGameApi
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.bytedance.retrofit2.c.e
import com.bytedance.retrofit2.x
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.ThreadSchedulers
import java.io.IOException
import kotlin.jvm.JvmStatic

object ErNetHelperImpl: IErNetHelper {
    @JvmStatic
    @ServiceImplFactory
    fun getInst(): ErNetHelperImpl = this

    const val TAG = "ErNetHelperImpl"

    @SuppressLint("CheckResult")
    override fun uploadCameraImage(bs: ByteArray?, onSuccess: (String?) -> Unit, onError: () -> Unit) {
        val body = e("multipart/form-data", bs, "file.jpg")
        IGameApi.getApi().uploadImage(body)
            .compose(ThreadSchedulers.ioToMainTransformer())
            .subscribe({
                LogDelegator.d(TAG, "uploadCameraImage it=${it.data?.url}")
                // A response with no data, or data with no url, still counts as success and passes
                // null to onSuccess.
                onSuccess.invoke(it.data?.url)
            }, {
                // The error value is dropped here, so onError gets no details about the failure.
                onError.invoke()
            })
    }

    @Throws(IOException::class)
    override fun get(
        url: String,
        checkNetwork: Boolean,
        outterTimeOut: Int,
        headerMap: MutableMap<String, String>?,
    ): x<String>? {
        // The response comes back directly to the caller, and IOException propagates, as the
        // @Throws annotation declares for Java callers.
        return NetworkServiceHolder.getRequester().sendRequest(url, checkNetwork, outterTimeOut, headerMap)
    }
}
