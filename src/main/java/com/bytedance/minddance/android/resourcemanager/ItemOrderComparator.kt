/*
 * Orders components by ascending start time, returning the difference of the two start times
 * converted to Int.
 */
package com.bytedance.minddance.android.resourcemanager

import com.bytedance.minddance.android.model.InteractionComponent2

// 按开始时间升序排列
object ItemOrderComparator : Comparator<InteractionComponent2> {
    override fun compare(e1: InteractionComponent2, e2: InteractionComponent2): Int {
        return (e1.startTime - e2.startTime).toInt()
    }
}
