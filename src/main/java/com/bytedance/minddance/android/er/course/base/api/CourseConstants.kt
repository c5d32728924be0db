/*
 * Groups course-wide definitions; at present only a source-retained annotation for course entry
 * types.
 */
package com.bytedance.minddance.android.er.course.base.api

/**
 * 课程相关的一些公共定义
 */
class CourseConstants {

    /**
     * 进入课程的类型
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class StepInCourseType

    companion object

}
