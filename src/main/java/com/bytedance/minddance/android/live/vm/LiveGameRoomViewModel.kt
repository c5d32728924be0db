/*
 * Backs the live game room screen: enter starts a chat message manager that registered listeners
 * receive from, chatV1PostMessage posts an emoji chat message and a barrage count request on the
 * IO scheduler, and onCleared releases the manager.
 */
package com.bytedance.minddance.android.live.vm

import android.annotation.SuppressLint
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.ex.api.chat.ChatV1PostMessage
import com.bytedance.ex.chat_v1_post_message.proto.Pb_ChatV1PostMessage
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.live.chat.message.ChatMessageListener
import com.bytedance.minddance.android.live.chat.message.ChatMessageManager
import com.bytedance.minddance.android.live.LiveSessionStore
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import com.tt.exkid.Common
import io.reactivex.schedulers.Schedulers

/**
 * Suppressed because both subscriptions in chatV1PostMessage discard the returned Disposable.
 */
@SuppressLint("CheckResult")
class LiveGameRoomViewModel(roomState: LiveGameRoomState) :
    MvRxViewModel<LiveGameRoomState>(roomState) {

    /**
     * Owned by this ViewModel, started in enter and released in onCleared, so listener delivery
     * lasts no longer than the ViewModel.
     */
    private val eChatMessageManager = ChatMessageManager()

    fun enter() {
        eChatMessageManager.start()
    }

    fun registerListener(listener: ChatMessageListener) {
        eChatMessageManager.addListener(listener)
    }

    fun chatV1PostMessage(emotionId: String) {
        Pb_ChatV1PostMessage.ChatV1PostMsgRequest().run {
            roomId = LiveSessionStore.getRoomId()
            // Builds the JSON body by string interpolation, so emotionId "7" yields
            // {"emoji":{"id":"7"}}.
            content = "{\"emoji\":{\"id\":\"$emotionId\"}}"
            msgType = 1
            classId = LiveSessionStore.getClassId()
            roomType = 3
            commonParams = Common.CommonParams()
            // Runs on the IO scheduler; both the response and any error are only logged, and the
            // state is not updated.
            ChatV1PostMessage.chatV1PostMessage(this).subscribeOn(Schedulers.io()).subscribe({
                Logger.log(it.toString())
            }, {
                Logger.log(it.toString())
            })
        }
        // Sent right after the chat post is subscribed, without waiting for that result.
        Pb_Service.GetLiveMatchBarrageCountRequest().apply {
            roomId = LiveSessionStore.getRoomId()
            count = 1
            Pb_Service.getLiveMatchBarrageCount(this).subscribeOn(Schedulers.io())
                .subscribe({

                }, {

                })
        }
    }

    override fun onCleared() {
        super.onCleared()
        eChatMessageManager.release()
    }
}
