/*
 * Builds the pick-up animation. The captured view grows from 1 to 1.15, the scale
 * DashResetAnimation starts its shrink from, while the dash guides fade in from transparent over
 * 120 ms.
 */
package com.bytedance.minddance.android.question.widget

import android.view.View
import com.dallaren.android.ui.anim.AnimatorSetBuilder
import com.dallaren.android.ui.anim.ElasticInterpolator

internal class ReturnChildAnimation(
    private val owner: CategorizingLayout.DragCallback,
    private val capturedChild: View
) : (AnimatorSetBuilder) -> Unit {
    override fun invoke(builder: AnimatorSetBuilder) {
        builder.addSet { // 放大拖起的视图，同时对虚线做透明度动画
            addAnimator {
                targets = listOf(capturedChild)
                animateScale(1f, 1.15f)
                duration = 292
                interpolator = ElasticInterpolator(4f)
            }

            addAnimator {
                targets = owner.layout.dashViews
                animateAlpha(0f, 1f)
                duration = 120
            }
        }
    }
}
