/*
 * Logs each stage of a resource preload under one tag and includes the url at start. When the
 * preload finishes, whether or not it succeeded, it asks the resource facade service, if one is
 * found, to ensureCapacityIsNotFull.
 */
package com.bytedance.minddance.android.service.common.projectmode.preload

import com.bytedance.minddance.android.common.log.ExLog
import com.bytedance.news.common.service.manager.a.a
import com.melbelor.android.edu.resourcemanager.api.IResourceFacadeApi
import com.melbelor.android.edu.resourcemanager.api.PreloadCallback

class ResourcePreloadListener(private val url: String) : PreloadCallback {

    /**
     * The progress value itself is not logged.
     */
    override fun onProgress(progress: Int) {
        ExLog.d("TestDownloadResource", "onPreloadResourceProcess")
    }

    override fun onPreloadFinish(success: Boolean, exception: Exception?) {
        ExLog.d("TestDownloadResource", "onPreloadResourceFinish ")
        a.a(IResourceFacadeApi::class)?.ensureCapacityIsNotFull()
    }

    override fun onPreloadStart() {
        ExLog.d("TestDownloadResource", "onPreloadResourceStart $url")
    }

}
