/*
 * Shows a seconds countdown with a progress ring and, when time runs out, plays a timeout sound
 * and animation. startCountDown starts a 16 ms tick stream on the main thread that works out the
 * time left from the wall clock. Each tick updates the progress and the seconds label, and when
 * the time left reaches zero it calls showTimeout and stops the stream. The timeout animation's
 * end listener calls gone() on this view, and going GONE runs resetState. The finish callback runs
 * once and is then cleared.
 */
package com.bytedance.minddance.android.live.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import com.bytedance.minddance.android.common.audio.AudioPlayer
import com.bytedance.minddance.android.common.extend.setGone as gone
import com.bytedance.minddance.android.common.extend.hideGone as hide
import com.bytedance.minddance.android.common.extend.isShowing
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.live.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.er_live_view_quetion_count_down.*
import java.util.concurrent.TimeUnit

class TimeCountDownView : RelativeLayout {

    private var countDownDisposable: Disposable? = null
    var onCountDownFinish: (() -> Unit)? = null
    /**
     * startCountDown sets this to true, and outside code may set it to false. When it is false,
     * the breathing effect, the tip sound and the timeout animation are skipped, and the view is
     * simply set GONE 1 s after timeout.
     */
    var canShowTimeout = false
    /**
     * This listener is held in a field so the same instance can be removed and added again on each
     * start.
     */
    private val timeoutEndListener = object : AnimatorListenerAdapter(){
        override fun onAnimationEnd(animation: Animator?) {
            Logger.d(TAG, "onAnimationEnd() called with: animation = [$animation]")
            // 超时动画结束，隐藏View
            this@TimeCountDownView.gone()
        }
    }


    constructor(context: Context?) : super(context) {
        View.inflate(getContext(), R.layout.er_live_view_quetion_count_down, this)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(getContext(), R.layout.er_live_view_quetion_count_down, this)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        View.inflate(getContext(), R.layout.er_live_view_quetion_count_down, this)
    }

    fun startCountDown(durationInMs: Long, onEnd: (() -> Unit)?) {
        Logger.d(TAG, "startCountDown() called with: durationInMs = [$durationInMs], onEnd = [${onEnd}]")
        canShowTimeout = true

        val beginTime = System.currentTimeMillis()
        // Disposing the previous stream first means a restart never leaves two streams driving the
        // same widgets.
        countDownDisposable?.dispose()
        onCountDownFinish = onEnd
        live_clock_timeout_lottie.hide()
        // Removing the listener before adding it keeps it from being registered twice when
        // startCountDown is called repeatedly.
        live_clock_timeout_lottie.removeAnimatorListener(timeoutEndListener)
        live_clock_timeout_lottie.addAnimatorListener(timeoutEndListener)
        // The ticks are only a trigger to redraw; the time left comes from currentTimeMillis, so
        // late ticks don't make the countdown drift.
        countDownDisposable = Observable.interval(16, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe ({
                val rightTime = System.currentTimeMillis()
                // For example, with a duration of 10000 ms and 7500 ms elapsed, the time left is
                // 2500 ms. That gives spendPercent 0.75, a progress of 750 out of 1000, and a
                // label of 2500 / 1000 + 1 = 3 seconds.
                val remainTime = durationInMs - (rightTime - beginTime)
                // 倒计时时间精度处理-start
                val spendPercent = 1 - remainTime.toFloat() / durationInMs
                val curProgress = 1000f * spendPercent
                Logger.d(TAG, "startCountDown() called spendPercent:$spendPercent curProgress=$curProgress")
                val remainSeconds = (remainTime / 1000 + 1)
                // 倒计时时间精度处理-end
                this.updateContent(remainSeconds)
                live_clock_progressView.show()
                live_clock_progressView.setProgress(curProgress)
                // The stream is stopped here so that showTimeout runs only once per countdown.
                if (remainTime <= 0) {
                    this.showTimeout()
                    countDownDisposable?.dispose()
                }
            }, ErrorConsumer)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // GONE is reached either from outside or from the timeout animation ending; either way the
        // clock returns to its idle look.
        if (visibility == View.GONE) {
            resetState()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        Logger.d(TAG, "onDetachedFromWindow() called")
        // Disposing here stops the ticks from touching the views after the view has left the
        // window.
        countDownDisposable?.dispose()
    }

    private fun resetState() {
        Logger.d(TAG, "resetState() called")
        live_clock_timeout_lottie.hide()
        live_clock_content.gone()
        live_clock_progressView.hideBreathAnim()
        live_clock_progressView.show()
    }

    private fun updateContent(time: Long) {
        Logger.d(TAG, "updateContent() called with: time = [$time]")
        val content = "${time}s"
        live_clock_content.show()
        // Most ticks produce the same label, so the breathing effect and the tip sound are
        // triggered only when the shown second changes, once each for 3, 2 and 1.
        if (live_clock_content.text != content) {
            live_clock_content.text = content
            if (time <= 3 && canShowTimeout) {
                // 倒计时 <= 3s 时展示呼吸效果并播放提示音
                live_clock_progressView.showBreatheAnim()
                AudioPlayer.defaultPlayer.play(R.raw.er_live_question_count_down_tip)
            } else {
                // 隐藏呼吸效果
                live_clock_progressView.hideBreathAnim()
            }
        }
    }

    private fun showTimeout() {
        // 超时动画已显示且本View不可见时，忽略showTimeout()
        if (live_clock_timeout_lottie.isShowing && visibility != View.VISIBLE) {
            Logger.d(TAG, "showTimeout() called  1111")
            return
        }
        // The callback is cleared after it runs, so a second showTimeout call will not fire it
        // again.
        invokeAndClearOnFinish()
        live_clock_content.text = "0s"
        if (canShowTimeout) {
            Logger.d(TAG, "showTimeout() called  2222")
            AudioPlayer.defaultPlayer.play(R.raw.er_live_question_count_down_timeout)
            live_clock_content.show()
            live_clock_progressView.show()
            live_clock_progressView.showDimAnim()
            postDelayed({
                live_clock_content.gone()
                live_clock_timeout_lottie.show()
                live_clock_timeout_lottie.playAnimation()
            }, 100L)
        } else {

            Logger.d(TAG, "showTimeout() called  3333")
            // There is no animation in this case, so the view hides itself after 1000 ms instead.
            postDelayed({
                this.visibility = View.GONE
            }, 1000L)
        }
    }

    private fun invokeAndClearOnFinish() {
        onCountDownFinish?.invoke()
        onCountDownFinish = null
    }

    companion object {
        private const val TAG = "TimeCountDownView"
    }

    /**
     * Errors from the tick stream are only logged; without an error consumer, RxJava would pass
     * them to its global error handler.
     */
    object ErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            logError(t)
        }

        private fun logError(e: Throwable) {
            Logger.d(TAG, "startCountDown exception: " + e.message)
        }
    }
}
