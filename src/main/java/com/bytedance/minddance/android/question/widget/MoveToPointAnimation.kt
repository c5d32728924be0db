/*
 * Builds an animation that settles a released view at a given point. It scales the view from its
 * current scale back to 1 while shifting its layout position to the point, and both use the same
 * 443 ms elastic curve. When the set ends, it clears the owner's animating flag.
 */
package com.bytedance.minddance.android.question.widget

import android.graphics.Point
import android.view.View
import androidx.core.view.ViewCompat
import com.dallaren.android.ui.anim.AnimatorSetBuilder
import com.dallaren.android.ui.anim.ElasticInterpolator

internal class MoveToPointAnimation(
    private val owner: CategorizingLayout.DragCallback,
    private val releasedChild: View,
    private val point: Point
) : (AnimatorSetBuilder) -> Unit {
    override fun invoke(builder: AnimatorSetBuilder) {
        builder.addSet {
            addAnimator {
                targets = listOf(releasedChild)
                animateScale(releasedChild.scaleX, 1f)
                duration = 443
                interpolator = ElasticInterpolator(4f)
            }

            addAnimator {
                targets = listOf(releasedChild)
                // The offset is measured from the view's current left and top. For example, a
                // point.x of 200 with left at 50 animates the x offset from 0 to 150.
                val fromX = point.x - releasedChild.left
                val fromY = point.y - releasedChild.top
                val xListener: (View?, Int) -> Unit = { view, offset -> ViewCompat.offsetLeftAndRight(view!!, offset) }
                val yListener: (View?, Int) -> Unit = { view, offset -> ViewCompat.offsetTopAndBottom(view!!, offset) }
                animateInt(0, fromX.toInt(), onUpdate = DeltaInvoker(xListener))
                animateInt(0, fromY.toInt(), onUpdate = DeltaInvoker(yListener))
                duration = 443
                interpolator = ElasticInterpolator(4f)
            }
        }

        // The flag is cleared only at the end, so the owner stays marked as animating for the
        // whole move.
        builder.onEnd = { owner.setAnimating(false) }
    }
}
