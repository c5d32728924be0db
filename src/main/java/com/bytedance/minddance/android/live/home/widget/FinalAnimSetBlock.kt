/*
 * Builder block that adds one 130 ms linear alpha animator on the lamp and name views and calls
 * hideGone on both when it ends; as a Function1 it can be passed wherever a builder block is
 * expected.
 */
package com.bytedance.minddance.android.live.home.widget

import android.view.View
import android.view.animation.LinearInterpolator
import com.bytedance.minddance.android.common.extend.hideGone
import com.dallaren.android.ui.anim.AnimatorSetBuilder

//最终动画，结束后隐藏灯和名字
class FinalAnimSetBlock(
    private val lamp: View,
    private val nameView: View
) : Function1<AnimatorSetBuilder, Unit> {
    override fun invoke(builder: AnimatorSetBuilder) {
        builder.addAnimator {
            setTargets(listOf(lamp, nameView))
            duration = 130
            interpolator = LinearInterpolator()
            animateAlpha()
            onEnd {
                lamp.hideGone()
                nameView.hideGone()
            }
        }
    }
}
