/*
 * Turns an install-step number from the subscriber into screen changes. For steps 1 and 2, slide
 * runs a 300 ms animator from the container width down to 0, feeds each value to that step's
 * translation listener, and calls that step's shown callback when it ends. Step 3 runs its
 * animation callback and then its check callback, with no slide.
 */
package com.bytedance.minddance.android.devicecheck.check

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.widget.FrameLayout
import com.selrirex.android.er.device.check.R

/**
 * One install step on the guide page: steps 1 and 2 slide the next video in and start it, step 3
 * lights its marker and begins the check.
 */
class StepActionCallback(val parent: DeviceInstallStepFragment.InstallStepSubscriber) {

    fun onStep(installState: Int) {
        // Any other state value, such as 0, does nothing.
        when (installState) {
            1 -> slide(Video1TranslationListener(this), Video2HideCallback(this))
            2 -> slide(Video2TranslationListener(this), Video3HideCallback(this))
            3 -> {
                Step3AnimationCallback(this).onStepShown()
                Step3CheckCallback(this).onStepShown()
            }
        }
    }

    private fun slide(listener: ValueAnimator.AnimatorUpdateListener, shown: DeviceInstallStepFragment.StepAnimatorCallback) {
        // The width is read at the start, so the video enters from one container width to the
        // right, which is where initViews placed the later videos.
        val width = parent.parent.requireView().findViewById<FrameLayout>(R.id.video_layout).width.toFloat()
        ValueAnimator.ofFloat(width, 0f).apply {
            duration = 300L
            addUpdateListener(listener)
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // The animation can end after the fragment has lost its view, so the shown
                    // callback runs only while a view exists.
                    if (parent.parent.view != null) shown.onStepShown()
                }
            })
            start()
        }
    }
}
