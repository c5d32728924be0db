/*
 * Pairs a nullable status with a nullable star, compared by value.
 */
package com.bytedance.minddance.android.course.status

data class  StarStatus(
    val status: Int?,
    val star: Int?
)
