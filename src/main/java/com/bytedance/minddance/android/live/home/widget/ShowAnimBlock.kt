/*
 * Builder block that adds a single 250 ms linear alpha animator for the rank view's background
 * child.
 */
package com.bytedance.minddance.android.live.home.widget

import android.view.View
import android.view.animation.LinearInterpolator
import com.bytedance.minddance.android.live.R
import com.dallaren.android.ui.anim.AnimatorSetBuilder

//显示排行榜动画
class ShowAnimBlock(private val rankView: LiveRankView): Function1<AnimatorSetBuilder, Unit> {
    override fun invoke(builder: AnimatorSetBuilder) {
        builder.addAnimator {
            //背景透明度动画
            setTargets(listOf(rankView.findViewById<View>(R.id.live_rank_bg)))
            duration = 250
            interpolator = LinearInterpolator()
            animateAlpha()
        }
    }
}
