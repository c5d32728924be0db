/*
 * Groups annotation classes that name categories of event parameter values. Each has SOURCE
 * retention, so it is dropped at compile time. Each also has an empty companion object, so none of
 * them declares any constant values.
 */
package com.bytedance.minddance.android.service.course

object CourseAppLogUtils {
    // 事件参数value
    object Value {
        // source类型
        @Retention(AnnotationRetention.SOURCE)
        annotation class SourceType {
            companion object
        }

        // 课程状态
        @Retention(AnnotationRetention.SOURCE)
        annotation class CourseType {
            companion object
        }

        // 按钮类型
        @Retention(AnnotationRetention.SOURCE)
        annotation class ButtonType {
            companion object
        }

        // 链接类型
        @Retention(AnnotationRetention.SOURCE)
        annotation class LinkType {
            companion object
        }
    }
}
