/*
 * Holds the state of an interactive class video page. setUpData stores the page model and can
 * fetch a Lego video module by resource key, and the module's bindings are grouped by start time
 * into interaction points. Playback progress lives in one JSON map keyed by class id, which is
 * read and rewritten whole on each save or removal. finishModule records the finished module with
 * CourseTracker and posts a finish request whose async result lands in state; it and the cache
 * methods read the page model stored by setUpData.
 */
package com.bytedance.minddance.android.er.course.interaction.viewmodule

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.api.PostModuleFinishForAndroid
import com.bytedance.minddance.android.model.VideoModule
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.serialize.GsonUtils2
import com.bytedance.minddance.android.er.course.finish.CourseTracker
import com.bytedance.minddance.android.er.course.interaction.cache.InteractionCache
import com.bytedance.minddance.android.er.course.interaction.model.CacheConfig
import com.bytedance.minddance.android.er.course.interaction.state.InteractionClassState
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.er.question.api.InteractionTask
import com.bytedance.minddance.android.resourcemanager.LegoResourceFetcher
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import com.google.gson.reflect.TypeToken
import java.util.LinkedHashMap

class InteractionClassViewModel constructor(
    initState: InteractionClassState
) : MvRxViewModel<InteractionClassState>(initState){

    companion object

    fun setUpData(commonPageModel : CommonPageModel, moduleFinished :Boolean, fetchData :Boolean = true) {
        // State is set before any fetch, so the page model and finished flag are already in place
        // when legoData turns Loading.
        setState {
            copy(commonPageModel = commonPageModel, moduleFinished = moduleFinished)
        }
        MLogger.logDebug("InteractionClassViewModel","setUpData fetchData = $fetchData")
        if(fetchData) {
            fetchLegoData(commonPageModel.resourceKey)
        }
    }

    private fun fetchLegoData(resourceKey : String?) {
        // A null resource key does nothing: legoData keeps its previous value and never becomes
        // Loading.
        resourceKey?.let {
            setState {
                copy(legoData = Loading())
            }
            LegoResourceFetcher.fetchByResourceKey(
                resourceKey = it,
                onFetchDataSucceed = { response ->
                    onFetchDataSucceed(response)
                },
                onFetchDataError = { msg ->
                    onFetchDataError(msg)
                }
            )
        }

    }

    private fun onFetchDataSucceed(legoVideoModuleData: VideoModule) {
        MLogger.logDebug("InteractionClassViewModel","onFetchDataSucceed")
        // LinkedHashMap keeps start times in the order the bindings first reach them. Bindings at
        // 10 (question 1), 10 (question 2) and 30 (question 3) give {10: ["1", "2"], 30: ["3"]}.
        val interactionPoints : MutableMap<Long, MutableList<String>> = LinkedHashMap()
        val components = legoVideoModuleData.bindings

        components?.forEach { item ->
            val startTime = item.startTime.toLong()
            item.id.toString()
            if (interactionPoints[startTime] == null) {
                interactionPoints[startTime] = mutableListOf<String>()
            }
            val list = interactionPoints[startTime]
            if (list != null) {
                // A binding without a question id still adds an empty string, so each list has one
                // entry per binding at that time.
                list += (item.data?.questionId?.toString() ?: "")
            }

        }
        // interactionCount counts every binding, not distinct start times. Null bindings give an
        // empty map and a count of 0.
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
            // A null message still yields a Fail, wrapping a RuntimeException whose message is
            // null.
            copy(legoData = Fail(RuntimeException(errorMessage)))
        }
    }

    fun setModuleFinished(moduleFinished: Boolean) {
        setState {
            copy(moduleFinished = moduleFinished)
        }
    }

    //--------------播放进度缓存----------
    fun savePlayTime(playTime: Int, interactionInfo : InteractionTask?) = withState { state ->
        val cacheConfig = CacheConfig().apply {
            this@apply.moduleType = state.commonPageModel.moduleType
            this@apply.moduleSeqNo = state.commonPageModel.moduleSeqNo
            // With a task, its interactionTime, truncated to Int, replaces playTime, and its step
            // and progress are stored too. Without one, only playTime is kept.
            if (interactionInfo != null) {
                this@apply.cacheTime = (interactionInfo.interactionTime).toInt()
                this@apply.cacheGroupIndex = interactionInfo.currentStep
                this@apply.cacheTaskIndex = interactionInfo.progress
            } else {
                this@apply.cacheTime = playTime
            }
        }
        // While the stored cache is blank, loadSavedPlayTimes returns null and a new map is
        // started.
        (this.loadSavedPlayTimes() ?: HashMap()).let {
            // This replaces any earlier entry for the class. The whole map is written back, so
            // entries for other classes survive.
            it[state.commonPageModel.classId] = cacheConfig
            InteractionCache.saveVideoTimeCache(GsonUtils2.toJson(it))
        }
    }

    fun removePlayTime() = withState { state ->
        // 移除这个记录
        val savedPlayTimes = this.loadSavedPlayTimes()
        // Removing an absent class id leaves the map unchanged, but the map is still written back.
        savedPlayTimes?.remove(state.commonPageModel.classId)
        InteractionCache.saveVideoTimeCache(GsonUtils2.toJson(savedPlayTimes))

    }

    fun getSavedPlayTime(commonPageModel: CommonPageModel): CacheConfig? {
        val cacheConfig = this.loadSavedPlayTimes()?.get(commonPageModel.classId)
        // An entry for the same class but another module sequence number or type is ignored, so
        // progress from a different module is not restored.
        return if (cacheConfig != null
            && cacheConfig.moduleSeqNo == commonPageModel.moduleSeqNo
            && cacheConfig.moduleType == commonPageModel.moduleType
        ) {
            cacheConfig
        } else null
    }

    private fun loadSavedPlayTimes(): MutableMap<String, CacheConfig>? {
        // The cache string is read twice, once for the blank check and once to parse it.
        return if (InteractionCache.getVideoTimeCache().isNotBlank()) {
            // The anonymous TypeToken subclass keeps the generic map type, so Gson can build
            // CacheConfig values.
            val typeToken = object : TypeToken<HashMap<String, CacheConfig>>() {}.type
            GsonUtils2.getGson().fromJson(InteractionCache.getVideoTimeCache(), typeToken)
        } else {
            null
        }
    }

    fun finishModule() = withState { state ->
        Pb_Service.FinishModuleSingle().apply {
            classId = state.commonPageModel.classId
            classStudyUuid = state.commonPageModel.classStudyUUID
            lessonId = state.commonPageModel.lessonId
            moduleType = state.commonPageModel.moduleType
            seqNum = state.commonPageModel.moduleSeqNo
        }.let {
            // The tracker gets the record before the request is sent and whatever its outcome.
            CourseTracker.addFinishModule(it)
        }

        val request: Pb_Service.PostModuleFinishRequest =
            Pb_Service.PostModuleFinishRequest().apply {
                classId = state.commonPageModel.classId
                classStudyUuid = state.commonPageModel.classStudyUUID
                lessonId = state.commonPageModel.lessonId
                moduleType = state.commonPageModel.moduleType
                seqNum = state.commonPageModel.moduleSeqNo
            }
        MLogger.logDebug("InteractionClassViewModel", "finishModule() ${GsonUtils2.toJson(request)}")
        // The request runs on the io scheduler. executeBiz copies its async result into
        // moduleFinisRequest, and disposeOnClear ends the subscription when the view model is
        // cleared.
        val observable = PostModuleFinishForAndroid(request).subscribeOn(PrekScheduler.io())
        observable.executeBiz {
            copy(moduleFinisRequest = it)
        }.disposeOnClear()
    }

    /**
     * This flag is set only by callers and is kept apart from moduleFinisRequest.
     */
    fun setFinishRequestSuccess(success : Boolean) {
        setState {
            copy(finishRequestSuccess = success)
        }
    }
}
