/*
 * Builds the release animation, which fades the indicator and the dash guides out. It also
 * schedules the owner's handling of the released view separately from the set.
 */
package com.bytedance.minddance.android.question.widget

import android.view.View
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.dallaren.android.ui.anim.AnimatorSetBuilder

internal class ReleaseIndicatorAnimation(
    private val owner: CategorizingLayout.DragCallback,
    private val indicatorView: RoundImageView,
    private val releasedChild: View
) : (AnimatorSetBuilder) -> Unit {
    override fun invoke(builder: AnimatorSetBuilder) {
        builder.addSet {
            addAnimator {
                targets = listOf(indicatorView)
                animateAlpha(1f, 0f)
                duration = 100
            }

            // This is posted when the builder runs, not when the set starts. The 100 ms delay
            // matches the indicator fade only if the set starts right away.
            releasedChild.postDelayed({ owner.handleReleasedChild(releasedChild) }, 100L)

            addAnimator {
                targets = owner.layout.dashViews
                animateAlpha(1f, 0f)
                duration = 120
                onEnd = {}
            }
        }
    }
}
