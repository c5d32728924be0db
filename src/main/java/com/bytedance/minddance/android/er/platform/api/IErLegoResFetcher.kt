/*
 * Declares a fetcher that loads resources by key, either remotely through success and error
 * callbacks or from local storage.
 */
package com.bytedance.minddance.android.er.platform.api

import com.bytedance.minddance.android.model.VideoModule
import com.bytedance.news.common.service.manager.IService
import io.reactivex.disposables.Disposable

interface IErLegoResFetcher : IService {

    /**
     * The returned Disposable lets callers cancel the pending fetch.
     */
    fun fetchByResourceKey(resourceKey: String, onSuccess: (VideoModule) -> Unit, onError: (String) -> Unit): Disposable

    fun fetchLogoDataActually(resourceKey: String, onSuccess: (logoResListStr: String) -> Unit, onError: (errMessage: String?) -> Unit): Disposable

    /**
     * A synchronous, nullable counterpart to fetchLogoDataActually.
     */
    fun fetchLogoDataLocal(resourceKey: String): String?
}
