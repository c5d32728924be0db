/*
 * Drives the MvRx state of a live-class interaction screen: it loads lego interaction data,
 * submits quiz answers and fetches the study report. initData starts the lego fetch, and callbacks
 * move legoData from Loading to Success or Fail. submit skips a call whose key matches the
 * previous one and posts the answer on the io scheduler. It handles the reply on the main thread
 * and keeps the returned interactionId in the top-level pair for later submits in the same room. A
 * successful submit flagged isLast then calls getSettlementInfo.
 */
package com.bytedance.minddance.android.live.vm

import android.annotation.SuppressLint
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.er.logic.proto.Pb_Service.ClassLiveMatchV1LiveQuizSubmitData
import com.bytedance.er.logic.proto.Pb_Service.GetLiveMatchStudyReportRequest
import com.bytedance.er.logic.proto.Pb_Service.PostLiveMatchSubmitRequest
import com.bytedance.er.logic.proto.Pb_Service.RespLiveQuizSubmitData
import com.bytedance.minddance.android.lego.model.InteractionData
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.live.LiveSessionManager
import com.dallaren.android.ef.resourcemanager.LegoResourceManager
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Key of the most recent submit attempt. Being top-level, it is shared by every instance of this
 * view model, and only an immediate repeat of the same key is skipped.
 */
var lastSubmit: String = ""

@JvmField
var pair: Pair<String, String?>? = null

@SuppressLint("CheckResult")
class LiveInteractionViewModel(state: LiveInteractionState) :
  MvRxViewModel<LiveInteractionState>(state) {

  val TAG = "LiveInteractionViewModel"

  var currentQuestionId: String = ""
  /**
   * Updated only when a submit response arrives, so it stays -2 until then.
   */
  var currentQuestionIndex: Int = -2

  /**
   * Passes every change of respSubmitData to the caller.
   */
  fun subscriberSubmitData(subscriber: (Async<RespLiveQuizSubmitData>) -> Unit) {
    selectSubscribe(LiveInteractionState::respSubmitData) {
      subscriber(it)
    }
  }

  fun initData(resourceKey: String?) {
    fetchLegoData(resourceKey)
  }

  private fun fetchLegoData(resourceKey: String?) {

    with(LegoResourceManager) {
      // A null key starts no fetch and leaves legoData unchanged.
      resourceKey?.let {
        setState {
          copy(legoData = Loading())
        }
        fetchData(it, { data ->
          onFetchDataSucceed(data)
        }) { msg ->
          onFetchDataError(msg)
        }
      }

    }
  }

  /**
   * lego数据过来了
   */
  private fun onFetchDataSucceed(data: InteractionData) {

    // interaction points grouped by their whole-second time point
    val tempNodes = LinkedHashMap<Long, MutableList<String>>()
    data.items?.forEach { interactionModel ->
      val timePoint = interactionModel.timePoint.toLong()
      // The LinkedHashMap keeps the first-seen order of time points from the unsorted items,
      // because sorting only happens afterwards.
      var list = tempNodes[timePoint]
      if (list == null) {
        list = arrayListOf()
        tempNodes[timePoint] = list
      }
      list.add(interactionModel.interactionPoint)
    }

    // Only items is reordered here; interactionPoints keeps the order built above.
    data.items = data.items?.sortedBy { it.timePoint }

    setState {
      copy(
        legoData = Success(data),
        interactionPoints = tempNodes,
        interactionCount = data.items?.size ?: 0,
        videoDuration = data.duration.toLong()
      )
    }
  }

  /**
   * lego数据获取失败
   */
  private fun onFetchDataError(errorMessage: String?) {
    setState {
      copy(legoData = Fail(RuntimeException(errorMessage)))
    }
  }

  fun submit(
    index: Int,
    isLast: Boolean,
    correct: Boolean,
    duration: Int,
    id: String,
    moduleSeqNo: Int,
    moduleType: Int,
    result: List<String>
  ) {
    Logger.d(
      TAG,
      "submit() called with: index = [$index], isLast = [$isLast], correct = [$correct], duration = [$duration], id = [$id], moduleSeqNo = [$moduleSeqNo], moduleType = [$moduleType], result = [$result]"
    )

    // For example, classId "c1", roomId "r1", id "q3" and index 2 give "c1_r1_q3_2".
    val submitText =
      LiveSessionManager.classId + "_" + LiveSessionManager.roomId + "_" + id + "_" + index
    if (lastSubmit == submitText) {
      Logger.d(TAG, "submit: 提交过了")
      return
    }
    // The key is stored before the request is sent, so after a failed request an identical retry
    // is still skipped.
    lastSubmit = submitText

    val request = PostLiveMatchSubmitRequest().apply {
      classId = LiveSessionManager.classId
      roomId = LiveSessionManager.roomId
      this.isLast = isLast
      isReplay =false
    }
    // The interactionId is reused only if the stored pair belongs to the current room and its
    // value is non-empty.
    pair?.let { (first, value) ->
      if (first == request.roomId) {
        value?.takeIf { it.isNotEmpty() }?.let {
          request.interactionId = it
        }
      }
    }

    request.data = ClassLiveMatchV1LiveQuizSubmitData().apply {
      this.correct = correct
      this.duration = duration
      this.id = id
      this.moduleSeqNo = moduleSeqNo
      this.moduleType = moduleType
      motivation = true
      this.result = result
    }
    Pb_Service.postLiveMatchSubmit(request)
      .subscribeOn(Schedulers.io())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        currentQuestionId = id
        currentQuestionIndex = index
        val data = it.data
        if (data != null) {
          // The pair is replaced even when interactionId is null, so the next submit in this room
          // would send none.
          pair = Pair(LiveSessionManager.roomId, data.interactionId)
          setState {
            copy(respSubmitData = Success(data))
          }
          // The report is requested only when the last question's submit succeeds with data.
          if (isLast) {
            this.getSettlementInfo()
          }
        } else {
          // A response with no data is treated as a failure carrying an empty exception.
          setState {
            copy(respSubmitData = Fail(Exception()))
          }
        }
        Logger.d(TAG, "PreLoadModel.fetchResourceInfo: 26 it=$it")
      }, {
        Logger.e(TAG, "PreLoadModel.fetchResourceInfo: 30 ", it)
        setState {
          copy(respSubmitData = Fail(it))
        }
      })
  }

  fun getSettlementInfo() {
    withState {

      // A report that is in flight or already loaded is not fetched again, while a Fail or
      // Uninitialized state allows a new request.
      if (it.studyReportData is Loading || it.studyReportData is Success) {
        return@withState
      }
      setState {
        copy(studyReportData = Loading())
      }
      val request = GetLiveMatchStudyReportRequest().apply {
        classId = LiveSessionManager.classId
        roomId = LiveSessionManager.roomId
        fewGames = LiveSessionManager.fewGames
      }
      Pb_Service.getLiveMatchStudyReport(request)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
          {
            val data = it.data
            if (data != null) {
              setState {
                copy(studyReportData = Success(data))
              }
            } else {
              setState {
                copy(studyReportData = Fail(Exception()))
              }
            }
            Logger.d(TAG, "PreLoadModel.fetchResourceInfo: 26 it=$it")
          },
          {
            // Any error from the report request is stored as Fail, which lets a later call retry.
            Logger.e(TAG, "PreLoadModel.fetchResourceInfo: 30 ", it)
            setState {
              copy(studyReportData = Fail(it))
            }
          }
        )
    }


  }
}
