/*
 * Service contract for publishing preloaded H5 entries through a LiveData stream, and for
 * registering an observer of a Gecko update result and reporting that result to it.
 */
package com.bytedance.minddance.android.gecko.preload.helper

import androidx.lifecycle.MutableLiveData
import com.bytedance.minddance.android.gecko.preload.store.H5Entry
import com.bytedance.news.common.service.manager.IService

interface IWebDataPreloadService:IService {
    val liveData: MutableLiveData<H5Entry>

    fun postMessage(webEntry: H5Entry)

    fun registerUpdateResult(observe: WebDataPreloadImpl.GeckoResultObserver)

    fun updateGeckoUpdateResult(result: Boolean?)
}
