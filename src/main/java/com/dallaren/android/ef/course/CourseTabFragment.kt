/*
 * Shows the course tab as an Epoxy list driven by three MvRx view models. The course view model's
 * state decides which models the controller builds, the read view model receives reads of clicked
 * items, and the upgrade view model raises a reminder dialog. onViewCreated sets up preload, the
 * title bar, the state subscriptions and the listeners, in that order. A login-status observer
 * refreshes the list whenever the status changes, and becoming visible or hidden starts or cancels
 * the view model's background refreshes. Item clicks and CourseListenerManager callbacks record
 * (day, item) positions as NeedUpdateItem so the view model can refresh just those cards.
 */
package com.dallaren.android.ef.course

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
import com.bytedance.minddance.android.common.constant.CommonConstant
import com.bytedance.minddance.android.common.thirdsdk.helper.report.EventReporter
import com.bytedance.minddance.android.common.toast.ToastUtils
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.er.course.api.event.CourseEventTracker
import com.bytedance.minddance.android.er.course.setting.CourseSettingHelper
import com.bytedance.minddance.android.ui.state.ListStatus
import com.bytedance.minddance.android.ui.utils.statusbar.ImmersedStatusBarUtils
import com.bytedance.minddance.android.ui.widget.dialog.CommonAlertDialog
import com.bytedance.minddance.android.ui.widget.view.ViewClickUtils
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.router.i
import com.dallaren.android.config.AppConfigDelegator
import com.dallaren.android.ef.baseapp.BaseEpoxyFragment
import com.dallaren.android.ef.baseapp.mvrx.EpoxyMvRxBinder
import com.dallaren.android.ef.baseapp.mvrx.MvRxEpoxyController
import com.dallaren.android.ef.course.R
import com.dallaren.android.ef.course.listener.CourseListenerManager
import com.dallaren.android.ef.course.listener.CourseTabListener
import com.dallaren.android.ef.course.state.CourseTabState
import com.dallaren.android.ef.course.state.CourseTabUserUpgradeState
import com.dallaren.android.ef.course.state.NeedUpdateItem
import com.dallaren.android.ef.course.utils.CourseLiveUtils
import com.dallaren.android.ef.course.view.coursetab.CourseDayModels
import com.dallaren.android.ef.course.view.coursetab.CourseHeaderModels
import com.dallaren.android.ef.course.view.coursetab.CourseStatusModels
import com.dallaren.android.ef.course.view.coursetab.ExerciseCardModels
import com.dallaren.android.ef.course.view.coursetab.PracticeCardModels
import com.dallaren.android.ef.course.view.coursetab.ReviewCardModels
import com.dallaren.android.ef.course.view.coursetab.VideoCardModels
import com.dallaren.android.ef.course.viewmodel.CourseTabReadViewModel
import com.dallaren.android.ef.course.viewmodel.CourseTabUserUpgradeViewModel
import com.bytedance.minddance.android.course.viewmodel.CourseTabViewModel
import com.dallaren.android.ef.ui.modelview.EmptyStateModel
import com.dallaren.android.ef.ui.modelview.EmptyView
import com.dallaren.android.ef.ui.modelview.LoadMoreModel
import kotlinx.android.synthetic.main.er_course_list_fragment_course_tab.*
import java.io.File
import java.util.UUID

/**
 * The base class gets the layout plus the refresh-layout and recycler-view ids. Implementing
 * CourseTabListener lets CourseListenerManager call onAddNeedUpdateItem between addListener in
 * initAction and removeListener in onDestroyView.
 */
