/*
 * Fetches a class's lesson detail from the service and then opens a live room or replay screen
 * from it through the router. preLoadRes must run first: it moves resState to
 * GET_CLASS_INFO_BEGIN, requests the class detail off the main thread, then stores the returned
 * data in detailData and passes it to ResourceCheckAndDownload, or records GET_CLASS_INFO_FAIL.
 * enterLiveRoom2 later picks a route by openType and hands it to enter, which reads detailData,
 * builds the route's parameters from the lesson and its first module, opens the route and reports
 * the entry. Every method and callback first asks PatchProxy whether a Robust patch replaces it,
 * and returns early if so.
 */
package com.bytedance.minddance.android.live.home.browser

import android.os.Parcelable
import android.text.TextUtils
import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.api.resourceKey
import com.bytedance.minddance.android.api.resourcePackageUrl
import com.bytedance.minddance.android.common.serialize.GsonUtils2
import com.bytedance.minddance.android.er.course.interaction.api.events.EnterModuleReporter
import com.bytedance.minddance.android.er.course.model.CourseModuleArgs
import com.bytedance.minddance.android.er.course.url.UrlHelper
import com.bytedance.minddance.android.er.platform.api.ErUiHelperDelegate
import com.bytedance.minddance.android.live.api.event.LiveQualityInspectEventHelper
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.home.utils.ResourceCheckAndDownload
import com.bytedance.router.Router
import com.bytedance.sdk.bridge.annotation.BridgeContext
import com.bytedance.sdk.bridge.model.BridgeContext2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import java.io.Serializable

/**
 * Holds one LiveBridgeDownloadState, and every state change goes through applyState in the
 * companion.
 */
