/*
 * Two one-shot animations for question views, each built with the animators helper. Each calls the
 * optional onComplete when its set ends. waitAnimate() works as a timed pause, and quickAnimate()
 * shakes the view sideways with shrinking swings. Both start at once and return nothing, so
 * callers cannot cancel them.
 */
package com.bytedance.minddance.android.question.util

import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import com.bytedance.minddance.android.ui.util.dpToPx
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.ui.anim.animators

object QuestionAnimations {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun waitAnimate(view: View, onComplete: (() -> Unit)? = null) {
        if (PatchProxy.proxy(arrayOf(view, onComplete), this, changeQuickRedirect, false, 9527).isSupported) return
        animators {
            addAnimator {
                setTargets(listOf(view))
                // Alpha goes from 1 to 1, so nothing visibly changes; the animator only spends 15
                // * 88 = 1320 ms before onEnd runs.
                animateAlpha(1f, 1f)
                interpolator = LinearInterpolator()
                duration = 15 * 88L
            }
            onEnd = { onComplete?.invoke() }
        }.start()
    }

    // 左右抖动视图，幅度逐渐减小
    fun quickAnimate(
        view: View,
        onComplete: (() -> Unit)? = null,
        delayTime: Long? = 0,
    ) {
        if (PatchProxy.proxy(arrayOf(view, onComplete, delayTime), this, changeQuickRedirect,
                false, 9525).isSupported) return
        // A cubic ease-in-out curve with control points (0.33, 0) and (0.67, 1), shared by all
        // seven steps.
        val interpolator = PathInterpolator(.33f, 0f, .67f, 1f)
        animators {
            addAnimator {
                setTargets(listOf(view))
                // Each step starts at the previous step's end, with offsets in dp of 0, -12, 12,
                // -9, 8, -4, 3, 0. The step durations add up to 860 ms.
                animateTranslationX(0f, -dpToPx(12).toFloat())
                this.interpolator = interpolator
                duration = 100
                // delayTime defaults to 0, so the 200 fallback applies only when a caller passes
                // null.
                this@animators.addTimedAnimator(delayTime ?: 200)
            }
            addAnimator {
                setTargets(listOf(view))
                animateTranslationX(-dpToPx(12).toFloat(), dpToPx(12).toFloat())
                this.interpolator = interpolator
                duration = 150
            }
            addAnimator {
                setTargets(listOf(view))
                animateTranslationX(dpToPx(12).toFloat(), -dpToPx(9).toFloat())
                this.interpolator = interpolator
                duration = 150
            }
            addAnimator {
                setTargets(listOf(view))
                animateTranslationX(-dpToPx(9).toFloat(), dpToPx(8).toFloat())
                this.interpolator = interpolator
                duration = 120
            }
            addAnimator {
                setTargets(listOf(view))
                animateTranslationX(dpToPx(8).toFloat(), -dpToPx(4).toFloat())
                this.interpolator = interpolator
                duration = 120
            }
            addAnimator {
                setTargets(listOf(view))
                animateTranslationX(-dpToPx(4).toFloat(), dpToPx(3).toFloat())
                this.interpolator = interpolator
                duration = 120
            }
            addAnimator {
                setTargets(listOf(view))
                // The final step returns to 0, so the view ends at its original position.
                animateTranslationX(dpToPx(3).toFloat(), 0f)
                this.interpolator = interpolator
                duration = 100
            }
            // A null onComplete means the shake runs with no follow-up.
            onEnd = { onComplete?.invoke() }
        }.start()
    }
}
