/*
 * Immutable MvRx state holding one flag; it starts false and changes only through copy().
 */
package com.dallaren.android.ef.course.state

import com.airbnb.mvrx.MvRxState

data class CourseTabUserUpgradeState(
    val needToBeReminded: Boolean = false // 是否向用户展示升级提示

) : MvRxState
