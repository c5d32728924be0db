/*
 * Fetches a lesson's class detail, downloads the two resources its first module points to, then
 * opens the live or playback route, with progress and outcome kept in MvRx state. enterLiveRoom
 * stores the open type, class index and bridge callback on the one shared DownloadCallback, then
 * fetches the class detail and hands the response to checkAndDownloadRes, which starts the content
 * download and the zip download. Both downloads report to DownloadCallback, which moves each event
 * to the main thread, averages the two percentages into state and, once both succeed, marks the
 * resources ready, opens the chosen route and answers the bridge. Calls made while a run is in
 * progress are dropped. Calls made after a successful run skip the network and open the route at
 * once.
 */
package com.bytedance.minddance.android.live.browser

import android.annotation.SuppressLint
import android.text.TextUtils

import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.helper.ModuleResourceHelper
import com.bytedance.minddance.android.common.app.AppHolder
import com.bytedance.minddance.android.common.utils.JsonHelper
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.er.course.helper.CourseUrlHelper
import com.bytedance.minddance.android.er.course.model.CourseModuleArgs
import com.bytedance.router.RouteManager
import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.model.BridgeCallback
import com.bytedance.sdk.bridge.model.BridgeResult
import com.dallaren.android.ef.resourcemanager.ResourceManager
import com.dallaren.android.network.UrlConverter
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class LiveBridgeDownloadViewModel(downloadState: LiveBridgeDownloadState) : MvRxViewModel<LiveBridgeDownloadState>(downloadState) {

    /**
     * MvRx builds the ViewModel through this factory. The initial state is UN_KNOW with percent 0,
     * so the first enterLiveRoom call passes every guard and starts a fetch.
     */
    companion object : MvRxViewModelFactory<LiveBridgeDownloadViewModel, LiveBridgeDownloadState> {

        override fun create(viewModelContext: ViewModelContext, downloadState: LiveBridgeDownloadState): LiveBridgeDownloadViewModel? {
            return LiveBridgeDownloadViewModel(downloadState)
        }

        override fun initialState(viewModelContext: ViewModelContext): LiveBridgeDownloadState? {
            return LiveBridgeDownloadState(resState = LiveFetchResState.UN_KNOW, percent = 0)
        }

    }

    /**
     * One callback instance serves every run. enterLiveRoom overwrites its openType, classIndex
     * and bridgeContext on each call, before the busy guard runs, so a download already in flight
     * finishes with the values of the latest caller.
     */
    private val downloadCallback = DownloadCallback()
    /**
     * Opens the live room (openType 1) with classIndex 1 and no bridge callback to answer.
     */
    fun enterLiveRoomAt(openType: Int, classId: String, lessonId: String) {
        enterLiveRoom(null, openType, classId, lessonId, 1)
    }

    /**
     * openType -1 matches neither open branch, so a successful preload only updates state and
     * opens nothing; a later enterLiveRoomAt then finds DOWNLOAD_RES_SUCCESS and opens directly.
     */
    fun preLoadRes(classId: String, lessonId: String) {
        Logger.info(TAG, "LiveBridgeDownloadViewModel.preLoadRes: enter ")
        enterLiveRoom(null, -1, classId, lessonId, -1)
    }

    fun enterLiveRoom(@BridgeContext bridgeContext: BridgeCallback?, openType: Int, classId: String, lessonId: String, classIndex: Int) {
        val cur = Thread.currentThread()
        Logger.info(TAG, "LiveBridgeViewModel.enterLiveRoom: enter ${cur.name}")
        downloadCallback.openType = openType
        downloadCallback.classIndex = classIndex
        downloadCallback.bridgeContext = bridgeContext
        // The guards run in order: an empty id aborts, a run in progress aborts, and a finished
        // download skips straight to opening; only the remaining states (UN_KNOW or either FAIL)
        // start a new fetch.
        withState { state ->
            if (TextUtils.isEmpty(classId) || TextUtils.isEmpty(lessonId)) {
                Logger.info(TAG, "LiveBridgeViewModel.enterLiveRoom: classid or lessonid must inited firstclassId=$classId, lessonId=$lessonId")
                return@withState
            }
            if (state.resState === LiveFetchResState.GET_CLASS_INFO_BEGIN || state.resState === LiveFetchResState.DOWNLOADING_RES) {
                Logger.info(TAG, "LiveBridgeViewModel.enterLiveRoom: state is downloading resState=${state.resState} ")
                return@withState
            }
            if (state.resState === LiveFetchResState.DOWNLOAD_RES_SUCCESS) {
                Logger.info(TAG, "LiveBridgeDownloadViewModel.enterLiveRoom: already download ")
                // openType 1 opens the live route and 2 the playback route; any other value opens
                // nothing but still answers completed=1.
                when (openType) {
                    1 -> openLiveActivity(classIndex)
                    2 -> openPlaybackActivity()
                }
                bridgeContext?.onResult(BridgeResult.BridgeResultFactory.create(JSONObject().put("completed", 1)))
                return@withState
            }
            try {
                // 获取新的数据
                Logger.info(TAG, "LiveBridgeViewModel.enterLiveRoom: live type ")
                // The state is set before subscribing so a second call arriving during the fetch
                // hits the busy guard. Nothing here sets DOWNLOADING_RES, so the state stays
                // GET_CLASS_INFO_BEGIN through the downloads until DownloadCallback reports
                // success or failure.
                setState { copy(resState = LiveFetchResState.GET_CLASS_INFO_BEGIN) }
                // retry(3) resubscribes up to three more times, at most four requests in all. The
                // request runs on the io scheduler and results arrive on the main thread. A final
                // error sets GET_CLASS_INFO_FAIL, which the guards let through, so the next call
                // fetches again.
                fetchClassDetail(classId, lessonId)
                        .retry(3)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ response ->
                            Logger.info(TAG, "LiveBridgeViewModel.enterLiveRoom:fetch class detail success it=${JsonHelper.toJson(response)} ")
                            // detailData must be in state before any download finishes, because
                            // openRoute reads it to build the route and opens nothing while it is
                            // null.
                            setState { copy(detailData = response.data) }
                            checkAndDownloadRes(response, classId, lessonId) // 下载资源
                        }, { e ->
                            Logger.info(TAG, "LiveBridgeViewModel.enterLiveRoom: etch class detail fail  ", e)
                            setState { copy(resState = LiveFetchResState.GET_CLASS_INFO_FAIL) }
                        })

            } catch (e: java.lang.Exception) {
                Logger.info(TAG, "LiveBridgeViewModel.enterLiveRoom: 98 ", e)
            }
        }
    }

    /**
     * reset clears the previous run's states, percentages and failReported flag; without it a
     * stale SUCCESS or FAIL from an earlier run would mix with the new events. Content starts
     * first, then zip; a resource already on disk reports SUCCESS at once.
     */
    private fun checkAndDownloadRes(response: Pb_Service.PostClassDetailV2Response?, classId: String, lessonId: String) {
        Logger.info(TAG, "LiveBridgeViewModel.checkAndDownloadRes: call  checkAndDownloadRes")
        downloadCallback.reset()
        checkAndDownloadContent(response, downloadCallback, classId, lessonId)
        checkAndDownloadZip(response, downloadCallback, classId, lessonId)
    }

    /**
     * The URL comes from the first module's contentTosInfo.uri. A null response, null data, null
     * modules or an empty list leaves it null, and an empty string is passed on instead.
     */
    private fun checkAndDownloadContent(response: Pb_Service.PostClassDetailV2Response?, callback: DownloadCallback?, classId: String, lessonId: String) {
        Logger.info(TAG, "LiveBridgeViewModel.checkAndDownloadContent: data=$response ")
        var contentUrl: String? = null
        response?.data?.modules?.also {
            Logger.info(TAG, "LiveBridgeViewModel.checkAndDownloadContent: modules=$it ")
            if (it.size > 0) {
                Logger.info(TAG, "LiveBridgeViewModel.checkAndDownloadContent: it.size=${it.size} ")
                contentUrl = it[0].resource.contentTosInfo.uri
            }
        }
        Logger.info(TAG, "LiveBridgeViewModel.checkAndDownloadContent: contentUrl=$contentUrl ")
        withState {
            // An already-downloaded resource reports SUCCESS with 100 without calling the
            // listener, so it fills its half of the average immediately: content done and zip at
            // 40 gives (40 + 100) / 2 = 70.
            if (checkResourceIsDownloaded(classId, contentUrl ?: "")) {
                Logger.info(TAG, "LiveBridgeViewModel.checkAndDownloadContent: checkResourceIsDownloaded true ")
                callback?.onDownloadStateChange(DownloadType.CONTENT, DownloadState.SUCCESS, 100)
            } else {
                Logger.info(TAG, "LiveBridgeViewModel.checkAndDownloadContent: download resource ")
                downloadResource(classId, contentUrl ?: "", object : ResourceManager.ResourceDownloadListener {
                    override fun onPreloadResourceStart(classId: String, resourceUrl: String) {
                        Logger.info(TAG, "LiveBridgeViewModel.checkAndDownloadContent: onPreloadResourceStart ")
                        callback?.onDownloadStateChange(DownloadType.CONTENT, DownloadState.START, 0)
                    }

                    override fun onPreloadResourceProgress(classId: String, resourceUrl: String, percent: Int) {
                        callback?.onDownloadStateChange(DownloadType.CONTENT, DownloadState.DOWNLOADING, percent)
                    }

                    override fun onPreloadResourceFinish(classId: String, resourceUrl: String, success: Boolean) {
                        Logger.info(TAG, "LiveBridgeViewModel.checkAndDownloadContent: onPreloadResourceFinish classId=$classId,resourceUrl=$resourceUrl,success=$success ")
                        if (!success) {
                            Logger.warn(TAG, "LiveBridgeViewModel.checkAndDownloadContent:onPreloadResourceFinish  preload resource fail .resourceUrl=${resourceUrl}")
                            // FAIL is sent without a percent, so the default -1 leaves the last
                            // content percentage unchanged.
                            callback?.onDownloadStateChange(DownloadType.CONTENT, DownloadState.FAIL)
                        } else {
                            callback?.onDownloadStateChange(DownloadType.CONTENT, DownloadState.SUCCESS, 100)
                        }
                    }

                })
            }
        }
    }

    /**
     * Same flow as checkAndDownloadContent, but for the first module's zipTosInfo.uri, reporting
     * as DownloadType.ZIP.
     */
    private fun checkAndDownloadZip(response: Pb_Service.PostClassDetailV2Response?, callback: DownloadCallback?, classId: String, lessonId: String) {
        Logger.info(TAG, "LiveBridgeViewModel.checkAndDownloadZip: data=$response ")
        var resourcePackageUrl: String? = null
        response?.data?.modules?.also {
            Logger.info(TAG, "LiveBridgeViewModel.checkAndDownloadZip: modules=$it ")
            if (it.size > 0) {
                Logger.info(TAG, "LiveBridgeViewModel.checkAndDownloadZip: it.size=${it.size} ")
                resourcePackageUrl = it[0].resource.zipTosInfo.uri
            }
        }
        Logger.info(TAG, "LiveBridgeViewModel.checkAndDownloadZip: resourcePackageUrl=$resourcePackageUrl ")
        withState {
            if (checkResourceIsDownloaded(classId, resourcePackageUrl ?: "")) {
                Logger.info(TAG, "LiveBridgeViewModel.checkAndDownloadZip: checkResourceIsDownloaded true ")
                callback?.onDownloadStateChange(DownloadType.ZIP, DownloadState.SUCCESS, 100)
            } else {
                Logger.info(TAG, "LiveBridgeViewModel.checkAndDownloadZip: download resource ")
                downloadResource(classId, resourcePackageUrl ?: "", object : ResourceManager.ResourceDownloadListener {
                    override fun onPreloadResourceStart(classId: String, resourceUrl: String) {
                        Logger.info(TAG, "LiveBridgeViewModel.checkAndDownloadZip: onPreloadResourceStart ")
                        callback?.onDownloadStateChange(DownloadType.ZIP, DownloadState.START, 0)
                    }

                    override fun onPreloadResourceProgress(classId: String, resourceUrl: String, percent: Int) {
                        callback?.onDownloadStateChange(DownloadType.ZIP, DownloadState.DOWNLOADING, percent)
                    }

                    override fun onPreloadResourceFinish(classId: String, resourceUrl: String, success: Boolean) {
                        Logger.info(TAG, "LiveBridgeViewModel.checkAndDownloadZip: onPreloadResourceFinish classId=$classId,resourceUrl=$resourceUrl,success=$success ")
                        if (!success) {
                            Logger.warn(TAG, "LiveBridgeViewModel.checkAndDownloadZip:onPreloadResourceFinish  preload resource fail .resourceUrl=${resourceUrl}")
                            // Like the content branch, FAIL keeps the last zip percentage.
                            callback?.onDownloadStateChange(DownloadType.ZIP, DownloadState.FAIL)
                        } else {
                            callback?.onDownloadStateChange(DownloadType.ZIP, DownloadState.SUCCESS, 100)
                        }

                    }

                })

            }
        }
    }

    /**
     * Builds the request with isOpen false and returns the service Observable without subscribing;
     * enterLiveRoom adds the retry and the schedulers.
     */
    private fun fetchClassDetail(classId: String, lessonId: String): Observable<Pb_Service.PostClassDetailV2Response> {
        Logger.info(TAG, "LiveBridgeViewModel.fetchClassDetail: classId=$classId ")
        var request = Pb_Service.PostClassDetailV2Request()
        request.classId = classId
        request.lessonId = lessonId
        request.isOpen = false
        val observeOn = Pb_Service.postClassDetailV2(request)
        return observeOn
    }


    /**
     * Both callers pass a resource URL as the second argument, so the check is keyed by class id
     * and that URL.
     */
    private fun checkResourceIsDownloaded(classId: String, lessonId: String): Boolean {
        return ResourceManager.isResourceDownloaded(classId, lessonId)
    }

    /**
     * Playback uses missionType 2, the default classIndex 0 and isReplay true; only isReplay adds
     * the h5_url parameter.
     */
    private fun openPlaybackActivity() {
        Logger.info(TAG, "LiveBridgeViewModel.enterLiveRoomInternal: enter playback activity ")
        openRoute(
                "//course/detail/interaction",
                missionType = 2,
                isReplay = true
        )
    }


    /**
     * The live route gets the caller's classIndex and missionType 2, passed by position.
     */
    private fun openLiveActivity(classIndex: Int) {
        Logger.info(TAG, "LiveBridgeViewModel.enterLiveRoomInternal: enter live activity ")
        openRoute(
                "//live/home",
                classIndex,
                2
        )
    }

    /**
     * Does nothing when detailData is null, so a route opens only after a successful class-detail
     * fetch in this ViewModel.
     */
    private fun openRoute(url: String, classIndex: Int = 0, missionType: Int, isReplay: Boolean = false) {
        Logger.info(TAG, "LiveBridgeViewModel.enterLiveRoomInternal: enter  ")
        withState { s ->
            s.detailData?.let { data ->
                val appContext = AppHolder.getContext()
                val routeBuilder = RouteManager.buildRoute(appContext, url)

                val overQuestionIds = ArrayList<String>()
                // takeIf with isNotEmpty() == true treats a null list and an empty list alike and
                // yields a null module; every module-based parameter then becomes null or its
                // default.
                val module: Pb_Service.NewModule? = data.modules.takeIf { list -> list?.isNotEmpty() == true }?.get(0)
                module?.also {
                    it.overQuestionIds?.also { ids ->
                        overQuestionIds.addAll(ids)
                    }
                }
                // With no module, moduleStatus falls back to 1. moduleType becomes the string
                // "null", because Kotlin's toString on a null receiver returns that text.
                val moduleArgs = CourseModuleArgs(
                        title = data.lessonTitle,
                        lessonId = data.classId,
                        courseType = data.courseType.toString(),
                        missionType = missionType,
                        moduleType = module?.moduleType.toString(),
                        moduleStatus = module?.status ?: 1,
                        lessonStatus = data.status,

                        unitId = data.unit.toString(),
                        commentId = data.lesson,
                        weekId = data.week,
                        level = data.level.toString()
                )

                Logger.info(TAG, "enter() called  module?.status:${module?.status}")


                // The route parameters mix lesson-level fields from detailData with fields from
                // the first module. The resource key and package URL come from
                // ModuleResourceHelper only when a module exists.
                routeBuilder.withParam("class_id", data.classId)
                        .withParam("module_type", module?.moduleType)
                        .withParam("module_seq_no", module?.seqNum)
                        .withParam("resource_key", module?.let { ModuleResourceHelper.getResourceKey(it) })
                        .withParam("resource_package_url", module?.let { ModuleResourceHelper.getResourcePackageUrl(it) })
                        .withParam("class_finished", module?.status == 3 || module?.status == 10003)
                        .withParam("lesson_id", data.lessonId)
                        .withParam("class_study_uuid", data.classStudyUuid)
                        .withParam("over_question_ids", overQuestionIds.toTypedArray())
                        .withParam("module_args", moduleArgs)
                        .withParam("class_Index", classIndex)
                        .withParam("activity_trans_type", 11)
                // h5_url is added only for replay, and only when a module exists to build it from.
                if (isReplay && module != null)
                    routeBuilder.withParam("h5_url", CourseUrlHelper.H5UrlBuilder.build(module, true, data))
                routeBuilder.open()

            }
        }

    }


    /**
     * The URL is turned into a full URL, plus a backup derived from both the raw and the converted
     * forms, and both go to preloadResource. Listener events may arrive off the main thread, so
     * DownloadCallback moves each one onto it before touching its fields.
     */
    private fun downloadResource(classId: String, resourceUrl: String, listener: ResourceManager.ResourceDownloadListener) {
        Logger.info(TAG, "LiveBridgeViewModel.downloadResource: classId=$classId,resourceUrl=$resourceUrl ")

        // 对url 进行处理
        val newUrl = UrlConverter.fetchWholeUrlForObj(resourceUrl)
        val backup = UrlConverter.fetchWholeUrlForObjBackup(resourceUrl, newUrl)
        ResourceManager.preloadResource(classId, newUrl, listener, backup)
    }


    /**
     * 资源类型
     */
    enum class DownloadType {
        /**
         * A run waits on exactly these two downloads, one of each type.
         */
        ZIP,
        CONTENT
    }


    enum class DownloadState {
        /**
         * UNKNOW is the value after reset, until the first event for that type arrives.
         */
        UNKNOW,
        START,
        DOWNLOADING,
        SUCCESS,
        FAIL
    }

    /**
     * It is an inner class so it can call the enclosing ViewModel's setState and open its routes.
     * It combines the two download streams into a single progress value and a single outcome per
     * run.
     */
    inner class DownloadCallback {
        var bridgeContext: BridgeCallback? = null
        /**
         * State and percent are cleared by reset before each download run; otherwise only events
         * from the download listeners change them.
         */
        private var zipState: DownloadState = DownloadState.UNKNOW
        /**
         * This flag ensures DOWNLOAD_RES_FAIL and the error bridge result are sent once per run,
         * even if both downloads fail or more events follow.
         */
        private var failReported: Boolean = false
        private var zipPercent: Int = 0
        private var contentState: DownloadState = DownloadState.UNKNOW
        private var contentPercent: Int = 0
        /**
         * Holds the last caller's openType: -1 opens nothing, 1 opens live, 2 opens playback.
         */
        var openType: Int = -1
        var classIndex: Int = 0

        fun reset() {
            zipState = DownloadState.UNKNOW
            zipPercent = 0
            contentState = DownloadState.UNKNOW
            contentPercent = 0
            failReported = false
        }

        @SuppressLint("CheckResult")
        fun onDownloadStateChange(downloadType: DownloadType, state: DownloadState, percent: Int = -1) {
            Logger.info(TAG, "DownloadCallback.onDownloadStateChange: type=$downloadType. zipState=$zipState, contentState=$contentState")
            Flowable.just(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        when (downloadType) {
                            DownloadType.ZIP -> {
                                zipState = state
                                if (percent >= 0)
                                    zipPercent = percent
                            }
                            DownloadType.CONTENT -> {
                                contentState = state
                                if (percent >= 0)
                                    contentPercent = percent
                            }
                        }
                        // Integer average of both halves. For example, zip at 55 and content at
                        // 100 give 155 / 2 = 77; before the other stream reports, its half counts
                        // as 0.
                        val ptatov = (zipPercent + contentPercent) / 2
                        Logger.info(TAG, "DownloadCallback.onDownloadStateChange: percent=$ptatov ")
                        setState { copy(percent = ptatov) }

                        // Failure is checked first. A FAIL state persists until reset, so once any
                        // download fails, the success branch cannot fire in that run even if the
                        // other download later succeeds.
                        if ((zipState == DownloadState.FAIL || contentState == DownloadState.FAIL) && !failReported) {
                            failReported = true
                            setState { copy(resState = LiveFetchResState.DOWNLOAD_RES_FAIL) }
                            Logger.info(TAG, "DownloadCallback.onDownloadStateChange: fail zipState=$zipState, contentState=$contentState")
                            bridgeContext?.onResult(BridgeResult.BridgeResultFactory.create(error = JSONObject().put("completed", 0)))
                        } else if (zipState == DownloadState.SUCCESS && contentState == DownloadState.SUCCESS) {
                            setState { copy(resState = LiveFetchResState.DOWNLOAD_RES_SUCCESS) }
                            Logger.info(TAG, "DownloadCallback.onDownloadStateChange: success zipState=$zipState, contentState=$contentState")
                            // The same openType choice as enterLiveRoom's already-downloaded path;
                            // openType -1 from preLoadRes only records success and answers
                            // completed=1.
                            if (openType == 1) {
                                openLiveActivity(classIndex)
                            } else if (openType == 2) {
                                openPlaybackActivity()
                            }
                            bridgeContext?.onResult(BridgeResult.BridgeResultFactory.create(JSONObject().put("completed", 1)))

                        }
                    }, { Logger.warn(TAG, "DownloadCallback.onDownloadStateChange: 368 ", it) })

        }

    }
}
