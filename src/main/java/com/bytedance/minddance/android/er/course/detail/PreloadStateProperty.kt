package com.bytedance.minddance.android.er.course.detail

import com.bytedance.minddance.android.er.course.detail.viewmodule.CourseDetailState
import com.bytedance.minddance.android.er.course.detail.viewmodule.PreloadState
import kotlin.reflect.KProperty1

/**
 * Selects the preload state of the course detail state.
 */
val preloadStateProperty: KProperty1<CourseDetailState, PreloadState> =
    CourseDetailState::preloadState
