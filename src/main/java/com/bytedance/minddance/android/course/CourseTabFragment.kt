/*
 * Shows the course-schedule tab as an Epoxy list driven by CourseTabViewModel state, with
 * CourseTabReadViewModel handling read marking and CourseTabUserUpgradeViewModel a one-time
 * upgrade reminder. onViewCreated records a start time, gates preloading, then sets up the title
 * bar, the state subscriptions and the click and login listeners, in that order. Each rebuild maps
 * state.listStatus to one page (empty, logged-out, loading, error, or course cards plus a footer).
 * onShow and onHide start and cancel background refreshes. The fragment registers with
 * ObserverRegistry so onAddNeedUpdateItem can queue items by feed id, and it unregisters in
 * onDestroyView.
 */
package com.bytedance.minddance.android.course

import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.lifecycle.Observer
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.time.DateFormatter
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.toast.showToastResId
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.common.ui.statusbar.ImmersedStatusBarUtils
import com.bytedance.minddance.android.common.config.AppUrls
import com.bytedance.minddance.android.course.state.CourseTabState
import com.bytedance.minddance.android.course.state.CourseTabUserUpgradeState
import com.bytedance.minddance.android.course.state.NeedUpdateItem
import com.bytedance.minddance.android.course.utils.getOrderTypeName
import com.bytedance.minddance.android.course.view.coursetab.buildBottomView
import com.bytedance.minddance.android.course.view.coursetab.buildCourseClassView
import com.bytedance.minddance.android.course.view.coursetab.buildCourseLiveView
import com.bytedance.minddance.android.course.view.coursetab.buildCourseSellView
import com.bytedance.minddance.android.course.view.coursetab.buildCourseSurveyView
import com.bytedance.minddance.android.course.view.coursetab.buildCourseTeacherView
import com.bytedance.minddance.android.course.view.coursetab.buildEmptyView
import com.bytedance.minddance.android.course.view.coursetab.buildErrorView
import com.bytedance.minddance.android.course.view.coursetab.buildEvaluationClassView
import com.bytedance.minddance.android.course.view.coursetab.buildGroupView
import com.bytedance.minddance.android.course.view.coursetab.buildLoadMoreFailView
import com.bytedance.minddance.android.course.view.coursetab.buildLoadingView
import com.bytedance.minddance.android.course.view.coursetab.buildLogOutView
import com.bytedance.minddance.android.course.view.coursetab.buildTitleView
import com.bytedance.minddance.android.course.viewmodel.CourseTabReadViewModel
import com.bytedance.minddance.android.course.viewmodel.CourseTabUserUpgradeViewModel
import com.bytedance.minddance.android.course.viewmodel.CourseTabViewModel
import com.bytedance.minddance.android.er.course.api.tracking.CourseListTechEventHelper
import com.bytedance.minddance.android.er.course.api.tracking.CourseTabEventHelper
import com.bytedance.minddance.android.er.course.listener.ObserverRegistry
import com.bytedance.minddance.android.er.course.listener.Observer2
import com.bytedance.minddance.android.er.platform.api.ErEventReportDelegate
import com.bytedance.minddance.android.er.platform.api.ErRouterHelperDelegate
import com.bytedance.minddance.android.er.platform.api.ErSettingsDelegate
import com.bytedance.minddance.android.fragment.BaseEpoxyFragment
import com.bytedance.minddance.android.gecko.preload.helper.WebDataPreloadDelegate
import com.bytedance.minddance.android.gecko.preload.store.H5Entry
import com.bytedance.minddance.android.gecko.preload.store.LocalStore
import com.bytedance.minddance.android.gecko.preload.store.WebPreloadStore
import com.bytedance.minddance.android.login.LoginDelegate
import com.bytedance.minddance.android.mvrx.MvRxEpoxyController
import com.bytedance.minddance.android.mvrx.simpleController
import com.bytedance.minddance.android.ui.modelview.EmptyView
import com.bytedance.minddance.android.ui.modelview.EmptyViewModel
import com.bytedance.minddance.android.ui.modelview.LoadMoreViewModel
import com.bytedance.minddance.android.ui.state.ListStatus
import com.bytedance.minddance.android.ui.widget.dialog.CommonAlertDialog
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.router.i
import com.dallaren.android.appcontext.AppConfigDelegate
import kotlinx.android.synthetic.main.er_course_list_fragment_course_tab.*
import java.io.File
import java.util.UUID
import org.json.JSONObject