class LiveBridgeDownloadViewModel(downloadState: LiveBridgeDownloadState) : MvRxViewModel<LiveBridgeDownloadState>(downloadState) {
    companion object : MvRxViewModelFactory<LiveBridgeDownloadViewModel, LiveBridgeDownloadState> {
        // Robust hot-patch redirect for the view model's methods
        @JvmField
        var quickRedirect: ChangeQuickRedirect? = null

        /**
         * Lets preLoadRes and its subscribe callbacks hand a reducer to setState; when a patch
         * handles the call, the reducer is skipped and the state stays as it was.
         */
        private fun applyState(model: LiveBridgeDownloadViewModel, b1: LiveBridgeDownloadState.() -> LiveBridgeDownloadState) {
            if (PatchProxy.proxy(arrayOf<Any>(model, b1), null, quickRedirect, true, 6751).isSupported) {
                return
            }
            model.setState(b1)
        }

        override fun create(viewModelContext: ViewModelContext, downloadState: LiveBridgeDownloadState): LiveBridgeDownloadViewModel? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(viewModelContext, downloadState), this, changeQuickRedirect, false, 6752)
            if (result.isSupported) {
                return result.result as LiveBridgeDownloadViewModel?
            }
            return LiveBridgeDownloadViewModel(downloadState)
        }

        /**
         * Starts with UN_KNOW and no detail, so enter only shows a toast until preLoadRes has
         * stored a detail.
         */
        override fun initialState(viewModelContext: ViewModelContext): LiveBridgeDownloadState? {
            val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any>(viewModelContext), this, changeQuickRedirect, false, 6753)
            if (result.isSupported) {
                return result.result as LiveBridgeDownloadState?
            }
            return LiveBridgeDownloadState(LiveFetchResState.UN_KNOW, null, 0)
        }

        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * A blank classId or lessonId returns before any state is read. Calls made while the state is
     * GET_CLASS_INFO_BEGIN, DOWNLOADING_RES or DOWNLOAD_RES_SUCCESS are dropped, so a second call
     * never starts a second request. UN_KNOW and GET_CLASS_INFO_FAIL let it run, so calling again
     * after a failed fetch retries it.
     */
    fun preLoadRes(classId: String, lessonId: String) {
        if (PatchProxy.proxy(arrayOf(classId, lessonId), this, quickRedirect, false, 6747).isSupported) {
            return
        }
        LogDelegator.d("live_browser_tag", "LiveBridgeDownloadViewModel.preLoadRes: enter ")
        if (TextUtils.isEmpty(classId) || TextUtils.isEmpty(lessonId)) {
            LogDelegator.d("live_browser_tag", "LiveBridgeViewModel.enterLiveRoom: classid or lessonid must inited firstclassId=$classId, lessonId=$lessonId")
            return
        }
        withState { state ->
            if (PatchProxy.proxy(arrayOf<Any>(state), this, quickRedirect, false, 6755).isSupported) {
                return@withState
            }
            if (state.resState == LiveFetchResState.GET_CLASS_INFO_BEGIN ||
                    state.resState == LiveFetchResState.DOWNLOADING_RES) {
                LogDelegator.d("live_browser_tag", "LiveBridgeViewModel.enterLiveRoom: state is downloading resState=${state.resState} ")
                return@withState
            }
            if (state.resState == LiveFetchResState.DOWNLOAD_RES_SUCCESS) {
                LogDelegator.d("live_browser_tag", "LiveBridgeDownloadViewModel.enterLiveRoom: already download ")
                return@withState
            }
            try {
                // The state is set before the request is sent, so a call that arrives in the
                // meantime sees GET_CLASS_INFO_BEGIN and is dropped by the check above.
                applyState(this) { copy(resState = LiveFetchResState.GET_CLASS_INFO_BEGIN) }
                val req = Pb_Service.PostClassDetailV2Request().apply {
                    this.classId = classId
                    this.lessonId = lessonId
                    this.isOpen = false
                }

                // retry(3) resubscribes up to three more times after the first failure. The
                // request runs on the io scheduler, and results come back on the main one, so the
                // state updates and checkAndDownload run on the main thread.
                Pb_Service.postClassDetailV2(req).retry(3).subscribeOn(PrekScheduler.io()).observeOn(PrekScheduler.main())
                        .subscribe({
                            if (PatchProxy.proxy(arrayOf<Any>(it), this, quickRedirect, false, 6757).isSupported) {
                                return@subscribe
                            }
                            LogDelegator.d("live_browser_tag", "LiveBridgeViewModel.enterLiveRoom:fetch class detail success it=${GsonUtils2.toJson(state)} ")
                            // Stores the detail that enter() reads later. Downloading the
                            // resources is handed to checkAndDownload.
                            applyState(this@LiveBridgeDownloadViewModel) { copy(detailData = it.data) }
                            ResourceCheckAndDownload.checkAndDownload(it.data)
                        }, {
                            // Reached only once the retries are used up; the fail state lets a
                            // later preLoadRes try again.
                            if (PatchProxy.proxy(arrayOf<Any>(it), this, quickRedirect, false, 6759).isSupported) {
                                return@subscribe
                            }
                            LogDelegator.d("live_browser_tag", "LiveBridgeViewModel.enterLiveRoom: etch class detail fail  ", it)
                            applyState(this@LiveBridgeDownloadViewModel) { copy(resState = LiveFetchResState.GET_CLASS_INFO_FAIL) }
                        })
            } catch (e: Exception) {
                // Catches exceptions thrown while building or subscribing the request, while
                // errors from the request itself arrive in the error callback above.
                LogDelegator.d("live_browser_tag", "LiveBridgeViewModel.enterLiveRoom: 98 ", e)
            }
        }

    }

    /**
     * An openType of 1 opens the live home route with the given classIndex, not as a replay. Any
     * other value opens the interaction detail route as a replay with classIndex 0. Both use
     * missionType 2. bridgeContext, classId and lessonId are only logged here; the route is built
     * from detailData.
     */
    fun enterLiveRoom2(@BridgeContext bridgeContext: BridgeContext2?, openType: Int, classId: String, lessonId: String, classIndex: Int) {
        if (PatchProxy.proxy(arrayOf(bridgeContext, openType, classId, lessonId, classIndex), this, quickRedirect, false, 6748).isSupported) {
            return
        }
        LogDelegator.d("live_browser_tag", "enterLiveRoom() called with: bridgeContext = [$bridgeContext], openType = [$openType], classId = [$classId], lessonId = [$lessonId], classIndex = [$classIndex]")
        if (openType == 1) {
            enter("//live/home", classIndex, 2, false)
        } else {
            enter("//course/detail/interaction", missionType = 2, isReplay = true)
        }
    }

    /**
     * With no stored detail, this only shows a toast and opens nothing.
     */
    private fun enter(url: String, classIndex: Int = 0, missionType: Int, isReplay: Boolean = false) {
        if (PatchProxy.proxy(arrayOf(url, classIndex, missionType, isReplay), this, quickRedirect, false, 6749).isSupported) {
            return
        }
        LogDelegator.d("live_browser_tag", "LiveBridgeViewModel.enterLiveRoomInternal: enter  ")
        withState {
            if (PatchProxy.proxy(arrayOf<Any>(it), this, quickRedirect, false, 6754).isSupported) {
                return@withState
            }
            val data = it.detailData
            if (data != null) {
                val builder = Router.build(AppConfigDelegate.application, url)

                val questionIds = ArrayList<String>()
                // Only the first module is used. A null or empty module list leaves question null:
                // the module parameters are then null, args gets the text "null" as the module
                // type and status 1, and no h5_url is added.
                val question = data.modules?.takeIf { it.isNotEmpty() }?.get(0)
                question?.overQuestionIds?.also { questionIds.addAll(it) }
                val args = CourseModuleArgs(
                        data.lessonTitle,
                        data.classId,
                        data.courseType.toString(),
                        missionType,
                        question?.moduleType.toString(),
                        question?.status ?: 1,
                        data.status,
                        data.unit.toString(),
                        data.lesson,
                        data.week,
                        data.level.toString()
                )
                LogDelegator.d("live_browser_tag", "enter() called  module?.status:${question?.status}")
                builder
                        .withParam("class_id", data.classId)
                        .withParam("module_type", question?.moduleType as Serializable?)
                        .withParam("module_seq_no", question?.seqNum as Serializable?)
                        .withParam("resource_key", question?.resourceKey())
                        .withParam("resource_package_url", question?.resourcePackageUrl())
                        .withParam("class_finished", (question?.status == 3 || question?.status == 10003))
                        .withParam("lesson_id", data.lessonId)
                        .withParam("class_study_uuid", data.classStudyUuid)
                        .withParam("over_question_ids", questionIds.toTypedArray())
                        .withParam("module_args", args as Parcelable)
                        .withParam("class_Index", classIndex)
                        .withParam("activity_trans_type", 11)
                        .withParam("cover_url", data.lessonCover)
                question?.also {
                    // only a module carries an H5 page
                    builder.withParam("h5_url", UrlHelper.buildH5Url(it, true, data, !isReplay, classIndex))
                }
                builder.open()

                // Entry is reported for both routes, with !isReplay as the live flag.
                EnterModuleReporter.report(data.classId, data.classStudyUuid, data.courseType, !isReplay, data.level, question?.moduleType, question?.seqNum)
                if (!isReplay) {
                    // Only the live route logs ResourceCheckAndDownload's download progress, as it
                    // stands at the moment of entry.
                    LiveQualityInspectEventHelper.logDevLiveResourceDownload(data.classId, lessonId = data.lessonId, state = ResourceCheckAndDownload.getDownloadProgress())
                }
            } else {
                ErUiHelperDelegate.showMindToast("数据错误")
            }
        }
    }
}
