/*
 * Opens the emoji picker dialog for the live screen and reports each click. The dialog is created
 * once on the activity and reused on later clicks.
 */
package com.bytedance.minddance.live.home

import android.view.View
import com.bytedance.minddance.android.res.AppResources
import com.bytedance.minddance.android.service.live.LiveReporter
import com.bytedance.minddance.live.LiveSessionManager
import com.bytedance.minddance.live.widget.StrokeTextView
import com.bytedance.minddance.live.widget.emoji.LiveEmojiLayoutDialog
import com.bytedance.minddance.live.widget.emoji.LiveShowEmojiLayout

class EmojiButtonClickHandler(private val activity: LiveHomeActivity) : (View) -> Unit {

    override fun invoke(it: View) {
        onEmojiButtonClick(it)
    }

    private fun onEmojiButtonClick(@Suppress("UNUSED_PARAMETER") v: View) {
        if (activity.emojiDialog == null) activity.emojiDialog =
            LiveEmojiLayoutDialog(activity)
        // On each pick, the view model gets the emoji name (empty when missing), the count label
        // shows the session's emoji stock, and the picked item is added to the emoji show layout.
        activity.emojiDialog?.showWithListener {
            activity.liveHomeViewModel.setCurrentEmoji(it.emojiName ?: "")
            activity.findViewById<StrokeTextView>(AppResources.ViewIds.live_tv_bottom_emoji_count)
                .text = LiveSessionManager.LiveManager.emojiStock()?.count.toString()
            activity.findViewById<LiveShowEmojiLayout>(AppResources.ViewIds.live_show_emoji_layout).addEmojiFromItem(it)
        }
        // This report is sent on every click, whether or not an emoji is picked.
        LiveReporter.LiveEmojiReporter.reportEmoji(
            LiveSessionManager.LiveManager.currentLive().liveId ?: ""
        )
    }
}
