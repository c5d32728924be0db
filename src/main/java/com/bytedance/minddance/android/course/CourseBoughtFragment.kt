/*
 * Shows the purchased-course schedule as an Epoxy list driven by CourseBoughtViewModel state.
 * onViewCreated subscribes to single state fields to drive the refresh layout, toasts, the title
 * bar and its course-table popup. buildController maps requestStatus to an error page, a loading
 * item, an empty page, or week headers followed by class and live mission rows. A tap on an
 * unlocked row records it with addNeedUpdateItem and then opens course detail or enters a live
 * room. onShow and onHide start and cancel the refresh of recorded items, and viewStartTime
 * carries the stay-time measurement from view creation to the first non-loading render.
 */
package com.bytedance.minddance.android.course

import android.os.Bundle
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.common.ui.statusbar.ImmersedStatusBarUtils
import com.bytedance.minddance.android.course.state.CourseBoughtState
import com.bytedance.minddance.android.course.view.coursebought.CourseBoughtClassView
import com.bytedance.minddance.android.course.view.coursebought.CourseBoughtLiveView
import com.bytedance.minddance.android.course.view.coursebought.CourseLessonTitlePopupWindow
import com.bytedance.minddance.android.course.view.coursebought.CourseBoughtClassViewModel
import com.bytedance.minddance.android.course.view.coursebought.CourseBoughtHeaderViewModel
import com.bytedance.minddance.android.course.view.coursebought.CourseBoughtLiveViewModel
import com.bytedance.minddance.android.course.view.coursebought.LiveStatus
import com.bytedance.minddance.android.course.viewmodel.CourseBoughtViewModel
import com.bytedance.minddance.android.er.course.api.tracking.CourseScheduleEventLogger
import com.bytedance.minddance.android.er.course.api.tracking.CourseTabEventHelper
import com.bytedance.minddance.android.er.course.listener.ObserverRegistry
import com.bytedance.minddance.android.er.course.model.CourseDetailArgs
import com.bytedance.minddance.android.er.course.model.setCourseDetailArgs
import com.bytedance.minddance.android.fragment.BaseEpoxyFragment
import com.bytedance.minddance.android.live.api.LiveParam
import com.bytedance.minddance.android.live.api.ILiveApi
import com.bytedance.minddance.android.live.api.event.LiveEventHelper
import com.bytedance.minddance.android.mvrx.MvRxEpoxyController
import com.bytedance.minddance.android.mvrx.simpleController
import com.bytedance.minddance.android.ui.modelview.BottomViewModel
import com.bytedance.minddance.android.ui.modelview.EmptyViewModel
import com.bytedance.minddance.android.ui.modelview.LoadMoreFailViewModel
import com.bytedance.minddance.android.ui.modelview.LoadMoreViewModel
import com.bytedance.minddance.android.ui.modelview.LoadingViewModel
import com.bytedance.minddance.android.ui.modelview.NetErrorViewModel
import com.bytedance.minddance.android.ui.state.ListStatus
import com.bytedance.minddance.android.ui.widget.allfeed.FeedItem
import com.bytedance.minddance.android.service.update.manager.UpdateManager
import com.bytedance.minddance.android.common.toast.showToastResId
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.course.utils.formatClassTimes
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.common.notch.ScreenUtils
import com.bytedance.minddance.android.course.itemview.CourseLessonTitlePopupItem
import com.bytedance.minddance.android.course.state.NeedUpdateItem
import com.bytedance.minddance.android.course.status.PositionStatus
import com.bytedance.minddance.android.course.status.StarStatus
import com.bytedance.minddance.android.course.R
import com.bytedance.news.common.service.manager.a.a
import com.bytedance.router.SmartRouter
import com.bytedance.common.utility.m
import com.dallaren.android.appcontext.AppConfigDelegate
import com.google.gson.Gson
import com.bytedance.minddance.android.common.time.DateFormatter
import java.util.UUID

