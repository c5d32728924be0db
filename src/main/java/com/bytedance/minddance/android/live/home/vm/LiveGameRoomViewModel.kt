/*
 * View model for a live game room that sends emoji messages and relays polled barrage messages.
 * Barrage work goes through one ChatMessageManager: callers register EmojiMessageListeners,
 * getTag2 starts polling, and onCleared destroys the manager. sendEmoji fires two independent
 * network calls on the io scheduler, a chat post and a barrage count request. Their results go to
 * stateless nested Consumer objects shared by every call.
 */
package com.bytedance.minddance.android.live.home.vm

import android.annotation.SuppressLint
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.ex.api.chat.ChatV1PostMessage
import com.bytedance.ex.chat_v1_post_message.proto.Pb_ChatV1PostMessage
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.home.chat.ChatMessageManager
import com.bytedance.minddance.android.live.home.chat.EmojiMessageListener
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import com.tt.exkid.Common
import io.reactivex.functions.Consumer
import org.json.JSONObject

/**
 * CheckResult is suppressed because sendEmoji discards the Disposables returned by subscribe.
 */
@SuppressLint("CheckResult")
class LiveGameRoomViewModel(roomState: LiveGameRoomState) : MvRxViewModel<LiveGameRoomState>(roomState){

  /**
   * Each Consumer<Any> here casts the emitted item to its expected type before passing it to a
   * typed handler.
   */
  object CountResponseHandler: Consumer<Any> {
    fun onCountResponse(it: Pb_Service.GetLiveMatchBarrageCountResponse) {

    }
    override fun accept(t: Any) {
      onCountResponse(t as Pb_Service.GetLiveMatchBarrageCountResponse)
    }
  }

  object CountErrorHandler: Consumer<Any> {
    fun onCountError(it: Throwable) {

    }
    override fun accept(t: Any) {
      onCountError(t as Throwable)
    }
  }

  /**
   * Logs the chat post response under the view model's tag.
   */
  object ResponseLogger : Consumer<Any> {
    fun logResponse(it: Pb_ChatV1PostMessage.ChatV1PostMsgResponse){
      LogDelegator.d("LiveGameRoomViewModel", it.toString())
    }

    override fun accept(t: Any) {
      logResponse(t as Pb_ChatV1PostMessage.ChatV1PostMsgResponse)
    }
  }

  /**
   * Logs errors from the chat post call under the same tag.
   */
  object ErrorLogger : Consumer<Any> {
    fun logError(it: Throwable){
      LogDelegator.d("LiveGameRoomViewModel", it.toString())
    }

    override fun accept(t: Any) {
      logError(t as Throwable)
    }
  }
  // 广播管理
  private val barrageManager = ChatMessageManager()

  // 开启弹幕轮询
  fun getTag2() {
    barrageManager.startPolling()
  }

  /** 添加 广播的监听器 */
  fun addBarrageListener(listener: EmojiMessageListener) {
    barrageManager.addListener(listener)
  }

  // 发送 emoji
  fun sendEmoji(emotionId: String) {
    // The content is JSON nesting the id, so emotionId "5" becomes {"emoji":{"id":"5"}}.
    val request = Pb_ChatV1PostMessage.ChatV1PostMsgRequest()
    request.roomId = LiveRoomState.sourceTag
    request.content = JSONObject().put("emoji", JSONObject().put("id", emotionId)).toString()
    request.msgType = 1
    request.classId = LiveRoomState.liveId
    request.roomType = 3
    request.commonParams = Common.CommonParams()
    ChatV1PostMessage.chatV1PostMessage(request)
      .subscribeOn(PrekScheduler.io())
      .subscribe(ResponseLogger, ErrorLogger)
    // This count request is sent right after the post is subscribed, without waiting for the post
    // to finish, so the two may finish in either order.
    val req = Pb_Service.GetLiveMatchBarrageCountRequest()
    req.roomId = LiveRoomState.sourceTag
    req.count = 1
    Pb_Service.getLiveMatchBarrageCount(req)
      .subscribeOn(PrekScheduler.io())
      .subscribe(CountResponseHandler, CountErrorHandler)
  }

  // onCleared - 停止轮询
  override fun onCleared() {
    super.onCleared()
    // Stops the manager's polling work once the view model is cleared.
    barrageManager.destroy()
  }
}
