/*
 * On each animation frame, this slides video_2 and video_3 together: video_3 sits at the animated
 * offset and video_2 sits one video_layout width to its left.
 */
package com.bytedance.minddance.android.devicecheck.check

import android.animation.ValueAnimator
import android.widget.FrameLayout
import com.bytedance.minddance.android.devicecheck.view.MyVideoView
import com.selrirex.android.er.device.check.R

class Video2TranslationListener(private val parent: StepActionCallback):ValueAnimator.AnimatorUpdateListener{
  override fun onAnimationUpdate(animation: ValueAnimator?) {
    val occupier = (parent.parent.parent.requireView().findViewById(R.id.video_2) as MyVideoView)
    // For example, with a width of 1000 and a value of 250, video_2 goes to -750 and video_3 to
    // 250. The animated value must be a Float.
    occupier.translationX = (animation!!.getAnimatedValue() as Float)-(parent.parent.parent.requireView().findViewById(R.id.video_layout) as FrameLayout).width
    val reviser = (parent.parent.parent.requireView().findViewById(R.id.video_3) as MyVideoView)
    reviser.translationX = (animation!!.getAnimatedValue() as Float)
  }
}