/**
 * Description: 已经购买
 */
private const val TAG = "CourseBoughtFragment"

class CourseBoughtFragment :
    BaseEpoxyFragment(
        contentLayoutId = R.layout.er_course_list_course_fragment_bought,
        mRefreshViewId = R.id.refreshLayout,
        mRecyclerViewId = R.id.er_biz_ui_recycler_view
    ) {

    /**
     * Scoped to this fragment through MvRx fragmentViewModel, so the subscriptions, the controller
     * and every click handler below read and change the same state.
     */
    private val viewModel: CourseBoughtViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // -1 means no start time is pending; the check keeps a recreated view from overwriting a
        // start time that reportViewDuration has not logged yet.
        if (-1L == viewStartTime) {
            viewStartTime = SystemClock.elapsedRealtime()
        }
        CourseScheduleEventLogger.logDevCourseScheduleEnter(DateFormatter.instance.formatCurrentTime())

        // 设置预加载
        epoxyController.enablePreLoad(LoadMoreViewModel::class.java) {
            // Preloading from the LoadMoreViewModel item is allowed only while requestStatus is 5,
            // read from the current state each time the check runs.
            withState(viewModel) { it.requestStatus == 5 }
        }

        // The title root is passed so the status-bar helper can adapt the title area under an
        // immersive status bar.
        ImmersedStatusBarUtils.adaptStatusBar(activity, view.findViewById<RelativeLayout>(R.id.rytCourseBoughtTitleRoot))

        val backView = view.findViewById<AppCompatImageView>(R.id.ivCourseBoughtBack)
        // Safe call because findViewById may return null if the layout lacks the back view.
        backView?.setOnClickListener(createClickListener {
            activity?.onBackPressed()
        })
        // 精确精确的监听刷新列表事件
        viewModel.selectSubscribe(
            CourseBoughtState::requestStatus, UniqueOnly(UUID.randomUUID().toString())
        ) { requestStatus ->
            val endLoadMore = ListStatus.isFinalStatus(requestStatus)
            // isFinalStatus decides whether pull-up loading is switched off; because
            // selectSubscribe only fires when requestStatus changes, the toast for 7 is shown once
            // per change rather than on every render.
            refreshLayout?.setNoMoreData(endLoadMore)
            if (7 == requestStatus) {
                showToastResId(R.string.public_list_load_failed_toast)
            }
        }
        viewModel.selectSubscribe(
            CourseBoughtState::courseBoughtRequest, UniqueOnly(UUID.randomUUID().toString())
        ) {
            // The refresh animation ends only once the request settles: Success ends it as
            // successful, Fail as failed, and any other value leaves it running.
            if (it is Success || it is Fail) {
                refreshLayout?.finishRefresh(it is Success)
            }
        }
        // Every new course-table list rebuilds the popup and rebinds the title and icon click
        // listeners.
        viewModel.selectSubscribe(
            CourseBoughtState::courseTitlesData, UniqueOnly(UUID.randomUUID().toString())
        ) { titleData ->
            setTitlePopupWindow(titleData)
        }
        // A null value leaves the title text and icon as they were, so the icon stays hidden until
        // a table is known.
        viewModel.selectSubscribe(
            CourseBoughtState::currentCourseTitleData, UniqueOnly(UUID.randomUUID().toString())
        ) { courseTableInfo ->
            if (null != courseTableInfo) {
                // Views are looked up inside the callback through the view passed to
                // onViewCreated, so this only touches the view that registered the subscription.
                val tvCourseBoughtTitle = view.findViewById<AppCompatTextView>(R.id.tvCourseBoughtTitle)
                tvCourseBoughtTitle?.text = courseTableInfo.name
                val ivCourseBoughtIcon = view.findViewById<AppCompatImageView>(R.id.ivCourseBoughtIcon)
                ivCourseBoughtIcon?.show()
            }
        }
    }

    override fun onShow() {
        super.onShow()
        // Paired with cancelRefreshNeedUpdateItems in onHide, so items queued by row taps are
        // refreshed only while the fragment is visible.
        viewModel.refreshNeedUpdateItems()
        CourseScheduleEventLogger.logDevCourseScheduleAppear(DateFormatter.instance.formatCurrentTime())
    }

    override fun onHide() {
        super.onHide()
        viewModel.cancelRefreshNeedUpdateItems()
        CourseScheduleEventLogger.logDevCourseScheduleDisappear(DateFormatter.instance.formatCurrentTime())
    }

    override fun onRefresh() {
        // Pull-to-refresh and the error-page button both go through here, so both reset the list
        // the same way.
        viewModel.refresh()
    }

    override fun onLoadMore() {
        super.onLoadMore()
        // Called before viewModel.loadMore so the log entry marks the user-driven load-more; the
        // retry item calls loadMore directly and writes no such entry.
        MLogger.logInfo("$this.loadMore 110: ")
        viewModel.loadMore()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, inside withState on the fragment's view model.
        withState(viewModel) {
            CourseTabEventHelper.logClickCourseChooseLesson()
        }
        CourseScheduleEventLogger.logDevCourseScheduleExit(DateFormatter.instance.formatCurrentTime())
    }

    /**
     * Each state emission rebuilds the whole list; for example requestStatus 3 yields a single
     * loading item, while 4 falls to else and renders weeks plus a load-more item.
     */
    override fun buildController(): MvRxEpoxyController =
        simpleController(viewModel) { state: CourseBoughtState ->
            when (state.requestStatus) {
                6 -> {
                    // Stay time is reported on the error, empty and content branches but not while
                    // loading, so loading frames do not end the measurement.
                    reportViewDuration()
                    CourseScheduleEventLogger.logDevCourseScheduleShowLoadFailedPage(DateFormatter.instance.formatCurrentTime())
                    val errorViewModel = NetErrorViewModel()
                    // Fixed resource ids let Epoxy keep the same model between rebuilds instead of
                    // inserting a new one.
                    errorViewModel.id(R.id.error_page)
                    errorViewModel.setClickListener(
                        View.OnClickListener {
                            // Retrying goes through onRefresh, so it behaves like a
                            // pull-to-refresh.
                            onRefresh()
                            CourseScheduleEventLogger.logDevCourseScheduleClickLoadFailedPage(DateFormatter.instance.formatCurrentTime())
                        }
                    )
                    errorViewModel.addTo(this)
                }
                2, 3 -> {
                    val loadingItem = LoadingViewModel()
                    loadingItem.id(R.id.loading_page)
                    loadingItem.addTo(this)
                }
                0 -> {
                    reportViewDuration()
                    val emptyViewModel = EmptyViewModel()
                    // EmptyViewModel takes its id through id2 as a Long, so the resource id is
                    // widened.
                    emptyViewModel.id2(R.id.empty_page.toLong())
                    emptyViewModel.textRes(R.string.er_biz_ui_text_no_data)
                    emptyViewModel.emptyImage(R.drawable.er_biz_ui_ic_no_data)
                    emptyViewModel.addTo(this)
                }
                else -> {
                    reportViewDuration()
                    renderControllerState(this, state)
                }
            }
        }

    /**
     * Holds an elapsedRealtime value in milliseconds, or -1 when nothing is waiting to be
     * reported.
     */
    private var viewStartTime: Long = -1L

    private fun reportViewDuration() {
        // Only the first report after a start time counts: start 10000 and a first content render
        // at 10450 logs "450" and resets to -1, so later renders log nothing.
        if (-1L != viewStartTime) {
            CourseScheduleEventLogger.logDevCourseScheduleStayTime(
                DateFormatter.instance.formatCurrentTime(),
                durationTime = (SystemClock.elapsedRealtime() - viewStartTime).toString()
            )
            viewStartTime = -1L
        }
    }

    /**
     * Adds week headers and mission rows, then exactly one trailing item: load-more failure,
     * bottom, load-more, or none.
     */
    private fun renderControllerState(epoxyController: EpoxyController, state: CourseBoughtState) {
        state.weekCourseStructure?.forEachIndexed { weekIndex: Int, courseWeekStructure ->
            val missionItems = courseWeekStructure?.missionItems
            // Null weeks or weeks with null missionItems are skipped with no header, yet weekIndex
            // still counts them, so indexes always match positions in weekCourseStructure.
            if (null != courseWeekStructure && null != missionItems) {
                val week = courseWeekStructure.week
                val headerView = CourseBoughtHeaderViewModel()
                // The id joins index and week so two weeks with the same week value still get
                // distinct Epoxy ids.
                headerView.id("$weekIndex $week")
                headerView.header(week)
                headerView.addTo(epoxyController)

                missionItems.forEachIndexed { missionIndex, missionItem ->
                    when (missionItem?.missionType) {
                        // Only missionType 1 and 2 produce rows; a null item or other type adds
                        // nothing but still uses up a missionIndex and counts in missionSize,
                        // which PositionStatus receives.
                        1 -> buildClassItem(
                            epoxyController = epoxyController,
                            missionIndex = missionIndex,
                            missionItems = missionItem,
                            missionSize = missionItems.size,
                            weekIndex = weekIndex,
                            currentPage = state.currentPage
                        )
                        2 -> buildLiveItem(
                            epoxyController = epoxyController,
                            missionIndex = missionIndex,
                            missionItems = missionItem,
                            missionSize = missionItems.size,
                            weekIndex = weekIndex,
                            currentPage = state.currentPage
                        )
                    }
                }
            }
        }
        // Used below only to require at least one week before the load-more item is shown.
        val weekSize = state.weekCourseStructure
        // Status 7 keeps the rendered weeks but ends with a failure item; its toast is shown once,
        // when the status changes to 7. The early return means neither the bottom item nor the
        // load-more item is added in that state.
        if (7 == state.requestStatus) {
            buildLoadMoreFailItem(epoxyController)
            return
        }

        // noMoreData takes precedence, so the bottom item and the load-more item are never added
        // together.
        if (state.noMoreData) {
            // 加载到底
            (BottomViewModel()).apply {
                id(R.id.bottom_item)
                addTo(epoxyController)
            }
        } else if (refreshLayout?.isLoading == false &&
            !weekSize.isNullOrEmpty()
        ) {
            (LoadMoreViewModel()).apply {
                // Reached only when the refresh layout is not loading and weeks exist; setLoadMore
                // gets true for requestStatus 4 or 2 and false otherwise, for example 5.
                id(R.id.load_more_item)
                // 加载更多 or 滚动加载更多
                setLoadMore(
                    state.requestStatus == 4 ||
                            state.requestStatus == 2
                )
                addTo(epoxyController)
            }
        }
    }

    /**
     * Builds one class row whose click handler reads back the data stored on the model, so the
     * handler works from the model rather than from the build-time loop variables.
     */
    private fun buildClassItem(
        epoxyController: EpoxyController,
        missionIndex: Int,
        missionItems: Pb_Service.MissionItem,
        missionSize: Int,
        weekIndex: Int,
        currentPage: Int
    ) {
        // Index and list size let the row know whether it is first, middle or last within its
        // week.
        val positionStatus = PositionStatus(missionIndex, missionSize)
        val courseViewModel = CourseBoughtClassViewModel()
        // Week index, mission index and feedId together keep the id distinct across weeks and
        // within a week.
        courseViewModel.id("$weekIndex $missionIndex ${missionItems.feedId}")
        courseViewModel.setCourseMissionData(missionItems)
        courseViewModel.setCourseWeekIndex(weekIndex)
        courseViewModel.setCourseWeekMissionIndex(missionIndex)
        // The code treats a feedId of "-1" as a locked mission.
        courseViewModel.setLock("-1" == missionItems.feedId)
        courseViewModel.setCourseName(missionItems.class_?.name)
        // Star display is derived from the class status together with its star count, both
        // possibly null.
        courseViewModel.setStars(StarStatus(missionItems.class_?.status, missionItems.class_?.stars))
        courseViewModel.setPositionStatus(positionStatus)
        courseViewModel.setClick(OnModelClickListener<CourseBoughtClassViewModel, CourseBoughtClassView> { classViewModel, view, itemView, position ->
            UpdateManager.updateAppDefault(activity, checkLimit = true)
            val mission = classViewModel.getCourseMissionData()
            val classInfo = mission?.class_
            CourseTabEventHelper.logClickCourse(
                classId = classInfo?.classId,
                classStatus = classInfo?.status,
                days = classInfo?.lesson,
                enterFrom = "course_schedule",
                level = classInfo?.level?.toString(),
                missionType = mission?.missionType,
                packageType = classInfo?.courseType?.toString(),
                startCnt = classInfo?.stars,
                title = classInfo?.name,
                unit = classInfo?.unit?.toString(),
                week = classInfo?.week
            )
            // action records the outcome for the click event: "locked" when the captured model is
            // locked, otherwise "open_page".
            val action = if (!courseViewModel.getLock()) {
                // The row is recorded before navigation so it is already queued when the fragment
                // is shown again and onShow refreshes queued items.
                dispatchCourseSelection(
                    classViewModel.getCourseWeekIndex(),
                    classViewModel.getCourseWeekMissionIndex(),
                    mission?.feedId
                )
                // Without class data no page opens and a toast is shown, yet action is still
                // "open_page".
                if (null != mission?.class_) {
                    val args = CourseDetailArgs.fromClassSchedule(mission.class_, mission.feedId).apply {
                        enterFrom = "course_schedule"
                    }
                    // The route is built on the application context and carries the detail args
                    // plus a transition type.
                    val route = SmartRouter.buildRoute(AppConfigDelegate.context, "//course/course_detail")
                    route.setCourseDetailArgs(args)
                    route.withParam("activity_trans_type", 11)
                    route.open()
                    "open_page"
                } else {
                    showToastResId(R.string.public_list_load_failed_toast)
                    "open_page"
                }
            } else {
                "locked"
            }
            // The whole mission is serialized once and used for both the debug log and the click
            // event's locked content.
            val missionJson = Gson().toJson(missionItems)
            MLogger.logDebug(TAG, "buildCourseLiveView 267: $missionJson")
            // position is the adapter position supplied by Epoxy, logged as a string alongside the
            // current page.
            CourseScheduleEventLogger.logDevCourseScheduleClickItem(
                DateFormatter.instance.formatCurrentTime(),
                feedId = mission?.feedId,
                read = if (true == mission?.isRead) 1 else 0,
                lockedMissionContent = missionJson,
                missionType = mission?.missionType,
                currentTab = currentPage,
                position = "$position",
                action = action
            )
        })
        courseViewModel.addTo(epoxyController)
    }

    /**
     * Mirrors buildClassItem for live missions, but the lock lives inside LiveStatus and a tap
     * enters a live room instead of opening a page.
     */
    private fun buildLiveItem(
        epoxyController: EpoxyController,
        missionIndex: Int,
        missionItems: Pb_Service.MissionItem,
        missionSize: Int,
        weekIndex: Int,
        currentPage: Int
    ) {
        val positionStatus = PositionStatus(missionIndex, missionSize)
        val courseViewModel = CourseBoughtLiveViewModel()
        courseViewModel.id("$weekIndex $missionIndex ${missionItems.feedId}")
        courseViewModel.setMissionData(missionItems)
        courseViewModel.setWeekIndex(weekIndex)
        courseViewModel.setWeekMissionIndex(missionIndex)
        // Lock comes from the same "-1" feedId check, combined with the live status, begin times
        // and extra data.
        courseViewModel.setLiveStatus(
            LiveStatus(
                "-1" == missionItems.feedId,
                missionItems.live?.status,
                missionItems.live?.beginTime,
                missionItems.live?.extra
            )
        )
        courseViewModel.setCourseName(missionItems.live?.name)
        courseViewModel.setPositionStatus(positionStatus)
        courseViewModel.setClick(OnModelClickListener<CourseBoughtLiveViewModel, CourseBoughtLiveView> { liveViewModel, view, itemView, position ->
            UpdateManager.updateAppDefault(activity, checkLimit = true)
            // The lock is read from the model captured at build time, not from the listener's
            // model argument.
            val action = if (!courseViewModel.getLiveStatus().locked) {
                val mission = liveViewModel.getMissionData()
                val missionData = mission?.live
                // beginTime values are converted to Int for ids, and stepStatus falls back to 0
                // when there is no lockedMissionContent.
                LiveEventHelper.reportWithIds(
                    data = missionData?.classId,
                    classStatus = missionData?.classStatus,
                    days = missionData?.lesson,
                    stepType = "course_schedule",
                    level = missionData?.level?.toString(),
                    subStep = formatClassTimes(missionData),
                    missionType = mission?.missionType,
                    stage = missionData?.courseType?.toString(),
                    name = missionData?.name,
                    unit = missionData?.unit?.toString(),
                    week = missionData?.week,
                    ids = missionData?.beginTime?.map { it.toInt() },
                    stepStatus = mission?.lockedMissionContent?.lockStatus ?: 0
                )
                dispatchCourseSelection(
                    liveViewModel.getWeekIndex(),
                    liveViewModel.getWeekMissionIndex(),
                    mission?.feedId
                )
                // Observers are notified with the feedId after the row is queued, even when feedId
                // is null.
                ObserverRegistry.getLazyInstance().notifyObservers(mission?.feedId)

                val data = mission?.live
                // A room is entered only when both the mission and its live data exist; otherwise
                // a toast is shown and action is still "open_page".
                if (mission != null && data != null) {
                    val param = LiveParam(
                        data.lessonId,
                        data.classId,
                        data.courseType,
                        data.classStatus,
                        "course_schedule",
                        data.unit,
                        data.lesson,
                        data.week,
                        data.status,
                        data.level,
                        data.name,
                        mission.missionType,
                        data.beginTime?.map { it.toInt() }
                    )
                    // If this lookup returns null, the safe call skips entry and no toast is
                    // shown.
                    a.a(ILiveApi::class)?.enterLiveRoom(param)
                } else {
                    showToastResId(R.string.public_list_load_failed_toast)
                }
                "open_page"
            } else {
                "locked"
            }
            val missionJson = Gson().toJson(missionItems)
            MLogger.logDebug(TAG, "buildCourseLiveView 267: $missionJson")
            // Unlike the class row, these fields are read again from liveViewModel at click time.
            CourseScheduleEventLogger.logDevCourseScheduleClickItem(
                DateFormatter.instance.formatCurrentTime(),
                feedId = liveViewModel.getMissionData()?.feedId,
                read = if (true == liveViewModel.getMissionData()?.isRead) 1 else 0,
                lockedMissionContent = missionJson,
                missionType = liveViewModel.getMissionData()?.missionType,
                currentTab = currentPage,
                position = "$position",
                action = action
            )
        })
        courseViewModel.addTo(epoxyController)
    }

    /**
     * Tapping the failure item calls viewModel.loadMore directly, skipping onLoadMore and its log
     * line.
     */
    private fun buildLoadMoreFailItem(epoxyController: EpoxyController) {
        val loadMoreFailViewModel = LoadMoreFailViewModel()
        loadMoreFailViewModel.id(R.id.load_more_fail_item)
        loadMoreFailViewModel.clickListener(
            View.OnClickListener {
                viewModel.loadMore()
            }
        )
        loadMoreFailViewModel.addTo(epoxyController)
    }

    /**
     * Rows without a week or mission index are not queued; a null feedId is still queued with its
     * indexes.
     */
    private fun dispatchCourseSelection(weekIndex: Int?, courseIndex: Int?, feedId: String?) {
        if (weekIndex != null && courseIndex != null) {
            viewModel.addNeedUpdateItem(NeedUpdateItem(feedId, weekIndex, courseIndex))
        }
    }

    /**
     * Returns early on a null or empty list or a detached activity; otherwise each call replaces
     * the popup and the listeners that show it.
     */
    private fun setTitlePopupWindow(titleData: List<Pb_Service.CourseTableInfo?>?) {
        if (titleData.isNullOrEmpty()) {
            return
        }
        val context = activity ?: return
        // The offset sums the status bar height, the m.e result and one dp rounded to pixels; at
        // density 3 that dp is (3 + 0.5).toInt() = 3 px.
        val magicTop = ImmersedStatusBarUtils.getStatusBarHeight(context) + m.e(context) +
                (1 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
        val popWindow = let {
            val popWindowHeightOffset =
                magicTop - view!!.findViewById<RelativeLayout>(R.id.rytCourseBoughtTitleRoot).height
            val realPopWindowHeightOffset =
                if (ImmersedStatusBarUtils.getStatusBarHeight(context) + ScreenUtils.getNavigationBarHeight(context) ==
                    ScreenUtils.getScreenHeight(context)
                ) {
                    popWindowHeightOffset - m.e(context)
                } else {
                    popWindowHeightOffset
                }
            // The icon is passed as an anchor and the lambda supplies the items, receiving the
            // popup so selection changes can be reported to it.
            CourseLessonTitlePopupWindow(
                context,
                view!!.findViewById(R.id.ivCourseBoughtIcon),
                realPopWindowHeightOffset
            ) { popup ->
                val courseTableItems = mutableListOf<FeedItem>()
                // Null entries get no item, but docsIndex still counts them, so switchType
                // receives the entry's position in titleData.
                titleData.forEachIndexed { docsIndex, it ->
                    if (it != null) {
                        courseTableItems.add(
                            CourseLessonTitlePopupItem(
                                it,
                                {
                                    // An item reports itself as selected when its courseTableId
                                    // equals the current table's, checked against state at call
                                    // time.
                                    withState(viewModel) { state ->
                                        it.courseTableId == state.currentCourseTitleData?.courseTableId
                                    }
                                },
                                { view ->
                                    // 找不到当前选中的课表时按第一个处理
                                    val selectIndex = titleData.indexOfFirst {
                                        // selectIndex is computed before switchType so it holds
                                        // the previous selection; an unmatched id gives -1, which
                                        // becomes 0, so onSelectionChanged(0, docsIndex) is sent.
                                        withState(viewModel) { state ->
                                            it?.courseTableId == state.currentCourseTitleData?.courseTableId
                                        }
                                    }.takeIf { index -> index >= 0 } ?: 0
                                    viewModel.switchType(docsIndex)
                                    popup.onSelectionChanged(selectIndex, docsIndex)
                                }
                            )
                        )
                    }
                }
                courseTableItems
            }
        }
        // The popup opens at the tapped view with a vertical offset equal to the title root's
        // height.
        val showPopClickListener = createClickListener { clickedView ->
            popWindow.showAtLocation(
                clickedView, Gravity.NO_GRAVITY, 0,
                view!!.findViewById<RelativeLayout>(R.id.rytCourseBoughtTitleRoot).height
            )
        }
        // Title text and icon share one listener, so either tap opens the same popup.
        view!!.findViewById<AppCompatTextView>(R.id.tvCourseBoughtTitle)
            .setOnClickListener(showPopClickListener)
        view!!.findViewById<AppCompatImageView>(R.id.ivCourseBoughtIcon)
            .setOnClickListener(showPopClickListener)
    }
}
