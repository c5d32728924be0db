/*
 * Shows a question-answering countdown that fades in, then ticks every 16 ms on the main thread
 * with the whole seconds left, measured against the wall clock. When the displayed second changes
 * and three or fewer seconds remain, the display turns to a tension style with a tip sound and a
 * stronger pulse. At zero it runs the finish callback once and, when canShowTimeout is true, shows
 * a timeout label and hides itself a second later. Becoming GONE always stops the ticker and
 * restores the normal style, so startCountDown must be called again to restart.
 */
package com.bytedance.minddance.android.live.home.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.RelativeLayout
import com.bytedance.minddance.android.common.extend.setGone
import com.bytedance.minddance.android.common.extend.setVisible
import com.bytedance.minddance.android.live.R
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.anim.AnimatorSetBuilder
import com.dallaren.android.ui.anim.animators as animate
import com.dallaren.android.ui.sound.SoundPlayer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.er_live_quetion_count_down.view.*

/**
 * 答题倒计时视图
 */
class QuestionCountDownView : RelativeLayout {

    // Disposed before a restart, on detach, on reset and on finish, so a new countdown replaces
    // any ticker still running.
    private var countDownDisposable: Disposable? = null
    // Cleared right after it is invoked, so it fires at most once per countdown.
    var onCountDownFinish: (() -> Unit)? = null
    private var danceAnim: AnimatorSetBuilder.Controller? = null
    var canShowTimeout = false
    // Holds the last shown second so styling, sound and animation run once per second rather than
    // on every 16 ms tick.
    private var lastTimeText = ""
    // Kept as one instance so removeCallbacks can cancel a hide still pending from an earlier
    // timeout.
    private val hideAfterTimeout = Runnable { visibility = View.GONE }

