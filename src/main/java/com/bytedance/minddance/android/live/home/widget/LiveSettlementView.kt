/*
 * Plays a two-stage settlement reveal on an inflated layout. doShowAnim shows the content
 * container, hides the coin counter, runs scale and alpha animations on the container and finish
 * view, and starts the flag, ribbon and cloud animations plus a sound. When the 694 ms scale
 * animation ends, showCoinAnim reveals the coin counter, scales it from 0 to 1 and chains three
 * rotations, each started from the previous one's end callback through AnimationEndListener.
 */
package com.bytedance.minddance.android.live.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.PathInterpolator
import android.view.animation.RotateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.dallaren.android.ui.sound.SoundPlayer
import com.bytedance.minddance.android.common.extend.ViewUtils.hideGone as hide
import com.bytedance.minddance.android.common.extend.ViewUtils.setVisible as visible
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.ui.anim.AnimationInterpolator
import com.bytedance.minddance.android.ui.anim.createAnimation
import kotlinx.android.synthetic.main.er_live_view_settlement.view.*

class LiveSettlementView : ConstraintLayout {

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  init {
    // Inflating with this view as root attaches the layout's views as children, so the synthetic
    // view references used below resolve to them.
    inflate(context, R.layout.er_live_view_settlement, this)
  }

  fun doShowAnim() {
    visible(live_settlement_content_container)
    // The counter stays hidden until showCoinAnim makes it visible after the container's scale
    // animation ends.
    hide(live_settlement_coin_count)
    createAnimation {
      switchAnimation {
        showNextSyncAnim {
          targets = listOf(live_settlement_content_container, live_settlement_finish)
          duration = 694
          scale(0.5f, 1.0f)
          interpolator = AnimationInterpolator(0.816f)
          // This callback is the only caller of showCoinAnim, so the coin stage runs only if this
          // animation reaches its end.
          onEnd {
            showCoinAnim()
          }
        }
        showNextSyncAnim {
          targets = listOf(live_settlement_content_container, live_settlement_finish)
          duration = 120
          alpha()
          interpolator = LinearInterpolator()
        }
      }
    }.start()

    visible(live_settlement_flag_left)
    live_settlement_flag_left.playAnimation()

    visible(live_settlement_flag_right)
    live_settlement_flag_right.playAnimation()

    visible(live_settlement_ribbon)
    live_settlement_ribbon.playAnimation()

    visible(live_settlement_cloud)
    live_settlement_cloud.playAnimation()

    SoundPlayer.play(R.raw.er_live_settlement)
  }

  private fun showCoinAnim() {
    visible(live_settlement_coin_count)
    createAnimation {
      switchAnimation {
        showNextSyncAnim {
          targets = listOf(live_settlement_coin_count)
          duration = 250;
          scale(0.0f, 1.0f)
          interpolator = LinearInterpolator()
        }
      }
    }.start()

    // tilt the coin counter one way, swing it back the other way, then settle upright
    startRotation(0f, -10f, 0.33f, 0.0f, 200) {
      // Starts from -10 because fillAfter keeps the first stage's end angle in place.
      startRotation(-10f, 5f, 0.0f, 0.67f, 150) {
        startRotation(5f, 0f, 0.67f, 1f, 150) {}
      }
    }
  }

  private fun startRotation(
      fromDegrees: Float, toDegrees: Float,
      p0: Float, p1: Float, duration: Long,
      onEnd: (() -> Unit)?
  ) {
    // The pivot is the counter's center, computed from its size when each stage starts, so all
    // three stages turn around the same point unless the size changes between them.
    val cx = live_settlement_coin_count.width / 2f
    val cy = live_settlement_coin_count.height / 2f

    val animation = RotateAnimation(fromDegrees, toDegrees, cx, cy)
    // The two-argument PathInterpolator takes a quadratic Bezier control point; for example,
    // (0.33, 0) keeps early progress slow and speeds it up toward the end.
    animation.interpolator = PathInterpolator(p0, p1)
    animation.duration = duration
    // fillAfter keeps the end angle applied after the animation finishes, so the counter does not
    // jump back to 0 between chained stages.
    animation.fillAfter = true
    animation.setAnimationListener(AnimationEndListener(onEnd))
    live_settlement_coin_count.startAnimation(animation)
  }

  private class AnimationEndListener(private val onEnd: (() -> Unit)?) : Animation.AnimationListener {
    override fun onAnimationRepeat(p0: Animation?) {
    }

    /**
     * This starts the next chained stage; a null onEnd does nothing.
     */
    override fun onAnimationEnd(p0: Animation?) {
      onEnd?.invoke()
    }

    override fun onAnimationStart(p0: Animation?) {
    }

  }
}
