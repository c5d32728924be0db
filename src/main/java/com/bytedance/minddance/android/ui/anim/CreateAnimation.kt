/*
 * A small builder over Android animators. Each switchAnimation call turns its block into one
 * AnimatorSet right away, and start plays those sets one after another. Inside a step, each
 * showNextSyncAnim block becomes a set that applies the same list of properties to every target
 * view. That set shares one duration, an optional interpolator and an optional end callback.
 */
package com.bytedance.minddance.android.ui.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.Interpolator
import com.dallaren.android.ui.anim.ElasticInterpolator

/**
 * Builds an animation in steps: each switchAnimation step runs after the previous one, and the
 * showNextSyncAnim blocks of one step run together.
 */
fun createAnimation(block: AnimationSequence.() -> Unit): AnimationSequence = AnimationSequence().apply(block)

class AnimationSequence {
    private val steps = mutableListOf<Animator>()

    fun switchAnimation(block: AnimationStep.() -> Unit) {
        // The step is built as soon as its block returns, so changing its settings afterwards has
        // no effect.
        steps += AnimationStep().apply(block).build()
    }

    // Returns the running set, so the caller can cancel or listen to the whole sequence.
    fun start(): AnimatorSet = AnimatorSet().apply {
        playSequentially(steps)
        start()
    }
}

class AnimationStep {
    private val animators = mutableListOf<Animator>()

    fun showNextSyncAnim(block: SyncAnimation.() -> Unit) {
        animators += SyncAnimation().apply(block).build()
    }

    fun build(): Animator = AnimatorSet().apply { playTogether(animators) }
}

class SyncAnimation {
    var targets: List<View> = emptyList()
    var duration: Long = 300
    var interpolator: TimeInterpolator? = null
    /**
     * Each entry is a property name with its from and to values; scale adds two entries, one per
     * axis.
     */
    private val properties = mutableListOf<Pair<String, FloatArray>>()
    private var endAction: (() -> Unit)? = null

    fun scale(from: Float, to: Float) {
        properties += "scaleX" to floatArrayOf(from, to)
        properties += "scaleY" to floatArrayOf(from, to)
    }

    fun alpha(from: Float = 0f, to: Float = 1f) {
        properties += "alpha" to floatArrayOf(from, to)
    }

    /**
     * Only the last action survives, because each call replaces endAction.
     */
    fun onEnd(action: () -> Unit) {
        endAction = action
    }

    fun build(): Animator = AnimatorSet().apply {
        // One ObjectAnimator per target and property: two views with scale and alpha give 2 x 3 =
        // 6 animators.
        playTogether(targets.flatMap { view ->
            properties.map { (name, values) -> ObjectAnimator.ofFloat(view, name, *values) }
        })
        // Setting the duration on the set overrides the duration of every child animator.
        duration = this@SyncAnimation.duration
        this@SyncAnimation.interpolator?.let { interpolator = it }
        endAction?.let { action ->
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) = action()
            })
        }
    }
}

/**
 * The springy ease that pops a view in; factor as for ElasticInterpolator.
 */
class AnimationInterpolator(factor: Float) : Interpolator by ElasticInterpolator(factor)
