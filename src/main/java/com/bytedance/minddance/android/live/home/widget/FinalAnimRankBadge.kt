/*
 * Builds the final move of the rank badge frame and its icon as one nested set of six animators,
 * each 500 ms on the same ease-in-out curve. The badge slides from its current place in the rank
 * view to the final x and to the shared viewY, and its width and height go to the rank view's
 * final size. The icon inside is resized on its own to the middle size, so its size does not
 * follow the badge.
 */
package com.bytedance.minddance.android.live.home.widget

import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import com.bytedance.lighten.loader.SmartImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.ui.anim.AnimatorSetBuilder
import kotlin.jvm.internal.Ref

internal class FinalAnimRankBadge(
    private val rankView: LiveRankView,
    private val rankBadge: FrameLayout,
    private val viewY: Ref.IntRef,
    private val icon: SmartImageView,
) : (AnimatorSetBuilder) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun invoke(p1: AnimatorSetBuilder) {
        // A supported Robust patch replaces this body, and then no set is added.
        if (PatchProxy.proxy(arrayOf(p1), this, changeQuickRedirect, false, 7569).isSupported) {
            return
        }
        p1.addSet { set ->
            if (PatchProxy.proxy(arrayOf(set), this, changeQuickRedirect, false, 7570).isSupported) {
                return@addSet
            }
            set.addAnimator { animator ->
                if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 7571).isSupported) {
                    return@addAnimator
                }
                animator.targets = listOf(rankBadge)
                animator.duration = 500
                animator.interpolator = PathInterpolator(0.66f, 0f, 0.34f, 1f)
                // Start is the badge's left edge relative to the rank view; unlike the me view,
                // the end is getFinalX with no dp offset.
                animator.animateX(
                    LiveRankView.leftOf(rankView, rankBadge),
                    LiveRankView.getFinalX(rankView).toFloat()
                )
            }
            set.addAnimator { animator ->
                if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 7572).isSupported) {
                    return@addAnimator
                }
                animator.targets = listOf(rankBadge)
                animator.duration = 500
                animator.interpolator = PathInterpolator(0.66f, 0f, 0.34f, 1f)
                // Ends exactly at viewY.element, read when this block runs, so a value the caller
                // stores after construction but before setup is used.
                animator.animateY(
                    LiveRankView.topOf(rankView, rankBadge),
                    viewY.element.toFloat()
                )
            }
            set.addAnimator { animator ->
                if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 7573).isSupported) {
                    return@addAnimator
                }
                animator.targets = listOf(rankBadge)
                animator.duration = 500
                animator.interpolator = PathInterpolator(0.66f, 0f, 0.34f, 1f)
                // Width and height get separate animators with the same target, so a non-square
                // badge ends square at getFinalSize.
                animator.animateWidth(
                    rankBadge.width.toFloat(),
                    LiveRankView.getFinalSize(rankView).toFloat()
                )
            }
            set.addAnimator { animator ->
                if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 7574).isSupported) {
                    return@addAnimator
                }
                animator.targets = listOf(rankBadge)
                animator.duration = 500
                animator.interpolator = PathInterpolator(0.66f, 0f, 0.34f, 1f)
                animator.animateHeight(
                    rankBadge.height.toFloat(),
                    LiveRankView.getFinalSize(rankView).toFloat()
                )
            }
            set.addAnimator { animator ->
                if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 7575).isSupported) {
                    return@addAnimator
                }
                // Targets icon rather than rankBadge; its size target is getMiddleSize, not the
                // badge's final size.
                animator.targets = listOf(icon)
                animator.duration = 500
                animator.interpolator = PathInterpolator(0.66f, 0f, 0.34f, 1f)
                animator.animateWidth(
                    icon.width.toFloat(),
                    LiveRankView.getMiddleSize(rankView).toFloat()
                )
            }
            set.addAnimator { animator ->
                if (PatchProxy.proxy(arrayOf(animator), this, changeQuickRedirect, false, 7576).isSupported) {
                    return@addAnimator
                }
                animator.targets = listOf(icon)
                animator.duration = 500
                animator.interpolator = PathInterpolator(0.66f, 0f, 0.34f, 1f)
                // Starts from the icon's current pixel height, so an icon not yet laid out starts
                // at 0.
                animator.animateHeight(
                    icon.height.toFloat(),
                    LiveRankView.getMiddleSize(rankView).toFloat()
                )
            }
        }
    }
}
