/*
 * Immutable MvRx state for the bought-course screen: the detail request, the week course
 * structures, the course titles with the selected one, and paging fields. Paging starts at page 1
 * and is bounded by noMoreData, alongside requestStatus and a set of items that need updating.
 */
package com.dallaren.android.ef.course.state

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service.CourseTableInfo
import com.bytedance.er.logic.proto.Pb_Service.GetCourseStructureTableDetailV3Response
import com.bytedance.er.logic.proto.Pb_Service.WeekCourseStructureV3

data class CourseBoughtState(
    val courseBoughtRequest: Async<GetCourseStructureTableDetailV3Response> = Uninitialized,
    /** 课程呈现信息 **/
    val weekCourseStructure: List<WeekCourseStructureV3>? = null,
    val courseTitlesData: List<CourseTableInfo>? = null,
    val currentCourseTitleData: CourseTableInfo? = null,
    val currentPage: Int = 1,
    val noMoreData: Boolean = false,
    val requestStatus:Int = 2,
    val needUpdateItems:Set<NeedUpdateItem> = mutableSetOf()
) : MvRxState
