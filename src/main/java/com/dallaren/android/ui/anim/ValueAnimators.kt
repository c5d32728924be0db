package com.dallaren.android.ui.anim

import android.animation.ValueAnimator

/**
 * A float animation built in one block: the values it runs through, the callback for each frame
 * and, optionally, its duration; play() starts it.
 */
fun valueAnimator(block: ValueAnimatorBuilder.() -> Unit): ValueAnimatorBuilder = ValueAnimatorBuilder().apply(block)

class ValueAnimatorBuilder {
    var duration: Long = 300
    private var values = floatArrayOf(0f, 1f)
    private var update: ((Float) -> Unit)? = null

    fun values(vararg values: Float) {
        this.values = values
    }

    fun onUpdate(block: (Float) -> Unit) {
        update = block
    }

    fun play(): ValueAnimator = ValueAnimator.ofFloat(*values).also { animator ->
        animator.duration = duration
        animator.addUpdateListener { update?.invoke(it.animatedValue as Float) }
        animator.start()
    }
}
