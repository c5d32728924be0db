/*
 * Gives callers a singleton view of the service, so they need no lookup of their own; the
 * implementation is resolved once, when this object is first initialized.
 */
package com.bytedance.minddance.android.gecko.preload.helper

import androidx.lifecycle.MutableLiveData
import com.bytedance.minddance.android.gecko.preload.store.H5Entry
import com.bytedance.news.common.service.manager.a.a

// Forwards every call to the registered IWebDataPreloadService implementation.
object WebDataPreloadDelegate : IWebDataPreloadService {
    /**
     * a.a is given the interface class and its result is kept as the target of every call; the !!
     * makes this object's initialization throw if that result is null, so any first member access
     * would fail.
     */
    private val delegate = a.a(IWebDataPreloadService::class)!!
    override val liveData: MutableLiveData<H5Entry>
        get() = delegate.liveData

    override fun postMessage(webEntry: H5Entry) {
        delegate.postMessage(webEntry)
    }

    override fun registerUpdateResult(observe: WebDataPreloadImpl.GeckoResultObserver) {
        delegate.registerUpdateResult(observe)
    }

    override fun updateGeckoUpdateResult(result: Boolean?) {
        delegate.updateGeckoUpdateResult(result)
    }
}
