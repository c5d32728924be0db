/*
 * Builder block that adds one 220 ms linear alpha animator covering the badge, lamp and icon
 * together, and shows the rank view as that animator starts.
 */
package com.bytedance.minddance.android.live.home.widget

import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.extend.show
import com.dallaren.android.ui.anim.AnimatorSetBuilder

//排名动画
class RankAnimSetBlock(
    private val badge: FrameLayout,
    private val lamp: ImageView,
    private val icon: SmartImageView,
    private val rank: View
): Function1<AnimatorSetBuilder, Unit> {

    override fun invoke(builder: AnimatorSetBuilder) {
        builder.addAnimator {
            //播放徽章、灯和图标的透明度动画
            setTargets(listOf(badge, lamp, icon))
            duration = 220
            interpolator = LinearInterpolator()
            animateAlpha()
            //将排名显示
            onStart {
                // Shown at start rather than at end, so the rank appears while the three views are
                // still animating.
                rank.show()
            }
        }
    }
}
