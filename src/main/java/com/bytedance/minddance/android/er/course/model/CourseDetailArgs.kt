/*
 * Parcelable value holding one course's cover, lesson, class, name, star count, start time, entry
 * source, status and feed id; fromClassSchedule fills it from a Pb_Service.ClassSchedule, and
 * @Parcelize generates the parcel code.
 */
package com.bytedance.minddance.android.er.course.model

import android.os.Parcelable
import com.bytedance.er.logic.proto.Pb_Service
import kotlinx.android.parcel.Parcelize

@Parcelize
data class CourseDetailArgs(
    val coverUrl: String,
    val lessonId: String,
    val classId: String,
    val name: String,
    val stars: Int = 0,
    var startTime: String?,
    var enterFrom: String = "",
    val status: Int = 0,
    val feedId: String? = ""
) : Parcelable {

    companion object {
        fun fromClassSchedule(
            classSchedule: Pb_Service.ClassSchedule,
            feedId: String? = ""
        ): CourseDetailArgs {
            // enterFrom keeps its empty-string default, and startTime takes the schedule's
            // courseDateTitle.
            return CourseDetailArgs(
                classSchedule.coverUrl,
                classSchedule.lessonId,
                classSchedule.classId,
                classSchedule.name,
                classSchedule.stars,
                classSchedule.courseDateTitle,
                status = classSchedule.status,
                feedId = feedId
            )
        }
    }
}
