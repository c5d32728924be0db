/*
 * Passes each CourseDetailArgs field to a(), in declaration order and under its own snake_case
 * key, including the nullable startTime and feedId.
 */
package com.bytedance.minddance.android.er.course.model

import com.bytedance.router.h

fun h.setCourseDetailArgs(args: CourseDetailArgs) {
    a("cover_url", args.coverUrl)
    a("lesson_id", args.lessonId)
    a("class_id", args.classId)
    a("name", args.name)
    a("stars", args.stars)
    a("start_time", args.startTime)
    a("enter_from", args.enterFrom)
    a("status", args.status)
    a("feed_id", args.feedId)
}
