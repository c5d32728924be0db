/*
 * Holds a position together with a size, compared by value.
 */
package com.bytedance.minddance.android.course.status

data class PositionStatus(
    val position: Int,
    val size: Int
)
