/*
 * Stacks a countdown badge inside a RelativeLayout: a TimeProgressView ring filling the view, a
 * bold white seconds label centred on it, a Lottie clock animation loaded from live_clock.json,
 * and an ImageView for a timeout clock, the last two hidden at first. Every constructor builds the
 * same four children in the same order, and later-added children draw on top. updateProgress
 * drives the normal countdown and switches the ring to alert colours in the last three seconds.
 * setCountDownShown(true) swaps the label for the clock animation, whose end listener resets
 * state, shows the timeout icon and hides the whole view, while timeoutInShow and endListenerAdded
 * keep the animation from restarting or gaining extra listeners.
 */
package com.bytedance.minddance.live.quiz

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.common.utility.h
import com.bytedance.minddance.android.common.utils.ViewUtils.hide
import com.bytedance.minddance.android.common.utils.ViewUtils.show
import com.bytedance.minddance.android.resources.AppResources.DrawableIds
import com.bytedance.minddance.android.service.live.util.LiveLogger.ScreenUtils

class TimeCountDownView : RelativeLayout {
    companion object {
        private const val TAG = "TimeCountDownView"
    }

    /**
     * Each of the three constructors repeats the same child setup, so a change to one child has to
     * be made in all three.
     */
    constructor(context: Context?) : super(context) {
        progressView = TimeProgressView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            addView(this)
        }
        timeTextView = TextView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
                it.addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            textSize = 16f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.WHITE)
            addView(this)
        }

        clockAnimation = LottieAnimationView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            hide()
            imageAssetsFolder = "live_clock/"
            setAnimation("live_clock.json")
            addView(this)
        }

        // The icon fills the view minus a margin from dp2Px(5f) on every side, and it starts GONE
        // until showTimeoutClock.
        timeoutIcon = ImageView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).also {
                val margin = ScreenUtils.dp2Px(5f).toInt()
                it.setMargins(margin, margin, margin, margin)
                it.addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            visibility = GONE
            addView(this)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        progressView = TimeProgressView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            addView(this)
        }
        timeTextView = TextView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
                it.addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            textSize = 16f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.WHITE)
            addView(this)
        }
        clockAnimation = LottieAnimationView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            hide()
            imageAssetsFolder = "live_clock/"
            setAnimation("live_clock.json")
            addView(this)
        }
        timeoutIcon = ImageView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).also {
                val margin = ScreenUtils.dp2Px(5f).toInt()
                it.setMargins(margin, margin, margin, margin)
                it.addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            visibility = GONE
            addView(this)
        }
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        progressView = TimeProgressView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            addView(this)
        }

        timeTextView = TextView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT).also {
                it.addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            textSize = 16f
            typeface = Typeface.DEFAULT_BOLD
            setTextColor(Color.WHITE)
            addView(this)
        }

        clockAnimation = LottieAnimationView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
            hide()
            imageAssetsFolder = "live_clock/"
            setAnimation("live_clock.json")
            addView(this)
        }

        timeoutIcon = ImageView(context).apply {
            layoutParams = RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT).also {
                val margin = ScreenUtils.dp2Px(5f).toInt()
                it.setMargins(margin, margin, margin, margin)
                it.addRule(RelativeLayout.CENTER_IN_PARENT)
            }
            visibility = GONE
            addView(this)
        }
    }

    /**
     * Assigned in every constructor body, which is why they can be declared without initialisers.
     */
    private var progressView: TimeProgressView
    private var timeTextView: TextView
    private var clockAnimation: LottieAnimationView
    private val timeoutIcon: ImageView

    /// 倒计时超时动画为显示状态时，不必再次执行显示动画；
    var timeoutInShow = false

    var showResultAfterTimeoutAnim: Boolean? = null

    /**
     * Set once the end listener is registered, so repeated setCountDownShown(true) calls never
     * attach a second copy.
     */
    private var endListenerAdded = false

    fun updateProgress(second: Long, progress: Float) {
        // post puts the work on the view's message queue, so it runs on the UI thread whichever
        // thread calls this.
        post {
            val text = "${second}s"
            h.b(TAG, "<updateProgress> -> text = $text; progress = $progress; progressView.shown = ${progressView.isShown}; timeTv.shown = ${timeTextView.isShown}")
            // Visibility, alpha and scale are forced back on every tick, so a ring hidden by
            // showTimeoutClock reappears at full size and opacity.
            progressView.show()
            progressView.apply {
                alpha = 1F
                scaleX = 1f
                scaleY = 1f
            }
            // Undoes showTimeoutClock and the animation branch, which hide the label and show the
            // icon.
            timeoutIcon.hide()
            timeTextView.show()
            // Colours switch only when the label text changes, once per whole second: second = 3
            // gives "3s" and the alert colour, second = 4 keeps the normal one, and zero or
            // negative values also count as alert.
            if (timeTextView.text != text) {
                timeTextView.text = text
                if (second <= 3L) {
                    progressView.setAlertColors()
                } else {
                    progressView.setNormalColors()
                }
            }
            // Passed on every call, even when the text is unchanged, because the ring moves within
            // a second.
            progressView.setProgress(progress)
        }
    }

    fun setCountDownShown(show: Boolean = true) {
        // Hiding clears timeoutInShow, so the next setCountDownShown(true) plays the clock again;
        // the ring and icon visibility are left as they are.
        if (!show) {
            clockAnimation.hide()
            timeTextView.hide()
            timeoutInShow = false
            progressView.setNormalColors()
            return
        }

        // While the clock animation is marked as showing, a repeated call does nothing.
        if (timeoutInShow) return

        timeoutInShow = true

        timeTextView.hide()
        timeoutIcon.hide()
        clockAnimation.show()
        progressView.show()

        // Rewinds the animation to progress 0 before calling a(), so each showing begins from the
        // start.
        clockAnimation.progress = 0f
        clockAnimation.a()
        if (!endListenerAdded) {
        endListenerAdded = true
        clockAnimation.a(object: AnimatorListenerAdapter() {
            override fun onAnimationStart(animator: Animator?) {}

            // Runs the teardown in order: hide the clock, allow the next showing, restore the
            // normal colours, show the timeout icon in place of the ring, then hide this whole
            // view.
            override fun onAnimationEnd(animator: Animator?) {
                clockAnimation.hide()
                timeoutInShow = false
                progressView.setNormalColors()
                showTimeoutClock()
                this@TimeCountDownView.hide()
            }
        })
        }
    }

    /**
     * Replaces the ring with the timeout icon; updateProgress reverses this on its next tick.
     */
    fun showTimeoutClock() {
        progressView.hide()
        timeoutIcon.show()
        timeoutIcon.setImageResource(DrawableIds.live_ic_home_timeout_clock)
    }

}
