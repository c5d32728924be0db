package com.dallaren.android.ef.course.state

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service

/**
 * course tab's inner state
 */
data class CourseTabState(
    val courseListRequest: Async<Pb_Service.GetScheduleListIntegrationResponse> = Uninitialized,//课程列表首页请求
    val groupsData: List<Pb_Service.GroupInfo>? = null,//课程列表数据
    val coursesData: List<Pb_Service.MissionDayCollection>? = null,//课程列表数据
    val listStatus: Int = 2,//列表状态
    val noMoreData: Boolean = false,//加载更多禁用状态
    val nextStartTime: Int = 0,//下次开始加载的时间
    val firstFetchCoursesTime: Long = 0,//首次拉去课程列表的时间
    val needReportFetchCoursesTime: Boolean = false,//是否需要上报获取课程的耗时
    val needUpdateItems: Set<NeedUpdateItem> = linkedSetOf(),//需要选择性更新的条目
    val isFirstExecute: Boolean = true
) : MvRxState
