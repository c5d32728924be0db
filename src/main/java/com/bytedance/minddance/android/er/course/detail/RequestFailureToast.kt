package com.bytedance.minddance.android.er.course.detail

import com.bytedance.minddance.android.common.toast.ToastDelegator
import com.bytedance.minddance.android.er.course.detail.viewmodule.CourseDetailState

/**
 * Shows a toast when loading the course information failed.
 */
object RequestFailureToast: Function1<CourseDetailState, Unit> {
    /**
     * The state is not read. Every call shows the same fixed failure message.
     */
    override fun invoke(state: CourseDetailState) {
        ToastDelegator.showMindToast(
            "获取课程信息失败"
        )
    }
}
