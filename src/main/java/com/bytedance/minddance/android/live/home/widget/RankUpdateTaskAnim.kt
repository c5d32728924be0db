/*
 * Fades out the view with id live_rank_bg inside the parent task's rank view, going linearly from
 * alpha 1 to 0 over 130 ms. It adds a single animator directly to the builder rather than a nested
 * set.
 */
package com.bytedance.minddance.android.live.home.widget

import android.view.animation.LinearInterpolator
import com.bytedance.minddance.android.live.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.ui.anim.AnimatorSetBuilder
import com.bytedance.minddance.android.live.home.widget.LiveRankView.RankUpdateTask

internal class RankUpdateTaskAnim(val parent: RankUpdateTask) : (AnimatorSetBuilder) -> Unit {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

    }

    override fun invoke(p1: AnimatorSetBuilder) {
        if (PatchProxy.proxy(arrayOf<Any>(p1), this, changeQuickRedirect, false, 7563).isSupported) {
            return
        }
        p1.addAnimator {
            val animator = this
            // Inside this receiver lambda this is the animator, so it is passed both as the
            // argument and as the patch target.
            if (PatchProxy.proxy(arrayOf<Any>(animator), this, changeQuickRedirect, false, 7564).isSupported) {
                return@addAnimator
            }
            animator.targets = listOf(parent.rankView.findViewById<android.view.View>(R.id.live_rank_bg))
            animator.duration = 130
            animator.interpolator = LinearInterpolator()
            animator.animateAlpha(1f, 0f)
        }
    }
}
