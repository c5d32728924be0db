/*
 * Shows one lesson's detail screen: a header with the title, stars, cover, time and download
 * button, then one row per module once the lesson's resources are preloaded. The MvRx view model
 * owns all state. onCreate and onResume fetch it, selectSubscribe callbacks react to classDetail,
 * preloadState and request changes, and the Epoxy controller rebuilds the list from each new
 * state. A module tap goes through status and voice-permission checks to openCourseInteraction,
 * which routes by module type to the lecturer, interaction, classroom-practice or course-report
 * screen. LiveEventBus observers are registered in onCreate and removed in onDestroy; through them
 * other screens can open the next module, reopen one, or resize the title-bar animation range.
 */
package com.bytedance.minddance.android.er.course.detail

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.UIUtils
import com.bytedance.er.logic.proto.Pb_Service.ClassDetail
import com.bytedance.er.logic.proto.Pb_Service.NewModule
import com.bytedance.minddance.android.api.key
import com.bytedance.minddance.android.api.resourceKey
import com.bytedance.minddance.android.api.resourcePackageUrl
import com.bytedance.minddance.android.common.extend.getDimensionPixelSize
import com.bytedance.minddance.android.common.extend.setPaddingTop
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.time.DateFormatter
import com.bytedance.minddance.android.common.toast.showToastResId
import com.bytedance.minddance.android.common.ui.statusbar.ImmersedStatusBarUtils
import com.bytedance.minddance.android.er.course.api.tracking.CourseDetailTechEventHelper
import com.bytedance.minddance.android.er.course.detail.model.ShowAnim
import com.bytedance.minddance.android.er.course.detail.dialog.checkAndShowZeroCoursePromotion
import com.bytedance.minddance.android.er.course.detail.listener.ActionBarAnimator
import com.bytedance.minddance.android.er.course.detail.permission.PermissionCallback
import com.bytedance.minddance.android.er.course.detail.permission.VoicePermissionHelper
import com.bytedance.minddance.android.er.course.detail.track.event.CouseDetailEventHelper
import com.bytedance.minddance.android.er.course.detail.view.CourseDetailHeaderItem
import com.bytedance.minddance.android.er.course.detail.view.CourseDetailHeaderItemModel
import com.bytedance.minddance.android.er.course.detail.view.CourseDetailModuleItemModel
import com.bytedance.minddance.android.er.course.detail.viewmodule.CourseDetailState
import com.bytedance.minddance.android.er.course.detail.viewmodule.CourseDetailViewModel
import com.bytedance.minddance.android.er.course.detail.viewmodule.PreloadState
import com.bytedance.minddance.android.er.course.interaction.api.model.EnterModuleEvent
import com.bytedance.minddance.android.er.course.model.CourseDetailArgs
import com.bytedance.minddance.android.er.course.model.CourseModuleArgs
import com.bytedance.minddance.android.er.course.url.UrlHelper
import com.bytedance.minddance.android.er.platform.api.ErAppConfigDelegate
import com.bytedance.minddance.android.fragment.BaseEpoxyFragment
import com.bytedance.minddance.android.gecko.preload.store.WebPreloadStore
import com.bytedance.minddance.android.mvrx.MvRxEpoxyController
import com.bytedance.minddance.android.mvrx.simpleController
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.router.SmartRouter
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dallaren.android.appcontext.AppConfigDelegate
import com.ss.android.article.base.json.JsonBuilder
import kotlinx.android.synthetic.main.er_course_detail2.*
import org.json.JSONObject
import java.io.Serializable
import java.util.ArrayList
import java.util.UUID

/**
 * Log tag used by the module-status and H5 URL debug logs.
 */
private const val TAG = "CourseDetailFragment"

/**
 * The base fragment gets the layout, refresh-layout id and recycler id. The fragment is passed to
 * ActionBarAnimator as its listener, so onShow2 and onHide2 are driven by title-bar scroll
 * progress.
 */
