/*
 * Handles a class detail request that fails after its retries: it logs the error, shows a network
 * error toast and clears the loading flag so openCourseReport can run again.
 */
package com.bytedance.minddance.android.er.course.detail

import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.toast.ToastDelegator
import io.reactivex.functions.Consumer

object ErrorToastConsumer : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        MLogger.logDebug(CourseServiceImpl.TAG, "openCourseReport error=$error")
        ToastDelegator.showMindToast("网络异常，请稍后重试")
        CourseServiceImpl.loading.set(false)
    }
}
