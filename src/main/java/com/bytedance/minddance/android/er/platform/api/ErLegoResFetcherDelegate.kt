/*
 * Forwards Lego resource lookups to the IErLegoResFetcher instance returned by a.a. Two methods
 * are remote fetches that report through success and error callbacks and return a Disposable. One
 * method is a local lookup that returns a nullable String.
 */
package com.bytedance.minddance.android.er.platform.api

import com.bytedance.minddance.android.model.VideoModule
import com.bytedance.news.common.service.manager.a.a
import io.reactivex.disposables.Disposable

object ErLegoResFetcherDelegate : IErLegoResFetcher {
    /**
     * A null lookup throws NullPointerException when the object is initialized.
     */
    private val delegate: IErLegoResFetcher =
        a.a(IErLegoResFetcher::class) ?: throw NullPointerException()

    /**
     * The Disposable comes from the delegate, and disposing it cancels the RxJava work behind the
     * fetch.
     */
    override fun fetchByResourceKey(
        resourceKey: String,
        onFetchDataSucceed: (videos: VideoModule) -> Unit,
        onFetchDataError: (error: String) -> Unit): Disposable {
        return delegate.fetchByResourceKey(resourceKey, onFetchDataSucceed, onFetchDataError)
    }

    /**
     * Here the error callback takes a nullable message, unlike the one in fetchByResourceKey.
     */
    override fun fetchLogoDataActually(
        resourceKey: String,
        onFetchDataSucceed: (url: String) -> Unit,
        onFetchDataError: (error: String?) -> Unit): Disposable {

        return delegate.fetchLogoDataActually(resourceKey, onFetchDataSucceed, onFetchDataError)
    }

    /**
     * Returns the delegate's local result, which may be null.
     */
    override fun fetchLogoDataLocal(resourceKey: String): String? {
        return delegate.fetchLogoDataLocal(resourceKey)
    }

}
