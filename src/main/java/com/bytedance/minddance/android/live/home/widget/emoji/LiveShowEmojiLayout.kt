/*
 * Queues emoji messages and plays them in two stacked LiveShowEmojiView slots, each slot counting
 * as busy while its view is visible. Messages enter through enqueueEmoticon, which builds one from
 * the current user and puts it at the head, or through enqueueMessage, which appends it.
 * showNextEmoji pops the head into a free slot, bottom first, and passes the slot a callback that
 * pulls the next message. Playback is started only while this layout is visible; becoming visible
 * calls refresh, which tries to fill both slots.
 */
package com.bytedance.minddance.android.live.home.widget.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.api.event.LiveEventHelper
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.home.utils.LiveUtils
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.LinkedList

class LiveShowEmojiLayout : FrameLayout {

    private val pendingMessages = LinkedList<LiveEmotionData>()
    private lateinit var topView: LiveShowEmojiView
    private lateinit var bottomView: LiveShowEmojiView
    /**
     * Handed to every show call so that a slot can pull the next queued message itself, without an
     * outside call.
     */
    private val onEndCallback = { showNextEmoji() }

    constructor(context: Context) : super(context) {
        val rootView = View.inflate(context, R.layout.er_live_view_show_emoji_layout, this)
        topView = rootView.findViewById(R.id.live_emoji_view_top)
        bottomView = rootView.findViewById(R.id.live_emoji_view_bottom)
        post {
            LiveUtils.adjustLayoutLeft(arrayOf(bottomView, topView))
        }
    }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        val rootView = View.inflate(context, R.layout.er_live_view_show_emoji_layout, this)
        topView = rootView.findViewById(R.id.live_emoji_view_top)
        bottomView = rootView.findViewById(R.id.live_emoji_view_bottom)
        post {
            LiveUtils.adjustLayoutLeft(arrayOf(bottomView, topView))
        }
    }

    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val rootView = View.inflate(context, R.layout.er_live_view_show_emoji_layout, this)
        topView = rootView.findViewById(R.id.live_emoji_view_top)
        bottomView = rootView.findViewById(R.id.live_emoji_view_bottom)
        post {
            LiveUtils.adjustLayoutLeft(arrayOf(bottomView, topView))
        }
    }

    fun enqueueEmoticon(emoticons: Pb_Service.Emoticons) {
        val userInfo = UserInfoDelegate.getUserInfo()
        val avatarUrl = userInfo?.avatarUrl ?: ""
        val nickName = userInfo?.nickName ?: ""
        val message = LiveEmotionData(
            avatarUrl, nickName, emoticons.name, emoticons.key, emoticons.id
        )
        // addFirst puts the user's own emoticon ahead of any older queued messages.
        pendingMessages.addFirst(message)
        if (visibility == View.VISIBLE) {
            showNextEmoji()
        }
    }

    fun enqueueMessage(message: LiveEmotionData) {
        pendingMessages.add(message)
        // Without room emoticons the message stays queued but is not started now; refresh or an
        // end callback can show it later.
        LiveRoomState.contentRoomErRoom?.emoticons ?: return
        if (visibility == View.VISIBLE) {
            showNextEmoji()
        }
    }

    fun refresh() {
        if (visibility == View.VISIBLE) {
            // Called twice so both slots can fill: with three queued messages and both slots free,
            // the first call fills bottom, the second fills top, and one message stays queued.
            showNextEmoji()
            showNextEmoji()
        }
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        if (visibility == View.VISIBLE) {
            refresh()
        }
    }

    private fun showNextEmoji() {
        if (pendingMessages.isEmpty()) {
            return
        }
        // Both slots are busy, so the message waits in the queue.
        if (topView.visibility == View.VISIBLE && bottomView.visibility == View.VISIBLE) {
            return
        }
        val next = pendingMessages.pop()
        // The reported code is 2 for the bottom slot and 1 for the top slot, sent with the message
        // id.
        var itemType = 1
        if (bottomView.visibility != View.VISIBLE) {
            itemType = 2
            bottomView.show(next, onEndCallback)
        } else if (topView.visibility != View.VISIBLE) {
            itemType = 1
            topView.show(next, onEndCallback)
        }
        LiveEventHelper.reportWithCode(next.id, itemType)
        LiveEventBus.get<Any>("live_show_emotion").post(Any())
    }
}
