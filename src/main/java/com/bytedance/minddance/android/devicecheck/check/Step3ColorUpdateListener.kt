/*
 * On each frame of the icon animator, this recolors one layer of the step-3 icon with the animated
 * ARGB value.
 */
package com.bytedance.minddance.android.devicecheck.check

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import androidx.appcompat.widget.AppCompatImageView
import com.selrirex.android.er.device.check.R

class Step3ColorUpdateListener(private val parent: Step3AnimationCallback) : ValueAnimator.AnimatorUpdateListener {

  override fun onAnimationUpdate(animation: ValueAnimator) {
    val imgView: AppCompatImageView = parent.parent.parent.parent.requireView().findViewById(R.id.iv_step_3)
    // mutate() keeps the new color from spreading to other drawables that share this state. The
    // casts need a layer list with a gradient layer under change_color_id.
    val layers = imgView.drawable.mutate() as LayerDrawable
    (layers.findDrawableByLayerId(R.id.change_color_id) as GradientDrawable).setColor(animation.animatedValue as Int)
  }
}
