package com.bytedance.minddance.android.question.util

import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import com.bytedance.minddance.android.ui.util.dpToPx
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.ui.anim.buildAnimators

object QuestionAnimations {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    fun waitAnimate(view: View, onComplete: (() -> Unit)? = null) {
        if (PatchProxy.proxy(arrayOf(view, onComplete), this, changeQuickRedirect, false, 9527).isSupported) return
        buildAnimators {
            addAnimator {
                setTargets(listOf(view))
                animateAlpha()
                interpolator = LinearInterpolator()
                duration = 15 * 88L
            }
            onEnd = { onComplete?.invoke() }
        }.playAndStart()
    }

    // 左右抖动视图，幅度逐渐减小
    fun quickAnimate(
        view: View,
        onComplete: (() -> Unit)? = null,
        delayTime: Long? = 0,
    ) {
        if (PatchProxy.proxy(arrayOf(view, onComplete, delayTime), this, changeQuickRedirect,
                false, 9525).isSupported) return
        val interpolator = PathInterpolator(.33f, 0f, .67f, 1f)
        buildAnimators {
            addAnimator {
                setTargets(listOf(view))
                animateTranslationX(0f, -12.dpToPx().toFloat())
                this.interpolator = interpolator
                duration = 100
                this@buildAnimators.addTimedAnimator(delayTime ?: 200)
            }
            addAnimator {
                setTargets(listOf(view))
                animateTranslationX(-12.dpToPx().toFloat(), 12.dpToPx().toFloat())
                this.interpolator = interpolator
                duration = 150
            }
            addAnimator {
                setTargets(listOf(view))
                animateTranslationX(12.dpToPx().toFloat(), -9.dpToPx().toFloat())
                this.interpolator = interpolator
                duration = 150
            }
            addAnimator {
                setTargets(listOf(view))
                animateTranslationX(-9.dpToPx().toFloat(), 8.dpToPx().toFloat())
                this.interpolator = interpolator
                duration = 120
            }
            addAnimator {
                setTargets(listOf(view))
                animateTranslationX(8.dpToPx().toFloat(), -4.dpToPx().toFloat())
                this.interpolator = interpolator
                duration = 120
            }
            addAnimator {
                setTargets(listOf(view))
                animateTranslationX(-4.dpToPx().toFloat(), 3.dpToPx().toFloat())
                this.interpolator = interpolator
                duration = 120
            }
            addAnimator {
                setTargets(listOf(view))
                animateTranslationX(3.dpToPx().toFloat(), 0f)
                this.interpolator = interpolator
                duration = 100
            }
            onEnd = { onComplete?.invoke() }
        }.playAndStart()
    }
}
