/*
 * Shows a minutes-and-seconds countdown in two text views and runs a caller-supplied callback when
 * it reaches zero. startCountDown draws the starting time and replaces any running timer with a
 * CountDownTask that ticks once per second. Each tick writes the remaining milliseconds back to
 * the view, redraws the digits and toggles a separator image. Detaching the view cancels the
 * timer, so the callback does not run after detach.
 */
package com.bytedance.minddance.android.live.home.widget

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.bytedance.minddance.android.common.extend.hideInvisible
import com.bytedance.minddance.android.common.extend.setVisible
import com.bytedance.minddance.android.live.R
import com.dallaren.android.log.LogDelegator

import java.util.Locale

class LivePreStartCountDownView : FrameLayout {
    private var finishCallback: (() -> Unit)? = null
    private var countDownTimer: CountDownTask? = null

    /**
     * Milliseconds left as of the last start or tick; readable from outside, written only by
     * startCountDown and CountDownTask.
     */
    var countDownTimeLeft = 0L
        private set

    constructor(context: Context) : super(context) {
        inflate(context, R.layout.er_live_view_pre_start_count_time, this)
    }

    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs) {
        inflate(context, R.layout.er_live_view_pre_start_count_time, this)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.er_live_view_pre_start_count_time, this)
    }

    fun startCountDown(countTime: Long) {
        countDownTimeLeft = countTime
        setTimeText(countTime)
        // Cancels the previous timer first so two timers never update the same views.
        countDownTimer?.cancel()
        countDownTimer = CountDownTask(this, countTime, 1000)
        countDownTimer?.start()
    }

    private fun setTimeText(countdownTime: Long) {
        // Minutes are not wrapped at 60: 3,725,000 ms gives 3725 s, so minute is 62 and second is
        // 5, shown as "62" and "05".
        val second = (countdownTime / 1000).rem(60)
        val minute = (countdownTime / 1000) / 60
        LogDelegator.d("LivePreStartCountDownView", "m:$minute s:$second")
        val m = "%02d".format(Locale.getDefault(), minute)
        val s = "%02d".format(Locale.getDefault(), second)
        findViewById<TextView>(R.id.live_pre_start_count_time_minute).text = m
        findViewById<TextView>(R.id.live_pre_start_count_time_second).text = s
    }

    /**
     * Only one callback is held, and a later call replaces it.
     */
    fun setFinishCallback(finishCallback: () -> Unit) {
        this.finishCallback = finishCallback
    }

    fun cancelCountDown() {
        countDownTimer?.cancel()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountDown()
    }

    /**
     * Nested inside the view so it can set the private-set countDownTimeLeft and call the private
     * setTimeText.
     */
    private class CountDownTask(
        private val owner: LivePreStartCountDownView,
        millisInFuture: Long,
        countDownInterval: Long
    ) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            owner.finishCallback?.invoke()
        }

        /**
         * Division truncates, so 4,990 ms left is shown as 00:04.
         */
        override fun onTick(millisUntilFinished: Long) {
            owner.countDownTimeLeft = millisUntilFinished
            owner.setTimeText(millisUntilFinished)
            // Blink the separator: shown on odd seconds, hidden on even ones
            if ((millisUntilFinished / 1000) % 2 == 1L) {
                owner.findViewById<ImageView>(R.id.live_pre_start_count_time_separate).setVisible()
            } else {
                owner.findViewById<ImageView>(R.id.live_pre_start_count_time_separate).hideInvisible()
            }
        }
    }
}
