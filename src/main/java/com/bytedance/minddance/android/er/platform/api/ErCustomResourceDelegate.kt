/*
 * Passes resource fetch, preload and clear requests straight to the IErCustomResource instance
 * returned by a.a. It adds no caching or checks of its own.
 */
package com.bytedance.minddance.android.er.platform.api

import com.bytedance.minddance.android.er.platform.api.resource.ResourceCallback
import com.bytedance.news.common.service.manager.a.a
import java.io.File

object ErCustomResourceDelegate : IErCustomResource {
    /**
     * A null lookup throws NullPointerException when the object is first initialized.
     */
    private val delegate: IErCustomResource =
        a.a(IErCustomResource::class) ?: throw NullPointerException()

    /**
     * Returns whatever the delegate returns, either a File or null.
     */
    override fun fetchResource(cacheDir: String, resourceUrl: String): File? {
        return delegate.fetchResource(cacheDir, resourceUrl)
    }

    /**
     * The nullable resourceUrl, forceUpdate and callback are forwarded as they are, and the
     * delegate decides how to handle null.
     */
    override fun preloadResource(
        cacheDir: String,
        resourceUrl: String?,
        forceUpdate: Boolean?,
        callback: ResourceCallback?
    ) {
        delegate.preloadResource(cacheDir, resourceUrl, forceUpdate, callback)
    }

    override fun clearSpecialResource(classId: String, resourceUrl: String) {
        delegate.clearSpecialResource(classId, resourceUrl)
    }
}
