/*
 * Forwards URL fetches and camera image uploads to an implementation looked up once, when the
 * singleton is first used; it adds no logic.
 */
package com.bytedance.minddance.android.er.platform.api

import com.bytedance.news.common.service.manager.a.a
import com.bytedance.retrofit2.x

object ErNetHelperDelegate : IErNetHelper{
    // Implementation registered with the service manager; fails fast when it is missing
    private val delegate = a.a(IErNetHelper::class)!!

    override fun get(url: String, needCache: Boolean, timeout: Int, headers: MutableMap<String, String>?): x<String>?
            = delegate.get(url, needCache, timeout, headers)

    /**
     * Results come back only through the two callbacks.
     */
    override fun uploadCameraImage(bytes: ByteArray?, onSuccess: (String?) -> Unit, onError: () -> Unit) {
        return delegate.uploadCameraImage(bytes,onSuccess,onError)
    }


}
