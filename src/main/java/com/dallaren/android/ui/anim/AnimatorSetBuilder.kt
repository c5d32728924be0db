/*
 * Builds and runs a group of Android animators through a Kotlin DSL. addAnimator, addTimedAnimator
 * and addSet append animators to a list, and Controller.start later calls playAndStart, which
 * plays that list one after another on one reused AnimatorSet. Nested sets from addSet are
 * finished by buildSet, which plays their children together and hooks their onStart and onEnd.
 * duration and interpolator are copied onto an animator only when addAnimator runs, so they must
 * be set before the animators they should affect. Every method first hands its arguments to
 * PatchProxy.proxy and, when the result is supported, returns that result instead of running its
 * body.
 */
package com.dallaren.android.ui.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class AnimatorSetBuilder {
    /**
     * One set per builder, shared by every start: playAndStart cancels it and strips its listeners
     * before refilling it, and isRunning and cancel query this same instance.
     */
    private var animatorSet: AnimatorSet = AnimatorSet()

    /**
     * Animators in the order they were added, which is the playback order under playAndStart.
     */
    private var animators = ArrayList<Animator>()

    /**
     * A negative value means no duration is set; addAnimator copies only values of zero or more
     * onto each new animator.
     */
    var duration: Long = -1
    var interpolator: TimeInterpolator? = null
    /**
     * Read when the listener fires, so a later change is seen; but a listener is attached only if
     * onStart or onEnd is non-null when buildSet or playAndStart runs.
     */
    var onStart: (() -> Unit)? = null
    var onEnd: (() -> Unit)? = null

    /**
     * Finishes a nested builder for addSet: applies its interpolator, attaches the start and end
     * callbacks and plays all its animators at once, returning the set without starting it.
     */
    private fun buildSet(): AnimatorSet {
        val set = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            13726
        )
        if(set.isSupported) {
            return (set.result as AnimatorSet)
        }
        return animatorSet.apply {
            // Reads the set's own duration here, not the builder's
            if (duration >= 0) {
                this.duration = this@AnimatorSetBuilder.duration
            }
            // The explicit receiver is needed because inside apply the bare name would be the
            // set's own interpolator.
            this@AnimatorSetBuilder.interpolator?.let { this.interpolator = it }
            if (onStart != null || onEnd != null) {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator?) {
                        val ps = PatchProxy.proxy(
                            arrayOf<Any?>(animation),
                            this,
                            changeQuickRedirect,
                            false,
                            13748
                        )
                        if(ps.isSupported) {
                            return
                        }
                        onStart?.invoke()
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        val ps = PatchProxy.proxy(
                            arrayOf<Any?>(animation),
                            this,
                            changeQuickRedirect,
                            false,
                            13749
                        )
                        if(ps.isSupported) {
                            return
                        }
                        onEnd?.invoke()
                    }
                })
            }

            // Children start together, so in the outer sequence the whole nested set counts as a
            // single step.
            playTogether(animators)
        }
    }

    /**
     * Cancels any run in progress, re-attaches the callbacks and then plays the list in order on
     * the shared set.
     */
    private fun playAndStart() {
        val ps = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            13727
        )
        if(ps.isSupported) {
            return
        }
        animatorSet.apply {
            cancel()
            // Drops the listener from an earlier start so onStart and onEnd fire once per run
            // instead of once for each start call so far.
            removeAllListeners()

            if (onStart != null || onEnd != null) {
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator?) {
                        val ps = PatchProxy.proxy(
                            arrayOf<Any?>(animation),
                            this,
                            changeQuickRedirect,
                            false,
                            13750
                        )
                        if(ps.isSupported) {
                            return
                        }
                        onStart?.invoke()
                    }

                    override fun onAnimationEnd(animation: Animator?) {
                        val ps = PatchProxy.proxy(
                            arrayOf<Any?>(animation),
                            this,
                            changeQuickRedirect,
                            false,
                            13751
                        )
                        if(ps.isSupported) {
                            return
                        }
                        onEnd?.invoke()
                    }
                })
            }

            // Each animator begins when the previous one ends, so addTimedAnimator entries act as
            // pauses: a 200 ms animator, then addTimedAnimator(300), then another starts the last
            // one at 500 ms.
            playSequentially(animators)
            start()
        }
    }

    private fun cancel() {
        val ps = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            13728
        )
        if(ps.isSupported) {
            return
        }
        animatorSet.cancel()
    }

    /**
     * Reflects only the shared set, so it is false before the first start and after the sequence
     * ends or is cancelled.
     */
    private fun isRunning(): Boolean {
        val proxy = PatchProxy.proxy(
            arrayOf(),
            this,
            changeQuickRedirect,
            false,
            13731
        )
        if(proxy.isSupported) {
            return (proxy.result as Boolean)
        }
        return animatorSet.isRunning
    }

    /**
     * A 0-to-1 animator with no target or listener, so in the sequence it only takes up the given
     * time; it ignores the builder's duration and interpolator.
     */
    fun addTimedAnimator(duration: Long) {
        val ps = PatchProxy.proxy(
            arrayOf<Any?>(duration),
            this,
            changeQuickRedirect,
            false,
            13732
        )
        if(ps.isSupported) {
            return
        }
        ValueAnimator.ofFloat(0f, 1f).apply {
            this.duration = duration
        }.let { animators.add(it) }
    }

    /**
     * Builds one animator from block with a new AnimatorBuilder, then overrides its duration and
     * interpolator with this builder's values when those are set.
     */
    fun addAnimator(block: AnimatorBuilder.() -> Unit) {
        val ps = PatchProxy.proxy(
            arrayOf<Any?>(block),
            this,
            changeQuickRedirect,
            false,
            13733
        )
        if(ps.isSupported) {
            return
        }
        val valueAnimator = AnimatorBuilder().apply(block).build()

        valueAnimator.let {
            if (duration >= 0) {
                it.duration = duration
            }
            interpolator?.let { ip -> it.interpolator = ip }
        }

        animators += valueAnimator
    }

    /**
     * The nested builder keeps its own duration, interpolator and callbacks; none of the outer
     * builder's values are copied into it.
     */
    fun addSet(block: AnimatorSetBuilder.() -> Unit) {
        val ps = PatchProxy.proxy(
            arrayOf<Any?>(block),
            this,
            changeQuickRedirect,
            false,
            13734
        )
        if(ps.isSupported) {
            return
        }
        animators += AnimatorSetBuilder().apply(block).buildSet()
    }

    /**
     * Handle returned by animators(); it exposes only start, cancel and isRunning of the wrapped
     * builder.
     */
    class Controller(private val animatorSet: AnimatorSetBuilder) {
        fun start(): Controller {
            val proxy = PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                13740
            )
            if(proxy.isSupported) {
                return (proxy.result as Controller)
            }
            animatorSet.playAndStart()
            // Returning the controller lets a caller write animators { ... }.start() and keep the
            // handle.
            return this
        }

        fun cancel() {
            val ps = PatchProxy.proxy(
                arrayOf<Any?>(),
                this,
                changeQuickRedirect,
                false,
                13741
            )
            if(ps.isSupported) {
                return
            }
            animatorSet.cancel()
        }

        fun isRunning(): Boolean {
            val proxy = PatchProxy.proxy(
                arrayOf(),
                this,
                changeQuickRedirect,
                false,
                13744
            )
            if(proxy.isSupported) {
                return (proxy.result as Boolean)
            }
            return animatorSet.isRunning()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    companion object {
        /**
         * Passed to every PatchProxy.proxy call in this class; a result whose isSupported is true
         * makes the method return early.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
