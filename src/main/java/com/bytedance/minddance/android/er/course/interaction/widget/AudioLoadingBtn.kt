/*
 * Switches an inflated layout between three looks: a spinning loading ring, a completed icon, and
 * the completed icon with an error image. The retry flag is true from showError until resetState.
 * hideError only hides the error image and leaves the flag as it is.
 */
package com.bytedance.minddance.android.er.course.interaction.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bytedance.minddance.android.common.extend.setGone
import com.bytedance.minddance.android.common.extend.setVisible
import com.bytedance.minddance.android.er.course.interaction.R

class AudioLoadingBtn @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  var retry = false

  init {
    LayoutInflater.from(context).inflate(R.layout.er_course_interaction_loading_btn, this, true)
  }

  fun showLoading() {
    findViewById<ImageView>(R.id.upload_error).setGone()
    findViewById<ImageView>(R.id.circle_loading_view)
      .setBackgroundResource(R.drawable.er_course_interaction_ic_circle_loading)
    val rotateAnimal = AnimationUtils.loadAnimation(
      context, R.anim.er_course_interaction_rotate_animal
    )
    // Swapping in a linear interpolator keeps the spin at a constant speed, whatever the animation
    // resource itself specifies.
    rotateAnimal.interpolator = LinearInterpolator()
    findViewById<ImageView>(R.id.circle_loading_view).startAnimation(rotateAnimal)
  }

  fun showComplete() {
    findViewById<ImageView>(R.id.circle_loading_view)
      .setBackgroundResource(R.drawable.er_course_interaction_complete)
    // Changing the background alone would leave the completed icon spinning, so the rotation
    // started in showLoading is cleared here.
    findViewById<ImageView>(R.id.circle_loading_view).clearAnimation()
  }

  fun showError() {
    showComplete()
    retry = true
    findViewById<ImageView>(R.id.upload_error).setVisible()
  }

  fun resetState() {
    retry = false
    showComplete()
    findViewById<ImageView>(R.id.upload_error).setGone()
  }

  fun hideError() {
    findViewById<ImageView>(R.id.upload_error).setGone()
  }
}
