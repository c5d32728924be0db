/*
 * Shows the bought-course schedule as an Epoxy list that is rebuilt from CourseBoughtViewModel
 * state: requestStatus picks an empty, loading or error page, and otherwise each week becomes a
 * title row followed by class or live rows and one footer row. The subscriptions set up in
 * onViewCreated keep the header title, the refresh layout and the course-table popup in step with
 * state, and picking a table in the popup calls switchType. Tapping a row records it as a
 * NeedUpdateItem and then opens course detail or a live room. The view model is asked to refresh
 * the recorded rows each time the fragment becomes visible, and that refresh is cancelled when the
 * fragment is hidden.
 */
package com.dallaren.android.ef.course

import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bytedance.common.utility.ScreenUtils
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.extend.showView
import com.bytedance.minddance.android.common.guide.GuideHelpers
import com.bytedance.minddance.android.common.toast.ToastUtils
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.course.item_view.CourseLessonTitlePopupItem
import com.bytedance.minddance.android.course.widget.CourseLessonTitlePopupWindow
import com.bytedance.minddance.android.er.course.api.event.CourseEventTracker
import com.bytedance.minddance.android.er.course.model.CourseDetailArgs
import com.bytedance.minddance.android.live.api.ILiveApi
import com.bytedance.minddance.android.live.api.LiveEnterParams
import com.bytedance.minddance.android.live.api.event.LiveEventTracker
import com.bytedance.minddance.android.ui.state.ListStatus
import com.bytedance.minddance.android.ui.utils.DisplayUtils
import com.bytedance.minddance.android.ui.utils.statusbar.ImmersedStatusBarUtils
import com.bytedance.minddance.android.ui.widget.view.ViewClickUtils
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.router.Router
import com.dallaren.android.config.AppConfigDelegator
import com.dallaren.android.ef.baseapp.BaseEpoxyFragment
import com.dallaren.android.ef.baseapp.mvrx.EpoxyMvRxBinder
import com.dallaren.android.ef.baseapp.mvrx.MvRxEpoxyController
import com.dallaren.android.ef.course.listener.CourseListenerManager
import com.dallaren.android.ef.course.model.ClassStarsInfo
import com.dallaren.android.ef.course.model.CoursePositionStatus
import com.dallaren.android.ef.course.state.CourseBoughtState
import com.dallaren.android.ef.course.state.NeedUpdateItem
import com.dallaren.android.ef.course.utils.CourseLiveUtils
import com.dallaren.android.ef.course.view.coursebought.CourseBoughtClassView
import com.dallaren.android.ef.course.view.coursebought.CourseBoughtLiveView
import com.dallaren.android.ef.course.view.coursebought.CourseClassModel
import com.dallaren.android.ef.course.view.coursebought.CourseLiveModel
import com.dallaren.android.ef.course.view.coursebought.LiveClassInfo
import com.dallaren.android.ef.course.view.coursebought.courseTitleModel
import com.dallaren.android.ef.course.viewmodel.CourseBoughtViewModel
import com.dallaren.android.ef.ui.modelview.LoadMoreModel
import com.dallaren.android.ef.ui.modelview.bottomItemModel
import com.dallaren.android.ef.ui.modelview.emptyStateModel
import com.dallaren.android.ef.ui.modelview.errorPageModel
import com.dallaren.android.ef.ui.modelview.loadMoreFailModel
import com.dallaren.android.ef.ui.modelview.loadMoreModel
import com.dallaren.android.ef.ui.modelview.loadingPageModel

import kotlinx.android.synthetic.main.er_course_list_course_fragment_bought.*

import java.util.UUID

