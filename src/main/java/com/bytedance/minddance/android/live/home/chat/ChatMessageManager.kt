/*
 * Polls a chat endpoint every 2 seconds for the current live room and turns other users' emoji
 * chat messages into LiveEmotionData for the registered listeners. startPolling starts an Rx
 * interval, and each tick runs pollMessages, which sends one request keyed by lastMsgId and is
 * guarded by requestInFlight. The reply arrives on the scheduler chosen by PrekScheduler.io(), and
 * each message is posted to a main-looper Handler, so handleChatMessage and the listeners run on
 * the main thread. destroy clears the listeners, disposes the interval and drops queued posts.
 * Every method first asks PatchProxy whether a patch takes over, and returns early if so.
 */
package com.bytedance.minddance.android.live.home.chat

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.bytedance.ex.api.client.Remote
import com.bytedance.ex.chat_api_common.proto.Pb_ChatApiCommon
import com.bytedance.ex.chat_v2_get_message.proto.Pb_ChatV2GetMessage
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.home.utils.JsonUtil
import com.bytedance.minddance.android.live.home.vm.ChatEmotionContainer
import com.bytedance.minddance.android.live.home.widget.emoji.LiveEmotionData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

class ChatMessageManager {

    /**
     * Cursor sent with each request, starting at "0". A reverse-mode reply sets it from its first
     * message, and later replies set it from their last message.
     */
    var lastMsgId: String = "0"
        set(lastMsgId) {
            if (PatchProxy.proxy(arrayOf<Any>(lastMsgId), this, patchRedirect, false, 6815).isSupported) {
                return
            }
            field = lastMsgId
        }

    /**
     * Moves messages from the request thread to the main thread, so listeners are only called on
     * the main looper.
     */
    private val handler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (PatchProxy.proxy(arrayOf<Any>(msg), this, patchRedirect, false, 6820).isSupported) {
                return
            }
            // Only what == 0 carries a ChatMessage in obj, and other codes are ignored.
            if (msg.what == 0) {
                val message = msg.obj as Pb_ChatApiCommon.ChatMessage
                handleChatMessage(message)
            }
        }
    }
    private val listeners = ArrayList<EmojiMessageListener>()

    /**
     * Stays true until the first non-empty reply of a polling session, and startPolling sets it
     * back to true.
     */
    var reverse = true
    private var pollDisposable: Disposable? = null
    /**
     * Set by compareAndSet before a request is sent, and cleared in doFinally whether the request
     * succeeds or fails.
     */
    private val requestInFlight = AtomicBoolean(false)

    fun addListener(listener: EmojiMessageListener) {
        if (PatchProxy.proxy(arrayOf<Any>(listener), this, patchRedirect, false, 6814).isSupported) {
            return
        }
        listeners.add(listener)
    }

    /**
     * Disposing any earlier interval first means repeated calls never stack tick streams.
     */
    fun startPolling() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 6816).isSupported) {
            return
        }
        LogDelegator.d(TAG, "started to poll MessagePollingController")
        reverse = true
        if (pollDisposable != null) {
            pollDisposable!!.dispose()
        }
        // First tick fires after 2 seconds. A tick is skipped while the previous request is still
        // pending, so replies never overlap.
        pollDisposable = Observable.interval(2, TimeUnit.SECONDS)
                .subscribe({ aLong -> pollMessages(aLong) }, ChatPollErrorHandler)
    }

    private fun pollMessages(aLong: Long) {
        if (PatchProxy.proxy(arrayOf<Any>(aLong), this, patchRedirect, false, 6821).isSupported) {
            return
        }
        // Example: a request sent at the 2 s tick that takes 5 s causes the ticks at 4 s and 6 s
        // to return here, and the next request goes out at 8 s.
        if (!requestInFlight.compareAndSet(false, true)) {
            return
        }
        val request = Pb_ChatV2GetMessage.ChatV2GetMsgRequest()
        request.classId = LiveRoomState.liveId
        request.roomId = LiveRoomState.sourceTag
        request.lastMsgId = lastMsgId
        request.mode = 1
        // The boolean is sent as 1 or 0.
        request.reverse = if (reverse) 1 else 0
        Remote.chatV2GetMsg(request).subscribeOn(PrekScheduler.io())
                .doFinally { requestInFlight.set(false) }
                .subscribe({ response ->
                    val messages = response?.msgList?.messages
                    // A null response, a null list or an empty list leaves both the cursor and
                    // reverse unchanged, so the next tick repeats the same request.
                    if (messages == null || messages.size <= 0) {
                        return@subscribe
                    }
                    if (reverse) {
                        // The first response only positions the cursor; its messages are not dispatched.
                        reverse = false
                        val message = messages[0]
                        if (message != null) {
                            lastMsgId = message.msgId
                        }
                    } else {
                        // Outside reverse mode, the last element's msgId becomes the cursor for
                        // the next request.
                        val message = messages[messages.size - 1]
                        if (message != null) {
                            lastMsgId = message.msgId
                        }
                        // Each item is posted on its own, in list order, and the handler's queue
                        // keeps that order on the main thread.
                        for (item in messages) {
                            val msg = handler.obtainMessage()
                            msg.what = 0
                            msg.obj = item
                            handler.sendMessage(msg)
                        }
                    }
                }, MessagePollErrorHandler)
    }

    private fun handleChatMessage(message: Pb_ChatApiCommon.ChatMessage) {
        if (PatchProxy.proxy(arrayOf<Any>(message), this, patchRedirect, false, 6817).isSupported) {
            return
        }
        // Only messages of type 1 are examined, and all other types are dropped.
        if (message.msgType == 1) {
            // Missing ids on either side compare as "", so a message whose user id and the room's
            // own user id are both null is also treated as self and skipped.
            if ((message.user.userId ?: "") == (LiveRoomState.contentRoomErRoom?.userInfo?.userId ?: "")) {
                LogDelegator.d(TAG, "handleChatMessage is self message")
                return
            }
            // The content is parsed as JSON, and a null container or a null emoji ends handling
            // without any event.
            val container = JsonUtil.fromJson(message.content, ChatEmotionContainer::class.java)
            if (container != null) {
                val emoji = container.getEmoji()
                if (emoji != null) {
                    val emoticons = LiveRoomState.contentRoomErRoom?.emoticons
                    if (emoticons != null) {
                        // Every emoticon whose id matches sends one event to each listener, so a
                        // repeated id in the room's list yields repeated events.
                        for (emoticon in emoticons) {
                            if (emoticon.id == emoji.getId()) {
                                val emotionData = LiveEmotionData(message.user.userAvatar, message.user.userName, emoticon.name, emoticon.key, message.msgId)
                                listeners.forEach {
                                    it.onEmojiMessage(emotionData)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Call after the owner is done with the manager. After this call no listener remains, and no
     * posted message is left in the handler queue.
     */
    fun destroy() {
        if (PatchProxy.proxy(arrayOf(), this, patchRedirect, false, 6818).isSupported) {
            return
        }
        listeners.clear()
        if (pollDisposable != null) {
            pollDisposable!!.dispose()
        }
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        var patchRedirect: ChangeQuickRedirect? = null
        private val TAG = "EChatMessageManager"
    }
}
