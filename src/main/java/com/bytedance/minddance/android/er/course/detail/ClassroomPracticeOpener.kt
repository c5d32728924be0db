/*
 * Finds the current class's first module of type 146 and, when there is one, has the fragment open
 * it through the classroom practice route along with module arguments built from the class detail.
 */
package com.bytedance.minddance.android.er.course.detail

import com.bytedance.minddance.android.er.course.detail.viewmodule.CourseDetailState

/**
 * Opens the classroom practice module (type 146) of the current class, if there is one.
 */
class ClassroomPracticeOpener(
    private val fragment: CourseDetailFragment,
): Function1<CourseDetailState, Unit> {
    override fun invoke(state: CourseDetailState) {
        // Takes only the first module that matches; with no class detail, no modules or no match,
        // nothing is opened.
        state.classDetail?.modules?.firstOrNull {
            it.moduleType == 146
        }?.let {
            fragment.jumpToClassroomPractice(
                module = it,
                state = state,
                moduleArgs = fragment.buildModuleArgs(module = it, detail = state.classDetail!!),
                router = "//classroom_practice2"
            )
        }
    }
}
