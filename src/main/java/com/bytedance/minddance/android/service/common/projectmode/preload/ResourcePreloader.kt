/*
 * Starts a preload of one fixed resource path. UrlConverter turns the path into a full url, which
 * goes to the resource facade with a random UUID and a ResourcePreloadListener. Nothing happens if
 * the facade service is not found.
 */
package com.bytedance.minddance.android.service.common.projectmode.preload

import com.bytedance.news.common.service.manager.a.a
import com.melbelor.android.edu.resourcemanager.api.IResourceFacadeApi
import com.dallaren.android.network.UrlConverter
import java.util.UUID

object ResourcePreloader {
    fun preload() {
        val resource =
            "edux-data/15952226007540aa3be6f76.zip"
        val url = UrlConverter.fetchWholeUrlForObj(resource)
        val resourceFacadeApi = a.a(IResourceFacadeApi::class)
        // Each call builds a new UUID, so repeated calls never share an id.
        resourceFacadeApi?.preloadResource(
            UUID.randomUUID().toString(),
            url,
            ResourcePreloadListener(url)
        )
    }
}
