/*
 * MvRx state holding only a placeholder flag, false by default.
 */
package com.bytedance.minddance.android.course.state

import com.airbnb.mvrx.MvRxState

data class CourseTabReadState(
    val placeholder: Boolean = false
) : MvRxState
