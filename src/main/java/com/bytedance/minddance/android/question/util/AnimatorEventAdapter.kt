/*
 * Open Animator.AnimatorListener whose four callbacks do nothing, so subclasses override only the
 * events they care about.
 */
package com.bytedance.minddance.android.question.util

import android.animation.Animator

open class AnimatorEventAdapter : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator?) {}

    override fun onAnimationEnd(animation: Animator?) {}

    override fun onAnimationCancel(animation: Animator?) {}

    override fun onAnimationRepeat(animation: Animator?) {}

}
