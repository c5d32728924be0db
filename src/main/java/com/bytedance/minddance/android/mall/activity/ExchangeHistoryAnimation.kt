package com.bytedance.minddance.android.mall.activity

import android.view.animation.AccelerateDecelerateInterpolator
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.minddance.android.common.extend.setGone as gone
import com.bytedance.minddance.android.common.log.Logger
import com.bytedance.minddance.android.mall.R
import com.bytedance.minddance.android.ui.anim.AnimationBuilder

internal class ExchangeHistoryAnimation(private val activity: MallMainActivity) : (AnimationBuilder) -> Unit {
    override fun invoke(builder: AnimationBuilder) {
        builder.group {
            animator(ExchangeHistoryFirstAction(this@ExchangeHistoryAnimation))
            animator(ExchangeHistorySecondAction(this@ExchangeHistoryAnimation))
            animator {
                targets = listOf(activity.findViewById<AppCompatImageView>(R.id.mall_iv_activity_exchange_history))
                // 330 ms for the full padding range, scaled by the distance between start and current padding
                duration = ((activity.historyStartPadding - activity.historyCurrentPadding) * 330).toLong() /
                        (activity.historyStartPadding - activity.historyEndPadding)
                Logger.log("$activity.showExchangeHistory 453: $duration")
                interpolator = AccelerateDecelerateInterpolator()
                ofInt(intArrayOf()) { view, value ->
                    view.setPadding(value, view.paddingTop, view.paddingRight, view.paddingBottom)
                }
            }
            onEnd {
                activity.isAnimating = false
            }
            onStart {
                val tvExchangeHistory: AppCompatTextView
                        = activity.findViewById(R.id.mall_tv_activity_exchange_history)
                tvExchangeHistory.gone()
            }
        }
    }
}