/** 课程已购tab **/
class CourseBoughtFragment : BaseEpoxyFragment(
        R.layout.er_course_list_course_fragment_bought,
        R.id.refreshLayout,
        R.id.er_biz_ui_recycler_view
) {
    /**
     * Scoped to this fragment, so the state, the subscriptions below and the controller built in
     * buildController all read from the same view model.
     */
    private val viewModel: CourseBoughtViewModel by fragmentViewModel()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The preload gate reads the current state each time it is asked and returns true only
        // while requestStatus is 5; for any other status it returns false.
        epoxyController.enablePreLoad(LoadMoreModel::class.java) {
            withState(viewModel) { it.requestStatus == 5 }
        }
        ImmersedStatusBarUtils.fitStatusBar(activity, rytCourseBoughtTitleRoot)

        ivCourseBoughtBack?.setOnClickListener(ViewClickUtils.createClickListener {
            activity?.onBackPressed()
        })

        // With UniqueOnly, each callback runs when the selected property changes rather than on
        // every state emission, and each subscription gets its own random id.
        viewModel.selectSubscribe(
                CourseBoughtState::requestStatus,
                UniqueOnly(UUID.randomUUID().toString())
        ) { requestStatus ->
            val enable = ListStatus.canLoadMore(requestStatus)
            // The value passed here comes from ListStatus.canLoadMore for the new status and is
            // sent again on every status change.
            refreshLayout?.a(enable)
            // The list itself picks up status 7 separately, in buildModel, which adds the retry
            // row.
            if (7 == requestStatus) {
                ToastUtils.show(R.string.public_list_load_failed_toast)
            }
        }
        viewModel.selectSubscribe(
                CourseBoughtState::courseBoughtRequest,
                UniqueOnly(UUID.randomUUID().toString())
        ) {
            // Loading and uninitialized values are ignored, so e() is called only when a request
            // ends: with true on success and false on failure.
            if (it is Success || it is Fail)
                refreshLayout?.apply { e(it is Success) }
        }
        viewModel.selectSubscribe(
                CourseBoughtState::courseTitlesData,
                UniqueOnly(UUID.randomUUID().toString())
        ) {
            // Runs on each new titles list and builds a fresh popup, replacing the click listeners
            // on the title and the icon.
            showTitlePopupWindow(it)
        }
        viewModel.selectSubscribe(
                CourseBoughtState::currentCourseTitleData,
                UniqueOnly(UUID.randomUUID().toString())
        ) {
            // While no table is selected, the header keeps its layout text and the icon stays in
            // its initial state, so there is no popup anchor to tap.
            if (it != null) {
                tvCourseBoughtTitle?.apply {
                    text = it.courseTableName
                }
                ivCourseBoughtIcon?.run { showView(this) }
            }
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Rows recorded by selectCourse while the user was on a detail or live screen are
        // refreshed here, on return.
        viewModel.refreshNeedUpdateItems()
    }

    override fun onInvisible() {
        super.onInvisible()
        // Stops that row refresh while the fragment is hidden, so it cannot outlive the visible
        // period.
        viewModel.cancelRefreshNeedUpdateItems()
    }

    //下拉刷新
    override fun disposeAll() {
        // Also used by the error page's retry action, so both paths restart loading through
        // refresh.
        viewModel.refresh()
    }

    override fun onLoadMore() {
        super.onLoadMore()
        Logger.log("${this}.loadMore 110: ")
        // Goes straight to loadMore; the retry row added by addLoadMoreFailItem calls the same
        // method.
        viewModel.loadMore()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Reads the state once at destruction; with no current table, both tracked values are
        // null.
        withState(viewModel){
            CourseEventTracker.trackPageLeave(predictCourseCategory = it.currentCourseTitleData?.level?.toString(),
                categoryVersion = it.currentCourseTitleData?.courseType?.toString())
        }
    }

    override fun buildController(): MvRxEpoxyController =
            EpoxyMvRxBinder.createController(this, viewModel) { state ->
                when (state.requestStatus) {
                    // Status 0 shows only the empty page, even if older rows exist in state.
                    0 -> emptyStateModel {
                        id(R.id.empty_page.toLong())
                        emptyPage(R.string.er_biz_ui_text_no_data)
                        enableDefaultEmptyPic(R.drawable.er_biz_ui_ic_no_data)
                    }
                    // Statuses 2 and 3 both replace the whole list with a loading page.
                    2,
                    3 -> loadingPageModel {
                        id(R.id.loading_page)
                    }
                    6 -> errorPageModel {
                        id(R.id.error_page)
                        // Retry goes through disposeAll, which is a full refresh, not loadMore.
                        onRetry { disposeAll() }
                    }
                    else -> buildModel(this, state)
                }

            }

    /**
     * 根据每个Mission的类型，构建课程或者直播Item的数据
     */
    private fun buildModel(controller: EpoxyController, state: CourseBoughtState) {
        // Any other status, including 4, 5 and 7, renders the week rows. A week whose missionItems
        // is null gets no title row either.
        state.weekCourseStructure?.forEachIndexed { weekIndex, weekCourseStructureV3 ->
            val missionItems = weekCourseStructureV3?.missionItems
            if (missionItems != null) {
                controller.courseTitleModel {
                    // The id combines the position and the week value, e.g. weekIndex 2 with week
                    // "W3" gives "2 W3", so it stays distinct even if two weeks share a label.
                    id("$weekIndex ${weekCourseStructureV3.week}")
                    courseTitle(weekCourseStructureV3.week)
                }
                // Rows whose missionType is null or anything other than 1 or 2 produce no model.
                // itemIndex still counts them, so the later rows keep their original indices.
                missionItems.forEachIndexed { itemIndex, item ->
                    when (item?.missionType) {
                        // The item was just matched on missionType, so it is non-null here.
                        1 ->
                            addClassItem(
                                    controller,
                                    itemIndex,
                                    item,
                                    missionItems.size,
                                    weekIndex
                            )
                        2 ->
                            addLiveItem(
                                    controller,
                                    itemIndex,
                                    item,
                                    missionItems.size,
                                    weekIndex
                            )
                    }
                }
            }
        }
        // Status 7 keeps the rows already built, then adds a retry item in place of the footer.
        // The toast is shown once when the status changes to 7, not on each controller build.
        if (7 == state.requestStatus) {
            // This return skips the bottom item and the load-more footer, so at most one footer
            // kind is ever added.
            addLoadMoreFailItem(controller)
            return
        }
        // noMoreData is checked only after status 7, so a failed load shows a retry row even when
        // no more data is expected.
        if (state.noMoreData) {
            controller.bottomItemModel { id(R.id.bottom_item) }
            return
        }
        state.run {
            // The load-more footer is added only when d() returns exactly false and at least one
            // week exists; a null refreshLayout gives null here, so no footer is added.
            if (refreshLayout?.d() == false && !weekCourseStructure.isNullOrEmpty()) {
                controller.loadMoreModel {
                    id(R.id.load_more_item)
                    // needLoadMore is true only for status 4 or 2; in the other cases that reach
                    // here, such as 1 or 5, the footer row is still built with false.
                    needLoadMore(requestStatus == 4 ||
                            requestStatus == 2)
                }
            }
        }
    }

    /**
     * Builds one class row. Its Epoxy id "$weekIndex $itemIndex $feedId", e.g. "1 3 abc", ties the
     * row to its position and feed so diffing keeps rows apart.
     */
    private fun addClassItem(
            controller: EpoxyController,
            itemIndex: Int,
            item: Pb_Service.MissionItem,
            size: Int,
            weekIndex: Int
    ) {
        CourseClassModel().apply {
            id("$weekIndex $itemIndex ${item.feedId}")
            courseMissionInfo(item)
            weekIndex(weekIndex)
            courseIndex(itemIndex)
            // A feedId of exactly "-1" sets withoutCourse, and CourseClassClickListener then
            // tracks the click but skips selection and navigation.
            withoutCourse("-1" == item.feedId)
            tagText(item.class_?.name)
            classInfo(
                    ClassStarsInfo(
                            classStatus = item.class_?.status,
                            stars = item.class_?.stars
                    )
            )
            // Carries the index and the count of the week, e.g. (0, 4) for the first of four rows,
            // so the view can tell where the row sits in its group.
            coursePositionStatus(
                    CoursePositionStatus(itemIndex, size)
            )
            // Inside apply, this is the model being built, so the listener holds the same model
            // whose withoutCourse flag was set above.
            onClickItem(
                    CourseClassClickListener(
                            this,
                            this@CourseBoughtFragment,
                            weekIndex, itemIndex, item, size
                    )
            )
        }.addTo(controller)
    }

    /**
     * Builds one live row with the same id scheme as addClassItem. Here withoutCourse lives inside
     * LiveClassInfo, not on the model itself.
     */
    private fun addLiveItem(
            controller: EpoxyController,
            itemIndex: Int,
            item: Pb_Service.MissionItem,
            size: Int,
            weekIndex: Int
    ) {
        CourseLiveModel().apply {
            id("$weekIndex $itemIndex ${item.feedId}")
            courseMissionInfo(item)
            weekIndex(weekIndex)
            courseIndex(itemIndex)
            liveClassInfo(
                    LiveClassInfo(
                            withoutCourse = "-1" == item.feedId,
                            classStatus = item.live?.status,
                            beginTime = item.live?.beginTime
                    )
            )
            tagText(item.live?.name)
            coursePositionStatus(
                    CoursePositionStatus(itemIndex, size)
            )
            // Unlike the class listener, this listener returns before tracking when withoutCourse
            // is set, so such rows record no click at all.
            onClickItem(
                    CourseLiveClickListener(
                            this,
                            this@CourseBoughtFragment,
                            weekIndex, itemIndex, item, size
                    )
            )
        }.addTo(controller)
    }

    /**
     * Replaces the footer after a failed page load; its retry asks only for the next page, so rows
     * already loaded stay in place.
     */
    private fun addLoadMoreFailItem(controller: EpoxyController) {
        controller.loadMoreFailModel {
            id(R.id.load_more_fail_item)
            onLoadRetry { viewModel.loadMore() }
        }
    }

    /**
     * 选择了课节，记录需要刷新的Item
     */
    private fun selectCourse(weekIndex: Int?, itemIndex: Int?, feedId: String?) {
        // A row is recorded for refresh only when both indices are known; onCourseSelected below
        // still runs for any feedId, null included.
        if (weekIndex != null && itemIndex != null)
            viewModel.addNeedUpdateItem(
                    NeedUpdateItem(feedId, weekIndex, itemIndex)
            )
        CourseListenerManager.getInstance().onCourseSelected(feedId)
    }

    /**
     * 显示课程titlePopupMenu
     */
    private fun showTitlePopupWindow(list: MutableList<Pb_Service.CourseTableInfo?>?) {
        // On a null or empty list, or with no attached activity, nothing is rebuilt, and any
        // listeners from an earlier call stay in place.
        list ?: return
        if (list.isEmpty()) return
        val activity = activity ?: return
        val statusBar = GuideHelpers.statusBarHeight(activity)
        val navigation = ScreenUtils.navigationHeight(activity)
        // Rounds 1 dp to pixels: at density 3.0 it gives 3 + 0.5 = 3.5, which truncates to 3.
        val defaultMargin = (AppConfigDelegator.getContext().resources.displayMetrics.density * 1 + 0.5f).toInt()
        val defaultMarginTop = statusBar + navigation + defaultMargin
        // Example: a status bar of 60, a navigation height of 120, a 3 px margin and a 150 px
        // title root give 60 + 120 + 3 − 150 = 33.
        val offsetMarginTop = defaultMarginTop - rytCourseBoughtTitleRoot.height
        // When the two status-bar heights add up to the screen height, the navigation height is
        // taken off again: with the numbers above, 33 − 120 = −87.
        val marginTop =
                if ((GuideHelpers.statusBarHeight(activity) + GuideHelpers.statusBarHeightOf(activity)) == DisplayUtils.screenHeight(activity)) {
                    offsetMarginTop - ScreenUtils.navigationHeight(activity)
                } else offsetMarginTop
        val lessonTitlePopupMenu = CourseLessonTitlePopupWindow(
                activity = activity,
                alignAnchorView = ivCourseBoughtIcon,
                marginTopY = marginTop,
                popMenuDataGetter = { popupMenu ->
                    list.mapIndexedNotNull { index, item ->
                        item?.let {
                            // mapIndexedNotNull drops null entries but keeps the original list
                            // index, so switchType and the selection update below receive
                            // positions from the full list.
                            CourseLessonTitlePopupItem(
                                    data = item,
                                    selectedDataGetter = {
                                        withState(viewModel) { state ->
                                            item.courseTableId == state.currentCourseTitleData?.courseTableId
                                        }
                                    },
                                    clickListener = {
                                        var needUpdatePosition = 0
                                        run outForTask@{
                                            // Finds the position of the table selected before this
                                            // click, reading state for each entry; if none
                                            // matches, needUpdatePosition stays 0.
                                            list.forEachIndexed { position, _ ->
                                                if (withState(viewModel) { state ->
                                                            list[position]?.courseTableId == state.currentCourseTitleData?.courseTableId
                                                        }) {
                                                    needUpdatePosition = position
                                                    // This label return leaves the run block at the
                                                    // first match, so a duplicate courseTableId later in
                                                    // the list is never chosen.
                                                    return@outForTask
                                                }
                                            }
                                        }
                                        viewModel.switchType(index)
                                        popupMenu.notifySelectionChanged(needUpdatePosition, index)
                                    }
                            )
                        }
                    }
                }
        )
        // The popup opens at the horizontal edge of the anchor's window, shifted down by the title
        // root height read at click time, not at build time.
        val showPopupListener = ViewClickUtils.createClickListener { anchor ->
            lessonTitlePopupMenu.showAtLocation(
                    anchor,
                    Gravity.NO_GRAVITY,
                    0,
                    rytCourseBoughtTitleRoot.height
            )
        }
        // Both the title text and the icon open the same popup instance made in this call.
        tvCourseBoughtTitle.setOnClickListener(showPopupListener)
        ivCourseBoughtIcon.setOnClickListener(showPopupListener)

    }

    /**
     * 点击课节跳转到课程详情
     */
    class CourseClassClickListener(
            val classModel: CourseClassModel,
            val fragment: CourseBoughtFragment,
            val weekIndex: Int,
            val itemIndex: Int,
            val item: Pb_Service.MissionItem,
            val itemCount: Int
    ) : OnModelClickListener<CourseClassModel, CourseBoughtClassView> {
        /**
         * The mission data comes from the clicked model, but withoutCourse is read from the model
         * captured when the row was built.
         */
        override fun onClick(
                model: CourseClassModel,
                view: CourseBoughtClassView,
                clickedView: View,
                position: Int
        ) {
            val missionItem = model.courseMissionInfo()
            // The click is tracked before the withoutCourse check, so rows with a feedId of "-1"
            // are tracked as well.
            CourseEventTracker.trackCourseClick(
                    classId = missionItem?.class_?.classId,
                    classStatus = missionItem?.class_?.status,
                    lesson = missionItem?.class_?.lesson,
                    chargeVariation = "course_schedule",
                    predictCourseCategory = missionItem?.class_?.level?.toString(),
                    missionType = missionItem?.missionType,
                    categoryVersion = missionItem?.class_?.courseType?.toString(),
                    classStars = missionItem?.class_?.stars,
                    class_name = missionItem?.class_?.name,
                    productUnit = missionItem?.class_?.unit?.toString(),
                    week = missionItem?.class_?.week
            )
            if (!classModel.withoutCourse()) {
                fragment.selectCourse(
                        model.weekIndex(),
                        model.courseIndex(),
                        missionItem?.feedId
                )
                // Builds args only when the mission has class data; the null branch below shows
                // the load-failed toast instead of navigating.
                val args = missionItem?.class_?.run { CourseDetailArgs.fromClassSchedule(this).apply { chargeVariation = "course_schedule" } }
                if (args != null) {
                    val route = Router.buildRoute(
                            AppConfigDelegator.getContext(),
                            "//coursedetail/coursedetail"
                    )
                    // The args are passed under the "mvrx:arg" key to the course-detail route.
                    route.withParcelable("mvrx:arg", args)
                    route.withInt("activity_trans_type", 11)
                    route.open()
                } else {
                    ToastUtils.show(R.string.public_list_load_failed_toast)
                }

            }
        }
    }

    /**
     * 点击直播跳转到直播间
     */
    class CourseLiveClickListener(
            private val liveModel: CourseLiveModel,
            private val fragment: CourseBoughtFragment,
            private val weekIndex: Int,
            private val itemIndex: Int,
            private val item: Pb_Service.MissionItem,
            private val itemCount: Int
    ) : OnModelClickListener<CourseLiveModel, CourseBoughtLiveView> {

        override fun onClick(
                model: CourseLiveModel,
                view: CourseBoughtLiveView,
                clickedView: View,
                position: Int
        ) {
            // Rows without a course do nothing at all: no tracking, no selection and no
            // navigation.
            if (liveModel.liveClassInfo().withoutCourse) return
            val missionItem = model.courseMissionInfo()
            val live = missionItem?.live
            // isLock falls back to 0 when the mission has no locked-content data.
            LiveEventTracker.trackLiveClick(classId = live?.classId,
                    classStatus = live?.classStatus,
                    lesson = live?.lesson,
                    chargeVariation = "course_schedule",
                    predictCourseCategory = live?.level?.toString(),
                    predictLiveType = CourseLiveUtils.liveType(live),
                    missionType = missionItem?.missionType,
                    categoryVersion = live?.courseType?.toString(),
                    class_name = live?.name,
                    productUnit = live?.unit?.toString(),
                    week = live?.week,
                    beginTime = live?.beginTime,
                    isLock = missionItem?.lockedMissionContent?.lockStatus ?: 0)
            // Selection is recorded before entering the room, so the row is refreshed by onVisible
            // when the user comes back.
            fragment.selectCourse(
                    model.weekIndex(),
                    model.courseIndex(),
                    missionItem?.feedId
            )
            // With no live data on the mission, the failure toast is shown instead of opening a
            // room.
            missionItem?.live?.run {
                ServiceManager.getService(ILiveApi::class.java).enterLiveRoom(LiveEnterParams(lessonId,
                        classId,
                        courseType,
                        classStatus,
                        "course_schedule",
                        unit,
                        lesson,
                        week,
                        status,
                        level,
                        name,
                        missionItem.missionType))
            } ?: ToastUtils.show(R.string.public_list_load_failed_toast)
        }
    }
}
