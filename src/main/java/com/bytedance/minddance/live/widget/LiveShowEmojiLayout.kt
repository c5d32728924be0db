/*
 * Queues incoming emoji messages and shows them in two display slots, one message per free slot.
 * enqueue and window visibility changes call showNextEmojiMessage, and each slot's
 * end-of-animation callback calls it again, so the queue drains as slots free up. Each message
 * shown is matched against the room's emoji items and reported along with the slot that displayed
 * it.
 */
package com.bytedance.minddance.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.service.live.model.EmojiItem
import com.bytedance.minddance.android.service.live.report.EmojiReporter
import com.bytedance.minddance.live.manager.LiveRoomManager
import live_message.EmojiMessage
import java.util.LinkedList

class LiveShowEmojiLayout @JvmOverloads constructor(context: Context,
                                               attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {
  private var topView: LiveShowEmojiView
  private var bottomView: LiveShowEmojiView

  /**
   * FIFO backlog that holds messages while no slot is free.
   */
  private val pendingMessages = LinkedList<EmojiMessage>()

  init {
    val view = View.inflate(context, R.layout.live_view_show_emoji_layout, this)
    topView = view.findViewById(R.id.live_emoji_view_top)
    bottomView = view.findViewById(R.id.live_emoji_view_bottom)
  }

  fun enqueue(msg: EmojiMessage) {
    pendingMessages.add(msg)
    // Even when this returns early, the message stays queued; a later visibility change or
    // finished animation shows it.
    LiveRoomManager.getEmojiRoomState() ?: return
    if (visibility == View.VISIBLE) {
      showNextEmojiMessage()
    }
  }

  override fun onWindowVisibilityChanged(windowVisibility: Int) {
    super.onWindowVisibilityChanged(windowVisibility)
    if (windowVisibility == View.VISIBLE) {
      showNextEmojiMessage()
    }
  }

  /**
   * Shared completion callback for both slots: each finished animation frees its slot and pulls
   * the next queued message.
   */
  private val onAnimationEnd = { ->
    showNextEmojiMessage()
  }

  private fun showNextEmojiMessage() {
    if (pendingMessages.isEmpty()) {
      return
    }
    // 如果两个 View 都在显示过程中，则忽略
    if (topView.visibility == View.VISIBLE && bottomView.visibility == View.VISIBLE) {
      return
    }
    val msg = pendingMessages.pop()

    val student = msg.student
    var item: EmojiItem? = null
    // Compares each item id with the emoji id as a string. If several match, the last one wins; if
    // none match, item stays null and null name and icon are passed on.
    LiveRoomManager.getEmojiRoomState()?.items?.forEach {
      if (it.id!! == msg.emoji_id.toString()) {
        item = it
      }
    }

    val data = EmojiDisplayData(student?.avatar_url, student?.name, item?.name, item?.icon?.url)
    var from = 1;
    // The bottom slot is preferred and reported as 1; the top slot is used only while the bottom
    // is busy and is reported as 2.
    if (bottomView.visibility != View.VISIBLE) {
      from = 1
      bottomView.show(data, onAnimationEnd)
    } else if (topView.visibility != View.VISIBLE) {
      from = 2
      topView.show(data, onAnimationEnd)
    }

    EmojiReporter.report(LiveRoomManager.getRoomInfo().roomId,
        item?.id, from)
  }
}
