/*
 * Sets step 3's label colour on each animation frame, reaching the fragment's view through four
 * parent links from its Step3AnimationCallback.
 */
package com.bytedance.minddance.android.devicecheck.check

import android.animation.ValueAnimator
import android.widget.TextView
import com.selrirex.android.er.device.check.R

/** Step 3's label colour, frame by frame. */
class Step3TextColorListener(private val parent: Step3AnimationCallback) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    // The animated value is cast to an Int colour, and requireView throws if the fragment has no
    // view.
    parent.parent.parent.parent.requireView().findViewById<TextView>(R.id.tv_step_3).setTextColor(animation.animatedValue as Int)
  }
}
