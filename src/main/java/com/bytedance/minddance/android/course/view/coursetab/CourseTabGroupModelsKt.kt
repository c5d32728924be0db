/*
 * Adds one group header model per entry of state.groupsData, showing its title and its begin time
 * as text; a null list adds nothing.
 */
package com.bytedance.minddance.android.course.view.coursetab

import com.airbnb.epoxy.EpoxyController
import com.bytedance.minddance.android.course.state.CourseTabState

fun buildGroupView(
        controller: EpoxyController,
        state: CourseTabState
) {
    state.groupsData?.forEachIndexed { index, groupInfo ->
        CourseGroupViewModel().apply {
            id(index)
            setTitle(groupInfo?.title)
            setBeginTime(groupInfo?.beginTime?.toString())
        }.addTo(controller)
    }
}
