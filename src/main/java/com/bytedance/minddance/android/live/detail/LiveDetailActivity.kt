/*
 * Shows a two-session live lesson detail page. It reads the ids and begin times from the launching
 * intent, loads start info through LiveDetailViewModel and preloads resources through
 * LiveBridgeDownloadViewModel. Begin times first come from the intent and then from the loaded
 * start data. They pass through setBeginTimes, which converts them to milliseconds and calls
 * refreshSessionState. That method maps a status code from LiveStatusHelper onto both time views,
 * the state button and currentSession, then reschedules itself on the shared Handler. A button tap
 * opens the current session's module with request code 1, and a RESULT_OK reply re-enters the live
 * room and closes the page.
 */
package com.bytedance.minddance.android.live.detail

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.widget.ImageView
import android.widget.TextView
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRx
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.er.course.interaction.api.events.EnterModuleReporter
import com.bytedance.minddance.android.er.course.model.CourseModuleArgs
import com.bytedance.minddance.android.er.platform.api.ErUiHelperDelegate
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.api.ILiveApi
import com.bytedance.minddance.android.live.api.LiveParam
import com.bytedance.minddance.android.live.api.ResourceUsage
import com.bytedance.minddance.android.live.api.LiveStatusHelper
import com.bytedance.minddance.android.live.api.ServerTimeSync
import com.bytedance.minddance.android.live.api.event.LiveQualityInspectEventHelper
import com.bytedance.minddance.android.live.api.event.LiveEventTracker
import com.bytedance.minddance.android.live.detail.vm.LiveDetailState
import com.bytedance.minddance.android.live.detail.vm.LiveDetailViewModel
import com.bytedance.minddance.android.live.detail.widgets.LiveDetailTimeView
import com.bytedance.minddance.android.live.detail.widgets.LiveStateButton
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.home.browser.LiveBridgeDownloadState
import com.bytedance.minddance.android.live.home.browser.LiveBridgeDownloadViewModel
import com.bytedance.minddance.android.live.home.utils.DateFormatter
import com.bytedance.minddance.android.live.home.utils.JsonUtil
import com.bytedance.minddance.android.live.home.utils.LiveUtils
import com.bytedance.minddance.android.live.home.utils.ResourceCheckAndDownload
import com.bytedance.minddance.android.live.home.utils.toJson
import com.bytedance.minddance.android.ui.base.BaseSlideBackActivity
import com.bytedance.minddance.android.ui.util.ViewClickUtils
import com.bytedance.minddance.android.api.resourceKey
import com.bytedance.minddance.android.api.resourcePackageUrl
import com.bytedance.minddance.android.er.course.url.UrlHelper
import com.bytedance.news.common.service.manager.ServiceManager
import com.bytedance.router.annotation.RouteUri
import com.bytedance.router.SmartRouter
import com.dallaren.android.log.LogDelegator
import java.util.UUID
import kotlin.math.log10

/**
 * Live lesson detail page showing the two session times and the state button.
 */
@RouteUri
class LiveDetailActivity : BaseSlideBackActivity() {

    companion object

    private var classId: String = ""
    private var lessonId: String = ""
    private var coverUrl: String? = null
    /**
     * Used when the intent has no "mission_type" extra, and passed unchanged into
     * CourseModuleArgs.
     */
    private var missionType: Int = 2
    /**
     * Either 1 or 2. It is reset and reassigned on every refreshSessionState pass, and the button
     * click reads it as the class index for openModule.
     */
    private var currentSession: Int = 1
    private var liveParam: LiveParam? = null

    /**
     * Defaults to 13.5 minutes, which is 810000 ms. bindStartData replaces it only with a positive
     * duration parsed from the start data.
     */
    private var liveDurationMs: Long = (13.5 * 60 * 1000).toLong()
    /**
     * Both starts stay 0 until setBeginTimes receives exactly two values.
     */
    private var session1StartMs: Long = 0L
    private var session2StartMs: Long = 0L
    /**
     * Created while the activity is constructed, so it posts to that thread's looper. It holds
     * only the refreshSessionState chain, which is cleared in refreshSessionState and in
     * onDestroy.
     */
    private val handler = Handler()

    /**
     * Builds the view model on first access from the intent's MvRx argument. The class name is
     * used as the key, so later lookups in this activity return the same instance.
     */
    private val detailViewModelLazy = lifecycleAwareLazy(this) {
        MvRxViewModelProvider.get(
            LiveDetailViewModel::class.java,
            LiveDetailState::class.java,
            ActivityViewModelContext(this, this.intent.extras?.get(MvRx.KEY_ARG)),
            LiveDetailViewModel::class.java.name
        )
    }

