package com.bytedance.minddance.android.live.home.events

import android.os.Handler
import android.os.Looper
import com.bytedance.ex.channel_v1_get_msgs.proto.Pb_ChannelV1GetMsgs
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekThreadPool
import com.bytedance.minddance.android.live.home.utils.JsonUtil
import com.tt.exkid.Common

/**
 * Parses signal batches on the IO pool, skips a batch whose last message id matches the one
 * already handled, and delivers each message to the listener on the main thread.
 */
class SignalMessageHandler {
    private val mainHandler = Handler(Looper.getMainLooper())
    private var lastMsgId: String? = null
    private var listener : MessageListener? = null

    fun getLastMsgId(): String? {
        return lastMsgId;
    }

    private fun setLastMsgId(lastMsgId: String?) {
        this.lastMsgId = lastMsgId
    }

    fun setListener(listener: MessageListener?) {
        this.listener = listener
    }

    /**
     * Logs only when the skipped response still carried messages; an empty or null response is
     * dropped without a log.
     */
    private fun logUnhandledPolling(res: Common.GetMessagesRes?, isPb: Boolean) {
        val hasItem = !(res?.msgs.isNullOrEmpty())
        if (hasItem) {
            LogDelegator.w("ClassRoomSignal", "require process polling($isPb) msg $res but its last has been handled $lastMsgId");
        }
    }

    fun handleChannelResponse(response: Common.ChannelResponse) {
        PrekThreadPool.io().execute(Runnable {
            var lastProcessMsg = lastMsgId
            // A null message list counts as size -1, so it is treated the same as an empty one.
            if ((response.msgsRes?.msgs?.size ?: -1) > 0) {
                lastProcessMsg = response.msgsRes!!.msgs[response.msgsRes!!.msgs.size - 1].msgId
            }
            // A notify message overrides the batch's last id, so the dedup key is the notify id
            // whenever one is present.
            if (response.notify != null) {
                lastProcessMsg = response.notify.msgId
            }
            // The check is all-or-nothing: with stored "a5" and msgs [a3, a4, a5] and no notify,
            // the key is "a5" and none of the three are delivered. Only the final id is compared,
            // not each message.
            if (lastProcessMsg != lastMsgId) {
                // Batch messages are posted before the notify, and main-looper posts run in order,
                // so the listener sees them in that order.
                response.msgsRes?.msgs?.forEach { postDistribute(it) }

                response.notify?.let { postDistribute(it) }

                // A null key never clears the stored id.
                if (lastProcessMsg != null) setLastMsgId(lastProcessMsg)
            } else {
                logUnhandledPolling(response.msgsRes, false)
            }
        })
    }

    fun handlePbResponse(response: Pb_ChannelV1GetMsgs.ChannelV1GetMsgsResponse) {
        PrekThreadPool.io().execute(Runnable {
            var lastProcessMsg = lastMsgId
            // Same dedup as the channel response, but this response has no notify, so the key is
            // always the last listed message id.
            if ((response.msgsRes?.msgs?.size ?: -1) > 0) {
                lastProcessMsg = response.msgsRes.msgs[response.msgsRes!!.msgs.size - 1].msgId
            }

            if (lastProcessMsg != lastMsgId) {
                response.msgsRes?.msgs?.forEach { postDistribute(it) }
                if (lastProcessMsg != null) setLastMsgId(lastProcessMsg)
            } else {
                logUnhandledPolling(response.msgsRes, true)
            }
        })
    }

    private fun postDistribute(message: Common.Message) {
        // Every listener callback runs on the main looper, whichever IO thread parsed the
        // response.
        mainHandler.post(Runnable {
            distributeMsgSafely(message)
        })
    }