class CourseDetailFragment : BaseEpoxyFragment(R.layout.er_course_detail2, R.id.refreshLayout, R.id.recyclerView),
    ActionBarAnimator.ActionBarListener {

    /**
     * Fragment-scoped MvRx view model; every state read below goes through withState or
     * selectSubscribe on it.
     */
    private val viewModel: CourseDetailViewModel by fragmentViewModel()

    /**
     * Becomes true only after the report page preload has been issued, so later classDetail
     * emissions do not preload again.
     */
    private var h5PreloadDone: Boolean = false
    /**
     * Set once the enter event has been logged with a loaded detail, so trackEnter logs at most
     * once per fragment instance.
     */
    var trackEntered = false
    /**
     * Only changed and read through setExitTracked and isExitTracked.
     */
    private var exitTracked = false
    /**
     * Built lazily because it needs the activity and the clTitle view. Its first use comes from a
     * scroll callback or a content-height event, not at construction.
     */
    private val titleScrollListener by lazy { ActionBarAnimator(activity!!, clTitle, this, ScrollRanges.titleBarScrollRange) }
    /**
     * Empty until getClassStudyUuid first sees a non-blank uuid on a detail; after that it keeps
     * that value for the fragment's lifetime.
     */
    private var classStudyUuid = ""
    /**
     * Computed once, on first access. For example, with a 300px header content, a 56px title bar
     * and a 44px content bar, headerScrollRange is 244 and titleBarScrollRange is 200.
     */
    object ScrollRanges {
        val headerScrollRange = getDimensionPixelSize(R.dimen.er_course_detail_header_content_height) - getDimensionPixelSize(R.dimen.er_course_detail_title_bar_height)
        val titleBarScrollRange = headerScrollRange - getDimensionPixelSize(R.dimen.er_course_detail_header_content_bar_height)
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CourseDetailTechEventHelper.logEnter(currentTime = DateFormatter.instance.formatCurrentTime())
        viewModel.fetchCourseDetailData()
        subscribePreloadState()
        subscribeRequest()
        subscribeClassDetail()
        LiveEventBus.get<Any?>("EnterNextModule").observeForever(enterNextObserver)
        LiveEventBus.get<Any?>("REEnterModule").observeForever(restudyObserver)
        LiveEventBus.get<Any?>("er_course_detail_update_content_height").observeForever(contentHeightObserver)
    }

    /**
     * Issues the course-report H5 preload with class, lesson and student ids. If the store has no
     * preload info for "courseReport", nothing happens and the flag stays false, so a later call
     * tries again.
     */
    private fun preloadH5Data() {
        if (h5PreloadDone) return

        val preloadInfo = WebPreloadStore.instance.getPreloadInfoByBusinessId("courseReport")
        preloadInfo?.let { info ->
            withState(viewModel) { state ->
                WebPreloadStore.instance.preload(info, buildBaseParams(state))
                h5PreloadDone = true
            }
        }
    }

    /**
     * Runs on every change of classDetail, including null. preloadH5Data and trackEnter guard
     * themselves, while the resource check and the zero-course promotion dialog run only when a
     * detail is present.
     */
    private fun subscribeClassDetail() {
        viewModel.selectSubscribe(CourseDetailState::classDetail) {
            preloadH5Data()
            trackEnter()
            it?.let { detail ->
                viewModel.checkPreload(detail)
                checkAndShowZeroCoursePromotion(activity, detail)
            }
        }
    }

    /**
     * Logs the enter event with the star count. If classDetail is still null, the flag stays false
     * and the next classDetail emission retries.
     */
    private fun trackEnter() {
        if (trackEntered) return

        withState(viewModel) {
            it.classDetail?.let { _ ->
                CouseDetailEventHelper.logEnterCourseMap(params = buildTrackParams(it, true))
                trackEntered = true
            }
        }
    }

    /**
     * Logs the exit event with stars when a detail is loaded. There is no once-only flag here; it
     * is called from onDestroy.
     */
    private fun trackerExit() {
        withState(viewModel) {
            it.classDetail?.let { _ ->
                CouseDetailEventHelper.logExitCourseMap(params = buildTrackParams(it, true))
            }
        }
    }

    /**
     * Parameters for the H5 preload. The student id falls back to an empty string when none is
     * available.
     */
    private fun buildBaseParams(state: CourseDetailState): JSONObject {
        val jsonBuilder = JsonBuilder()
        jsonBuilder.put("class_id", state.detailArgs.classId)
        jsonBuilder.put("lesson_id", state.detailArgs.lessonId)
        jsonBuilder.put("student_id", UserInfoDelegate.getStudentUid()?:"")
        return jsonBuilder.getJson()
    }

    /**
     * class_id and enter_from are always present. The detail fields are added only after the
     * detail has loaded, and start_cnt only when containStarts is true: trackEnter and trackerExit
     * pass true, while download clicks and module opens leave it false.
     */
    private fun buildTrackParams(state: CourseDetailState, containStarts: Boolean = false): JSONObject {
        val jsonBuilder = JsonBuilder()
        jsonBuilder.put("class_id", state.detailArgs.classId)
        jsonBuilder.put("enter_from", state.detailArgs.enterFrom)
        state.classDetail?.let { detail ->
            jsonBuilder.put("days", detail.lesson)
            jsonBuilder.put("level", detail.level.toString())
            jsonBuilder.put("unit", detail.unit.toString())
            jsonBuilder.put("week", detail.week)
            // Always 1, because getMissionType returns a constant.
            jsonBuilder.put("mission_type", getMissionType())
            jsonBuilder.put("title", detail.lessonTitle)
            jsonBuilder.put("package_type", detail.courseType.toString())
            jsonBuilder.put("class_status", detail.status)
            if (containStarts) {
                jsonBuilder.put("start_cnt", detail.stars)
            }
        }

        return jsonBuilder.getJson()
    }

    /**
     * Reacts only to a failed request, writing a debug log with the class id. Loading and success
     * values are ignored.
     */
    private fun subscribeRequest() {
        viewModel.selectSubscribe(CourseDetailState::request,
            uniqueOnly(UUID.randomUUID().toString())) { request ->
            if (request is Fail) {
                withState(viewModel) { state ->
                    MLogger.logDebug("CourseDetailFragment", "request failed, classId=${state.detailArgs.classId}")
                }
            }
        }
    }

    fun setExitTracked(tracked: Boolean) {
        this.exitTracked = tracked
    }

    fun isExitTracked(): Boolean {
        return this.exitTracked
    }

    /**
     * When preloading reaches SUCCESS, the first-visit voice-permission prompt may be shown. Other
     * states, DONE included, trigger nothing here.
     */
    private fun subscribePreloadState() {
        viewModel.selectSubscribe(CourseDetailState::preloadState, uniqueOnly(UUID.randomUUID().toString())) {
            if (it == PreloadState.SUCCESS) {
                ensurePermission()
            }
        }
    }

    /**
     * The list lives inside rvCourseMap's wrapper view. That view must be an EpoxyRecyclerView, or
     * the cast throws ClassCastException.
     */
    override fun findRecyclerView(view: View): EpoxyRecyclerView {
        return rvCourseMap.wrapperView as EpoxyRecyclerView
    }

    /**
     * Reset on every onStart and handed to each module row through ShowAnim, so rows receive the
     * time the screen last became visible.
     */
    private var startTimeMillis = 0L
    override fun onStart() {
        super.onStart()
        startTimeMillis = System.currentTimeMillis()
    }
    /**
     * Pull-to-refresh is disabled, so the view model's fetches are the only way data reloads.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withState(viewModel) { state ->
            MLogger.logDebug("CourseDetailFragment", "onViewCreated, lessonId=${state.detailArgs.lessonId}")
        }
        refreshLayout?.setEnableRefresh(false)
        setupRecyclerView()
        setupTitleBar()
    }

    /**
     * Each scroll event recomputes the title-bar progress. Clipping is turned off so the list's
     * children can draw outside its padding and bounds.
     */
    private fun setupRecyclerView() {
        recyclerView.setHasFixedSize(true)

        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateTitleBarOffset()
            }
        })
        recyclerView.clipToPadding = false
        recyclerView.clipChildren = false
    }

    /**
     * Title bar shown: dark status-bar icons and a black back arrow. onHide2 reverses both.
     */
    override fun onShow2() {
        ImmersedStatusBarUtils.setDarkStatusBar(activity)
        ivBack?.setImageResource(R.drawable.er_course_detail_back_black)
    }

    override fun onHide2() {
        ImmersedStatusBarUtils.setLightStatusBar(activity)
        ivBack?.setImageResource(R.drawable.er_course_detail_back_white)
    }

    /**
     * Starts in the hidden look. The bar is then made taller by the status-bar height and padded
     * by the same amount, so its content sits below the status bar; for example, a 56px bar with a
     * 24px status bar becomes 80px with 24px top padding.
     */
    private fun setupTitleBar() {
        onHide2()
        val top = UIUtils.getStatusBarHeight(activity)
        clTitle.layoutParams.height +=
            top
        clTitle
            .apply { setPaddingTop(top) }
        ivBack.setOnClickListener {
            finishActivity()
        }
    }

    private fun finishActivity() {
        activity?.finish()
    }

    /**
     * Progress is tracked only while the header at position 0 is the first visible item. The
     * offset is the negated header top, so a header scrolled 120px up reports 120. Once the header
     * leaves the screen no further updates are sent.
     */
    private fun updateTitleBarOffset() {
        recyclerView.layoutManager?.let {
            if (it is LinearLayoutManager) {
                var firstItemPos = it.findFirstVisibleItemPosition()
                if (firstItemPos == 0) {
                    titleScrollListener.onScrolled(
                        -(it.findViewByPosition(firstItemPos)?.top ?: 0)
                    )
                }
            }
        }
    }

    /**
     * Refetches whenever the screen resumes, for example after returning from a module, so module
     * statuses are refreshed. On first launch the fetch therefore runs from both onCreate and
     * onResume.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchCourseDetailData()
    }

    override fun onShow() {
        super.onShow()
        CourseDetailTechEventHelper.logAppear(DateFormatter.instance.formatCurrentTime())
    }

    override fun onHide() {
        super.onHide()
        CourseDetailTechEventHelper.logDisappear(DateFormatter.instance.formatCurrentTime())
    }

    /**
     * Removes the three forever-observers registered in onCreate, then logs the tracking exit from
     * the current state and the technical exit time.
     */
    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get<Any?>("EnterNextModule").removeObserver(enterNextObserver)
        LiveEventBus.get<Any?>("REEnterModule").removeObserver(restudyObserver)
        LiveEventBus.get<Any?>("er_course_detail_update_content_height").removeObserver(contentHeightObserver)
        trackerExit()

        CourseDetailTechEventHelper.logExit(currentTime = DateFormatter.instance.formatCurrentTime())
    }

    /**
     * The header is always built, falling back to the launch arguments while no detail has loaded.
     * Module rows are added only once classDetail is non-null.
     */
    override fun buildController(): MvRxEpoxyController = simpleController(viewModel) { state ->
        addHeaderItem(state.classDetail, state.detailArgs, state)
        state.classDetail?.run {
            buildCourseContent(state, this)
        }
    }


    /**
     * The bus carries Any?; only EnterModuleEvent values open the next module, and any other
     * payload is ignored.
     */
    private val enterNextObserver = Observer<Any?> {
        if (it != null && it is EnterModuleEvent) {
            openNextModule(it)
        }
    }

    /**
     * Same event type as enterNextObserver, but it reopens the module of the event's own type
     * instead of the following one.
     */
    private val restudyObserver = Observer<Any?> {
        if (it != null && it is EnterModuleEvent) {
            openModule(it)
        }
    }

    /**
     * The threshold shrinks as the header content grows. For example, a range of 244 with
     * contentHeight 100 gives 144.
     */
    private val contentHeightObserver = Observer<Any?> {
        if (it != null && it is CourseDetailHeaderItem.UpdateContentHeightEvent) {
            titleScrollListener.scrollThreshold = ScrollRanges.headerScrollRange - it.contentHeight
        }
    }

    /**
     * Each field prefers the loaded detail and falls back to the arguments. Elvis binds tighter
     * than ==, so the effective status is compared with 10003 and stars are shown only on a match;
     * otherwise 0 is shown. While state.isClick is set, the download button shows LOADING whatever
     * the real preload state is.
     */
    private fun EpoxyController.addHeaderItem(detail: ClassDetail?, arg: CourseDetailArgs, state: CourseDetailState) {
        CourseDetailHeaderItemModel()
            .id("detailHeader")
            .setPullZoomRecyclerView(rvCourseMap)
            .setLessonName(detail?.lessonTitle ?: arg.name)
            .setStar(if (detail?.status ?: arg.status == 10003) detail?.stars ?: arg.stars else 0)
            .setPreloadState(if(state.isClick) PreloadState.LOADING else state.preloadState)
            .setDownloadClickListener(View.OnClickListener { onDownloadClick() })
            .setLessonCover(detail?.lessonCover ?: arg.coverUrl)
            .setTime(detail?.startTime ?: arg.startTime ?: "")
            .addTo(this)
    }

    /**
     * With no network, a toast is shown and nothing else happens. With no detail, the fetch is
     * retried with true. Otherwise the click is logged, and preloading restarts only from FAIL or
     * BEGIN; in any other state the click is just logged.
     */
    private fun onDownloadClick() {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            showToastResId(R.string.er_ui_public_list_load_failed_toast)
            return
        }
        withState(viewModel) {
            if (it.classDetail == null) {
                viewModel.fetchCourseDetailData(true)
                return@withState
            }
            CouseDetailEventHelper.logClickDownloadMask(params = buildTrackParams(it))
            CourseDetailTechEventHelper.logClickDownloadButton(DateFormatter.instance.formatCurrentTime())
            if (it.preloadState == PreloadState.FAIL || it.preloadState == PreloadState.BEGIN) {
                viewModel.preloadData(it.classDetail)
            }
        }
    }

    /**
     * Module rows appear only in DONE or SUCCESS; in every other state the list holds just the
     * header. Row ids join the index and the English name, so index 2 with enName "a" gives
     * "module2a".
     */
    private fun EpoxyController.buildCourseContent(state: CourseDetailState, detail: ClassDetail) {
        val classId = state.detailArgs.classId
        when (state.preloadState) {
            PreloadState.DONE, PreloadState.SUCCESS -> {
                detail.modules?.forEachIndexed { i, module ->
                    CourseDetailModuleItemModel()
                        .id("module$i${module.enName}")
                        .setTitle(classId)
                        .setModule(module)
                        .setModuleListener { onModuleClick(module) }
                        .setCourseItem(ShowAnim(module.status, startTimeMillis))
                        .addTo(this)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Any status other than 2 or 3 shows the lock toast and stops. Type 150 opens directly; every
     * other type first asks for voice permission and opens only if it is granted, while a denial
     * is only logged.
     */
    internal fun onModuleClick(module: NewModule) {
        activity?.let { activity ->
            // 锁定状态弹toast
            if (module.status != 2 &&
                module.status != 3) {
                CourseDetailTechEventHelper.logClickModule(DateFormatter.instance.formatCurrentTime(), Gson().toJson(module), "locked")
                showToastResId(R.string.coursedetail_module_lock_desc)
                return
            }
            if (module.moduleType == 150) {
                openCourseInteraction(module, "click")
            } else {
                CourseDetailTechEventHelper.logClickModule(DateFormatter.instance.formatCurrentTime(), Gson().toJson(module), "alert")
                // 申请权限
                trackPermissionAlert()
                VoicePermissionHelper.checkAndRequest(activity, object : PermissionCallback {
                    override fun onGranted() {
                        trackCourseAction("1")
                        openCourseInteraction(module, "click")
                    }

                    override fun onDenied() {
                        trackCourseAction("0")
                    }
                })
            }
        }
    }

    /**
     * Prompts only when the helper has no record of a previous visit. The visit is marked right
     * after the request is started, whatever the user answers, so the prompt is not repeated on
     * later visits.
     */
    private fun ensurePermission() {
        activity?.let { activity ->
            // 首次启动弹权限
            if (!VoicePermissionHelper.hasOpenedCourseDetail(activity)) {
                // 申请权限
                trackPermissionAlert()
                VoicePermissionHelper.checkAndRequest(activity, object : PermissionCallback {
                    override fun onGranted() {
                        trackCourseAction("1")
                    }

                    override fun onDenied() {
                        trackCourseAction("0")
                    }
                })
                VoicePermissionHelper.markCourseDetailOpened(activity)
            }
        }
    }

    private fun trackPermissionAlert() {
        CourseDetailTechEventHelper.logShowAudioPermissionAlert(DateFormatter.instance.formatCurrentTime())
    }

    private fun trackCourseAction(result: String) {
        CourseDetailTechEventHelper.logClickAudioPermissionAlert(DateFormatter.instance.formatCurrentTime(), result)
    }

    /**
     * Finds the first module whose type matches the event and opens the one after it, unless it is
     * the last. For example, with types [144,145,146], an event of 145 opens 146 and an event of
     * 146 opens nothing. The sending activity is finished only when the modules list is non-null.
     */
    private fun openNextModule(event: EnterModuleEvent) {
        withState(viewModel) { state ->
            state.classDetail?.modules?.let {
                // find current module
                val index =
                    it.indexOfFirst { module -> module.moduleType == event.moduleType }
                if (index >= 0 && index < it.size - 1) {
                    // open next module
                    openCourseInteraction(it[index + 1], "click_next")
                }

                if (event.isFinishCurrentContext) {
                    // Finishes only when the event's context is an Activity.
                    event.context.let { if (it is Activity) it.finish() }
                }
            }
        }
    }

    /**
     * Reopens the first module whose type matches the event. If the event asks for it, the sender
     * is finished even when no such module exists.
     */
    private fun openModule(event: EnterModuleEvent) {
        withState(viewModel) {
            val module =
                it.classDetail?.modules?.firstOrNull() { module -> module.moduleType == event.moduleType }
            module?.let {
                openCourseInteraction(module, "click_restudy")
            }

            if (event.isFinishCurrentContext) {
                event.context.let { if (it is Activity) it.finish() }
            }
        }
    }

    /***
     * props 1: click_restudy：重新进入模块
     * props 2: click_next：进入下一个模块
     * props 3: click：1、点击跳转 2、点击 alert 弹窗允许权限 trackCourseAction（）
     */
    private fun openCourseInteraction(module: NewModule, clickType: String) {
        // Logs the open and the step click, then reports the module entry with the cached study
        // uuid before routing. Nothing is routed while classDetail is null.
        withState(viewModel) {
            CourseDetailTechEventHelper.logClickModule(DateFormatter.instance.formatCurrentTime(), Gson().toJson(module), "open_page")
            CouseDetailEventHelper.logClickCourseStep(stepStatus = module.status, stepType = module.moduleType.toString(), params = buildTrackParams(it, false))
            // 跳转
            it.classDetail?.let { detail->
                viewModel.reportModuleEnter(module, getClassStudyUuid(detail))
                val args = buildModuleArgs(detail, module)
                when (module.moduleType) {
                    // Lecturer route. Over-question ids are copied into an array, which stays
                    // empty when the module has none.
                    144 -> {
                        MLogger.logDebug(TAG, "module.status ${module.status}")
                        val helper = SmartRouter.buildRoute(activity, "//course/detail/lecturer")
                        val overQuestionIds = ArrayList<String>().apply {
                            module.overQuestionIds?.let {
                                addAll(module.overQuestionIds)
                            }
                        }
                        helper.withParam("class_id", it.detailArgs.classId)
                            .withParam("lesson_id", detail.lessonId)
                            .withParam("module_seq_no", module.seqNum)
                            .withParam("module_type", module.moduleType)
                            .withParam("param_lecturer_base_info", module.resource.content)
                            .withParam("param_resource_id", module.resource.id)
                            .withParam("class_finished", module.status == 3)
                            .withParam("activity_trans_type", 11)
                            .withParam("over_question_ids", overQuestionIds.toTypedArray())
                            .withParam("module_args", args as Parcelable)
                            .withParam("class_study_uuid", getClassStudyUuid(detail))
                            .withParam("activity_trans_type", 11)
                            .withParam("resource_package_url", module.resourcePackageUrl())
                            .open()
                    }
                    // Interaction route. Its H5 URL is built with isVideo set to true.
                    145, 147 -> {
                        // 跳转interaction
                        val helper = SmartRouter.buildRoute(activity, "//course/detail/interaction")
                        val overQuestionIds = ArrayList<String>().apply {
                            module.overQuestionIds?.let {
                                addAll(module.overQuestionIds)
                            }
                        }
                        helper.withParam("class_id", it.detailArgs.classId)
                            .withParam("module_type", module.moduleType)
                            .withParam("module_seq_no", module.seqNum)
                            .withParam("resource_key", module.resourceKey())
                            .withParam("resource_package_url", module.resourcePackageUrl())
                            .withParam("class_finished", module.status == 3)
                            .withParam("lesson_id", detail.lessonId)
                            .withParam("class_study_uuid", getClassStudyUuid(detail))
                            .withParam("over_question_ids", overQuestionIds.toTypedArray())
                            .withParam("module_args", args as Parcelable)
                            .withParam("activity_trans_type", 11)
                            .withParam("h5_url", getH5Url(it, module, true))
                            .withParam("class_detail", detail as Serializable)
                            .open()
                    }
                    146 -> {
                        jumpToClassroomPractice(module, it, args)
                    }
                    // Report route. The resource URL comes from the last type-144 module in the
                    // list, because the loop never breaks, and is empty when there is none.
                    150 -> {
                        // jump to course report pages
                        var reseourceUrl:String? = null
                        for (item: NewModule in detail.modules) {
                            if (item.moduleType == 144) {
                                reseourceUrl = item.resourcePackageUrl()
                            }
                        }
                        jumpToCourseReport(it.detailArgs.classId, it.detailArgs.lessonId,
                            UserInfoDelegate.getStudentUid()?:"",
                            detail.courseType,
                            getMissionType(),
                            clickType,
                            detail.unit,
                            detail.lesson,
                            detail.week,
                            detail.level,
                            detail.status,
                            detail.stars,
                            module.status,
                            module.moduleType,
                            detail.lessonTitle,
                            reseourceUrl ?: "")
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * A snapshot of the detail and module for the next screen; level, unit, course type and module
     * type are turned into strings.
     */
    internal fun buildModuleArgs(detail: ClassDetail, module: NewModule): CourseModuleArgs {
        return CourseModuleArgs(
            title = detail.lessonTitle,
            classId = detail.classId,
            packageType = detail.courseType.toString(),
            missionType = getMissionType(),
            stepType = module.moduleType.toString(),
            stepStatus = module.status,
            classStatus = detail.status,
            unit = detail.unit.toString(),
            days = detail.lesson,
            week = detail.week,
            level = detail.level.toString()
        )
    }

    /**
     * Public, with a default route that callers can override. The route is built on the
     * application context, not the activity. The URL is computed first, but nothing opens when
     * classDetail is null. extra_class_id and class_id both carry the class id.
     */
    fun jumpToClassroomPractice(
        module: NewModule,
        state: CourseDetailState,
        moduleArgs: CourseModuleArgs,
        router: String = "//classroom_practice2"
    ){
        val url = getH5Url(state, module)
        MLogger.logDebug("jumpToClassroomPractice", "jumpToClassroomPractice url=$url")
        state.classDetail?.let { detail ->
            with(
                SmartRouter.buildRoute(AppConfigDelegate.application, router)) {
                withParam("url", url)
                withParam("extra_class_id", state.detailArgs.classId)
                withParam("class_id", state.detailArgs.classId)
                withParam("lesson_id", detail.lessonId)
                withParam("module_seq_no", module.seqNum)
                withParam("class_study_uuid", getClassStudyUuid(detail))
                withParam("class_finished", module.status == 3)
                withParam("extra_resource_package_url", module.resourcePackageUrl())
                withParam("hide_title_bar", true)
                withParam("module_type", module.moduleType)
                withParam("module_args", moduleArgs as Parcelable)
                withParam("activity_trans_type", 11)
                withParam("class_detail", detail as Serializable)
                open()
            }
        }
    }

    /**
     * The first non-blank uuid wins and is kept. A blank uuid is stored too, but the next call
     * reads the detail again because the cached value is still blank.
     */
    private fun getClassStudyUuid(detail: ClassDetail): String {
        if (classStudyUuid.isNotBlank()) {
            return classStudyUuid
        }

        classStudyUuid = detail.classStudyUuid
        return classStudyUuid
    }

    /**
     * Every "edux-data/" occurrence is removed from the module key before it is used as the
     * resource key. Only type 146 gets a level parameter, which is 1 when no detail is loaded.
     * from1v1Live is passed through as isVideo.
     */
    private fun getH5Url(it: CourseDetailState, module: NewModule, from1v1Live: Boolean = false): String {
        val resourceKey = module.key().replace("edux-data/", "")
        val h5Url = it.classDetail?.interactiveH5Url
        val builder = UrlHelper.buildUrlBuilder(
            h5Url,
            it.detailArgs.classId,
            it.detailArgs.lessonId,
            module.seqNum.toString(),
            resourceKey,
            isFinished = module.status == 3,
            isVideo = from1v1Live,
            moduleType = module.moduleType
        )
        if (module.moduleType == 146) {
            builder.appendQueryParameter("level", (it.classDetail?.level ?: 1).toString())
        }
        MLogger.logDebug(TAG, "getH5Url() called with: url = [$builder]")
        return builder.toString()
    }

    /**
     * Query values are appended raw; only lesson_title is URI-encoded. user_type falls back to 1
     * when no parent info exists, and active_type follows the app's first-use flag.
     */
    private fun jumpToCourseReport(classId: String,
                                   lessonId: String,
                                   studentId: String,
                                   packageType: Int,
                                   missionType: Int,
                                   enterType: String,
                                   unit: Int,
                                   days: Int,
                                   week: Int,
                                   level: Int,
                                   classStatus: Int,
                                   star: Int,
                                   stepStatus: Int,
                                   moduleType: Int,
                                   lessonTitle: String,
                                   resourceUrl: String) {
        var url = getCourseReportUrl()
        var urlBuilder = StringBuffer(url)
        // Chooses the separator from the base URL: a base with no query gets "?c=…", and one that
        // already has a "?" gets "&c=…".
        if (url.contains("?")) {
            urlBuilder.append("&c=$classId")
        } else {
            urlBuilder.append("?c=$classId")
        }
        urlBuilder.append("&l=$lessonId")
        urlBuilder.append("&s=$studentId")
        urlBuilder.append("&package_type=$packageType")
        urlBuilder.append("&mission_type=$missionType")
        urlBuilder.append("&enter_type=$enterType")
        urlBuilder.append("&unit=$unit")
        urlBuilder.append("&days=$days")
        urlBuilder.append("&week=$week")
        urlBuilder.append("&level=$level")
        urlBuilder.append("&class_status=$classStatus")
        urlBuilder.append("&star=$star")
        urlBuilder.append("&step_status=$stepStatus")
        urlBuilder.append("&module_type=$moduleType")
        urlBuilder.append("&lesson_title=${Uri.encode(lessonTitle)}")
        urlBuilder.append("&classId=$classId")
        urlBuilder.append("&user_type=${UserInfoDelegate.getParentInfo()?.getPayStatus() ?: 1}")
        urlBuilder.append("&active_type=${if (ErAppConfigDelegate.isFirstUse) "first_active" else "no_first_active"}")
        MLogger.logDebug("jumpToCourseReport", "jumpToCourseReport url=${urlBuilder}")
        with(SmartRouter.buildRoute(AppConfigDelegate.application, "//course/learn_report")) {
            withParam("url", urlBuilder.toString())
            withParam("bar_type", 2)
            // Passes the offline channel of the same business id as the preloaded page, or an
            // empty string if the store has none.
            withParam("ies_offline_channel", WebPreloadStore.instance.getChannelByBusinessId("courseReport")?:"")
            withParam("always_show_web_view", true)
            open()
        }
    }

    /**
     * Uses the preload store's URL for "courseReport" and falls back to a fixed address when none
     * is configured.
     */
    private fun getCourseReportUrl(): String {
        return WebPreloadStore.instance.getUrlByBusinessId("courseReport")?:"https://h5.example/erh5/course-report/"
    }

    /**
     * Constant used in the tracking parameters, the module args and the report URL.
     */
    private fun getMissionType(): Int = 1
}