    private val downloadViewModelLazy = lifecycleAwareLazy(this) {
        MvRxViewModelProvider.get(
            LiveBridgeDownloadViewModel::class.java,
            LiveBridgeDownloadState::class.java,
            ActivityViewModelContext(this, this.intent.extras?.get(MvRx.KEY_ARG)),
            LiveBridgeDownloadViewModel::class.java.name
        )
    }

    override fun getLayoutId(): Int = R.layout.er_live_activity_live_detail

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(ViewClickUtils.createDebouncedClick {
            finish()
        })
        findViewById<LiveDetailTimeView>(R.id.session_time_1).setSession(
            getString(
                R.string.er_live_session_one
            )
        )
        findViewById<LiveDetailTimeView>(R.id.session_time_2).setSession(
            getString(
                R.string.er_live_session_two
            )
        )
        // Missing id extras become empty strings, and those strings are still passed to the fetch
        // and preload calls below.
        classId = intent.getStringExtra("classId") ?: ""
        lessonId = intent.getStringExtra("lessonId") ?: ""
        missionType = intent.getIntExtra("mission_type", 2)
        // May be null or any length; setBeginTimes ignores everything except a two-element array.
        val beginTime = intent.getIntArrayExtra("begin_time")
        LogDelegator.d("LiveDetailActivity", "initView() called beginTime$beginTime")
        // Fills in the times from the intent immediately, so the page shows them before the server
        // data arrives. bindStartData later overwrites them if the server sends two values.
        setBeginTimes(beginTime)
        detailViewModel.fetchLiveStartInfo(classId)
        downloadViewModel.preLoadRes(classId, lessonId)
        // The subscription id includes a random UUID, so each activity instance counts as a new
        // subscriber. Failures are ignored, which leaves the page on the intent values.
        detailViewModel.asyncSubscribe(
            this,
            LiveDetailState::liveStartInfo,
            deliveryMode = UniqueOnly("${UUID.randomUUID()}_${javaClass.name}"),
            onFail = {},
            onSuccess = {
                bindStartData(it)
            })
        // Type codes: 0 only shows a toast, 1 and 2 open the live home for the current session,
        // and 3 opens the interaction detail and requires loaded class data. The tracking call
        // below runs for every type.
        findViewById<LiveStateButton>(R.id.live_btn_state).setButtonClick { type ->
            val currentSession = this.currentSession
            var sessionType = 1
            val modelShowType = when (type) {
                0 -> {
                    ErUiHelperDelegate.showMindToast(getString(R.string.er_live_not_start))
                    "not_started"
                }
                // detailData may still be null here; openModule accepts that and fills in default
                // arguments.
                2, 1 -> {
                    withState(downloadViewModel) { state ->
                        openModule(this.currentSession, state.detailData, false)
                    }
                    // For example, type 1 gives session type 1 and "beginning", while type 2 gives
                    // 2 and "living".
                    sessionType = if (type == 1) 1 else 2  //直播过程中,第1还是第2节
                    if (type == 1) "beginning" else "living"
                }
                3 -> {
                    withState(downloadViewModel) { state ->
                        if (state.detailData == null) {
                            ErUiHelperDelegate.showMindToast("数据错误")
                        } else {
                            openModule(this.currentSession, state.detailData, true)
                        }
                    }
                    sessionType = 3
                    "record"
                }
                else -> ""
            }
            // Click tracking happens only when the "live_param" extra was supplied.
            liveParam?.let {
                LiveEventTracker.logClickCourseStep(
                    it.title,
                    it.classId,
                    it.packageType.toString(),
                    it.missionType,
                    it.classStatus,
                    sessionType,//点击哪个课节的按钮
                    "148",
                    it.unit.toString(),
                    it.days,
                    it.week,
                    it.level.toString(),
                    modelShowType,
                    null,
                    null,
                    null,
                    null,
                    if (type == 3) 0 else currentSession,
                )
            }
        }
        // Read after the button listener is set, which still works because the listener only reads
        // liveParam when tapped, after initView has returned.
        liveParam = intent.getParcelableExtra("live_param")
        LogDelegator.d("LiveDetailActivity", "initView: params:${liveParam?.toJson()}")
        // Logged once per activity creation, only when liveParam is present.
        liveParam?.let {
            LiveEventTracker.logEnterCourseMap(
                it.title,
                it.classId,
                it.packageType.toString(),
                it.missionType,
                it.classStatus,
                it.enterFrom,
                it.unit.toString(),
                it.days,
                it.week,
                "148",
                it.level.toString(),
            )
        }

    }

    /**
     * Runs on each successful liveStartInfo delivery. It stores the cover URL for openModule,
     * fills the header views, updates the live duration from the JSON in extra, and then re-runs
     * setBeginTimes with the server start times.
     */
    private fun bindStartData(data: Pb_Service.LiveDetailStartData) {
        coverUrl = data.lessonPic

        ErUiHelperDelegate.setImageUrl(
            findViewById<SmartImageView>(R.id.live_image),
            data.lessonPic
        )
        LiveUtils.preloadImage(data.lessonPic)
        findViewById<TextView>(R.id.tv_title).text = data.lessonName
        findViewById<TextView>(R.id.tv_live_date).text = data.date
        findViewById<TextView>(R.id.tv_desc).text = data.description
        // A null parse result skips the duration update and keeps the previous or default value.
        val liveInfo = JsonUtil.fromJson(data.extra, ResourceUsage::class.java)
        liveInfo?.let {
            LiveStatusHelper.getLiveDuration(liveInfo)?.let { duration ->
                if (duration > 0) {
                    liveDurationMs = duration
                }
            }
        }
        LogDelegator.d(
            "LiveDetailActivity",
            "liveInfo: liveDuration:$liveDurationMs"
        )
        // If lessionStart is null or does not have exactly two entries, the times taken from the
        // intent stay in effect.
        setBeginTimes(data.lessionStart?.toIntArray())
    }

    /**
     * Treats a 10-digit value as seconds and any other length as milliseconds. For example,
     * 1234567890 becomes 1234567890000, while 0 (one digit) stays 0. Both time labels are
     * formatted as hour and minute.
     */
    private fun setBeginTimes(beginTime: IntArray?) {

        if (beginTime?.size == 2) {
            var session1 = beginTime[0].toLong()
            session1StartMs = if (session1.digitCount() == 10) session1 * 1000 else session1
            DateFormatter.formatDateTimeWith(
                session1StartMs,
                DateFormatter.getHourMinuteFormat()
            ).let {
                findViewById<LiveDetailTimeView>(R.id.session_time_1).setTime(it)
            }
            var session2 = beginTime[1].toLong()
            session2StartMs = if (session2.digitCount() == 10) session2 * 1000 else session2
            DateFormatter.formatDateTimeWith(
                session2StartMs,
                DateFormatter.getHourMinuteFormat()
            ).let {
                findViewById<LiveDetailTimeView>(R.id.session_time_2).setTime(it)
            }
            // Called only after both starts are stored, because the status depends on both of
            // them.
            refreshSessionState()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops any pending refresh so it cannot touch views after the activity is destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    private fun refreshSessionState() {
        // Cancels the previous chain first, so calls from both the intent times and the server
        // times do not stack two timers.
        handler.removeCallbacksAndMessages(null)
        ServerTimeSync.currentServerTimeMillis()
        // first is the status code. second is the delay in ms before the next re-evaluation, and a
        // value of zero or less stops rescheduling.
        val statePair = LiveStatusHelper.getLiveStatus(session1StartMs, session2StartMs, liveDurationMs)
        val state = statePair.first
        if (statePair.second > 0L) {
            handler.postDelayed({
                refreshSessionState()
            }, statePair.second)
        }
        // Defaults before the switch: session 1 view in state 2, session 2 view in state 0,
        // current session 1. Each branch changes only what differs from these.
        findViewById<LiveDetailTimeView>(R.id.session_time_1).setState(2)
        findViewById<LiveDetailTimeView>(R.id.session_time_2).setState(0)
        currentSession = 1
        // status codes as returned by LiveStatusHelper.getLiveStatus
        when (state) {
            0 -> {
                findViewById<LiveStateButton>(R.id.live_btn_state).setState(0)
                findViewById<LiveDetailTimeView>(R.id.session_time_1).setState(0)
            }
            1 -> {
                findViewById<LiveStateButton>(R.id.live_btn_state).setState(1)
                findViewById<LiveDetailTimeView>(R.id.session_time_1).setState(1)
                findViewById<LiveDetailTimeView>(R.id.session_time_2).setState(2)
            }
            2 -> {
                findViewById<LiveStateButton>(R.id.live_btn_state).setState(2)
                findViewById<LiveDetailTimeView>(R.id.session_time_1).setState(1)
                findViewById<LiveDetailTimeView>(R.id.session_time_2).setState(2)
            }
            // The session 1 view keeps its default state 2 here, and in branches 5, 6 and else.
            4 -> {
                findViewById<LiveStateButton>(R.id.live_btn_state).setState(0)
                findViewById<LiveDetailTimeView>(R.id.session_time_2).setState(0)
                currentSession = 2
            }
            5 -> {
                findViewById<LiveStateButton>(R.id.live_btn_state).setState(1)
                findViewById<LiveDetailTimeView>(R.id.session_time_2).setState(1)
                currentSession = 2
            }
            6 -> {
                findViewById<LiveStateButton>(R.id.live_btn_state).setState(2)
                findViewById<LiveDetailTimeView>(R.id.session_time_2).setState(1)
                currentSession = 2
            }
            else -> {
                findViewById<LiveStateButton>(R.id.live_btn_state).setState(3)
                findViewById<LiveDetailTimeView>(R.id.session_time_2).setState(2)
                currentSession = 2
            }
        }
    }

    /**
     * Counts decimal digits of the absolute value, with 0 counting as one digit. For example,
     * log10(1234567890) is about 9.09, which truncates to 9, plus 1 gives 10.
     */
    private fun Long.digitCount(): Int {
        var value = this
        if (value <= 0L) value = -value
        return if (value == 0L) 1 else log10(value.toDouble()).toInt() + 1
    }

    /**
     * Opens the interaction detail route when isDetail is true and the live home otherwise. It
     * passes the first module's data and the class data as route parameters, then reports the
     * module entry.
     */
    private fun openModule(index: Int, classInfo: Pb_Service.ClassDetail?, isDetail: Boolean) {
        // Only the first module is used; the result is null when the class data is null or the
        // list is empty.
        val module = classInfo?.modules?.takeIf { it.isNotEmpty() }?.get(0)
        val route = if (isDetail)
            "//course/detail/interaction"
        else
            "//live/home"
        val routeBuilder = SmartRouter.buildRoute(this, route)
        val overQuestionIds = mutableListOf<String>()
        module?.overQuestionIds?.let {
            overQuestionIds.addAll(it)
        }
        // With null class data, the toString calls yield the text "null", and the other defaults
        // are module status 1, class status -1, and lesson and week 1.
        val args: CourseModuleArgs = CourseModuleArgs(
            classInfo?.lessonTitle ?: "",
            classId,
            classInfo?.courseType.toString(),
            missionType,
            module?.moduleType.toString(),
            module?.status ?: 1,
            classInfo?.status ?: -1,
            classInfo?.unit.toString(),
            classInfo?.lesson ?: 1,
            classInfo?.week ?: 1,
            classInfo?.level.toString(),
        )

        routeBuilder.withParam("class_id", classId)
        routeBuilder.withParam("lesson_id", lessonId)
        routeBuilder.withParam("class_Index", index)
        routeBuilder.withParam("module_type", module?.moduleType)
        routeBuilder.withParam("module_seq_no", module?.seqNum)
        routeBuilder.withParam("resource_key", module?.resourceKey())
        routeBuilder.withParam("resource_package_url", module?.resourcePackageUrl())
        // The flag is true only for module status 3 or 10003.
        routeBuilder.withParam(
            "class_finished",
            (module?.status == 3 || (module?.status == 10003))
        )
        routeBuilder.withParam("class_study_uuid", classInfo?.classStudyUuid)
        routeBuilder.withParam("over_question_ids", overQuestionIds.toTypedArray())
        routeBuilder.withParam("module_args", args)
        routeBuilder.withParam("activity_trans_type", 11)
        routeBuilder.withParam("cover_url", coverUrl)
        // The H5 URL is added only when a module exists, and the live flag is the inverse of
        // isDetail.
        module?.let {
            routeBuilder.withParam(
                "h5_url", UrlHelper.buildH5Url(it, true, classInfo, !isDetail, index)
            )
        }

        // request code 1, the result is handled in onActivityResult
        routeBuilder.open(1)
        // Reported right after the route is opened, with the same live flag as the H5 URL.
        EnterModuleReporter.report(
            classId, classInfo?.classStudyUuid, classInfo
                ?.courseType, !isDetail, classInfo?.level, module?.moduleType, module?.seqNum
        )
        // Only the live path logs the quality event, with the current download progress converted
        // to text.
        if (!isDetail) {
            LiveQualityInspectEventHelper.logDevLiveEnterStatus(
                LiveRoomState.liveId,
                null, null,
                LiveRoomState.sourceTag,
                ResourceCheckAndDownload.getDownloadProgress().toString()
            )
        }
    }

    /**
     * Only the result code is checked. On RESULT_OK it marks the stored params with class status
     * 10003 and entry source "step_end", asks the live service to enter the room, and closes this
     * page. A missing liveParam still leads to finish.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            liveParam?.let {
                it.classStatus = 10003
                it.enterFrom = "step_end"
                ServiceManager.getService(ILiveApi::class.java).enterLiveRoom(it)
            }
            finish()
        }
    }

    /**
     * These delegates read the lazy fields declared above, so they must stay after those
     * declarations in the class body.
     */
    private val detailViewModel: LiveDetailViewModel by detailViewModelLazy
    private val downloadViewModel: LiveBridgeDownloadViewModel by downloadViewModelLazy
}
