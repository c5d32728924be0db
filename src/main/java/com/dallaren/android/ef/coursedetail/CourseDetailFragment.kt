/*
 * Shows one class's course detail screen as an Epoxy list with a header item and, once resources
 * have preloaded, one item per module, under a title bar whose look follows the scroll. Data comes
 * from CourseDetailViewModel, which is asked to fetch in onCreate, on every onResume, and on a
 * download click when no detail is loaded. State changes redraw the list through buildController
 * and drive subscriptions for entry tracking, the class detail dialog and permission checks.
 * Module clicks and the EnterNextModule and REEnterModule bus events can all lead to
 * openCourseInteraction, which logs, reports entry and branches on module type. Those bus
 * observers are registered forever in onCreate, so onDestroy must remove them. Most nested classes
 * and objects first call PatchProxy.proxy and return early when it reports isSupported, otherwise
 * running the matching fragment logic or reading a state field.
 */
package com.dallaren.android.ef.coursedetail

import android.annotation.SuppressLint
import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyRecyclerView
import com.airbnb.mvrx.BaseMvRxViewModel
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx._fragmentArgsProvider
import com.airbnb.mvrx.fragmentViewModel
import com.airbnb.mvrx.withState
import com.bytedance.common.utility.NetworkUtils
import com.bytedance.common.utility.l
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.app.AppContextHolder
import com.bytedance.minddance.android.common.extend.setPaddingTop
import com.bytedance.minddance.android.common.toast.ToastDelegator
import com.bytedance.minddance.android.common.toast.ToastUtils
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.er.course.detail.R
import com.bytedance.minddance.android.er.course.detail.track.event.CourseDetailLogger
import com.bytedance.minddance.android.er.course.interaction.api.event.InteractionEvent
import com.bytedance.minddance.android.er.course.model.CourseDetailArgs
import com.bytedance.minddance.android.er.course.model.CourseModuleArgs
import com.bytedance.minddance.android.er.course.model.ModuleStatusModel
import com.bytedance.minddance.android.resource.ModuleResourceHelper
import com.bytedance.minddance.android.ui.utils.statusbar.ImmersedStatusBarUtils
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.router.i
import com.dallaren.android.ef.baseapp.BaseEpoxyFragment
import com.dallaren.android.ef.baseapp.mvrx.MvRxEpoxyController
import com.dallaren.android.ef.baseapp.mvrx.simpleController
import com.dallaren.android.ef.coursedetail.dialog.ClassDetailDialog
import com.dallaren.android.ef.coursedetail.listener.TitleScrollListener
import com.dallaren.android.ef.coursedetail.permission.PermissionCallback
import com.dallaren.android.ef.coursedetail.permission.PermissionChecker
import com.dallaren.android.ef.coursedetail.view.CourseDetailHeaderItem
import com.dallaren.android.ef.coursedetail.view.CourseDetailHeaderItemModel_
import com.dallaren.android.ef.coursedetail.view.CourseDetailModuleItem
import com.dallaren.android.ef.coursedetail.viewmodule.CourseDetailState
import com.bytedance.minddance.android.er.course.detail.viewmodule.CourseDetailViewModel
import com.dallaren.android.ef.coursedetail.viewmodule.PreloadState
import com.dallaren.android.util.res.ResUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.Locale
import java.util.UUID
import kotlin.reflect.KClass
import kotlinx.android.synthetic.main.er_course_detail2.*
import org.json.JSONObject

/**
 * Hands its layout, refresh layout id and recycler view id to BaseEpoxyFragment; as
 * TitleScrollListener.Host it provides setDarkStatusBar and setLightStatusBar, and passes itself
 * as the host when the title scroll listener is created.
 */
