/*
 * Backs the service with process-wide singleton state: a LiveData that receives each posted
 * H5Entry, and one slot for the Gecko result observer. The result reaches an observer only if it
 * registered before updateGeckoUpdateResult runs, and a later registration replaces an earlier
 * one.
 */
package com.bytedance.minddance.android.gecko.preload.helper

import androidx.lifecycle.MutableLiveData
import com.bytedance.minddance.android.gecko.preload.store.H5Entry
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import kotlin.jvm.JvmStatic

object WebDataPreloadImpl : IWebDataPreloadService {
    override val liveData: MutableLiveData<H5Entry> = MutableLiveData<H5Entry>()

    override fun postMessage(webEntry: H5Entry) {
        // postValue may be called from any thread; observers get the value on the main thread, and
        // if several posts arrive before then, only the last is delivered.
        liveData.postValue(webEntry)
    }

    private var geckoResultObserver: GeckoResultObserver? = null

    override fun registerUpdateResult(observe: GeckoResultObserver) {
        geckoResultObserver = observe
    }

    // Delivers the result once, then drops the observer.
    override fun updateGeckoUpdateResult(result: Boolean?) {
        geckoResultObserver?.onResult(result)
        geckoResultObserver = null
    }

    interface GeckoResultObserver {
        fun onResult(result: Boolean?)
    }

    /**
     * Returns the object itself, so every request for the implementation yields the same instance
     * and shared state.
     */
    @JvmStatic
    @ServiceImplFactory
    fun getInst(): WebDataPreloadImpl {
        return WebDataPreloadImpl
    }
}
