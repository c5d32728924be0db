/*
 * MvRx state with one flag, needToBeReminded, false by default.
 */
package com.bytedance.minddance.android.course.state

import com.airbnb.mvrx.MvRxState

data class CourseTabUserUpgradeState(
    val needToBeReminded : Boolean = false
): MvRxState {
}
