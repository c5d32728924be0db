/*
 * Provides no-op implementations of every AnimatorListener callback, so subclasses override only
 * the ones they need.
 */
package com.dallaren.android.ui.anim

import android.animation.Animator

open class EmptyAnimatorListener : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {}

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationStart(animation: Animator?) {}
}
