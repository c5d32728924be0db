/*
 * Holds the immutable MvRx state of the course tab: the schedule list request as an Async value
 * that starts Uninitialized, the group and course lists, which stay null until set, and paging
 * fields such as nextStartTime, noMoreData and currentPage.
 */
package com.bytedance.minddance.android.course.state

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service

/**
 * Each update replaces the whole state through a data class copy; listStatus takes values from the
 * CourseListStatus annotation and starts at 2, while hasCache tells whether cached data has been
 * loaded.
 */
data class CourseTabState(val courseListRequest: Async<Pb_Service.GetScheduleListIntegrationResponse> = Uninitialized,
                          val groupsData: List<Pb_Service.GroupInfo>? = null,
                          val coursesData: List<Pb_Service.MissionDayCollection>? = null,
                          @CourseListStatus val listStatus: Int = 2,   //页面展状态，包括加载中、加载失败、数据成功等
                          val noMoreData: Boolean = false,
                          val nextStartTime: Int = 0,
                          val firstFetchCoursesTime: Long = 0,// 第一次拉取课程的时间，用户统计
                          val needReportFetchCoursesTime: Boolean = false,  //首次获取过课程数据后上报一次拉取时间
                          val needUpdateItems: MutableSet<NeedUpdateItem> = mutableSetOf(),
                          val isFirstExecute: Boolean = true,
                          val hasCache: Boolean = false, //是否加载过缓存数据
                          val currentPage: Int = 0
) : MvRxState
