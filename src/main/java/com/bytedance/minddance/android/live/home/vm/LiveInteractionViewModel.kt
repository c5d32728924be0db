/*
 * Loads a video module by resource key into MvRx state, groups its binding ids by start time and
 * sorts the bindings by start time. It also submits quiz answers for the current live room and
 * publishes the response through respSubmitData. LiveRoomState supplies the class and room ids for
 * every request. PairHolder.pair carries the interactionId from one submit response into the next
 * request for the same room. When a successful submit has isLast set, a summary fetch is started,
 * and it runs at most once while a result is loading or already loaded.
 */
package com.bytedance.minddance.android.live.home.vm

import android.annotation.SuppressLint
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.er.platform.api.ErLegoResFetcherDelegate
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.model.InteractionComponent2
import com.bytedance.minddance.android.model.VideoModule
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import java.util.Comparator

/**
 * Suppresses the lint check on ignored return values, since the Disposables returned by both
 * subscribe calls below are not kept.
 */
@SuppressLint("CheckResult")

class LiveInteractionViewModel(state: LiveInteractionState) :
    MvRxViewModel<LiveInteractionState>(state) {

    private val logTag = "LiveInteractionViewModel"
    /**
     * Only a back-to-back duplicate is skipped: submitting id q1 at index 0 twice in a row sends
     * one request, but q1/0, q2/1, q1/0 sends three.
     */
    private var lastSubmitKey: String = ""
    /**
     * Set to the submitted question id when a submit response arrives, not to an error text.
     */
    var errorMessage: String = ""
    /**
     * Stays -2 until the first submit response arrives, then holds that submission's index.
     */
    var currentIndex: Int = -2


    /**
     * The callback fires on each change of respSubmitData, including Loading and Fail values.
     */
    fun subscriberSubmitData(subscriber: (data: Async<Pb_Service.RespLiveQuizSubmitData>) -> Unit) {
        selectSubscribe(LiveInteractionState::respSubmitData) {
            subscriber(it)
        }
    }

    fun loadLegoData(legoResourceKey: String?) {
        fetchLegoData(legoResourceKey)
    }

    /**
     * A null key changes no state, so legoData is not set to Loading.
     */
    private fun fetchLegoData(legoResourceKey: String?) {
        legoResourceKey?.let {
            setState { copy(legoData = Loading()) }
            ErLegoResFetcherDelegate.fetchByResourceKey(
                it,
                { legoVideoModuleData ->
                    onFetchDataSucceed(legoVideoModuleData)
                },
                { errorMessage ->
                    onFetchDataError(errorMessage)
                })
        }
    }

    private fun onFetchDataSucceed(legoVideoModuleData: VideoModule) {
        // Groups binding ids by their start time (in whole units)
        val interactionPoints = mutableMapOf<Long, MutableList<String>>()
        legoVideoModuleData.bindings?.forEach {
            val startTime = it.startTime
            val bindingId = it.id
            // Ids sharing a converted start time go into one list in binding order; for example,
            // bindings A and B at start time 5 give the entry 5 to [A, B].
            interactionPoints[startTime.toLong()] =
                (interactionPoints[startTime.toLong()] ?: mutableListOf<String>()).also {
                    it.add(bindingId)
                }
        }
        // Sorting runs after grouping and swaps in a new sorted list; sortedWith is stable, so
        // bindings with equal start times keep their order. When bindings is null,
        // interactionPoints stays empty and interactionCount is 0.
        legoVideoModuleData.bindings?.sortedWith(ItemPositionComparator<InteractionComponent2>())?.let {
            legoVideoModuleData.bindings = it
        }
        setState {
            copy(
                legoData = Success(legoVideoModuleData),
                interactionPoints = interactionPoints,
                interactionCount = legoVideoModuleData.bindings?.size ?: 0,
                videoDuration = legoVideoModuleData.duration.toLong()
            )
        }
    }

    private fun onFetchDataError(errorMessage: String?) {
        setState {
            copy(legoData = Fail(RuntimeException(errorMessage)))
        }
    }

    /**
     * Both arguments are cast to InteractionComponent2, so every element compared must be of that
     * type.
     */
    internal class ItemPositionComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            return compareValues((o1 as InteractionComponent2).startTime, (o2 as InteractionComponent2).startTime)
        }
    }

    fun submit(
        index: Int, isLast: Boolean,
        correct: Boolean,
        duration: Int,
        tryCount: Int,
        id: String, moduleSeqNo: Int,
        moduleType: Int, result: List<String>,
        totalAnswerLasting: Int?,

        questionType: Int
    ) {
        LogDelegator.d(
            logTag,
            "submit() called with: index = [$index], isLast = [$isLast], correct = [$correct], duration = [$duration], id = [$id], moduleSeqNo = [$moduleSeqNo], moduleType = [$moduleType], result = [$result], totalAnswerLasting = [$totalAnswerLasting]"
        )

        // The key joins live id, source tag, question id and index with underscores, so a
        // different room or index counts as a new submission.
        val submitKey = LiveRoomState.liveId + "_" + LiveRoomState.sourceTag + "_" + id + "_" + index
        if (lastSubmitKey == submitKey) {
            LogDelegator.d(logTag, "submit: 提交过了")
            return
        }
        lastSubmitKey = submitKey


        // These events are posted before the request is sent, so they fire even if the network
        // call later fails.
        LiveEventBus.get<Any>("live_question_submit").post(Any())
        if (correct) {
            LiveEventBus.get<Any>("live_question_correct").post(Any())
        }

        val req = Pb_Service.PostLiveMatchSubmitV3Request().apply {
            classId = LiveRoomState.liveId
            roomId = LiveRoomState.sourceTag
            this.isLast = isLast
            isReplay = (false)
            // The stored interactionId is reused only when it was saved for this same room and is
            // non-empty; otherwise the request keeps its default interactionId.
            PairHolder.pair?.let {
                if (it.first == roomId) {
                    it.second?.takeIf { it.isNotEmpty() }?.let { interactionId = it }
                }
            }
            data = Pb_Service.ClassLiveMatchV3LiveQuizSubmitData().apply {
                this.correct = correct
                this.duration = duration
                this.id = id
                this.moduleSeqNo = moduleSeqNo
                this.moduleType = moduleType
                this.motivation = (true)
                this.result = result
                // A null total answer time is sent as 10000.
                this.totalAnswerLasting = totalAnswerLasting ?: 10000
                this.questionType = questionType
                this.tryCount = tryCount
            }
        }
        // The request runs on the io scheduler and results arrive on main. On success, the
        // returned interactionId is stored in PairHolder for the next submit.
        Pb_Service.postLiveMatchSubmitV3(req).subscribeOn(PrekScheduler.io())
            .observeOn(PrekScheduler.main()).subscribe(
                {
                    errorMessage = id
                    currentIndex = index
                    val data = it.data
                    if (data != null) {
                        PairHolder.pair = Pair(LiveRoomState.sourceTag, data.interactionId)
                        setState { copy(respSubmitData = Success(data)) }

                        // The summary fetch starts only on a final submit whose response has data.
                        if (isLast) {
                            getSettlementInfo()
                        }
                    } else {
                        setState { copy(respSubmitData = Fail(Exception())) }
                    }
                    LogDelegator.d(logTag, "PreLoadModel.fetchResourceInfo: 26 it=$it")
                },
                {
                    LogDelegator.d(logTag, "PreLoadModel.fetchResourceInfo: 30 ", it)
                    setState { copy(respSubmitData = Fail(it)) }
                })

    }


    fun getSettlementInfo() {
        withState { state ->

            if (state.studyReportData is Loading<*>) {
                return@withState
            }

            if (state.studyReportData is Success<*>) {
                return@withState
            }
            // Loading is set before the request so that repeated calls while it is in flight
            // return early.
            setState { copy(studyReportData = Loading()) }


            val req = Pb_Service.GetLiveMatchLiveMatchSummaryRequest().apply {
                classId = LiveRoomState.liveId
                roomId = LiveRoomState.sourceTag
                fewGames = LiveRoomState.liveType
            }
            Pb_Service.getLiveMatchLiveMatchSummary(req).subscribeOn(PrekScheduler.io())
                .observeOn(PrekScheduler.main()).subscribe(
                    {
                        val data = it.data
                        if (data != null) {
                            setState { copy(studyReportData = Success(data)) }
                        } else {
                            setState { copy(studyReportData = Fail(Exception())) }
                        }
                        LogDelegator.d(logTag, "PreLoadModel.fetchResourceInfo: 26 it=$it")
                    },
                    {
                        LogDelegator.d(logTag, "PreLoadModel.fetchResourceInfo: 30 ", it)
                        setState { copy(studyReportData = Fail(it)) }
                    })

        }
    }
}
