/*
 * Once the class detail has loaded, marks the fragment's H5 content as preloaded. It then posts a
 * preload entry to the web preload delegate, built from the given preload info and the fragment's
 * base parameters for the state.
 */
package com.bytedance.minddance.android.er.course.detail

import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.er.course.detail.viewmodule.CourseDetailState
import com.bytedance.minddance.android.gecko.preload.helper.WebDataPreloadDelegate
import com.bytedance.minddance.android.gecko.preload.store.H5Entry
import com.bytedance.minddance.android.gecko.preload.store.PreloadInfo

/**
 * Posts the H5 preload request once the class detail has been loaded.
 */
class PreloadH5Handler(
    private val preloadInfo: PreloadInfo,
    private val fragment: CourseDetailFragment,
): Function1<CourseDetailState, Unit> {
    override fun invoke(state: CourseDetailState) {
        val classDetail = state.classDetail
        // Without a class detail nothing is posted and the preloaded flag stays as it was.
        if(null != classDetail) {
            MLogger.logDebug("WebPreload_report", "preloadH5Data getPreloadInfoByBusinessId ");
            // The flag is set before the message is posted, so it is already true when posting
            // starts.
            fragment.setH5Preloaded(true)
            WebDataPreloadDelegate.postMessage(
                entry = H5Entry(
                    preloadInfo = preloadInfo,
                    uiParams = fragment.buildBaseParamsOf(state)
                )
            )
        }
    }
}
