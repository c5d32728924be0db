/*
 * Declares a blocking GET request with retry settings and optional headers, plus an image upload
 * that reports through callbacks.
 */
package com.bytedance.minddance.android.er.platform.api

import com.bytedance.news.common.service.manager.IService
import com.bytedance.retrofit2.x
import java.io.IOException

/**
 * get may throw IOException and may also return null, and the name passed to the upload's success
 * callback is nullable.
 */
interface IErNetHelper : IService {
    /**
     * 同步网络请求
     * @param url 请求的url
     * @param alwaysRetry 是否使用次数重试机制
     */
    @Throws(IOException::class)
    fun get(
        url: String,
        alwaysRetry: Boolean,
        retryNum: Int,
        headers: MutableMap<String, String>?
    ): x<String>?

    /**
     * 上传图片
     */
    fun uploadCameraImage(data: ByteArray?, onSuccess: (name: String?) -> Unit, onError: () -> Unit)
}