    private fun distributeMsgSafely(message: Common.Message) {
        // The listener is read when the post runs, so a listener cleared after posting drops the
        // messages still queued.
        listener?.let {
            // Called for every message before parsing and outside the try, so unknown or
            // unparsable types still reach this callback, but an exception thrown here is not
            // caught below.
            it.onMessage(message)
            try {
                LogDelegator.d("ClassRoomSignal", "distributeMsgSafely ${message.msgType} : ${message.msgId}")
                // A null parse result fails at `!!`. The catch below logs the content and skips
                // only that message's typed callback.
                when (message.msgType) {
                    1 -> {
                        it.onRoomStatus(message, JsonUtil.fromJson(message.content, Common.RoomStatusInfo::class.java)!!)
                    }
                    2 -> {
                        it.onBoardData(message, JsonUtil.fromJson(message.content, Common.BoardDataMsg::class.java)!!)
                    }
                    3 -> {
                        it.onFlipPage(message, JsonUtil.fromJson(message.content, Common.FlipPageMsg::class.java)!!)
                    }
                    4 -> {
                        it.onFlipPageStep(message, JsonUtil.fromJson(message.content, Common.FlipPageStepMsg::class.java)!!)
                    }
                    5 -> {
                        it.onUserSticker(message, JsonUtil.fromJson(message.content, Common.UserStickerMsg::class.java)!!)
                    }
                    100 -> {
                        it.onSwitchPptFile(message, JsonUtil.fromJson(message.content, Common.SwitchPPTFileMsg::class.java)!!)
                    }
                    7 -> {
                        it.onDoodleMode(message, JsonUtil.fromJson(message.content, Common.DoodleModeMsg::class.java)!!)
                    }
                    8 -> {
                        it.onRewardGift(message, JsonUtil.fromJson(message.content, Common.RewardGiftMsg::class.java)!!)
                    }
                    9 -> {
                        it.onClickDynamicPpt(message, JsonUtil.fromJson(message.content, Common.ClickDynamicPptMsg::class.java)!!)
                    }
                    // Types 10, 11, 20 and 28 pass only the raw message, with no payload parsing.
                    10 -> {
                        it.onSessionStart(message)
                    }
                    11 -> {
                        it.onSessionEnd(message)
                    }
                    12 -> {
                        it.onToolbarMode(message, JsonUtil.fromJson(message.content, Common.ToolbarModeMsg::class.java)!!)
                    }
                    13 -> {
                        it.onSwitchAvMode(message, JsonUtil.fromJson(message.content, Common.SwitchAvModeMsg::class.java)!!)
                    }
                    14 -> {
                        it.onUserJoin(message, JsonUtil.fromJson(message.content, Common.UserJoinMsg::class.java)!!)
                    }
                    15 -> {
                        it.onUserLeave(message, JsonUtil.fromJson(message.content, Common.UserLeaveMsg::class.java)!!)
                    }
                    16 -> {
                        it.onEvictUser(message, JsonUtil.fromJson(message.content, Common.EvictUserMsg::class.java)!!)
                    }
                    18 -> {
                        it.onUserAttrs(message, JsonUtil.fromJson(message.content, Common.UserAttrsMsg::class.java)!!)
                    }
                    19 -> {
                        it.onVideoStatus(message, JsonUtil.fromJson(message.content, Common.VideoStatus::class.java)!!)
                    }
                    20 -> {
                        it.onUserList(message)
                    }
                    21 -> {
                        it.onUserRecourse(message, JsonUtil.fromJson(message.content, Common.UserRecourseMsg::class.java)!!)
                    }
                    22 -> {
                        it.onTechSupportState(message, JsonUtil.fromJson(message.content, Common.TechSupportStateMsg::class.java)!!)
                    }
                    23 -> {
                        it.onTechOperation(message, JsonUtil.fromJson(message.content, Common.TechOperationMsg::class.java)!!)
                    }
                    25 -> {
                        it.onSwitchWhiteBoard(message, JsonUtil.fromJson(message.content, Common.SwitchWhiteBoardMsg::class.java)!!)
                    }
                    26 -> {
                        it.onRefreshRequest(message, JsonUtil.fromJson(message.content, Common.RefreshRequestMsg::class.java)!!)
                    }
                    27 -> {
                        it.onSwitchVideoPpt(message, JsonUtil.fromJson(message.content, Common.SwitchVideoPptMsg::class.java)!!)
                    }
                    28 -> {
                        it.onKeepAlive(message)
                    }
                    29 -> {
                        it.onBanChat(message, JsonUtil.fromJson(message.content, Common.BanChatMsg::class.java)!!)
                    }
                    30 -> {
                        it.onHighFive(message, JsonUtil.fromJson(message.content, Common.HighFiveMsg::class.java)!!)
                    }
                    else -> {
                        // Any type not listed, including 6, 17 and 24, ends up here.
                        it.onReset(message)
                    }
                }
            } catch (e: Exception) {
                LogDelegator.e("ClassRoomSignal", e, "occur error with ${message.content}")
            }
        }

    }
}
