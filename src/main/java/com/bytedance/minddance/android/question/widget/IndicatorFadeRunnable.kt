/*
 * A Runnable that fades the indicator image from opaque to transparent over 100 ms at a constant
 * rate. It can be posted to a view or handler, and nothing runs when the fade ends.
 */
package com.bytedance.minddance.android.question.widget

import android.view.animation.LinearInterpolator
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.dallaren.android.ui.anim.animators as animatorSet

internal class IndicatorFadeRunnable(private val indicatorView: RoundImageView) : Runnable {

    override fun run() {
        animatorSet {
            addAnimator {
                targets = mutableListOf(indicatorView)
                interpolator = LinearInterpolator()
                animateAlpha(1f, 0f)
                duration = 100
            }
            onEnd = {}
        }.start()
    }
}
