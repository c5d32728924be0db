package com.bytedance.minddance.android.mall.activity

import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.minddance.android.common.extend.hideGone as hide
import com.bytedance.minddance.android.common.log.Logger
import com.bytedance.minddance.android.mall.R
import com.bytedance.minddance.android.ui.anim.AnimationBuilder
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.internal.Lambda

class DismissExchangeHistoryBuilder(
    private val activity: MallMainActivity,
) : Lambda<Unit>(1), (AnimationBuilder) -> Unit {

    override fun invoke(builder: AnimationBuilder) {
        if (PatchProxy.proxy(arrayOf<Any>(builder), this, changeQuickRedirect, false, 7064).isSupported) {
            return
        }
        builder.animate {
            if (PatchProxy.proxy(arrayOf<Any>(this), this, changeQuickRedirect, false, 7065).isSupported) {
                return@animate
            }
            // Collapse the action bar sub root
            keyFrame {
                if (PatchProxy.proxy(arrayOf<Any>(this), this, changeQuickRedirect, false, 7066).isSupported) {
                    return@keyFrame
                }
                val subRoot =
                    activity.findViewById<LinearLayout>(R.id.mall_lyt_activity_main_action_bar_sub_root)
                targets(listOf(subRoot))
                duration((330.toLong() * (activity.coinStartX - activity.offsetY) / (activity.coinEndX - activity.offsetY)).toLong())
                Logger.info("$activity.dismissExchangeHistory1 221: ${info()}")
                interpolator(AccelerateDecelerateInterpolator())
                values(activity.coinStartX, activity.offsetY) {
                    if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 7067).isSupported) {
                        return@values
                    }
                    activity.coinStartX = it as Float
                }
            }
            // Shrink the exchange history root
            keyFrame {
                if (PatchProxy.proxy(arrayOf<Any>(this), this, changeQuickRedirect, false, 7068).isSupported) {
                    return@keyFrame
                }
                val root =
                    activity.findViewById<LinearLayout>(R.id.mall_lyt_activity_main_exchange_history_root)
                targets(listOf(root))
                duration(((activity.historyTargetWidth - activity.historyIconWidth) * 330).toLong() / (activity.historyWidth - activity.historyIconWidth))
                Logger.info("$activity.dismissExchangeHistory2 221: ${info()}")
                interpolator(AccelerateDecelerateInterpolator())
                animateValues(activity.historyTargetWidth.toFloat(), activity.historyIconWidth.toFloat()) {
                    if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 7069).isSupported) {
                        return@animateValues
                    }
                    activity.historyTargetWidth = it
                }
            }
            // Animate the exchange history icon padding
            keyFrame {
                if (PatchProxy.proxy(arrayOf<Any>(this), this, changeQuickRedirect, false, 7070).isSupported) {
                    return@keyFrame
                }
                val exchangeIcon =
                    activity.findViewById<AppCompatImageView>(R.id.mall_iv_activity_exchange_history)
                targets(listOf(exchangeIcon))
                duration(((activity.historyCurrentPadding - activity.historyEndPadding) * 330).toLong() / (activity.historyStartPadding - activity.historyEndPadding))
                Logger.info("$activity.dismissExchangeHistory 497: ${info()}")
                interpolator(AccelerateDecelerateInterpolator())
                animatePadding(intArrayOf(), onUpdate = DismissExchangeHistoryPaddingSetter)
            }
            onStart {
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7072).isSupported) {
                    return@onStart
                }
                activity.isAnimating = true
                val exhcangeText =
                    activity.findViewById<AppCompatTextView>(R.id.mall_tv_activity_exchange_history)
                exhcangeText.hide()
            }
            onEnd(DismissExchangeHistoryEmptyAction)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
