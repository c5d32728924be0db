/*
 * When run, sets up the cache directories and initialises the resource facade with a
 * ResourceConfigImpl. It then gives CustomResourceManager the Application. ResourceConfigImpl
 * answers the facade's questions: it turns a configured size in megabytes into a byte limit and
 * fixes the unzip method to SMART. It also resolves package URLs and their backup URLs through
 * UrlConverter and returns "er" as the cache key.
 */
package com.bytedance.minddance.android.init.tasks

import com.bytedance.lego.init.annotation.InitTask
import com.bytedance.lego.init.model.d
import com.bytedance.minddance.android.resourcemanager.IResourceConfig
import com.bytedance.minddance.android.resourcemanager.custom.CacheDirs
import com.bytedance.minddance.android.resourcemanager.custom.CustomResourceManager
import com.bytedance.news.common.service.manager.a
import com.melbelor.android.edu.resourcemanager.api.IResourceFacadeApi
import com.melbelor.android.edu.resourcemanager.api.ResourceConfig
import com.melbelor.android.edu.resourcemanager.api.UnzipMethod
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.network.UrlConverter

@InitTask
class ResourceManagerInitTask : d() {
    override fun run() {
        LogDelegator.i("ResourceManagerInitTask", "$this.run 27: ")
        CacheDirs.init(AppConfigDelegate.getContext())
        // The safe call skips facade initialisation entirely when a.a returns null for
        // IResourceFacadeApi; CacheDirs.init has already run by this point either way.
        a.a(IResourceFacadeApi::class)?.init(AppConfigDelegate.getApplication(), ResourceConfigImpl())
        CustomResourceManager.setContext(AppConfigDelegate.getApplication())
    }

    /**
     * Supplies the facade's settings; every answer is computed on each call, and apart from the
     * configured size no value is cached or read from instance state.
     */
    class ResourceConfigImpl : ResourceConfig {
        override fun getCacheLimit(): Long {
            val resourceConfig = a.a(IResourceConfig::class)
            // Falls back to 1024 when the IResourceConfig lookup returns null or its
            // resourceMaxSize is null.
            val resourceMaxSize = resourceConfig?.resourceMaxSize ?: 1024
            // Treats the value as megabytes: the default 1024 gives 1024 × 1024 × 1024 =
            // 1,073,741,824 bytes; the Long literals keep the product in Long.
            return resourceMaxSize * 1024L * 1024L
        }

        override fun getUnzipMethod(): UnzipMethod {
            return UnzipMethod.SMART
        }

        override fun resolveUrl(resourcePackageUrl: String): String {
            return UrlConverter.fetchWholeUrlForObj(resourcePackageUrl)
        }

        override fun getBackupUrls(resourcePackageUrl: String): List<String>? {
            // When a key is found in the URL, both the input URL and that key are passed on
            // unchanged.
            var resKey = UrlConverter.getResourceKeyFromWholeUrlForObj(resourcePackageUrl)
            var resUrl = resourcePackageUrl
            if (resKey.isNotEmpty()) {
            } else {
                // no key in the url: the given url is the key, resolve the whole url from it
                resKey = resUrl
                // Order matters: resKey takes the original string before resUrl is replaced by its
                // resolved whole URL.
                resUrl = UrlConverter.fetchWholeUrlForObj(resUrl)
            }
            return UrlConverter.fetchWholeUrlForObjBackup(resKey, resUrl)
        }

        override fun getCacheKey(): String {
            return "er"
        }

    }

    companion object
}
