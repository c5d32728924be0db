/*
 * Shows a floating panel over LiveHomeActivity with the course begin, end and current times split
 * into hour, minute and second fields, plus the current question. It also runs a one-second
 * countdown. initView attaches the view to the activity's decor view and starts the countdown. It
 * restarts the countdown on the "live_ready_to_start" event and redraws when LiveDispatchViewModel
 * publishes state. Every tick records the time left, redraws from LiveRoomState and blinks the
 * separators. When the countdown ends it calls the finish callback.
 */
package com.bytedance.minddance.android.live.home.test.widget

import android.content.Context
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.home.LiveHomeActivity
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.home.state.LoadingState
import com.bytedance.minddance.android.live.home.utils.DateFormatter
import com.bytedance.minddance.android.live.home.vm.LiveDispatchState
import com.bytedance.minddance.android.live.home.vm.LiveDispatchViewModel
import com.jeremyliao.liveeventbus.LiveEventBus
import com.dallaren.android.appcontext.AppConfigDelegate

class LiveTimeView : TouchMoveView {

    lateinit var activity: LiveHomeActivity

    /**
     * Only one ticker is held. startCountDown cancels the old one before replacing it, so ticks
     * from an earlier countdown stop.
     */
    private var timer: CountDownTicker? = null

    // 定时结束回调
    private var finishCallback: (() -> Unit)? = null

    // 倒计时时间差（ms）
    var countDownTimeLeft = 0L
        private set

    /**
     * Keeps repeated initView calls from adding this view to the decor view twice and registering
     * its observers twice.
     */
    private var initialized = false

    // MVrx ViewModel
    private val viewModelLazy: lifecycleAwareLazy<LiveDispatchViewModel> = (context as LiveHomeActivity).let { hostActivity ->
        lifecycleAwareLazy(hostActivity) {
            MvRxViewModelProvider.get(
                LiveDispatchViewModel::class.java,
                LiveDispatchState::class.java,
                ActivityViewModelContext(hostActivity, hostActivity.intent.extras?.get("mvrx:arg")),
                LiveDispatchViewModel::class.java.name
            )
        }
    }

    constructor(context: Context) : super(context) {
        // The layout is inflated into this view, which is what lets the findViewById calls in
        // updateTimeViews find the time fields.
        View.inflate(getContext(), R.layout.er_live_view_time, this)
    }