class CourseTabFragment : BaseEpoxyFragment(R.layout.er_course_list_fragment_course_tab, R.id.refreshLayout, R.id.er_biz_ui_recycler_view),
        CourseTabListener {

    /**
     * All three view models are fragment-scoped and resolved lazily. They are read only through
     * the getters at the end of the class, so each is created on first use.
     */
    private val courseViewModelLazy = fragmentViewModel(CourseTabViewModel::class)
    private val readViewModelLazy = fragmentViewModel(CourseTabReadViewModel::class)
    private val userUpgradeViewModelLazy = fragmentViewModel(CourseTabUserUpgradeViewModel::class)

    /**
     * Holds the last login status the observer acted on. Starting at -1 makes the first emitted
     * status count as a change, unless that status is itself -1.
     */
    private var loginStatus = -1

    // 点击 item 回调 (position, componentPosition, feedId)
    private val afterClick: ((Int?, Int?, String?) -> Unit) =
            { position: Int?, componentPosition: Int?, feedId: String? ->
                onItemClick(position, componentPosition, feedId)
            }

    // 空页面点击跳转
    private val emptyClickListener = object : OnModelClickListener<EmptyStateModel, EmptyView> {
        override fun onClick(
                emptyStateModel: EmptyStateModel?,
                emptyView: EmptyView?,
                view: View?,
                position: Int
        ) {
            // The `!!` throws if Epoxy passes a null model. The model id decides the action, and
            // ids other than the two pages below are ignored.
            emptyStateModel!!.let { model ->
                when (model.id()) {
                    // Epoxy model ids are longs, so the resource id is widened before it is
                    // compared.
                    R.id.logout_page.toLong() -> {
                        CourseEventTracker.reportLogoutPageClick()
                        i.a(AppConfigDelegator.application, "//mine/login").a()
                    }
                    R.id.empty_page.toLong() -> {
                        CourseEventTracker.reportEmptyPageClick()
                        Logger.debug("${this@CourseTabFragment}. 344: ${CourseSettingHelper.getInstance().getEmptyPagePath()}")
                        // The open_url value joins CommonConstant's base URL and the configured
                        // empty-page path with File.separator, which is "/" on Android.
                        i.a(AppConfigDelegator.application, "")
                                .a("open_url", "${CommonConstant.getBaseUrl()}${File.separator}${CourseSettingHelper.getInstance().getEmptyPagePath()}")
                                .a()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The preload predicate reads the current state on each check and is true only while
        // listStatus is 5.
        epoxyController.enablePreLoad(LoadMoreModel::class.java) { withState(getCourseViewModel()) { it.listStatus == 5 } }
        // initTitleBar must run before initData, because the subscriptions write to
        // fytCourseTabTitle as soon as they deliver.
        initTitleBar()
        initData()
        initAction()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs the registration in initAction, so the manager stops calling back into this
        // fragment once its view is gone.
        CourseListenerManager.getInstance().removeListener(this)
    }

    override fun onVisible() {
        super.onVisible()
        // Refetches courses and refreshes tracked items only after the first execution has
        // finished; the first load is not started here.
        withState(getCourseViewModel()) { state: CourseTabState ->
            if (state.isFirstExecute.not()) {
                getCourseViewModel().fetchCourses()
                getCourseViewModel().refreshNeedUpdateItems()
            }
        }

        EventReporter.reportPageShow("course")
    }

    override fun onInvisible() {
        super.onInvisible()
        // Stops the two background refreshes that onVisible starts, so they do not run while the
        // tab is hidden.
        getCourseViewModel().cancelSilentFetchCourse()
        getCourseViewModel().cancelRefreshNeedUpdateItems()
    }

    private fun initTitleBar() {
        ImmersedStatusBarUtils.adjustTitleBar(activity, fytCourseTabTitle)
        fytCourseTabTitle.initStyle()
        fytCourseTabTitle.setTitle(R.string.er_course_list_course_week_my_course)
        fytCourseTabTitle.setTips(R.string.er_course_list_course_has_buy)
        fytCourseTabTitle.setTipsDrawable(R.drawable.er_course_list_ic_course_buy)
    }

    private fun initData() {
        // UniqueOnly drops repeats of the same value. A fresh random id is made on every
        // onViewCreated, so a recreated view does not share delivery history with an earlier
        // subscription.
        getUserUpgradeViewModel().selectSubscribe(this, CourseTabUserUpgradeState::needToBeReminded, UniqueOnly(UUID.randomUUID().toString())) {
            if (it) {
                activity?.let { activity ->
                    CommonAlertDialog(activity, activity.getString(R.string.er_course_list_user_upgrade_title),
                            activity.getString(R.string.er_course_list_user_upgrade_content),
                            null,
                            activity.getString(R.string.global_i_know),
                            -1,
                            onConfirm = {
                                if (true == it) {
                                    // The reminder is posted as seen only when onConfirm receives
                                    // true.
                                    getUserUpgradeViewModel().postOldTrialUserUpgradeHasReminded()
                                }
                            })
                            .show()
                }
                // The flag is cleared right after the dialog is built, whatever the user does, and
                // even when there is no activity to show it. This stops the same flag from opening
                // the dialog again.
                getUserUpgradeViewModel().resetNeedToBeReminded()
            }
        }

        getCourseViewModel().selectSubscribe(this, CourseTabState::listStatus, UniqueOnly(UUID.randomUUID().toString())) { status ->
            Logger.debug("$this.selectSubscribe 104: $status")
            // The title's lift-on-scroll follows whether the list status has content.
            val isOnTop = ListStatus.hasContent(status)
            fytCourseTabTitle.setLiftOnScroll(isOnTop)
            refreshLayout?.a(isOnTop)
            // Status 7 shows a toast here, in addition to the retry footer that
            // buildCourseCardList adds for the same status.
            if (7 == status) {
                ToastUtils.showToast(R.string.public_list_load_failed_toast)
            }
        }

        getCourseViewModel().selectSubscribe(this, CourseTabState::needReportFetchCoursesTime, UniqueOnly(UUID.randomUUID().toString())) { need ->
            if (need) {
                withState(getCourseViewModel()) { state: CourseTabState ->
                    Logger.debug("$this.initView 121: ${state.firstFetchCoursesTime}")
                    // A zero start time means no start was recorded, and a negative duration is
                    // discarded. In both cases nothing is reported, but finishReport below still
                    // clears the flag.
                    if (0L != state.firstFetchCoursesTime) {
                        val duration = SystemClock.elapsedRealtime() - state.firstFetchCoursesTime
                        if (0L <= duration) {
                            val status = resolveStatus(state)
                            // Despite its name, this holds a mission item: the first item of the
                            // first day that has lockedMissionContent. It is null when either list
                            // is empty or no item matches.
                            val courseName = state.coursesData?.takeIf { it.isNotEmpty() }
                                    ?.get(0)?.missionItems?.takeIf { it.isNotEmpty() }
                                    ?.find { it.lockedMissionContent != null }
                            // The elapsed-time Long is truncated to Int. The status comes from
                            // resolveStatus.
                            CourseEventTracker.reportFetchCoursesTime(duration.toInt(),
                                    status,
                                    if (courseName?.lockedMissionContent?.lockStatus == 1) "" else "",
                                    courseName?.lockedMissionContent?.let { mission ->
                                        if (mission.lockStatus == 2) {
                                            // A course type name is reported only when lockStatus
                                            // is 2; for any other lock status this argument is
                                            // null.
                                            CourseLiveUtils.getCourseTypeName(mission.userHighestCourseType)
                                        } else {
                                            null
                                        }
                                    })
                        }
                    }
                }
                // Clears needReportFetchCoursesTime, so one flag raise yields at most one report.
                getCourseViewModel().finishReport()
            }
        }

        getCourseViewModel().selectSubscribe(this, CourseTabState::courseListRequest, UniqueOnly(UUID.randomUUID().toString())) {
            Logger.debug("$this.initView 111: $it")
            // Only a finished request, Success or Fail, reaches the refresh layout. Loading and
            // uninitialized values are ignored.
            if ((it is Success<*>) || (it is Fail<*>))
                refreshLayout?.e(it is Success<*>)
        }

        // Shows the purchased-courses tip only when courses exist and the user is logged in.
        getCourseViewModel().selectSubscribe(this, CourseTabState::coursesData, UniqueOnly(UUID.randomUUID().toString())) { list ->
            fytCourseTabTitle.getTipsView()?.visibility = if (list.isNullOrEmpty() || !UserInfoDelegate.isLogin()) View.GONE else View.VISIBLE
        }
    }

    private fun initAction() {
        CourseListenerManager.getInstance().addListener(this)

        // Reports the lesson-list click before routing to the lesson list.
        fytCourseTabTitle.getTipsView()?.setOnClickListener(ViewClickUtils.createClickListener {
            CourseEventTracker.reportLessonListClick()
            i.a(activity, "//course/lesson_list").a()
        })

        UserInfoDelegate.getLoginStatusLiveData().observe(this, Observer {
            // Acts only on a real status change: it resets the title style and reloads through
            // disposeAll. Status 2 additionally checks whether the upgrade reminder is due.
            if (loginStatus != it) {
                loginStatus = it
                fytCourseTabTitle.resetStyle()
                Logger.debug("$this.initAction 178: ${getRecyclerView().scrollY}")
                disposeAll()
                // check whether the current user needs to be reminded
                if (2 == loginStatus) {
                    getUserUpgradeViewModel().getOldTrialUserUpgradeNeedToBeReminded()
                }
            }
        })
    }

    /**
     * A full refresh of courses. It runs on a login change and from the error model's retry.
     */
    override fun disposeAll() {
        getCourseViewModel().refreshCourses()
    }

    /**
     * Requests the next page of courses. It is also used by the retry on the load-more error
     * footer.
     */
    override fun onLoadMore() {
        super.onLoadMore()
        Logger.debug("$this.loadMore 194: ")
        getCourseViewModel().loadCourses()
    }

    override fun epoxyController(): MvRxEpoxyController {
        // listStatus picks the content: 0 and 1 give the two empty pages, which emptyClickListener
        // tells apart by model id. 2 and 3 show loading, and 6 shows an error whose retry calls
        // disposeAll. Every other status, 4, 5 and 7 included, builds the card list.
        return EpoxyMvRxBinder(this, getCourseViewModel(), epoxyController = { state: CourseTabState ->
            Logger.debug("${this@CourseTabFragment}.epoxyController 198: ")
            when (state.listStatus) {
                0 -> CourseStatusModels.addEmptyModel(this, emptyClickListener)
                1 -> CourseStatusModels.addScheduleEmptyModel(this, emptyClickListener)
                2, 3 -> CourseStatusModels.addLoadingModel(this)
                6 -> CourseStatusModels.addErrorModel(this) {
                    disposeAll()
                }
                else -> buildCourseCardList(this, state)
            }
        })
    }

    /**
     * The header always comes first. Each day then gets a title, including null days, followed by
     * one card per mission item chosen by missionType 1 to 4. Items of any other type, or null
     * items, are skipped. The pos passed to each card is the day index that onItemClick later
     * receives.
     */
    private fun buildCourseCardList(epoxyController: EpoxyController, state: CourseTabState) {
        val courseData = state.coursesData
        CourseHeaderModels.addHeader(epoxyController, state)
        courseData?.forEachIndexed { pos, dayCourse ->
            CourseDayModels.addDayTitle(epoxyController, pos, dayCourse)
            dayCourse?.missionItems?.forEachIndexed { componentPosition, missionItem ->
                when (missionItem?.missionType) {
                    1 -> {
                        ExerciseCardModels.addCard(epoxyController, activity, componentPosition, missionItem, pos, afterClick)
                    }
                    2 -> {
                        VideoCardModels.addCard(epoxyController, activity, componentPosition, missionItem, pos, afterClick)
                    }
                    3 -> {
                        // Only review cards assert a non-null activity, so building them while
                        // detached throws.
                        ReviewCardModels.addCard(epoxyController, activity!!, componentPosition, missionItem, pos, afterClick)
                    }
                    4 -> {
                        PracticeCardModels.addCard(epoxyController, componentPosition, missionItem, pos, afterClick)
                    }
                    else -> {
                    }
                }
            }
        }

        when {
            // Only one footer is added, and status 7's retry footer takes precedence over the
            // no-more-data footer.
            7 == state.listStatus -> { // 加载更多异常
                CourseStatusModels.addLoadMoreErrorModel(epoxyController) {
                    getCourseViewModel().loadCourses()
                }
            }
            state.noMoreData -> { // 没有更多数据
                CourseStatusModels.addNoMoreModel(epoxyController)
            }
            else -> {
                // No load-more footer is shown until the first execution has finished.
                if (state.isFirstExecute) {
                    return
                }

                // The footer is added only when refreshLayout exists and its d() returns false; a
                // null layout also returns here.
                if (refreshLayout?.d() != false) {
                    return
                }

                // With no courses, the footer still appears if groupsData has entries. When both
                // are null or empty, nothing is added.
                if (null == courseData || courseData.isEmpty()) {

                    if (null == state.groupsData || state.groupsData.isEmpty()) {
                        return
                    }
                }

                LoadMoreModel().apply {
                    id(R.id.load_more_item)
                    // The footer shows its spinner for statuses 4 and 2, and stays idle for other
                    // statuses.
                    loading(4 == state.listStatus || 2 == state.listStatus)
                }.addTo(epoxyController)
            }
        }
    }

    /**
     * Scans every day's items for the first one whose feedId equals the given id, and records its
     * (dayIndex, itemIndex). return@withState stops after that first match. A null feedId matches
     * an item whose feedId is null. Nothing is recorded when there is no data or no match.
     */
    override fun onAddNeedUpdateItem(feedId: String?) {
        withState(getCourseViewModel()) { state: CourseTabState ->
            state.coursesData?.let { courseData ->
                courseData.forEachIndexed { dayIndex, dayCourse ->
                    dayCourse?.missionItems?.forEachIndexed { itemIndex, missionItem ->
                        if (feedId == missionItem.feedId) {
                            getCourseViewModel().addNeedUpdateItem(NeedUpdateItem(feedId, dayIndex, itemIndex))
                            return@withState
                        }
                    }
                }
            }
        }
    }

    private fun onItemClick(position: Int?, componentPosition: Int?, feedId: String?) {
        // 添加更新列表
        if (null != position && null != componentPosition) {
            // A position is recorded only when both indexes are present. position is the day index
            // and componentPosition is the item index within that day.
            getCourseViewModel().addNeedUpdateItem(NeedUpdateItem(feedId, position, componentPosition))
        }
        // The read is scheduled even when the indexes are missing, and feedId is passed on as
        // given, null included.
        getCourseReadViewModel().scheduleRead(feedId)
    }

    // 1: courses with an unlocked type-1 mission, or groups only; 0: courses without one; -1: no data
    private fun resolveStatus(state: CourseTabState): Int {
        if (state.coursesData.isNullOrEmpty().not()) {
            return if (state.coursesData
                            ?.any { course ->
                                course?.missionItems?.any {
                                    // A missing lockedMissionContent counts as lockStatus 0. For
                                    // example, one day with a type-1 item and no lock content
                                    // gives 1, while a day whose only type-1 item has lockStatus 2
                                    // gives 0.
                                    1 == it.missionType
                                            && (it.lockedMissionContent?.lockStatus
                                            ?: 0) == 0
                                } ?: false
                            } == true) {
                1
            } else {
                0
            }
        }

        // Reached only when coursesData is null or empty. Groups alone still count as 1.
        if (state.groupsData.isNullOrEmpty().not()) {
            return 1
        }

        return -1
    }

    /**
     * These getters are the only readers of the lazy view models above.
     */
    private fun getCourseViewModel() = courseViewModelLazy.value

    private fun getCourseReadViewModel() = readViewModelLazy.value

    private fun getUserUpgradeViewModel() = userUpgradeViewModelLazy.value
}
