/*
 * State holding no data beyond one placeholder flag, false by default.
 */
package com.dallaren.android.ef.course.state

import com.airbnb.mvrx.MvRxState

data class CourseTabReadState(
    /**
     * 占位符字段
     */
    val placeholder: Boolean = false
) : MvRxState
