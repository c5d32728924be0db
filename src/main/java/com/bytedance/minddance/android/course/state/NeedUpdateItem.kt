/*
 * Immutable value pairing a nullable feed id with a plain index and a mission index.
 */
package com.bytedance.minddance.android.course.state

data class NeedUpdateItem(
    val feedId: String?,
    val index: Int,
    val missionIndex: Int
)