    fun initView() {
        if (initialized) return
        initialized = true

        activity = context as LiveHomeActivity

        val root = activity.window?.decorView as FrameLayout
        val params = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // Converts 80dp to pixels, rounding to the nearest pixel. For example, at density 3 this
        // gives 240.5, which becomes 240.
        params.topMargin = (80 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
        root.addView(
            this,
            params
        )

        activity.lifecycle.addObserver(object : LifecycleObserver {})
        startCountDown()

        // The observer is bound to the activity's lifecycle. Each event restarts the countdown
        // from the current LiveRoomState values.
        LiveEventBus.get<Any>("live_ready_to_start").observe(activity, Observer {
            startCountDown()
        })

        getLiveDispatchViewModel().subscriberLiveState { updateTimeViews() }

        // 初始停靠在父布局右侧
        post {
            val parentView = parent as? View ?: return@post
            x = (parentView.width - width).toFloat()
        }
    }



    fun startCountDown() {
        updateTimeViews()

        // For example, an endTime 30 minutes after serverTime gives 1,800,000 + 3,600,000 =
        // 5,400,000 ms. If the value is zero or negative, CountDownTimer calls onFinish right
        // away.
        countDownTimeLeft = LiveRoomState.endTime - LiveRoomState.serverTime + 3600000
        val leftTime = countDownTimeLeft
        timer?.cancel()
        timer = CountDownTicker(leftTime, 1000)
        timer?.start()
    }

    private fun updateTimeViews() {
        // 课程开始时间
        val startTimeText = DateFormatter.formatDateTimeWith(LiveRoomState.beginTime, DateFormatter.getTimeFormat())
        // Fields are filled only when the text has 8 characters. The substrings skip positions 2
        // and 5, so 09:05:30 gives 09, 05 and 30.
        if (startTimeText.length == 8) {
            findViewById<TextView>(R.id.start_time_hour).text = startTimeText.substring(0, 2)
            findViewById<TextView>(R.id.start_time_minute).text = startTimeText.substring(3, 5)
            findViewById<TextView>(R.id.start_time_second).text = startTimeText.substring(6, 8)
        }

        // 课程结束时间
        val endTimeText = DateFormatter.formatDateTimeWith(LiveRoomState.endTime, DateFormatter.getTimeFormat())
        if (endTimeText.length == 8) {
            findViewById<TextView>(R.id.end_time_hour).text = endTimeText.substring(0, 2)
            findViewById<TextView>(R.id.end_time_minute).text = endTimeText.substring(3, 5)
            findViewById<TextView>(R.id.end_time_second).text = endTimeText.substring(6, 8)

        }

        // 当前时间
        val currentDateTimeText = DateFormatter.formatDateTimeWith(LiveRoomState.serverTime, DateFormatter.getTimeFormat())
        if (currentDateTimeText.length == 8) {
            findViewById<TextView>(R.id.current_time_hour).text = currentDateTimeText.substring(0, 2)
            findViewById<TextView>(R.id.current_time_minute).text = currentDateTimeText.substring(3, 5)
            findViewById<TextView>(R.id.current_time_second).text = currentDateTimeText.substring(6, 8)
        }
        // When the state is LoadingState, the title shows sequence:answer. If there is no current
        // task, the string template prints "null:null".
        if (LiveRoomState.liveState == LoadingState) {
            // 当前正在进行的题目
            findViewById<TextView>(R.id.tv_question).text = "当前题目"
            findViewById<TextView>(R.id.tv_title).text =
                "${getLiveDispatchViewModel().currentTask?.sequence}:${getLiveDispatchViewModel().currentTask?.answer}"
        } else {
            findViewById<TextView>(R.id.tv_question).text = "当前题目"
            findViewById<TextView>(R.id.tv_title).text = ""
        }
    }

    fun setFinishCallback(finishCallback: () -> Unit) {
        this.finishCallback = finishCallback
    }

    /**
     * Cancelling stops the ticks without calling onFinish, so the finish callback is not invoked.
     */
    fun cancelCountDown() {
        timer?.cancel()
    }

    /**
     * Stops the ticks once the view leaves the window, so no more redraws or callbacks happen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelCountDown()

    }

    private fun getLiveDispatchViewModel(): LiveDispatchViewModel {
        // ViewModel 挂靠在 Activity 上
        return viewModelLazy.value
    }

    /**
     * This is an inner class, so each tick writes countDownTimeLeft and calls updateTimeViews and
     * finishCallback on the outer view.
     */
    private inner class CountDownTicker(
        millisInFuture: Long,
        countDownInterval: Long
    ) :
        CountDownTimer(millisInFuture, countDownInterval) {
        override fun onFinish() {
            finishCallback?.invoke()
        }

        override fun onTick(millisUntilFinished: Long) {
            countDownTimeLeft = millisUntilFinished
            updateTimeViews()
            // The separators follow the parity of the whole seconds left. For example, 5,400,000
            // gives 5400 (even, hidden), and the next tick gives 5399 (odd, shown), so they blink
            // every second.
            val second = (millisUntilFinished / 1000)
            if (second % 2 == 1L) {
                ViewUtils.setVisible(findViewById<ImageView>(R.id.current_time_separate))
                ViewUtils.setVisible(findViewById<ImageView>(R.id.current_time_separate_2))
            } else {
                ViewUtils.hideInvisible(findViewById<ImageView>(R.id.current_time_separate))
                ViewUtils.hideInvisible(findViewById<ImageView>(R.id.current_time_separate_2))
            }
        }

    }
}
