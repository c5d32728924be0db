/*
 * Builds the final move of the lottie view me onto the rank view as one nested set of four
 * animators. Two shrink its width and height to the rank view's small size, and two slide it from
 * its current spot in the rank view to a point offset from the final x and from viewY. Each lasts
 * 500 ms on the same curve. viewY is an integer reference shared with the caller and is read only
 * when the set is configured.
 */
package com.bytedance.minddance.android.live.home.widget

import android.view.animation.PathInterpolator
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.ui.anim.AnimatorSetBuilder
import kotlin.jvm.internal.Ref

internal class FinalAnimMe(
    private val rankView: LiveRankView,
    private val me: RecycleLottieView,
    private val viewY: Ref.IntRef,
) : (AnimatorSetBuilder) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun invoke(p1: AnimatorSetBuilder) {
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false, 7577).isSupported) {
            return
        }
        // Everything below runs inside the set's setup block, so sizes, positions and viewY are
        // read then, not when this object is built.
        p1.addSet { set ->
            if (PatchProxy.proxy(arrayOf(set), this, changeQuickRedirect, false, 7578).isSupported) {
                return@addSet
            }
            set.addAnimator { animator ->
                if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 7579).isSupported) {
                    return@addAnimator
                }
                animator.targets = listOf(me)
                animator.duration = 500
                // Control points (0.66, 0) and (0.34, 1) give a slow start and a slow end; all
                // four animators share them so they keep the same pace.
                animator.interpolator = PathInterpolator(0.66f, 0f, 0.34f, 1f)
                // Starts from the view's current pixel width; before layout Android reports 0
                // here, which would make it grow instead of shrink.
                animator.animateWidth(
                    me.width.toFloat(),
                    LiveRankView.getSmallSize(rankView).toFloat()
                )
            }
            set.addAnimator { animator ->
                if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 7580).isSupported) {
                    return@addAnimator
                }
                animator.targets = listOf(me)
                animator.duration = 500
                animator.interpolator = PathInterpolator(0.66f, 0f, 0.34f, 1f)
                animator.animateHeight(
                    me.height.toFloat(),
                    LiveRankView.getSmallSize(rankView).toFloat()
                )
            }
            set.addAnimator { animator ->
                if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 7581).isSupported) {
                    return@addAnimator
                }
                animator.targets = listOf(me)
                animator.duration = 500
                animator.interpolator = PathInterpolator(0.66f, 0f, 0.34f, 1f)
                // offsets are given in dp and converted to pixels
                animator.animateX(
                    LiveRankView.leftOf(rankView, me),
                    LiveRankView.getFinalX(rankView).toFloat()
                        + (AppConfigDelegate.context.resources.displayMetrics.density * 30 + 0.5f).toInt()
                )
            }
            set.addAnimator { animator ->
                if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 7582).isSupported) {
                    return@addAnimator
                }
                animator.targets = listOf(me)
                animator.duration = 500
                animator.interpolator = PathInterpolator(0.66f, 0f, 0.34f, 1f)
                // Ends 38 dp below viewY: at density 3 that is 114 + 0.5, truncated to 114 px,
                // added to viewY.element.
                animator.animateY(
                    LiveRankView.topOf(rankView, me),
                    viewY.element.toFloat()
                        + (AppConfigDelegate.context.resources.displayMetrics.density * 38 + 0.5f).toInt()
                )
            }
        }
    }
}
