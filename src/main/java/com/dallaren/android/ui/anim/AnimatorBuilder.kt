/*
 * Collects per-view animators and combines them into one AnimatorSet that plays them together.
 * Callers first choose target views, then call the animate methods, which create animators for the
 * current targets and add them to a shared list. After that, build() applies the duration,
 * interpolator and start/end callbacks to the set and returns it. Targets are read when an animate
 * method is called, so changing them later does not affect animators already added.
 */
package com.dallaren.android.ui.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.TypeEvaluator
import android.animation.ValueAnimator
import android.util.Property
import android.view.View

class AnimatorBuilder {

    /**
     * Read only when the set's listener fires, so assigning these after build() still changes what
     * runs.
     */
    var onStart: (() -> Unit)? = null
    var onEnd: (() -> Unit)? = null

    private var targetViews: List<View> = mutableListOf()
    private var timeInterpolator: TimeInterpolator? = null

    /** Property form of setTargets/setInterpolator/setDuration, for callers that assign them. */
    var targets: List<View>
        /**
         * The JVM names avoid clashing with the explicit setTargets, setDuration and
         * setInterpolator methods below, which have the same signatures.
         */
        @JvmName("targetsValue") get() = targetViews
        @JvmName("targetsSet") set(value) { targetViews = value }
    var interpolator: TimeInterpolator?
        @JvmName("interpolatorValue") get() = timeInterpolator
        @JvmName("interpolatorSet") set(value) { timeInterpolator = value }
    var duration: Long
        /**
         * Applied to the whole set in build(); AnimatorSet passes its duration on to every child
         * animator.
         */
        @JvmName("durationValue") get() = durationMs
        @JvmName("durationSet") set(value) { durationMs = value }
    private val animatorSet = AnimatorSet()
    private val animators = mutableListOf<Animator>()
    private var repeatCount: Int = 0
    /**
     * Used when setDuration is not called, giving a 300 ms animation.
     */
    private var durationMs = 300L

    fun setTargets(targets: List<View>) {
        this.targets = targets
    }

    fun setDuration(duration: Long) {
        this.duration = duration
    }

    fun setInterpolator(interpolator: TimeInterpolator?) {
        this.interpolator = interpolator
    }

    /** Block form of onStart / onEnd, for callers that write `onStart { ... }`. */
    fun onStart(block: () -> Unit) {
        onStart = block
    }

    fun onEnd(block: () -> Unit) {
        onEnd = block
    }

