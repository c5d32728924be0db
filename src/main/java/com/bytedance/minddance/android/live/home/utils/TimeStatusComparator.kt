/*
 * Sorts currentTime against a start time into four windows: 0 until 5 minutes before start, 1 in
 * those 5 minutes, 2 for 10 minutes after start, and 3 from then on.
 */
package com.bytedance.minddance.android.live.home.utils

internal val TimeStatusComparator = fun (baseTime: Long, currentTime: Long): Int {
    // a 10-digit base time is given in seconds
    val tempBase = if (LiveUtils.countDigits(baseTime) == 10) {
        // For example, 1700000000 has 10 digits and becomes 1700000000000.
        baseTime * 1000L
    } else baseTime
    val status = with(tempBase){
        when {
            currentTime < this - 5 * 60 * 1000 -> { // 还没开始
                0
            }
            currentTime in (this - 5 * 60 * 1000) until this -> { // 已加入
                1
            }
            currentTime in this until (this + 10 * 60 * 1000) -> { // 正在直播
                2
            }
            else -> { // 直播结束
                3
            }
        }
    }
    return status
}
