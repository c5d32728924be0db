package com.bytedance.minddance.android.er.course.detail

import com.airbnb.mvrx.Async
import com.bytedance.minddance.android.er.course.detail.viewmodule.CourseDetailState
import kotlin.reflect.KProperty1

/**
 * Selects the request of the course detail state.
 */
val requestProperty: KProperty1<CourseDetailState, Async<*>> = CourseDetailState::request
