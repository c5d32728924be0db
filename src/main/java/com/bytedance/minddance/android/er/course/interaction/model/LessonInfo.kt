/*
 * Mutable lesson card state with a protobuf teacher. version is fixed at 1, and thumbHeight starts
 * at 144.
 */
package com.bytedance.minddance.android.er.course.interaction.model

import com.bytedance.er.logic.proto.Pb_Service

class LessonInfo {
    var title: String? = null
    var coverUrl: String? = null
    var subtitle: String? = null
    var remark: String? = null
    var status: Int = 0
    var position = 0
    val version: Int = 1
    var finished: Boolean = false
    var thumbHeight: Int = 144

    var teacher: Pb_Service.LittleTeacher? = null
}
