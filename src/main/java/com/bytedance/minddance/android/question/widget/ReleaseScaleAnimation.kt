/*
 * Builds an animation that returns a released view from its current scale to 1 with an elastic
 * curve. The dash guides fade out alongside it unless the caller passes ignoreDash.
 */
package com.bytedance.minddance.android.question.widget

import android.view.View
import com.dallaren.android.ui.anim.AnimatorSetBuilder
import com.dallaren.android.ui.anim.ElasticInterpolator

internal class ReleaseScaleAnimation(
    private val owner: CategorizingLayout.DragCallback,
    private val releasedChild: View,
    private val ignoreDash: Boolean
) : (AnimatorSetBuilder) -> Unit {
    override fun invoke(builder: AnimatorSetBuilder) {

        builder.addSet { // 还原被拖动视图的缩放，需要时对虚线做透明度动画
            addAnimator {
                targets = listOf(releasedChild)
                // The animation starts from the current scaleX rather than a fixed value, so it
                // picks up wherever an earlier animation left the view.
                animateScale(releasedChild.scaleX, 1f)
                duration = 443
                interpolator = ElasticInterpolator(4f)
            }

            if (!ignoreDash) {
                addAnimator {
                    targets = owner.layout.dashViews
                    animateAlpha(1f, 0f)
                    duration = 120
                }
            }
        }
    }
}
