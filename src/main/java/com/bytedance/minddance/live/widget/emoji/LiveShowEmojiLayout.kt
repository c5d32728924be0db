/*
 * Shows emoji messages from a queue in two slots, bottomView and topView, so at most two are on
 * screen at once. Incoming messages join the tail of messageQueue and the local user's own emoji
 * joins its head; each entry point then calls showNext, which pops one message into a free slot. A
 * slot calls dismissCallback when its cycle ends, so one more message is pulled per freed slot.
 * While the layout is not visible, messages only pile up.
 */
package com.bytedance.minddance.live.widget.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.bytedance.minddance.android.common.user.UserManager
import com.bytedance.minddance.android.resource.R
import com.bytedance.minddance.android.service.live.model.EmojiEvent
import com.bytedance.minddance.android.service.live.report.LiveEmojiReporter
import com.bytedance.minddance.live.session.LiveSessionManager
import live_message.EmojiMessage
import live_message.Student
import java.util.LinkedList

class LiveShowEmojiLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    private val topView: LiveShowEmojiView
    private val bottomView: LiveShowEmojiView

    private val messageQueue = LinkedList<EmojiMessage>()

    /**
     * Handed to each slot's show; it runs after that slot has set itself GONE, so showNext finds
     * the slot free and pulls the next message.
     */
    private val dismissCallback = {
        showNext()
    }

    init {
        val view = View.inflate(context, R.layout.live_view_show_emoji_layout, this)
        topView = view.findViewById(R.id.live_emoji_view_top)
        bottomView = view.findViewById(R.id.live_emoji_view_bottom)
    }

    fun addEmojiFromItem(item: EmojiEvent?) {
        val student = Student(UserManager.userId()?.toLong(), UserManager.userInfo().value?.avatarUrl, UserManager.userInfo().value?.name)
        val message = EmojiMessage(student, item?.emojiId()?.toLong())
        // The user's own emoji jumps ahead of the queued ones
        messageQueue.addFirst(message)
        if (visibility == View.VISIBLE) {
            showNext()
        }
    }

    fun enqueueMessage(msg: EmojiMessage) {
        messageQueue.add(msg)
        // Without an emoji config the message is only queued; a later visibility change or
        // showNextIfVisible shows it.
        if (LiveSessionManager.emojiConfig() == null) {
            return
        }
        if (visibility == View.VISIBLE) {
            showNext()
        }
    }

    fun showNextIfVisible() {
        if (visibility == View.VISIBLE) {
            // Two calls fill both slots when both are free; each call pops at most one message.
            showNext()
            showNext()
        }
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            showNext()
        }
    }

    private fun showNext() {
        if (messageQueue.isEmpty()) {
            return
        }
        // With both slots busy the message stays queued until a slot's dismissCallback fires.
        if (topView.visibility == View.VISIBLE && bottomView.visibility == View.VISIBLE) {
            return
        }

        val emojiMessage = messageQueue.pop()
        val student = emojiMessage.student
        val emojiCountInfo = LiveSessionManager.emojiConfig()
        var targetEmojiDto : EmojiEvent? = null
        // The config's string id is compared with the message's numeric id as text; with
        // duplicates the last match wins, and with no match the name and image stay null.
        emojiCountInfo?.emojiList()?.forEach {
            if (it.emojiId()!! == emojiMessage.emoji_id.toString()) {
                targetEmojiDto = it
            }
        }
        val emojiData = EmojiData(student?.avatar_url,
            student?.name,
            targetEmojiDto?.emojiName(),
            targetEmojiDto?.image()?.url())
        // Reported slot: 1 for the bottom view, 2 for the top view
        var index = 1
        // The guard above leaves at least one slot free, so one of these two branches always runs.
        if (bottomView.visibility != View.VISIBLE) {
            bottomView.show(emojiData, dismissCallback)
        } else if (topView.visibility != View.VISIBLE) {
            topView.show(emojiData, dismissCallback)
            index = 2
        }
        LiveEmojiReporter.reportEmojiShow(LiveSessionManager.roomInfo().roomId(),
            targetEmojiDto?.emojiId(), index)
    }
}
