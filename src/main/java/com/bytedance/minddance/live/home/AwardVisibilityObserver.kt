/*
 * Applies the award container's visibility and keeps the bottom bar in step with it. When the
 * award is shown, its animation starts, the bottom emoji and heart buttons are hidden and the
 * bubble view resumes. When it is hidden, the buttons return and the bubbles pause. Both paths
 * dismiss any open emoji dialog. When the award shows, a visible lottery icon triggers hideLottery
 * and is faded in. When the award hides, a lottery icon that is not gone is hidden and the lottery
 * animation plays. After that the lottery is marked received and reported.
 */
package com.bytedance.minddance.live.home

import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import com.bytedance.minddance.android.res.AppResources
import com.bytedance.minddance.android.common.view.ViewUtils
import com.bytedance.minddance.android.service.live.LiveReporter
import com.bytedance.minddance.live.LiveSessionManager
import com.bytedance.minddance.live.widget.BubbleView
import com.bytedance.minddance.live.widget.lottery.LotteryAnimator

internal class AwardVisibilityObserver(private val activity: LiveHomeActivity) : Observer<Boolean>{

    override fun onChanged(value: Boolean) {
        val awardView: FrameLayout = activity.findViewById(AppResources.ViewIds.live_home_awarad_container)
        awardView.visibility = if (value) View.VISIBLE else View.GONE
        if (value) activity.awardAnimator.start()
        activity.emojiDialog?.dismiss()
        if (value) {
            //显示奖品icon
            if (activity.findViewById<FrameLayout>(AppResources.ViewIds.live_iv_bottom_lottery).visibility == View.VISIBLE) {
                activity.liveHomeViewModel.hideLottery()
                ViewUtils.fadeIn(activity.findViewById(AppResources.ViewIds.live_iv_bottom_lottery))
            }
        }
        ViewUtils.setVisible(activity.findViewById<FrameLayout>(AppResources.ViewIds.live_bottom_emoji), !value)
        ViewUtils.setVisible(activity.findViewById<FrameLayout>(AppResources.ViewIds.live_bottom_heart), !value)
        if (!value) {
            activity.findViewById<BubbleView>(AppResources.ViewIds.live_bubble_view).pause()
        } else {
            activity.findViewById<BubbleView>(AppResources.ViewIds.live_bubble_view).resume()
        }
        if (!value) {
            if (activity.findViewById<FrameLayout>(AppResources.ViewIds.live_iv_bottom_lottery).visibility != View.GONE) {
                ViewUtils.hide(activity.findViewById(AppResources.ViewIds.live_iv_bottom_lottery))
                // The report takes the prize name and id from the callback's argument, and either
                // may be null. It uses an empty live id when the current live has none.
                LotteryAnimator.play(
                    activity.findViewById(AppResources.ViewIds.live_anim_container)
                ) {
                    activity.liveHomeViewModel.onLotteryReceived()
                    LiveReporter.LiveEmojiReporter.reportLottery(
                        LiveSessionManager.LiveManager.liveStage(),
                        LiveSessionManager.LiveManager.currentLive().liveId ?: "",
                        it?.prizeName,
                        it?.prizeId
                    )
                }
            }
        }
    }

}
