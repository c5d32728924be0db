/*
 * Builds the animation that shrinks a dragged view, fades the dash guides out and slides the view
 * back to a target position, all in one set. When the set ends, it checks whether enough options
 * have been categorized and, if so, notifies the layout's listener.
 */
package com.bytedance.minddance.android.question.widget

import android.view.View
import androidx.core.view.ViewCompat
import com.dallaren.android.ui.anim.AnimatorSetBuilder
import com.dallaren.android.ui.anim.ElasticInterpolator

internal class DashResetAnimation(
    private val owner: CategorizingLayout.DragCallback,
    private val capturedView: View,
    private val longDuration: Long,
    private val targetLeft: Float,
    private val targetTop: Float
) : (AnimatorSetBuilder) -> Unit {
    override fun invoke(builder: AnimatorSetBuilder) {
        builder.addSet { // 缩小被拖动的视图
            addAnimator {
                targets = listOf(capturedView)
                animateScale(1.15f, 0.45f)
                duration = longDuration
                interpolator = ElasticInterpolator(4f)
            }

            addAnimator {
                targets = owner.layout.dashViews
                animateAlpha(1f, 0f)
                duration = 120
            }

            // 动画重置位置
            addAnimator {
                targets = listOf(capturedView)
                // The view moves from its current layout left to targetLeft. For example, a
                // targetLeft of 300 and a left of 120 animate the offset from 0 to 180 px.
                val fromX = targetLeft - capturedView.left
                val fromY = targetTop - capturedView.top
                // These listeners shift the view's layout bounds by the offset they receive. They
                // do not change its translation.
                val xListener: (View?, Int) -> Unit = { view, offset -> ViewCompat.offsetLeftAndRight(view!!, offset) }
                val yListener: (View?, Int) -> Unit = { view, offset -> ViewCompat.offsetTopAndBottom(view!!, offset) }
                animateInt(0, fromX.toInt(), onUpdate = DeltaInvoker(xListener))
                animateInt(0, fromY.toInt(), onUpdate = DeltaInvoker(yListener))
                duration = 443
                interpolator = ElasticInterpolator(4f)
            }
        }
        // 全部归类完成后通知监听者
        builder.onEnd = {
            if (owner.layout.correctResultIds.size >= owner.layout.optionNum) {
                val call = owner.layout.categorizingLayoutListener
                call?.onAllCategorized()
            }
        }
    }
}
