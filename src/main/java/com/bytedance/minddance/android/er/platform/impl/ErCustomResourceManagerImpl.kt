/*
 * Singleton that implements the IErCustomResource service as a thin pass-through to
 * CustomResourceManager: preload with an optional callback, delete one resource, and look up a
 * cached file. Each method passes its arguments on unchanged, so a null URL, update flag or
 * callback reaches CustomResourceManager as given. It holds no state of its own, so the calls need
 * no particular order.
 */
package com.bytedance.minddance.android.er.platform.impl

import com.bytedance.minddance.android.er.platform.api.IErCustomResource
import com.bytedance.minddance.android.er.platform.api.resource.ResourceCallback
import com.bytedance.minddance.android.resourcemanager.custom.CustomResourceManager
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import java.io.File
import kotlin.jvm.JvmStatic

object ErCustomResourceManagerImpl: IErCustomResource {
    @JvmStatic
    @ServiceImplFactory
    fun getInst(): ErCustomResourceManagerImpl = this
    override fun preloadResource(
        cacheDir: String,
        resourceUrl: String?,
        needUpdate: Boolean?,
        callback: ResourceCallback?
    ) {
        CustomResourceManager.preloadResource(cacheDir, resourceUrl, needUpdate, callback)
    }

    override fun clearSpecialResource(classId: String, resourceUrl: String) {
        // classId fills the first argument of deleteResource, the position that cacheDir fills in
        // the other two calls.
        CustomResourceManager.deleteResource(classId, resourceUrl)
    }

    override fun fetchResource(cacheDir: String, resourceUrl: String): File? {
        // May return null; callers must handle a resource that has no file.
        return CustomResourceManager.getResourceFile(cacheDir, resourceUrl)
    }
}
