/*
 * Passes openCourseReport straight to the ICourseService found through a.a when this object is
 * first used. That first use throws NullPointerException if no service is found.
 */
package com.bytedance.minddance.android.service.course

import com.bytedance.news.common.service.manager.a.a

object CourseServiceDelegator : ICourseService {
    private val delegate: ICourseService = a.a(ICourseService::class)!!
    override fun openCourseReport(
        classId: String,
        lessonId: String,
        enterType: String,
        onEnd: (success: Boolean) -> Unit
    ) {
        delegate.openCourseReport(classId, lessonId, enterType, onEnd)
    }
}
