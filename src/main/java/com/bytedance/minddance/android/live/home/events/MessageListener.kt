/*
 * Declares the callback set for live-session messages, one method per event kind. Each method
 * receives the raw Common.Message, plus its decoded payload when the event has one. Almost every
 * method has an empty default body, so an implementer overrides only the events it handles.
 * onEvictUser, onReset and onRoomStatus have no body and must be implemented by every class.
 * MessageDispatcher both receives these calls and forwards them to other implementations.
 */
package com.bytedance.minddance.android.live.home.events

import com.tt.exkid.Common

/**
 * 接收消息回调
 */
interface MessageListener {

    /* Message */

    fun onMessage(message: Common.Message) {}

    /* Notify */

    fun onSessionStart(message: Common.Message) {}

    fun onSessionEnd(message: Common.Message) {}

    /**
     * Session, user-list and reset events carry only the envelope; any detail has to be read from
     * message itself.
     */
    fun onUserList(message: Common.Message) {}

    fun onUserJoin(message: Common.Message, userJoinMsg: Common.UserJoinMsg) {}

    fun onUserLeave(message: Common.Message, userLeaveMsg: Common.UserLeaveMsg) {}

    fun onUserSticker(message: Common.Message, userStickerMsg: Common.UserStickerMsg) {}

    fun onUserAttrs(message: Common.Message, userAttrsMsg: Common.UserAttrsMsg) {}

    /**
     * No default body, so every implementer must provide this method.
     */
    fun onEvictUser(message: Common.Message, evictUserMsg: Common.EvictUserMsg)

    fun onVideoStatus(message: Common.Message, videoStatus: Common.VideoStatus) {}

    /**
     * MessageDispatcher does not forward this event, so an override here runs only when the
     * listener is called directly.
     */
    fun onKeepAlive(message: Common.Message) {}

    // 静音
    fun onBanChat(message: Common.Message, banChatMsg: Common.BanChatMsg) {}

    // 涂鸦
    fun onDoodleMode(message: Common.Message, doodleModeMsg: Common.DoodleModeMsg) {}

    // 翻页动画
    fun onFlipPageStep(message: Common.Message, flipPageStepMsg: Common.FlipPageStepMsg) {}

    // 重置动画
    fun onReset(message: Common.Message)

    fun onClickDynamicPpt(message: Common.Message, clickDynamicPptMsg: Common.ClickDynamicPptMsg) {}

    fun onRefreshRequest(message: Common.Message, refreshRequestMsg: Common.RefreshRequestMsg) {}

    fun onHighFive(message: Common.Message, highFiveMsg: Common.HighFiveMsg) {}

    fun onSwitchPptFile(message: Common.Message, switchPPTFileMsg: Common.SwitchPPTFileMsg) {}

    fun onSwitchAvMode(message: Common.Message, switchAvModeMsg: Common.SwitchAvModeMsg) {}

    fun onSwitchVideoPpt(message: Common.Message, switchVideoPPtMsg: Common.SwitchVideoPptMsg) {}

    fun onSwitchWhiteBoard(message: Common.Message, switchWhiteBoardMsg: Common.SwitchWhiteBoardMsg) {}

    fun onToolbarMode(message: Common.Message, toolbarModeMsg: Common.ToolbarModeMsg) {}

    fun onTechOperation(message: Common.Message, techOperationMsg: Common.TechOperationMsg) {}

    fun onTechSupportState(message: Common.Message, techSupportStateMsg: Common.TechSupportStateMsg) {}

    fun onUserRecourse(message: Common.Message, userRecourseMsg: Common.UserRecourseMsg) {}
    /**
     * Abstract like onEvictUser and onReset, and info may be null, so each implementation needs a
     * null branch.
     */
    fun onRoomStatus(message: Common.Message, info: Common.RoomStatusInfo?)

    // 奖励
    fun onRewardGift(message: Common.Message, rewardGiftMsg: Common.RewardGiftMsg) {}
    fun onBoardData(message: Common.Message, boardDataMsg: Common.BoardDataMsg) {}

    fun onFlipPage(message: Common.Message, flipPageMsg: Common.FlipPageMsg) {}
}
