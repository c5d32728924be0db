/*
 * When step 3 is shown, this sets the step-3 label's color and full opacity. It then starts two
 * 250 ms color animators: one feeds Step3TextColorListener, and the other feeds
 * Step3ColorUpdateListener, which recolors the step-3 icon. Every lookup goes through the fragment
 * reached by parent.parent.parent, so requireView() throws if that fragment has no view.
 */
package com.bytedance.minddance.android.devicecheck.check

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.widget.TextView
import com.selrirex.android.er.device.check.R

class Step3AnimationCallback(val parent: StepActionCallback) : DeviceInstallStepFragment.StepAnimatorCallback {
  override fun onStepShown() {
    val tvTips = parent.parent.parent.requireView().findViewById<TextView>(R.id.tv_step_3)
    tvTips.setTextColor(parent.parent.parent.resources.getColor(R.color.c_353555))
    val imgView = parent.parent.parent.requireView().findViewById<TextView>(R.id.tv_step_3)
    imgView.alpha = 1f

    // ArgbEvaluator blends alpha, red, green and blue separately, so the midway colors look
    // smooth.
    val textAnimator = ValueAnimator.ofObject(
        ArgbEvaluator(),
        parent.parent.parent.resources.getColor(R.color.c_69D7D7DD),
        parent.parent.parent.resources.getColor(R.color.c_16CE74)
    )
    textAnimator.setDuration(250);
    textAnimator.addUpdateListener(Step3TextColorListener(this))
    textAnimator.start()

    val iconAnimator = ValueAnimator.ofObject(
        ArgbEvaluator(),
        parent.parent.parent.resources.getColor(R.color.c_D7D7DD),
        parent.parent.parent.resources.getColor(R.color.c_16CE74)
    )
    iconAnimator.setDuration(250);
    iconAnimator.addUpdateListener(Step3ColorUpdateListener(this))
    iconAnimator.start()
  }
}
