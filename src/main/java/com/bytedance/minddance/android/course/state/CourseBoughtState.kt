/*
 * MvRx state for the bought-courses screen: the async course-structure request, week course data,
 * course table titles with the one shown, and paging through a page counter starting at 1 plus a
 * no-more-data flag.
 */
package com.bytedance.minddance.android.course.state

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service

/**
 * Every field has a default, so the state can be built with no arguments, starting with the
 * request Uninitialized and the lists null.
 */
data class CourseBoughtState(
    // api 请求状态
    val courseBoughtRequest: Async<Pb_Service.GetCourseStructureTableDetailV3Response> = Uninitialized,
    //已购课程数据
    val weekCourseStructure: List<Pb_Service.WeekCourseStructureV3>? = null,
    // 课程标题数据
    val courseTitlesData: List<Pb_Service.CourseTableInfo>? = null,
    //当前展示的课程表数据
    val currentCourseTitleData: Pb_Service.CourseTableInfo? = null,
    // 请求当前第几页1开始
    val currentPage: Int = 1,
    // 是否没有更多数据
    val noMoreData: Boolean = false,
    val requestStatus: Int = 2,
    val needUpdateItems: MutableSet<NeedUpdateItem> = mutableSetOf()
) : MvRxState
