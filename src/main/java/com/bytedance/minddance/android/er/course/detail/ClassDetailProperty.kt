package com.bytedance.minddance.android.er.course.detail

import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.er.course.detail.viewmodule.CourseDetailState
import kotlin.reflect.KProperty1

/**
 * Selects the class detail of the course detail state.
 */
val classDetailProperty: KProperty1<CourseDetailState, Pb_Service.ClassDetail?> =
    CourseDetailState::classDetail
