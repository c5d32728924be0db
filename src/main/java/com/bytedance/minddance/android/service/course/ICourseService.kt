/*
 * Contract for opening a course report for a class and lesson, with onEnd receiving the outcome.
 */
package com.bytedance.minddance.android.service.course

import com.bytedance.news.common.service.manager.IService

interface ICourseService : IService {
    fun openCourseReport(
        classId: String,
        lessonId: String,
        enterType: String,
        onEnd: (success: Boolean) -> Unit,
    )
}
