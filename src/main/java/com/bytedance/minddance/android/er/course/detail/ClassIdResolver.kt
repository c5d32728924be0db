package com.bytedance.minddance.android.er.course.detail

import com.bytedance.minddance.android.er.course.detail.viewmodule.CourseDetailState
import com.bytedance.minddance.android.er.course.listener.ObserverRegistry

/**
 * Returns the non-empty listener key of the detail arguments after notifying the observers, or null.
 */
object ClassIdResolver : Function1<CourseDetailState, String?> {
    override fun invoke(state: CourseDetailState): String? {
        // Null and empty keys both give null and notify no one. Observers are notified before the
        // key is returned.
        return state.detailArgs.listenerKey?.takeIf { it.isNotEmpty() }?.also {
            ObserverRegistry.getLazyInstance().notifyObservers(it)
        }
    }
}
