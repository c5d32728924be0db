/*
 * Builds the animator set that collapses the mall's exchange history area back to its icon.
 * DismissExchangeHistoryBuilder is a one-argument function object. It takes an AnimatorSetBuilder
 * and adds one set of three animators: the action bar sub root slides along X, the history root
 * narrows to the icon width, and the history icon's padding moves to its end value. Each duration
 * is 330 ms scaled by the share of the full distance still left, so a collapse that starts
 * part-way runs shorter. Progress callbacks write the current values back into the activity's
 * fields.
 */
package com.bytedance.minddance.android.mall.activity

import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bytedance.minddance.android.common.extend.hideGone as hide
import com.bytedance.minddance.android.common.log.Logger
import com.bytedance.minddance.android.mall.R
import com.dallaren.android.ui.anim.AnimatorSetBuilder as AnimationBuilder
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
        builder.addSet {
            if (PatchProxy.proxy(arrayOf<Any>(this), this, changeQuickRedirect, false, 7065).isSupported) {
                return@addSet
            }
            // Collapse the action bar sub root
            addAnimator {
                if (PatchProxy.proxy(arrayOf<Any>(this), this, changeQuickRedirect, false, 7066).isSupported) {
                    return@addAnimator
                }
                val subRoot =
                    activity.findViewById<LinearLayout>(R.id.mall_lyt_activity_main_action_bar_sub_root)
                setTargets(listOf(subRoot))
                // The duration scales 330 ms by how far coinStartX still is from offsetY, relative
                // to the full span from coinEndX. For example, coinEndX 200, offsetY 0 and
                // coinStartX 100 give 330 × 100 / 200 = 165 ms.
                setDuration((330.toLong() * (activity.coinStartX - activity.offsetY) / (activity.coinEndX - activity.offsetY)).toLong())
                Logger.info("$activity.dismissExchangeHistory1 221: ${duration}")
                setInterpolator(AccelerateDecelerateInterpolator())
                animateTranslationX(activity.coinStartX, activity.offsetY) {
                    if (PatchProxy.proxy(arrayOf<Any?>(it), this, changeQuickRedirect, false, 7067).isSupported) {
                        return@animateTranslationX
                    }
                    // Each animated X is written back into coinStartX, so the next time this
                    // builder runs, its duration and start point cover only the distance that
                    // remains.
                    activity.coinStartX = it as Float
                }
            }
            // Shrink the exchange history root
            addAnimator {
                if (PatchProxy.proxy(arrayOf<Any>(this), this, changeQuickRedirect, false, 7068).isSupported) {
                    return@addAnimator
                }
                val root =
                    activity.findViewById<LinearLayout>(R.id.mall_lyt_activity_main_exchange_history_root)
                setTargets(listOf(root))
                // The same scaling in integer arithmetic. For example, target width 150, icon
                // width 50 and full width 250 give (100 × 330) / 200 = 165 ms.
                setDuration(((activity.historyTargetWidth - activity.historyIconWidth) * 330).toLong() / (activity.historyWidth - activity.historyIconWidth))
                Logger.info("$activity.dismissExchangeHistory2 221: ${duration}")
                setInterpolator(AccelerateDecelerateInterpolator())
                animateWidth(activity.historyTargetWidth.toFloat(), activity.historyIconWidth.toFloat()) {
                    if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 7069).isSupported) {
                        return@animateWidth
                    }
                    // Keeps historyTargetWidth equal to the width on screen, which the next
                    // dismissal uses as both its start width and its duration base.
                    activity.historyTargetWidth = it
                }
            }
            // Animate the exchange history icon padding
            addAnimator {
                if (PatchProxy.proxy(arrayOf<Any>(this), this, changeQuickRedirect, false, 7070).isSupported) {
                    return@addAnimator
                }
                val exchangeIcon =
                    activity.findViewById<AppCompatImageView>(R.id.mall_iv_activity_exchange_history)
                setTargets(listOf(exchangeIcon))
                // The same proportional rule for padding. For example, start 20, end 4 and current
                // 12 give (8 × 330) / 16 = 165 ms.
                setDuration(((activity.historyCurrentPadding - activity.historyEndPadding) * 330).toLong() / (activity.historyStartPadding - activity.historyEndPadding))
                Logger.info("$activity.dismissExchangeHistory 497: ${duration}")
                setInterpolator(AccelerateDecelerateInterpolator())
                // The icon's padding goes from where it is to the collapsed padding.
                animateInt(activity.historyCurrentPadding, activity.historyEndPadding, onUpdate = DismissExchangeHistoryPaddingSetter)
            }
            onStart = onStart@{
                if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 7072).isSupported) {
                    return@onStart
                }
                activity.isAnimating = true
                val exhcangeText =
                    activity.findViewById<AppCompatTextView>(R.id.mall_tv_activity_exchange_history)
                // The label is hidden as soon as the set starts, so only the icon remains while
                // the root narrows to the icon width.
                exhcangeText.hide()
            }
            // Nothing runs when the set finishes.
            onEnd = DismissExchangeHistoryEmptyAction
        }
    }

    companion object {
        /**
         * This one static slot is read by every PatchProxy check in this builder.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
