/*
 * Handles each preload state change. It logs the download screen being shown, and logs the result
 * and its duration once preloading succeeds or fails. It then shows a toast on failure and goes on
 * to the permission check when resources are ready. The fragment's exit-tracked flag remembers
 * whether the previous state was downloading, which ties how often the log fires to the order in
 * which states arrive.
 */
package com.bytedance.minddance.android.er.course.detail

import android.os.SystemClock
import com.airbnb.mvrx.withState
import com.bytedance.minddance.android.common.util.DateUtil
import com.bytedance.minddance.android.common.toast.ToastDelegator
import com.bytedance.minddance.android.er.course.api.tracking.CourseDetailTechEventHelper
import com.bytedance.minddance.android.er.course.detail.event.CourseDetailEventHelper
import com.bytedance.minddance.android.er.course.detail.viewmodule.PreloadState

/**
 * Reacts to resource preload state changes: tracks them, shows a toast on failure
 * and continues once the resources are ready.
 */
class PreloadStateObserver(
    private val fragment: CourseDetailFragment,
) : Function1<PreloadState, Unit> {
    override fun invoke(preloadState: PreloadState) {

        val isDownloading = preloadState.isShowDownload()
        if(!fragment.isExitTracked() && isDownloading) {
            // 进入下载界面
            withState(fragment.getViewModelOf()) { state ->
                CourseDetailTechEventHelper.logShowDownloadButton(
                    entryTs = DateUtil.currentTime
                )
                CourseDetailEventHelper.logEvent(
                    commonParams = fragment.buildCommonParamsOf(state, true)
                )
            }

        }
        fragment.setExitTracked(isDownloading)

        // Only FAIL and SUCCESS log a result; DONE goes on without one.
        if(preloadState == PreloadState.FAIL || preloadState == PreloadState.SUCCESS) {
            withState(fragment.getViewModelOf()) { state ->
                val success = preloadState != PreloadState.FAIL
                // The cost is the milliseconds elapsed since the state's `downloadStart`. It is
                // sent as text to one logger and truncated to an `Int` for the other.
                val costTime = SystemClock.elapsedRealtime() - state.downloadStart
                CourseDetailTechEventHelper.logRequestResourceResult(
                    classId = state.detailArgs.classId,
                    entryTs = DateUtil.currentTime,
                    costTime = "$costTime",
                    contentId = state.detailArgs.contentId,
                    status = if (success) 1 else 0
                )
                CourseDetailEventHelper.logEvent(
                    result = if (success) 1 else 0,
                    duration = costTime.toInt(),
                    commonParams = fragment.buildCommonParamsOf(state),
                )
            }

        }
        // FAIL only shows a toast, and both DONE and SUCCESS check permissions. Every other state
        // does nothing here.
        when (preloadState) {
            PreloadState.FAIL -> {
                ToastDelegator.showMindToast(toastResId = R.string.coursedetail_resource_downlord_fail)
            }
            PreloadState.DONE -> {
                // 下载完成
                fragment.ensurePermissionOf()
            }
            PreloadState.SUCCESS -> {
                fragment.ensurePermissionOf()
            }
            else -> Unit
        }
    }
}