    constructor(context: Context?) : super(context) {
        View.inflate(context, R.layout.er_live_quetion_count_down, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.er_live_quetion_count_down, this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(context, R.layout.er_live_quetion_count_down, this)
    }

    fun startCountDown(durationInMs: Long, onEnd: (() -> Unit)?) {
        LogDelegator.d(
            TAG,
            "startCountDown() called with: durationInMs = [$durationInMs], onEnd = [$onEnd]"
        )
        canShowTimeout = true
        val startCountDownTime = System.currentTimeMillis()
        countDownDisposable?.dispose()
        // Without this, an earlier timeout's delayed GONE would hide the new countdown and reset
        // it partway through.
        removeCallbacks(hideAfterTimeout)
        onCountDownFinish = onEnd
        lastTimeText = ""
        //停留时多算1s
        val durationInMsPlus = durationInMs + 1000
        animate {
            addAnimator {
                setTargets(listOf(this@QuestionCountDownView))
                animateAlpha(0f, 1f)
                interpolator = LinearInterpolator()
                duration = 160
                onStart = {
                    this@QuestionCountDownView.setVisible()
                }
            }
        }.start()
        // Remaining time comes from the clock, not the tick count, so late or dropped ticks cause
        // no drift; observeOn moves view updates to the main thread.
        countDownDisposable = Observable.interval(16, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                val time = System.currentTimeMillis() - startCountDownTime
                val mills = durationInMsPlus - time
                //刷新text
                updateContent(mills / 1000)
                //倒计时结束，销毁
                if (mills <= 0) {
                    // showTimeout returns early without disposing when the view is not visible, so
                    // the ticker is also disposed here.
                    showTimeout()
                    countDownDisposable?.dispose()
                }
            }, { e: Throwable ->
                LogDelegator.d(TAG, "startCountDown exception: ${e.message}")
            })
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // The visibility argument may describe an ancestor, so hiding a parent also stops the
        // countdown, without calling the finish callback.
        if (visibility == View.GONE) {
            resetState()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogDelegator.d(TAG, "onDetachedFromWindow() called")
        // Only the ticker is stopped here; the finish callback is not invoked.
        countDownDisposable?.dispose()
    }

    // Puts the text colour and background back to normal, clears the number and hides the timeout
    // label and both icons.
    private fun resetState() {
        LogDelegator.d(TAG, "resetState() called")
        countDownDisposable?.dispose()
        tv_time.setTextColor(
            resources.getColor(
                R.color.er_live_question_count_down_color_normal
            )
        )
        tv_timeout_text.setGone()
        tv_time.text = ""
        image_green.setGone()
        time_lottie.setGone()
        count_down_bg.setBackgroundResource(R.drawable.er_live_question_count_down_bg_normal)
    }

    private fun updateContent(time: Long) {
        LogDelegator.d(TAG, "updateContent() called with: time = [$time]")
        val timeString = time.toString()
        tv_time.text = timeString
        tv_time.setVisible()
        // The text is written on every tick, but style changes run only when the second changes;
        // for example, from 5 down to 4 applies the normal branch once.
        if (lastTimeText != timeString) {
            lastTimeText = timeString
            LogDelegator.d(TAG, "updateContent() called with: time = [$time] ----")
            // At 3, 2, 1 and 0 with canShowTimeout true, each new second plays the tip sound and
            // shows the tension colour, background and animation.
            if (time <= 3 && canShowTimeout) {
                tv_time.setTextColor(
                    resources.getColor(
                        R.color.er_live_question_count_down_color_tension
                    )
                )
                SoundPlayer.play(R.raw.er_live_question_count_down_tip)
                count_down_bg.setBackgroundResource(R.drawable.er_live_question_count_down_bg_tension)
                animateTimeDance(true)
                time_lottie.setVisible()
            } else {
                tv_time.setTextColor(
                    resources.getColor(
                        R.color.er_live_question_count_down_color_normal
                    )
                )
                count_down_bg.setBackgroundResource(R.drawable.er_live_question_count_down_bg_normal)
                animateTimeDance(false)
                image_green.setVisible()
            }
        }
    }

    // Cancelling the previous pulse first keeps two scale animations from fighting over the same
    // views.
    private fun animateTimeDance(tension: Boolean) {
        danceAnim?.cancel()
        val duration = 320L
        // A tension pulse scales 1 to 1.2 and back over 320 ms; a normal one only reaches 1.05.
        val scale = if (tension) arrayOf(1f, 1.2f, 1f) else arrayOf(1f, 1.05f, 1f)
        val viewList = if (tension) listOf<View>(
            count_down_bg,
            tv_time, time_lottie
        ) else listOf(
            count_down_bg,
            tv_time, image_green
        )
        danceAnim = animate {
            addSet {
                addAnimator {
                    setTargets(viewList)
                    animateScale(*scale.toFloatArray())
                    interpolator = AccelerateDecelerateInterpolator()
                    this.duration = duration
                }
            }
        }
        if (tension) {
            time_lottie.setVisible()
            time_lottie.playAnimation()
            image_green.setGone()
        } else {
            image_green.setVisible()
            time_lottie.setGone()
        }
        danceAnim?.start()
    }

    private fun showTimeout() {
        LogDelegator.d(TAG, "showTimeout() called")
        // A countdown that ends while the view is hidden is dropped without calling the finish
        // callback.
        if (visibility != View.VISIBLE) {
            LogDelegator.d(TAG, "showTimeout() called  1111")
            return
        }
        finishCountDown()
        tv_time.text = ""

        // The label scales 0 to 1.2 to 1 over 320 ms while the icons fade out in 160 ms; their
        // alpha is reset to 1 afterwards so the next countdown shows them opaque. The view is then
        // hidden after 1000 ms.
        if (canShowTimeout) {
            LogDelegator.d(TAG, "showTimeout() called  2222")
            SoundPlayer.play(R.raw.er_live_question_count_down_timeout)
            tv_timeout_text.setVisible()
            time_lottie.setGone()
            image_green.setGone()

            count_down_bg.setBackgroundResource(R.drawable.er_live_question_count_down_bg_tension)
            val duration = 320L
            animate {
                addSet {
                    addAnimator {
                        setTargets(listOf(tv_timeout_text))
                        animateScale(0f, 1.2f, 1f)
                        interpolator = AccelerateDecelerateInterpolator()
                        this.duration = duration
                    }
                    addAnimator {
                        setTargets(listOf(image_green, time_lottie))
                        animateAlpha(1f, 0f)
                        interpolator = LinearInterpolator()
                        this.duration = 160
                        this.onEnd = {
                            image_green.setGone()
                            image_green.alpha = 1f
                            time_lottie.setGone()
                            time_lottie.alpha = 1f
                        }
                    }
                }
            }.start()
            //1秒后隐藏
            postDelayed(hideAfterTimeout, 1000)
        } else {
            // Hiding at once triggers resetState through onVisibilityChanged.
            visibility = View.GONE
        }
    }

    // The callback runs before the ticker is disposed and is then cleared, so a repeated call does
    // nothing.
    private fun finishCountDown() {
        onCountDownFinish?.invoke()
        countDownDisposable?.dispose()
        onCountDownFinish = null
    }

    companion object {
        private const val TAG = "TimeCountDownView"
    }
}
