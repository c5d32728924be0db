/*
 * Handles a successful class detail reply. It scans the reply's modules for the resource package
 * URL and the step status module, passes the class fields to jumpToCourseReport, then clears the
 * loading flag.
 */
package com.bytedance.minddance.android.er.course.detail

import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.api.resourcePackageUrl
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.user.UserInfoDelegate
import io.reactivex.functions.Consumer

class ReportResponseConsumer<T>(private val enterType: String) : Consumer<T> {
    override fun accept(result: T) {
        // The cast is unchecked at compile time, so a result of any other type throws
        // ClassCastException here.
        handleResponse(result as Pb_Service.GetClassDetailResponse)
    }

    private fun handleResponse(response: Pb_Service.GetClassDetailResponse) {
        MLogger.logDebug(CourseServiceImpl.TAG, "openCourseReport success")
        var resourcePackageUrl: String? = null
        var classStarModule: Pb_Service.NewModule? = null
        // module 144 carries the resource package, module 150 the step status
        response.data!!.modules.forEach { module ->
            if (module.moduleType == 144) {
                resourcePackageUrl = module.resourcePackageUrl()
            } else if (module.moduleType == 150) {
                classStarModule = module
            }
        }
        // 跳转课程报告
        CourseServiceImpl.jumpToCourseReport(
            classId = response.data.classId,
            lessonId = response.data.lessonId,
            studentId = UserInfoDelegate.getStudentUid() ?: "",
            packageType = response.data.courseType,
            missionType = 1,
            enterType = this@ReportResponseConsumer.enterType,
            unit = response.data.unit,
            days = response.data.lesson,
            week = response.data.week,
            level = response.data.level,
            classStatus = response.data.status,
            star = response.data.stars,
            stepStatus = classStarModule!!.status,
            moduleType = classStarModule!!.moduleType,
            lessonTitle = response.data.lessonTitle,
            resourcePackageUrl = resourcePackageUrl ?: ""
        )
        CourseServiceImpl.loading.set(false)
    }
}
