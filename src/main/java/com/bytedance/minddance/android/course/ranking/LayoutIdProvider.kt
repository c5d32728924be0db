/*
 * Supplies the ranking item's layout resource id each time it is invoked as a zero-argument
 * function.
 */
package com.bytedance.minddance.android.course.ranking

import com.bytedance.minddance.android.course.CourseResources

object LayoutIdProvider : Function0<Int> {
    override fun invoke(): Int {
        return CourseResources.CourseLayoutRes.course_item_ranking
    }
}
