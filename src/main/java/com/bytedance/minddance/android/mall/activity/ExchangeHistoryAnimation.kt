/*
 * Adds one animator set to the given builder that brings the exchange-history entry of
 * MallMainActivity back out: two animators built by that activity, then one that moves the history
 * icon's left padding from its current value back to the start padding. The history text view is
 * set gone when the set starts, and the activity's isAnimating flag is cleared when the set ends.
 */
package com.bytedance.minddance.android.mall.activity

import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.minddance.android.common.extend.setGone as gone
import com.bytedance.minddance.android.common.log.Logger
import com.bytedance.minddance.android.mall.R
import com.dallaren.android.ui.anim.AnimatorSetBuilder as AnimationBuilder

/**
 * Holds no state beyond the activity, so it can be invoked again for each new builder.
 */
internal class ExchangeHistoryAnimation(private val activity: MallMainActivity) : (AnimationBuilder) -> Unit {
    override fun invoke(builder: AnimationBuilder) {
        builder.addSet {
            addAnimator(MallMainActivity.ShowExchangeHistory1(activity))
            addAnimator(MallMainActivity.ShowExchangeHistory2(activity))
            // Example: start padding 100, end padding 0 and current padding 40 give (100 - 40) *
            // 330 / 100 = 198 ms, so an icon already close to the start padding moves only
            // briefly.
            addAnimator {
                targets = listOf(activity.findViewById<AppCompatImageView>(R.id.mall_iv_activity_exchange_history))
                // 330 ms for the full padding range, scaled by the distance between start and current padding
                duration = ((activity.historyStartPadding - activity.historyCurrentPadding) * 330).toLong() /
                        (activity.historyStartPadding - activity.historyEndPadding)
                Logger.log("$activity.showExchangeHistory 453: $duration")
                interpolator = AccelerateDecelerateInterpolator()
                // The icon's padding goes back from where it is to the expanded padding.
                animateInt(activity.historyCurrentPadding, activity.historyStartPadding) { view, value ->
                    view?.setPadding(value, view.paddingTop, view.paddingRight, view.paddingBottom)
                }
            }
            onEnd = {
                activity.isAnimating = false
            }
            // The text view is hidden as soon as the set starts, before the icon padding has grown
            // back.
            onStart = {
                val tvExchangeHistory: AppCompatTextView
                        = activity.findViewById(R.id.mall_tv_activity_exchange_history)
                tvExchangeHistory.gone()
            }
        }
    }
}