class CourseDetailFragment : BaseEpoxyFragment(R.layout.er_course_detail2, R.id.refreshLayout, R.id.recyclerView),
    TitleScrollListener.Host {
    /**
     * Pixel sizes read on first use of the object. HEADER_CONTENT_HEIGHT is the header content
     * height minus the title bar height, and SCROLL_THRESHOLD subtracts the content bar height
     * from that; e.g. 600, 120 and 80 give 480 and 400.
     */
    object Dimens {
        val HEADER_CONTENT_HEIGHT =
            ResUtils.getDimensionPixelSize(R.dimen.er_course_detail_header_content_height) -
                ResUtils.getDimensionPixelSize(R.dimen.er_course_detail_title_bar_height)
        val SCROLL_THRESHOLD =
            HEADER_CONTENT_HEIGHT - ResUtils.getDimensionPixelSize(R.dimen.er_course_detail_header_content_bar_height)
    }

    /**
     * Obtained through MvRx fragmentViewModel, so it is scoped to this fragment; the methods below
     * read its current state with withState rather than keeping copies.
     */
    private val viewModel: CourseDetailViewModel by fragmentViewModel()

    /**
     * Becomes true once the enter event is logged, so trackEnter logs at most once per fragment
     * instance unless setEntered resets it.
     */
    private var entered = false
    /**
     * Holds whether the last preload state asked to show download; PreloadStateHandler logs a
     * download event only when this goes from false to true.
     */
    private var enabled = false
    /**
     * Wall-clock time of the latest onStart; each module item receives it inside its
     * ModuleStatusModel.
     */
    private var startMillis = 0L

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // First fetch; onResume fetches again, so the first display calls fetchCourseDetailData
        // twice, once here and once on resume.
        viewModel.fetchCourseDetailData()
        subscribePreloadState()

        subscribeRequest()
        subscribeClassDetail()
        // observeForever is not tied to any lifecycle, so these observers keep receiving events
        // until onDestroy removes the same instances.
        LiveEventBus.get("EnterNextModule").observeForever(enterNextObserver)
        LiveEventBus.get("REEnterModule").observeForever(reEnterObserver)
        LiveEventBus.get("er_course_detail_update_content_height").observeForever(headerHeightObserver)
    }

    /**
     * Runs on each change of classDetail: tries to log the enter event first, then, for a non-null
     * detail, checks preload and shows the class detail dialog.
     */
    private fun subscribeClassDetail() {
        selectSubscribe(viewModel, CourseDetailState::classDetail) {
            trackEnter()
            if (it != null) {
                viewModel.checkPreload(it)
                ClassDetailDialog.show(activity, it)
            }
        }
    }

    private fun trackEnter() {
        if (entered) return
        // Reads current state rather than the subscription value; while classDetail is null
        // nothing is logged and entered stays false, so a later call can still log.
        withState(viewModel) {
            if (it.classDetail != null) {
                CourseDetailLogger.logCourseEvent(params = buildTrackParams(it, true))
                entered = true
            }
        }
    }

    /**
     * Called from onDestroy; logs only if a class detail is loaded in the state at that moment.
     */
    private fun trackExit() {
        withState(viewModel) {
            if (it.classDetail != null) {
                CourseDetailLogger.logStudyEvent(params = buildTrackParams(it, true))
            }
        }
    }

    /**
     * class_id and enter_from always come from the screen arguments; the detail fields are added
     * only when a detail is loaded. Level, unit and package type are written as strings, while
     * days, week and class_status keep their own types.
     */
    private fun buildTrackParams(state: CourseDetailState, withStars: Boolean = false): JSONObject {
        return JsonBuilder().apply {
            put("class_id", state.detailArgs.classId)
            put("enter_from", state.detailArgs.enterFrom)
            state.classDetail?.let { classDetail ->
                put("days", classDetail.lesson)
                put("level", classDetail.level.toString())
                put("unit", classDetail.unit.toString())
                put("week", classDetail.week)
                put("mission_type", getMissionType())
                put("title", classDetail.lessonTitle)
                put("package_type", classDetail.courseType.toString())
                put("class_status", classDetail.status)
                // The star count goes under the key start_cnt only when withStars is true, as in
                // trackEnter, trackExit and PreloadDownloadLogger.
                if (withStars) {
                    put("start_cnt", classDetail.stars)
                }
            }
        }.create()
    }

    /**
     * A fresh random UUID is the uniqueOnly key, so each call makes a separate subscription that
     * receives each new request value once rather than again when the lifecycle restarts.
     */
    private fun subscribeRequest() {
        selectSubscribe(
            viewModel,
            CourseDetailState::request, uniqueOnly(UUID.randomUUID().toString())
        ) {
            if (it is Fail) {
                withState(viewModel) { }
            }
        }
    }

    fun setEntered(entered: Boolean) {
        this.entered = entered
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun getEnabled() = enabled

    /**
     * Every new preloadState value runs checkPermissions, which only does something when the
     * permission is missing.
     */
    private fun subscribePreloadState() {
        selectSubscribe(
            viewModel, CourseDetailState::preloadState,
            uniqueOnly(UUID.randomUUID().toString())
        ) {
            checkPermissions()
        }
    }

    /**
     * The Epoxy list sits inside rvCourseMap; the cast of its wrapperView throws if that view is
     * not an EpoxyRecyclerView.
     */
    override fun findRecyclerView(view: View): EpoxyRecyclerView {
        return rvCourseMap.wrapperView as EpoxyRecyclerView
    }

    override fun onStart() {
        super.onStart()
        startMillis = System.currentTimeMillis()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        refreshLayout?.a(false)

        setupRecyclerView()
        setupTitleBar()
    }

    private fun setupRecyclerView() {
        // Every scroll event below recomputes the title bar state from the first item's offset.
        recyclerView.setHasFixedSize(true)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateTitleScroll()
            }
        })
        // Children may draw outside the list's padding and their own bounds.
        recyclerView.clipToPadding = false
        recyclerView.clipChildren = false
    }

    /**
     * Called through the host interface; pairs the status bar light mode with the black back icon.
     */
    override fun setDarkStatusBar() {
        ImmersedStatusBarUtils.setStatusBarLightMode(activity)
        ivBack.setImageResource(R.drawable.er_course_detail_back_black)
    }

    /**
     * Pairs the status bar dark mode with the white back icon; setupTitleBar starts the screen in
     * this look.
     */
    override fun setLightStatusBar() {
        ImmersedStatusBarUtils.setStatusBarDarkMode(activity)
        ivBack.setImageResource(R.drawable.er_course_detail_back_white)
    }

    private fun setupTitleBar() {
        setLightStatusBar()
        val statusBarHeight = l.e(activity)
        // The title bar grows by statusBarHeight and pads its top by the same amount, so its
        // content keeps its old height below the added top space.
        clTitle.layoutParams.height += statusBarHeight
        clTitle.setPaddingTop(statusBarHeight)
        ivBack.setOnClickListener { finishActivity() }
    }

    private fun finishActivity() {
        activity?.finish()
    }

    /**
     * Acts only while item 0, the header, is the first visible item; its top turns negative as it
     * scrolls up, so -top is the distance scrolled, e.g. top -150 sends 150. Once the header
     * leaves view no update is sent and the listener keeps the last value.
     */
    private fun updateTitleScroll() {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager
        if (layoutManager != null) {
            val position = layoutManager.findFirstVisibleItemPosition()
            if (position == 0) {
                val top = layoutManager.findViewByPosition(position)?.top ?: 0
                titleScrollListener.onScrollChanged(-top)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.fetchCourseDetailData()
    }

    /**
     * The same observer instances registered in onCreate are removed here; without this the bus
     * would keep calling into a destroyed fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        LiveEventBus.get("EnterNextModule").removeObserver(enterNextObserver)
        LiveEventBus.get("REEnterModule").removeObserver(reEnterObserver)
        LiveEventBus.get("er_course_detail_update_content_height").removeObserver(headerHeightObserver)
        trackExit()
    }

    /**
     * Rebuilds on each state change: the header is always added, from the screen arguments until
     * classDetail loads; module items need a loaded detail.
     */
    override fun buildController(): MvRxEpoxyController = simpleController(viewModel) { state ->
        buildHeader(this, state.classDetail, state.detailArgs, state)
        if (state.classDetail != null) {
            buildCourseContent(this, state, state.classDetail)
        }
    }

    private fun buildHeader(controller: EpoxyController, classDetail: Pb_Service.ClassDetail?, detailArgs: CourseDetailArgs, state: CourseDetailState) {
        CourseDetailHeaderItemModel_().apply {
            id("detailHeader")
            view(rvCourseMap)
            title(classDetail?.lessonTitle ?: detailArgs.lessonTitle)
            // Stars show only when the status, from the detail or else the arguments, equals
            // 10003, using the matching star count; e.g. status 10003 with 2 stars gives 2, any
            // other status gives 0.
            startCnt(
                if ((classDetail?.status ?: detailArgs.status) == 10003) (classDetail?.stars ?: detailArgs.stars) else 0
            )
            // While a click is pending (isClick), the header shows LOADING whatever the real
            // preload state is.
            preloadState(if (state.isClick) PreloadState.LOADING else state.preloadState)
            onClickDownLoad(View.OnClickListener { onDownloadClick() })
            imageUrl(classDetail?.lessonCover ?: detailArgs.lessonCover)
            // Falls back to the argument start time and then to an empty string.
            date(classDetail?.startTime ?: detailArgs.startTime ?: "")
        }.addTo(controller)
    }

    private fun onDownloadClick() {
        // When the network check fails only the load-failed toast appears and no state is read.
        if (!NetworkUtils.b(activity)) {
            ToastUtils.showToast(R.string.er_ui_public_list_load_failed_toast)
            return
        }
        // With no detail loaded the click only refetches, passing true; otherwise it logs the
        // course event and may start preloading.
        withState(viewModel) { state ->
            if (state.classDetail == null) {
                viewModel.fetchCourseDetailData(true)
            } else {
                CourseDetailLogger.logCourseEvent(params = buildTrackParams(state))
                // Preloading starts only from FAIL or BEGIN; clicks in any other state are logged
                // but start nothing.
                if (state.preloadState == PreloadState.FAIL || state.preloadState == PreloadState.BEGIN) {
                    viewModel.preloadData(state.classDetail)
                }
            }
        }
    }

    /**
     * Module items appear only when preload is DONE or SUCCESS; any other state, or a null module
     * list, leaves the header alone in the list.
     */
    private fun buildCourseContent(controller: EpoxyController, state: CourseDetailState, classDetail: Pb_Service.ClassDetail) {
        val detailArgs = state.detailArgs
        val classId = detailArgs.classId
        when (state.preloadState) {
            PreloadState.DONE, PreloadState.SUCCESS -> {
                classDetail.modules?.forEachIndexed { index, module ->
                    CourseDetailModuleItem()
                        .apply {
                            // The id joins index and English name, e.g. module2Reading, so it
                            // stays distinct even when two modules share a name.
                            id("module$index${module.enName}")
                            classId(classId)
                            module(module)
                            onClickListener {
                                onModuleClick(module)
                            }
                            // Pairs the module's status with startMillis from the latest onStart.
                            withModuleStatusModel(ModuleStatusModel(module.status, startMillis))
                        }
                        .addTo(controller)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Only status 2 or 3 opens a module; any other status shows the locked toast. Type 150 opens
     * at once, while other types open only from onGranted after a permission request, and onDenied
     * does nothing. Without an attached activity the click is ignored.
     */
    private fun onModuleClick(module: Pb_Service.NewModule) {
        val activity = activity ?: return
        if (module.status == 2 || module.status == 3) {
            if (module.moduleType == 150) {
                openCourseInteraction(module, "click")
            } else {
                PermissionChecker.requestPermission(
                    activity,
                    object : PermissionCallback {
                        override fun onGranted() {
                            openCourseInteraction(module, "click")
                        }

                        override fun onDenied() {
                        }
                    }
                )
            }
        } else {
            ToastUtils.showToast(R.string.coursedetail_module_lock_desc)
        }
    }

    /**
     * Returns when detached. When permission is missing it asks with a callback that ignores the
     * answer and shows the permission guide right away, without waiting for the result.
     */
    private fun checkPermissions() {
        val activity = activity ?: return
        if (!PermissionChecker.hasPermission(activity)) {
            PermissionChecker.requestPermission(activity, EmptyPermissionCallback())
            PermissionChecker.showPermissionGuide(activity)
        }
    }

    /**
     * Ignores null and any value that is not an InteractionEvent; otherwise opens the module after
     * the one of the event's type.
     */
    private val enterNextObserver = Observer<Any?> { t ->
        if (t != null && t is InteractionEvent) {
            openNextModule(t)
        }
    }

    /**
     * Same filter as enterNextObserver, but reopens the module of the event's own type.
     */
    private val reEnterObserver = Observer<Any?> { t ->
        if (t != null && t is InteractionEvent) {
            openModule(t)
        }
    }

    /**
     * The scroll range is HEADER_CONTENT_HEIGHT minus the reported content height, e.g. 480 - 300
     * gives 180 pixels.
     */
    private val headerHeightObserver = Observer<Any?> {
        if (it != null && it is CourseDetailHeaderItem.UpdateContentHeightEvent) {
            titleScrollListener.updateScrollRange(Dimens.HEADER_CONTENT_HEIGHT - it.contentHeight)
        }
    }

    private fun openNextModule(event: InteractionEvent) {
        withState(viewModel) {
            // With no modules loaded the block returns here, before the needFinish step, so the
            // sending activity stays open.
            val modules = it.classDetail?.modules ?: return@withState
            val index = modules.indexOfFirst { module ->
                module.moduleType == event.moduleType
            }
            // Opens the next module only if one follows the match: with 4 modules a match at 1
            // opens index 2, a match at 3 or no match (-1) opens nothing.
            if (index >= 0 && index < modules.size - 1) {
                val module = modules[index + 1]
                openCourseInteraction(module, "click_next")
            }
            // The sending activity is closed whether or not a next module was opened.
            if (event.needFinish) {
                (event.context as? Activity)?.finish()
            }
        }
    }

    private fun openModule(event: InteractionEvent) {
        withState(viewModel) {
            // The first module of the event's type is reopened with click type click_restudy; a
            // missing module list still reaches the needFinish step below.
            val module = it.classDetail?.modules?.firstOrNull { module ->
                module.moduleType == event.moduleType
            }
            if (module != null) {
                openCourseInteraction(module, "click_restudy")
            }
            if (event.needFinish) {
                (event.context as? Activity)?.finish()
            }
        }
    }

    private fun openCourseInteraction(module: Pb_Service.NewModule, clickType: String) {
        withState(viewModel) { state ->
            CourseDetailLogger.logStudyEvent(moduleStatus = module.status, moduleType = module.moduleType.toString(), params = buildTrackParams(state))
            // Logging and the entry report happen for every module type before the branch, even
            // for types no branch handles and when classDetail is null.
            viewModel.reportModuleEnter(module)

            state.classDetail?.also { classDetail ->
                val moduleArgs = buildModuleArgs(classDetail, module)
                // Types with no branch open nothing; clickType is read only by type 150, where it
                // becomes the report's enter_type.
                when (module.moduleType) {
                    // Type 146 opens the practice page on openClassroomPractice's default route.
                    146 -> openClassroomPractice(module, state, moduleArgs)
                    145,
                    147 -> {
                        // Types 145 and 147 share this chain; its h5_url is built with isVideo
                        // true, and over_question_ids becomes an empty array when the module has
                        // none.
                        i
                            .a(activity, "//course/detail/interaction")
                            .a("class_id", state.detailArgs.classId)
                            .a("module_type", module.moduleType)
                            .a("module_seq_no", module.seqNum)
                            .a("resource_key", ModuleResourceHelper.getResourceKey(module))
                            .a("resource_package_url", ModuleResourceHelper.getResourcePackageUrl(module))
                            .a("class_finished", module.status == 3)
                            .a("lesson_id", classDetail.lessonId)
                            .a("class_study_uuid", classDetail.classStudyUuid)
                            .a("over_question_ids", arrayListOf<String>().apply {
                                module.overQuestionIds?.also { addAll(it) }
                            }.toTypedArray())
                            .a("module_args", moduleArgs)
                            .a("activity_trans_type", 11)
                            .a("h5_url", buildH5Url(state, module, true))
                            .a()
                    }
                    144 -> {
                        // Type 144 passes the module's resource content and id instead of an H5
                        // url.
                        Logger.log(className, "module.status ${module.status}")
                        i
                            .a(activity, "//course/detail/lecturer")
                            .a("class_id", state.detailArgs.classId)
                            .a("lesson_id", classDetail.lessonId)
                            .a("module_seq_no", module.seqNum)
                            .a("module_type", module.moduleType)
                            .a("param_lecturer_base_info", module.resource.content)
                            .a("param_resource_id", module.resource.id)
                            .a("class_finished", module.status == 3)
                            .a("activity_trans_type", 11)
                            .a("over_question_ids", arrayListOf<String>().apply {
                                module.overQuestionIds?.also { addAll(it) }
                            }.toTypedArray())
                            .a("module_args", moduleArgs)
                            .a("class_study_uuid", classDetail.classStudyUuid)
                            .a("activity_trans_type", 11)
                            .a("resource_package_url", ModuleResourceHelper.getResourcePackageUrl(module))
                            .a()
                    }
                    150 -> {
                        // A missing student uid becomes an empty string, which leaves an empty
                        // path segment in the report url.
                        state.classDetail?.also { classDetail ->
                            openCourseReport(
                                state.detailArgs.classId,
                                state.detailArgs.lessonId,
                                UserInfoDelegate.studentUid ?: "",
                                classDetail.courseType,
                                getMissionType(),
                                clickType,
                                classDetail.unit,
                                classDetail.lesson,
                                classDetail.week,
                                classDetail.level,
                                classDetail.status,
                                classDetail.stars,
                                module.status,
                                module.moduleType,
                                classDetail.lessonTitle
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Arguments are positional, so their order must follow the CourseModuleArgs constructor;
     * course type, module type, unit and level are passed as strings.
     */
    private fun buildModuleArgs(classDetail: Pb_Service.ClassDetail, module: Pb_Service.NewModule): CourseModuleArgs {
        return CourseModuleArgs(
            classDetail.lessonTitle,
            classDetail.classId,
            classDetail.courseType.toString(),
            getMissionType(),
            module.moduleType.toString(),
            module.status,
            classDetail.status,
            classDetail.unit.toString(),
            classDetail.lesson,
            classDetail.week,
            classDetail.level.toString()
        )
    }

    private fun buildH5Url(state: CourseDetailState, module: Pb_Service.NewModule, isVideo: Boolean = false): String {
        // Removes every edux-data/ segment from the module's key, e.g. edux-data/abc/pkg becomes
        // abc/pkg.
        val tosKey = ModuleResourceHelper.getTosKey(module)
            .replace("edux-data/", "")
        // A loaded detail's interactive url is joined with & when it already contains ?, else with
        // ?.
        val url = state.classDetail?.interactiveH5Url
        // Positional format with %b for the booleans, e.g. class c1, lesson l1, seq 2, key abc,
        // finished, not video, type 145 gives
        // classId=c1&lessonId=l1&moduleId=2&tosKey=abc&isFinished=true&isVideo=false&moduleType=145.
        val query = String.format(
            Locale.US,
            "classId=%1\$s&lessonId=%2\$s&moduleId=%3\$s&tosKey=%4\$s&isFinished=%5\$b&isVideo=%6\$b&moduleType=%7\$s",
            state.detailArgs.classId,
            state.detailArgs.lessonId,
            module.seqNum.toString(),
            tosKey,
            module.status == 3,
            isVideo,
            module.moduleType
        )
        // Falls back to the default redirect page when the class has no interactive page url
        return if (url.isNullOrBlank()) {
            "https://app.example/interactive/redirect?$query"
        } else if (url.contains("?")) {
            "$url&$query"
        } else {
            "$url?$query"
        }
    }

    /**
     * OpenPracticeAction calls this with PRACTICE_PATH; openCourseInteraction uses the default
     * route. The H5 url is built with isVideo false, and nothing happens when no detail is loaded.
     */
    fun openClassroomPractice(
        module: Pb_Service.NewModule,
        state: CourseDetailState,
        moduleArgs: CourseModuleArgs,
        classroomPracticeRoute: String = "//classroom_practice2"
    ) {
        val url = buildH5Url(state, module)

        Logger.log("jumpToClassroomPractice", "jumpToClassroomPractice url=$url")
        state.classDetail?.also { classDetail ->
            i
                .a(AppContextHolder.getContext(), classroomPracticeRoute).apply {
                    a("open_url", url)
                    a("extra_class_id", state.detailArgs.classId)
                    a("class_id", state.detailArgs.classId)
                    a("lesson_id", classDetail.lessonId)
                    a("module_seq_no", module.seqNum)
                    a("class_study_uuid", classDetail.classStudyUuid)

                    a("class_finished", module.status == 3)
                    a("extra_resource_package_url", ModuleResourceHelper.getResourcePackageUrl(module))
                    a("hide_bar", true)
                    a("module_type", module.moduleType)
                    a("module_args", moduleArgs)
                    a("activity_trans_type", 11)
                }
                .a()
        }
    }

    private fun openCourseReport(
        classId: String,
        lessonId: String,
        studentUid: String,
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
        lessonTitle: String
    ) {
        // The path carries class id, lesson id and student uid; the query starts with in_ggl=1 and
        // each field below is appended in turn.
        val url = StringBuffer(
            String.format(
                Locale.US,
                "https://app.example/erh5/course-report/%1\$s/%2\$s/%3\$s?in_ggl=1",
                classId,
                lessonId,
                studentUid
            )
        )
        url.append("&package_type=$packageType")
        url.append("&mission_type=$missionType")
        url.append("&enter_type=$enterType")
        url.append("&unit=$unit")
        url.append("&days=$days")
        url.append("&week=$week")
        url.append("&level=$level")
        url.append("&class_status=$classStatus")
        url.append("&star=$star")
        url.append("&step_status=$stepStatus")
        url.append("&module_type=$moduleType")
        // lesson_title is the only value passed through Uri.encode.
        url.append("&lesson_title=${Uri.encode(lessonTitle)}")
        url.append("&classId=$classId")
        // Falls back to user type 1 when no parent info is loaded.
        url.append("&user_type=${UserInfoDelegate.parentInfoLiveData.value?.userType ?: 1}")
        url.append("&active_type=${if (AppContextHolder.isFirstActive()) "first_active" else "no_first_active"}")

        Logger.log("jumpToCourseReport", "jumpToCourseReport url=$url")
        i
            .a(AppContextHolder.getContext(), "//course/course_browser")
            .a("open_url", url.toString())
            .a("bar_type", 2)
            .a()
    }

    /**
     * Always 1; used for mission_type in track params, module args and the course report.
     */
    private fun getMissionType() = 1

    /**
     * Created on first use, from a scroll or a header height event; activity!! throws if that
     * first use comes while detached, and the listener keeps the clTitle view it received.
     */
    private val titleScrollListener: TitleScrollListener by lazy {
        TitleScrollListener(
            activity!!,
            clTitle,
            this,
            Dimens.SCROLL_THRESHOLD
        )
    }

    companion object {

        /**
         * Passed by OpenPracticeAction in place of openClassroomPractice's default route.
         */
        const val PRACTICE_PATH: String = "//classroom_practice"

        object RequestFailureToast : (CourseDetailState) -> Unit {

            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            override fun invoke(p1: CourseDetailState) {
                // When the proxy reports isSupported the toast is skipped.
                if (PatchProxy.proxy(
                        arrayOf(p1),
                        this,
                        changeQuickRedirect,
                        false,
                        10444
                    ).isSupported
                ) {
                    return
                }
                ToastDelegator.showMindToast("获取课程信息失败")
            }
        }
    }

    /**
     * Builds the view model from a FragmentViewModelContext of activity, fragment arguments and
     * fragment, keyed by the inlined class name, then subscribes so every delivered state calls
     * postInvalidate. requireActivity throws when detached, and the casts throw unless the
     * fragment is a LifecycleOwner and a MvRxView.
     */
    @Suppress("UNCHECKED_CAST")
    class ViewModelInitializer<VM : BaseMvRxViewModel<CourseDetailState>>(
        private val fragment: Fragment,
        private val viewModelClass: KClass<VM>,
        private val viewModelClassInlined: KClass<VM>,
    ) : Function0<VM> {

        override fun invoke(): VM {
            val proxyResult = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                10418
            )
            // A supported proxy result replaces the whole build and is cast to VM.
            if (proxyResult.isSupported) {
                return proxyResult.result as VM
            }
            val activity = fragment.requireActivity()
            val arguments = fragment._fragmentArgsProvider();
            val viewModelContext = FragmentViewModelContext(activity, arguments, fragment)
            val key = viewModelClassInlined.java.name
            val reqViewModel = MvRxViewModelProvider.get(
                viewModelClass.java,
                CourseDetailState::class.java,
                viewModelContext,
                key
            )
            // The subscription follows the fragment's lifecycle; each state it delivers asks the
            // fragment to redraw.
            reqViewModel.subscribe(
                fragment as LifecycleOwner,
                subscriber = { p1 ->
                    if (PatchProxy.proxy(
                            arrayOf(p1),
                            this,
                            changeQuickRedirect,
                            false,
                            10419
                        ).isSupported
                    ) {
                        return@subscribe
                    }
                    (fragment as MvRxView).postInvalidate()
                }
            )
            return reqViewModel
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * After the proxy check, hands the module it is invoked with to onModuleClick.
     */
    class CourseContentModuleClick(
        private val index: Int,
        private val module: Pb_Service.NewModule,
        private val fragment: CourseDetailFragment,
        private val listView: EpoxyController,
        private val classId: String
    ) : Function1<Pb_Service.NewModule, Unit> {

        override fun invoke(p1: Pb_Service.NewModule) {
            if (PatchProxy.proxy(
                    arrayOf(p1),
                    this,
                    changeQuickRedirect,
                    false,
                    10420
                ).isSupported
            ) {
                return
            }
            fragment.onModuleClick(p1)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Opens the first type 146 module through PRACTICE_PATH; returns quietly when the detail, the
     * module list or such a module is missing.
     */
    class OpenPracticeAction(private val fragment: CourseDetailFragment) : Function1<CourseDetailState, Unit> {

        override fun invoke(p1: CourseDetailState) {
            if (PatchProxy.proxy(
                    arrayOf(p1),
                    this,
                    changeQuickRedirect,
                    false,
                    10432
                ).isSupported
            ) {
                return
            }
            val classDetail = p1.classDetail ?: return
            val modules = classDetail.modules ?: return
            // 146 is the practice module type
            val results = modules.find { it.moduleType == 146 }
                ?: return
            fragment.openClassroomPractice(
                results,
                p1,
                fragment.buildModuleArgs(p1.classDetail, results),
                PRACTICE_PATH
            )
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }


    /**
     * Reads classDetail from a state unless a supported proxy result is returned instead; name
     * holds the property's name.
     */
    @Suppress("UNCHECKED_CAST")
    object ClassDetailProperty {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun get(receiver: CourseDetailState): Pb_Service.ClassDetail? {
            val proxyResult = PatchProxy.proxy(
                arrayOf(receiver),
                this,
                changeQuickRedirect,
                false,
                10434
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as Pb_Service.ClassDetail?
            }
            return receiver.classDetail
        }

        const val name: String = "classDetail"
    }

    @Suppress("UNCHECKED_CAST")
    object PreloadStateProperty {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun get(receiver: CourseDetailState): Any? {
            val proxyResult = PatchProxy.proxy(
                arrayOf(receiver),
                this,
                changeQuickRedirect,
                false,
                10437
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as Any?
            }
            return receiver.preloadState
        }

        const val name: String = "preloadState"
    }

    @Suppress("UNCHECKED_CAST")
    object RequestProperty {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        fun get(receiver: CourseDetailState): Any? {
            val proxyResult = PatchProxy.proxy(
                arrayOf(receiver),
                this,
                changeQuickRedirect,
                false,
                10442
            )
            if (proxyResult.isSupported) {
                return proxyResult.result as Any?
            }
            return receiver.request
        }

        const val name: String = "request"
    }

    /**
     * After the proxy check, logs a resource download event whose params include the star count.
     */
    class PreloadDownloadLogger(private val fragment: CourseDetailFragment) :
        Function1<CourseDetailState, Unit> {

        override fun invoke(p1: CourseDetailState) {
            if (PatchProxy.proxy(
                    arrayOf(p1),
                    this,
                    changeQuickRedirect,
                    false,
                    10439
                ).isSupported
            ) {
                return
            }
            CourseDetailLogger.logResourceDownload(
                trackParams = fragment.buildTrackParams(p1, true)
            )
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    class PreloadResultLogger(private val fragment: CourseDetailFragment, private val preloadState: PreloadState) : Function1<CourseDetailState, Unit> {

        override fun invoke(p1: CourseDetailState) {
            if (PatchProxy.proxy(
                    arrayOf(p1),
                    this,
                    changeQuickRedirect,
                    false,
                    10440
                ).isSupported
            ) {
                return
            }
            // Result is 0 for FAIL and 1 for any other state.
            val result = if (preloadState == PreloadState.FAIL) 0 else 1
            // Elapsed realtime minus the state's downloadStart, e.g. 15000 - 12000 gives 3000, cut
            // to Int for totalTime.
            val start = SystemClock.elapsedRealtime() - p1.downloadStart
            CourseDetailLogger.logResourceDownload(
                result = result,
                totalTime = start.toInt(),
                trackParams = fragment.buildTrackParams(p1)
            )
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Handles each preload state in order: download log, enabled update, result log, then a toast
     * on FAIL or a permission check on DONE or SUCCESS.
     */
    class PreloadStateHandler(private val fragment: CourseDetailFragment) : Function1<PreloadState, Unit> {

        override fun invoke(p1: PreloadState) {
            if (PatchProxy.proxy(
                    arrayOf(p1),
                    this,
                    changeQuickRedirect,
                    false,
                    10438
                ).isSupported
            ) {
                return
            }
            val isShowDownload = p1.isShowDownload()
            // enabled still holds the previous value here; it is overwritten on the next step, so
            // this catches only the false-to-true change.
            if (!fragment.enabled && isShowDownload) {
                withState(fragment.viewModel, PreloadDownloadLogger(fragment))
            }
            fragment.enabled = isShowDownload
            if (p1 == PreloadState.FAIL || p1 == PreloadState.SUCCESS) {
                withState(fragment.viewModel, PreloadResultLogger(fragment, p1))
            }
            when (p1) {
                PreloadState.FAIL -> ToastDelegator.showMindToast(R.string.coursedetail_resource_downlord_fail)
                PreloadState.DONE,
                PreloadState.SUCCESS -> fragment.checkPermissions()
                else -> {}
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Ignores both outcomes; checkPermissions uses it because it does not act on the answer.
     */
    class EmptyPermissionCallback : PermissionCallback {

        override fun onGranted() {}

        override fun onDenied() {}
    }
}