    /**
     * Returns the shared set rather than a new one, so all animators added before this call play
     * together.
     */
    fun build(): Animator {
        val localAnimatorSet = animatorSet
        // A listener is added only when at least one callback is set.
        if (onStart != null || onEnd != null) {
            localAnimatorSet.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator?) {
                    onStart?.invoke()
                }

                override fun onAnimationEnd(animation: Animator?) {
                    onEnd?.invoke()
                }
            })
        }
        localAnimatorSet.duration = duration
        // A null interpolator is also applied here, replacing the set's default timing.
        localAnimatorSet.interpolator = interpolator
        localAnimatorSet.playTogether(animators)
        return localAnimatorSet
    }

    /**
     * Adds one ObjectAnimator per current target, so with no targets nothing is added. Each
     * animator takes repeatCount, which starts at 0.
     */
    fun animateProperty(property: Property<View, Float>, vararg values: Float, onUpdate: ((Any?) -> Unit)?) {
        for (target in targets) {
            val animator = ObjectAnimator.ofFloat(target, property, *values)
            animator.repeatCount = repeatCount
            if (onUpdate != null) {
                // Receives the raw animated value for each frame of each target's animator
                // separately.
                animator.addUpdateListener {
                    onUpdate.invoke(it.animatedValue)
                }
            }
            animators.add(animator)
        }
    }

    fun animateAlpha(vararg values: Float, onUpdate: ((Any?) -> Unit)? = null) {
        animateProperty(View.ALPHA, *values, onUpdate = onUpdate)
    }

    fun animateTranslationX(vararg values: Float, onUpdate: ((Any?) -> Unit)? = null) {
        animateProperty(View.TRANSLATION_X, *values, onUpdate = onUpdate)
    }

    fun animateTranslationY(vararg values: Float, onUpdate: ((Any?) -> Unit)? = null) {
        animateProperty(View.TRANSLATION_Y, *values, onUpdate = onUpdate)
    }

    fun animateX(vararg values: Float, onUpdate: ((Any?) -> Unit)? = null) {
        animateProperty(View.X, *values, onUpdate = onUpdate)
    }

    fun animateY(vararg values: Float, onUpdate: ((Any?) -> Unit)? = null) {
        animateProperty(View.Y, *values, onUpdate = onUpdate)
    }

    fun animateScaleX(vararg values: Float, onUpdate: ((Any?) -> Unit)? = null) {
        animateProperty(View.SCALE_X, *values, onUpdate = onUpdate)
    }

    fun animateScaleY(vararg values: Float, onUpdate: ((Any?) -> Unit)? = null) {
        animateProperty(View.SCALE_Y, *values, onUpdate = onUpdate)
    }

    /**
     * Adds two animators per target, so onUpdate is called for both the X and the Y scale.
     */
    fun animateScale(vararg values: Float, onUpdate: ((Any?) -> Unit)? = null) {
        animateScaleX(*values, onUpdate = onUpdate)
        animateScaleY(*values, onUpdate = onUpdate)
    }

    /**
     * Sets the pivot at once on the current targets; the pivot itself is not animated.
     */
    fun setPivot(x: Float, y: Float) {
        for (view in targets) {
            view.pivotX = x
            view.pivotY = y
        }
    }

    fun animateHeight(vararg values: Float, onUpdate: ((Int) -> Unit)? = null) {
        // Each frame's value is truncated into layout params: 120.7 becomes a height of 120. With
        // no targets only onUpdate runs, because the view is null.
        animateFloat(*values, evaluator = null, onUpdate = { view, value ->
            view?.layoutParams?.height = value.toInt()
            view?.requestLayout()
            onUpdate?.invoke(value.toInt())
        })
    }

    fun animateWidth(vararg values: Float, onUpdate: ((Int) -> Unit)? = null) {
        animateFloat(*values, evaluator = null, onUpdate = { view, value ->
            view?.layoutParams?.width = value.toInt()
            view?.requestLayout()
            onUpdate?.invoke(value.toInt())
        })
    }

    // Without targets a single animator is created and the callback receives a null view.
    fun animateFloat(vararg values: Float, evaluator: TypeEvaluator<*>? = null, onUpdate: (View?, Float) -> Unit) {
        if (targets.isEmpty()) {
            val animator = ValueAnimator.ofFloat(*values)
            animator.addUpdateListener {
                onUpdate.invoke(null, it.animatedValue as Float)
            }
            if (evaluator != null) {
                animator.setEvaluator(evaluator)
            }
            animators.add(animator)
        } else {
            // Each target gets its own animator, so the callback is bound to that view.
            for (view in targets) {
                val animator = ValueAnimator.ofFloat(*values)
                animator.addUpdateListener {
                    onUpdate.invoke(view, it.animatedValue as Float)
                }
                if (evaluator != null) {
                    animator.setEvaluator(evaluator)
                }
                animators.add(animator)
            }
        }
    }

    /**
     * Same as animateFloat but with integer values, which the listener casts to Int.
     */
    fun animateInt(vararg values: Int, evaluator: TypeEvaluator<*>? = null, onUpdate: (View?, Int) -> Unit) {
        if (targets.isEmpty()) {
            val animator = ValueAnimator.ofInt(*values)
            animator.addUpdateListener {
                onUpdate.invoke(null, it.animatedValue as Int)
            }
            if (evaluator != null) {
                animator.setEvaluator(evaluator)
            }
            animators.add(animator)
        } else {
            for (view in targets) {
                val animator = ValueAnimator.ofInt(*values)
                animator.addUpdateListener {
                    onUpdate.invoke(view, it.animatedValue as Int)
                }
                if (evaluator != null) {
                    animator.setEvaluator(evaluator)
                }
                animators.add(animator)
            }
        }
    }
}
