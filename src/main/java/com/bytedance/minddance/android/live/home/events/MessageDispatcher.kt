/*
 * Fans out each incoming live-session message to a list of registered listeners. The class
 * implements MessageListener itself. A message source calls one dispatcher method, and the
 * dispatcher passes the same arguments, unchanged, to each registered callback in the order they
 * were added. The only shared state is the callbacks list, filled by addCallback and emptied by
 * clear. A callback must be registered before a message arrives to receive it, since nothing is
 * replayed. Keep-alive is the one event not forwarded, and since the class is open a subclass can
 * override single events to intercept them.
 */
package com.bytedance.minddance.android.live.home.events

import com.tt.exkid.Common
import java.util.ArrayList

/**
 * 消息分发
 */
open class MessageDispatcher : MessageListener {

    /**
     * Registered listeners in insertion order, which is also the order every event is delivered
     * in; listeners can only be removed all at once through clear.
     */
    private val callbacks = ArrayList<MessageListener>()

    fun addCallback(callback: MessageListener) {
        // The duplicate check uses contains, so it compares by equals: registering the same or an
        // equal listener again is ignored and it still gets each event once. For example,
        // addCallback(a), addCallback(b), addCallback(a) leaves [a, b].
        callback.takeIf { !callbacks.contains(it) }?.let { callbacks.add(it) }
    }

    fun clear() {
        // After this, events still arrive but reach nobody until addCallback is called again.
        callbacks.clear()
    }

    override fun onSessionStart(message: Common.Message) {
        // Forwarding is synchronous on the caller's thread, and an exception thrown by one
        // listener propagates out and skips the listeners after it in the list.
        callbacks.forEach { it.onSessionStart(message) }
    }

    override fun onRoomStatus(message: Common.Message, info: Common.RoomStatusInfo?) {
        // info is nullable and is handed on as is, so each listener must cope with a null room
        // status.
        callbacks.forEach { it.onRoomStatus(message, info) }
    }

    override fun onMessage(message: Common.Message) {
        callbacks.forEach { it.onMessage(message) }
    }

    override fun onSessionEnd(message: Common.Message) {
        callbacks.forEach { it.onSessionEnd(message) }
    }

    override fun onBoardData(message: Common.Message, boardDataMsg: Common.BoardDataMsg) {
        callbacks.forEach { it.onBoardData(message, boardDataMsg) }
    }

    override fun onFlipPage(message: Common.Message, flipPageMsg: Common.FlipPageMsg) {
        callbacks.forEach { it.onFlipPage(message, flipPageMsg) }
    }

    override fun onFlipPageStep(message: Common.Message, flipPageStepMsg: Common.FlipPageStepMsg) {
        callbacks.forEach { it.onFlipPageStep(message, flipPageStepMsg) }
    }

    override fun onUserSticker(message: Common.Message, userStickerMsg: Common.UserStickerMsg) {
        callbacks.forEach { it.onUserSticker(message, userStickerMsg) }
    }

    override fun onDoodleMode(message: Common.Message, doodleModeMsg: Common.DoodleModeMsg) {
        callbacks.forEach { it.onDoodleMode(message, doodleModeMsg) }
    }

    override fun onRewardGift(message: Common.Message, rewardGiftMsg: Common.RewardGiftMsg) {
        callbacks.forEach { it.onRewardGift(message, rewardGiftMsg) }
    }

    override fun onClickDynamicPpt(
        message: Common.Message,
        clickDynamicPptMsg: Common.ClickDynamicPptMsg
    ) {
        callbacks.forEach { it.onClickDynamicPpt(message, clickDynamicPptMsg) }
    }

    override fun onToolbarMode(message: Common.Message, toolbarModeMsg: Common.ToolbarModeMsg) {
        callbacks.forEach { it.onToolbarMode(message, toolbarModeMsg) }
    }

    override fun onSwitchAvMode(message: Common.Message, switchAvModeMsg: Common.SwitchAvModeMsg) {
        callbacks.forEach { it.onSwitchAvMode(message, switchAvModeMsg) }
    }

    override fun onUserJoin(message: Common.Message, userJoinMsg: Common.UserJoinMsg) {
        callbacks.forEach { it.onUserJoin(message, userJoinMsg) }
    }

    override fun onUserLeave(message: Common.Message, userLeaveMsg: Common.UserLeaveMsg) {
        callbacks.forEach { it.onUserLeave(message, userLeaveMsg) }
    }

    override fun onEvictUser(message: Common.Message, evictUserMsg: Common.EvictUserMsg) {
        callbacks.forEach { it.onEvictUser(message, evictUserMsg) }
    }

    override fun onUserAttrs(message: Common.Message, userAttrsMsg: Common.UserAttrsMsg) {
        callbacks.forEach { it.onUserAttrs(message, userAttrsMsg) }
    }

    override fun onVideoStatus(message: Common.Message, videoStatus: Common.VideoStatus) {
        callbacks.forEach { it.onVideoStatus(message, videoStatus) }
    }

    override fun onUserList(message: Common.Message) {
        callbacks.forEach { it.onUserList(message) }
    }

    override fun onUserRecourse(message: Common.Message, userRecourseMsg: Common.UserRecourseMsg) {
        callbacks.forEach { it.onUserRecourse(message, userRecourseMsg) }
    }

    override fun onTechSupportState(
        message: Common.Message,
        techSupportStateMsg: Common.TechSupportStateMsg
    ) {
        callbacks.forEach { it.onTechSupportState(message, techSupportStateMsg) }
    }


    override fun onTechOperation(message: Common.Message, techOperationMsg: Common.TechOperationMsg) {
        callbacks.forEach { it.onTechOperation(message, techOperationMsg) }
    }

    override fun onSwitchWhiteBoard(
        message: Common.Message,
        switchWhiteBoardMsg: Common.SwitchWhiteBoardMsg
    ) {
        callbacks.forEach { it.onSwitchWhiteBoard(message, switchWhiteBoardMsg) }
    }

    override fun onSwitchPptFile(
        message: Common.Message,
        switchPPTFileMsg: Common.SwitchPPTFileMsg
    ) {
        callbacks.forEach { it.onSwitchPptFile(message, switchPPTFileMsg) }
    }

    override fun onRefreshRequest(
        message: Common.Message,
        refreshRequestMsg: Common.RefreshRequestMsg
    ) {
        callbacks.forEach { it.onRefreshRequest(message, refreshRequestMsg) }
    }

    /**
     * Keep-alive messages stop here: registered callbacks never receive them, so a listener's own
     * onKeepAlive is not reached through this dispatcher.
     */
    override fun onKeepAlive(message: Common.Message) {
        // do nothing
    }

    override fun onSwitchVideoPpt(
        message: Common.Message,
        switchVideoPPtMsg: Common.SwitchVideoPptMsg
    ) {
        callbacks.forEach { it.onSwitchVideoPpt(message, switchVideoPPtMsg) }
    }

    override fun onBanChat(message: Common.Message, banChatMsg: Common.BanChatMsg) {
        callbacks.forEach { it.onBanChat(message, banChatMsg) }
    }

    override fun onHighFive(message: Common.Message, highFiveMsg: Common.HighFiveMsg) {
        callbacks.forEach { it.onHighFive(message, highFiveMsg) }
    }

    override fun onReset(message: Common.Message) {
        // Reset, evict-user and room-status have no default body in MessageListener, so these
        // overrides are required for the class to compile; they forward like the rest.
        callbacks.forEach { it.onReset(message) }
    }

}