/**
 * 课程表Tab
 */
class CourseTabFragment :
    BaseEpoxyFragment(R.layout.er_course_list_fragment_course_tab,
        R.id.refreshLayout,
        R.id.er_biz_ui_recycler_view), Observer2 {
    /**
     * All three view models are obtained through fragmentViewModel, so their state lives with this
     * fragment.
     */
    private val viewModelRef: CourseTabViewModel by fragmentViewModel()
    private val readViewModelRef: CourseTabReadViewModel by fragmentViewModel()
    private val userUpgradeViewModelRef: CourseTabUserUpgradeViewModel by fragmentViewModel()
    /**
     * Holds the last value delivered by the login-status listener, not a list status. It starts at
     * -1 so the first delivered value differs from it, unless that value is itself -1.
     */
    private var lastListStatus = -1

    /**
     * -1 means no first-show measurement is pending. Any other value is the elapsedRealtime at
     * which the view was created.
     */
    private var stayStartTime: Long = -1L
    /**
     * Stays true until the first onShow finishes, so that call can tell the initial visit from a
     * return to the tab.
     */
    private var firstVisit = true

    /**
     * Bound once, so every card builder receives the same callback instance.
     */
    private val itemClickCallback: (Int?, Int?, String?, Boolean?) -> Unit = this::onCourseItemClick

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The start time is only set while none is pending, so a view recreated before reportStay
        // ran keeps the original start.
        if (-1L == stayStartTime) {
            stayStartTime = SystemClock.elapsedRealtime()
        }
        CourseListTechEventHelper.logDevCourseListEnter(
            DateFormatter.currentTime)
        // The predicate is true only when listStatus is 5 and the last course request is a
        // Success. In every other state, preloading for LoadMoreViewModel rows is gated off.
        epoxyController.enablePreLoad(LoadMoreViewModel::class.java) {
            withState(viewModelRef) { state ->
                state.listStatus == 5 && state.courseListRequest is Success
            }
        }
        initTitleBar()
        initData()
        initAction()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        ObserverRegistry.getLazyInstance().removeObserver(this)
        CourseListTechEventHelper.logDevCourseListExit(DateFormatter.currentTime)
    }

    override fun onShow() {
        super.onShow()
        // There are three cases. If isFirstExecute is false, a silent fetch runs. If it is true on
        // a later visit, disposeAll reloads the list. If it is true on the first visit, neither
        // runs. refreshNeedUpdateItems runs in every case.
        withState(viewModelRef) { state ->
            if (!state.isFirstExecute) {
                viewModelRef.silentFetchCourse()
            } else if (!firstVisit) {
                disposeAll()
            }
            viewModelRef.refreshNeedUpdateItems()
        }
        // Cleared only after the withState block, so the first onShow still reads true inside it.
        firstVisit = false
        ErEventReportDelegate.logEnterTab("course")
        CourseListTechEventHelper.logDevCourseListAppear(DateFormatter.currentTime)
    }

    override fun onHide() {
        super.onHide()
        // Cancels both jobs that onShow may start, so a hidden tab does not keep fetching.
        viewModelRef.cancelSilentFetchCourse()
        viewModelRef.cancelRefreshNeedUpdateItems()
        CourseListTechEventHelper.logDevCourseListDisappear(DateFormatter.currentTime)
    }

    private fun initTitleBar() {
        // The status bar is adapted before adjustPadding, and the title text, tips and icon are
        // set afterwards.
        ImmersedStatusBarUtils.adaptStatusBar(activity, fytCourseTabTitle)
        fytCourseTabTitle.adjustPadding()
        fytCourseTabTitle.apply {
            setTitle(R.string.er_course_list_course_week_my_course)
            setTips(R.string.er_course_list_course_has_buy)
            setTipsDrawable(R.drawable.er_course_list_ic_course_buy)
        }
    }

    private fun initData() {
        userUpgradeViewModelRef.let {
            // Acts only on true values. The dialog posts the upgrade status only when its result
            // callback receives exactly true.
            it.selectSubscribe(this, CourseTabUserUpgradeState::needToBeReminded, UniqueOnly(UUID.randomUUID().toString())) { needReminded ->
                if (needReminded) {
                    activity?.let { activity ->
                        CommonAlertDialog(
                            activity,
                            activity.getString(R.string.er_course_list_user_upgrade_title),
                            activity.getString(R.string.er_course_list_user_upgrade_content),
                            null,
                            activity.getString(R.string.global_i_know),
                            -1,
                            resultCallback = { hasUserClicked ->
                                if (true == hasUserClicked) {
                                    userUpgradeViewModelRef.postOldTrialUserUpgradeUpdateStatus()
                                }
                            }
                        ).show()
                    }
                    // Reset right after show(), whatever the user does, so the same true value
                    // does not reopen the dialog.
                    userUpgradeViewModelRef.resetNeedToBeReminded()
                }
            }
        }
        viewModelRef.selectSubscribe(
            this,
            CourseTabState::listStatus,
            UniqueOnly(UUID.randomUUID().toString())) { status->
            MLogger.logWarning("${toString()}.selectSubscribe 104: $status")
            // Title lift-on-scroll and pull-to-refresh are both enabled only for statuses that
            // ListStatus.isFinalStatus accepts, so a pull cannot start mid-load.
            val isFinalStatus = ListStatus.isFinalStatus(status)
            fytCourseTabTitle.setLiftOnScroll(isFinalStatus)
            refreshLayout?.setEnableRefresh(isFinalStatus)
            // Only status 7 raises the load-failed toast.
            if (7 == status) {
                showToastResId(R.string.public_list_load_failed_toast)
            }
        }
        viewModelRef.selectSubscribe(
            this,
            CourseTabState::needReportFetchCoursesTime,
            UniqueOnly(UUID.randomUUID().toString())) { reported->
            if (reported) {
                // The subscription carries only the flag, so the other fields are read from a
                // fresh state snapshot.
                withState(viewModelRef) {
                    MLogger.logWarning("${toString()}.initView 121: ${it.firstFetchCoursesTime}")
                    // A firstFetchCoursesTime of 0 is treated as "not recorded", and a negative
                    // duration is dropped, so no event is logged in either case.
                    if (0L != it.firstFetchCoursesTime) {
                        val elapsedRealtime = SystemClock.elapsedRealtime()
                        val duration = elapsedRealtime - it.firstFetchCoursesTime
                        if (0L <= duration) {
                            // Picks the first course, then its first mission item that has
                            // lockedMissionContent. For example, lockStatus 1 logs "next_class"
                            // with a null order type. lockStatus 2 logs "0" plus
                            // getOrderTypeName(userHighestCourseType). Any other value logs "0"
                            // and null.
                            val firstCourse = it.coursesData?.takeIf { list -> list.isNotEmpty() }?.get(0)
                            val courseItem = firstCourse?.missionItems?.takeIf { items -> items.isNotEmpty() }?.firstOrNull { item ->
                                item.lockedMissionContent != null
                            }
                            val lockStatus = courseItem?.lockedMissionContent?.lockStatus
                            CourseTabEventHelper.logLoadCourseTab(
                                duration.toInt(),
                                getListStatus(it),
                                if (lockStatus == 1) "next_class" else "0",
                                if (courseItem?.lockedMissionContent?.lockStatus == 2)
                                    getOrderTypeName(courseItem?.lockedMissionContent?.userHighestCourseType) else null
                            )
                        }
                    }
                }
                // finishReport runs whenever the flag is true, even if nothing was logged, so the
                // report is attempted only once.
                viewModelRef.finishReport()
            }
        }
        viewModelRef.selectSubscribe(
            this,
            CourseTabState::courseListRequest,
            UniqueOnly(UUID.randomUUID().toString())) { request->
            MLogger.logWarning("${toString()}.initView 111: $request")
            // Only a Success or a Fail stops the refresh indicator, and the boolean tells it
            // which. Loading and Uninitialized leave it running.
            val success = request is Success
            if (success || request is Fail) {
                refreshLayout?.finishRefresh(success)
            }
        }
        viewModelRef.selectSubscribe(
            this,
            CourseTabState::coursesData,
            UniqueOnly(UUID.randomUUID().toString())) { coursesData->
            fytCourseTabTitle.getTipsView()?.apply {
                // The schedule tips icon is shown only when the user is logged in and coursesData
                // is non-empty.
                visibility = if (coursesData.isNullOrEmpty() || !UserInfoDelegate.isLogin()) View.GONE else View.VISIBLE
            }
        }
    }

    private fun initAction() {
        // Paired with removeObserver in onDestroyView, so each created view registers exactly
        // once.
        ObserverRegistry.getLazyInstance().addObserver(this)
        fytCourseTabTitle.getTipsView()?.apply {
            setOnClickListener(
                createClickListener {
                    CourseTabEventHelper.logClickCourseScheduleIcon()
                    CourseListTechEventHelper.logDevCourseListEnterCourseSchedule(
                        DateFormatter.currentTime)
                    // The click logs two events before the call below.
                    i.a(activity, "//course/lesson_list").a()
                }
            )
        }
        // The listener is registered with this fragment as its owner.
        LoginDelegate.registerLoginStatusListener(this, Observer<Int> {
            // A repeated value is ignored. A new value resets the title, reloads the list, and for
            // value 5 also asks whether the upgrade reminder is needed.
            if (it != lastListStatus) {
                lastListStatus = it
                fytCourseTabTitle.resetStatus()
                MLogger.logWarning("${this.toString()}.initAction 178: ${recyclerView.scrollY}")
                disposeAll()
                if (5 == it) userUpgradeViewModelRef.getOldTrialUserUpgradeNeedToBeReminded()
            }
        })
    }

    /**
     * The single reload entry point, used by the login listener, onShow, the error page retry and
     * pull-to-refresh. It only delegates to refreshCourses.
     */
    fun disposeAll() {
        viewModelRef.refreshCourses()
    }

    // A pull on the refresh layout reloads the list.
    override fun onRefresh() = disposeAll()

    /**
     * The load-more-fail row's retry calls the same loadCourses.
     */
    override fun onLoadMore() {
        super.onLoadMore()
        MLogger.logWarning("${toString()}.loadMore 194: ")
        viewModelRef.loadCourses()
    }

    /**
     * Runs on each state change. Status 0 builds the empty page, 1 the logged-out page, 2 or 3 the
     * loading page, and 6 the error page with a retry. Any other status builds the course cards.
     */
    override fun buildController(): MvRxEpoxyController = simpleController(viewModelRef) { state->
        MLogger.logWarning("${this@CourseTabFragment}.epoxyController 198: ")
        when (state.listStatus) {
            0 -> {
                // reportStay is called in every branch except loading, so the first-show duration
                // ends at the first non-loading page.
                reportStay()
                buildEmptyView(this, emptyClickListener)
            }
            1 -> {
                reportStay()
                buildLogOutView(this, emptyClickListener)
            }
            2, 3 -> {
                buildLoadingView(this)
            }
            6 -> {
                reportStay()
                // Logged on each rebuild while the status stays 6, not only on the first one.
                CourseListTechEventHelper.logDevCourseListShowLoadFailedPage(
                    DateFormatter.currentTime)
                buildErrorView(this) {
                    disposeAll()
                    CourseListTechEventHelper.logDevCourseListClickLoadFailedPage(
                        DateFormatter.currentTime)
                }
            }
            else -> {
                reportStay()
                buildCourseCards(state)
            }
        }

    }

    /**
     * Logs the time since stayStartTime, then sets it back to -1 so later rebuilds log nothing
     * until a new view is created.
     */
    private fun reportStay() {
        if (-1L != stayStartTime) {
            CourseListTechEventHelper.logDevCourseListFirstShow(
                DateFormatter.currentTime,
                (SystemClock.elapsedRealtime() - stayStartTime).toString())
            stayStartTime = -1L
        }
    }

    /**
     * Adds the group view, then a title per course and one card per mission item chosen by
     * missionType 1 to 6. An item with a null or other type adds no card. A footer follows, picked
     * by status and paging flags.
     */
    private fun EpoxyController.buildCourseCards(state: CourseTabState) {
        buildGroupView(this, state)
        //课程列表
        state.coursesData?.let { courseList->
            courseList.forEachIndexed { index, course->
                buildTitleView(index, course)
                course?.missionItems?.forEachIndexed { childIndex, courseItem->
                    when (courseItem?.missionType) {
                        1 -> buildCourseClassView(activity, childIndex, courseItem, index, state.currentPage, itemClickCallback)
                        2 -> buildCourseLiveView(activity, childIndex, courseItem, index, state.currentPage, itemClickCallback)
                        3 -> buildCourseTeacherView(activity!!, childIndex, courseItem, index, state.currentPage, itemClickCallback)
                        4 -> buildCourseSellView(activity, childIndex, courseItem, index, state.currentPage, itemClickCallback)
                        5 -> buildCourseSurveyView(activity, childIndex, courseItem, index, state.currentPage, itemClickCallback)
                        6 -> {
                            // evaluation.status picks which preload business id is posted for this
                            // item's feedId.
                            if (courseItem.evaluation.status) {
                                postPreloadMessage("test-report", courseItem.feedId)
                            } else {
                                postPreloadMessage("test-guidance", courseItem.feedId)
                            }
                            MLogger.logVerbose("CourseTabFragment", "buildEvaluationClassView")
                            // Posted, and the report cached, for every type-6 item on every
                            // rebuild.
                            postPreloadMessage("gglmind_assessment", null)
                            cacheTestReport(courseItem.evaluation)
                            buildEvaluationClassView(this, activity, childIndex, courseItem, index, state.currentPage, itemClickCallback)
                        }
                    }
                }
            }
        }

        // The failure's toast is raised once, when the status changes to 7, not on each rebuild.
        if (7 == state.listStatus) {//加载更多失败
            buildLoadMoreFailView(this) {
                viewModelRef.loadCourses()
            }
        } else if (state.noMoreData) {//已经没有更多数据
            buildBottomView(this)
        } else {//获取到数据
            // A load-more row appears only after the first execution, when no refresh is running,
            // and when courses or groups exist. Its loading flag is true for status 4 or 2.
            if (!state.isFirstExecute && refreshLayout?.isRefreshing == false
                && (!(state.coursesData.isNullOrEmpty() && state.groupsData.isNullOrEmpty()))) {//更新时隐藏有内容时提示加载更多
            LoadMoreViewModel()
                .id(R.id.load_more_item)
                .setLoadMore(
                    state.listStatus == 4 || state.listStatus == 2
                )
                .addTo(this)
            }
        }
    }

    /**
     * Finds the first mission item whose feedId equals the argument and queues a NeedUpdateItem
     * with its indices. For example, a match at course 1, item 2 gives NeedUpdateItem(feedId, 1,
     * 2). It then schedules a "course_schedule" read and leaves withState, so later matches are
     * skipped. A null feedId matches items whose feedId is null.
     */
    override fun onAddNeedUpdateItem(feedId: String?) {
        withState(viewModelRef) { state ->
            state.coursesData?.let { courseList->
                courseList.forEachIndexed { parentIndex, course ->
                    course?.missionItems?.forEachIndexed { childIndex, courseItem->
                        if (feedId != courseItem.feedId) return@forEachIndexed
                        viewModelRef.addNeedUpdateItem(NeedUpdateItem(feedId, parentIndex, childIndex))
                        readViewModelRef.scheduleRead(courseItem.feedId, "course_schedule")
                        return@withState
                    }
                }
            }
        }
    }
    /**
     * Dispatches on the clicked model's id, so this one listener serves both the logged-out page
     * and the empty page. Any other id does nothing.
     */
    private val emptyClickListener = object : OnModelClickListener<EmptyViewModel, EmptyView> {
        override fun onClick(
            model: EmptyViewModel, parentView: EmptyView, clickedView: View, position: Int) {
            when (model.id()) {
                R.id.logout_page.toLong() -> {
                    CourseTabEventHelper.logClickCourseTabLogin()
                    CourseListTechEventHelper.logDevCourseListClickLogin(
                        DateFormatter.currentTime)
                    i.a(AppConfigDelegate.getApplication(), "//login/main").a()
                }
                R.id.empty_page.toLong() -> {
                    CourseTabEventHelper.logClickCourseChooseLesson()
                    CourseListTechEventHelper.logDevCourseListClickPurchase(
                        DateFormatter.currentTime)
                    MLogger.logWarning("${this@CourseTabFragment}. 344: ${ErSettingsDelegate.getCourseClassBugUrl()}")
                    // The URL is the base URL, then File.separator, then the path from settings.
                    ErRouterHelperDelegate.openBrowser(AppUrls.getBaseUrl() + File.separator + ErSettingsDelegate.getCourseClassBugUrl())
                }
            }
        }
    }

    /**
     * An update is queued only when both indices are non-null and feedId is non-empty. A read is
     * scheduled only when isTakingClass is exactly false, so null skips it.
     */
    private fun onCourseItemClick(parentIndex: Int?, childIndex: Int?, feedId: String?, isTakingClass: Boolean?) {
        if (null != parentIndex && null != childIndex && feedId?.let { it.isNotEmpty() } == true) {
            viewModelRef.addNeedUpdateItem(NeedUpdateItem(feedId, parentIndex, childIndex))
        }
        if (false == isTakingClass) {
            readViewModelRef.scheduleRead(feedId, "course_list")
        }
    }

    /**
     * Nothing is posted when WebPreloadStore has no entry for bizId.
     */
    private fun postPreloadMessage(bizId: String, feedId: String?) {
        WebPreloadStore.getPreloadInfoByBusinessId(bizId)
            ?.let {
                WebDataPreloadDelegate.postMessage(H5Entry(
                    it,
                    buildPreloadParams(feedId)))
            }
    }

    /**
     * feed_id may be null, which is the case for the assessment preload. student_id and noPreload
     * = 1 are always included.
     */
    private fun buildPreloadParams(feedId: String?): JSONObject {
        val jsonBuilder = com.ss.android.article.base.json.JsonBuilder()
        jsonBuilder.put("student_id", UserInfoDelegate.getStudentUid())
        jsonBuilder.put("feed_id", feedId)
        jsonBuilder.put("noPreload", 1)
        return jsonBuilder.getJson()
    }

    /**
     * Stored under a key that includes the student uid, so each student has their own cached
     * report. A null report leaves any existing entry untouched.
     */
    private fun cacheTestReport(evaluation: Pb_Service.EvaluationData) {
        if (null == evaluation.report) return
        LocalStore.setLocalStore("test_report_${UserInfoDelegate.getStudentUid()}", evaluation.report)
    }

    companion object {
        /**
         * 1 when an unlocked class-schedule item exists, 0 when courses exist without one,
         * 1 when only groups exist, -1 when there is nothing.
         */
        fun getListStatus(state: CourseTabState): Int {
            // getListStatus is used as a value in the course-tab load event.
            val coursesData = state.coursesData
            if (coursesData != null && coursesData.isNotEmpty()) {
                val hasUnlockedClass = coursesData.any { item ->
                    item?.missionItems?.any {
                        it.missionType == 1 && (it.lockedMissionContent?.lockStatus ?: 0) == 0
                    } ?: false
                }
                return if (hasUnlockedClass) 1 else 0
            }
            return if (state.groupsData.isNullOrEmpty()) -1 else 1
        }
    }
}
