/*
 * Drives a 0–120 progress bar on the live home screen from the room's begin, end and server times.
 * A finished seek on the bar restarts the room at the chosen point. setupSeekBar builds the bar
 * once and starts a 100 ms main-thread timer that maps LiveRoomState times onto it. Disposal of
 * that timer is tied to the activity's ON_DESTROY. progressLive2 tears down the current director,
 * video and settlement view, rewrites LiveRoomState.beginTime relative to now, then calls
 * enterRoom.
 */
package com.bytedance.minddance.android.live.home.test

import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.lifecycleAwareLazy
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.notch.ScreenUtils
import com.bytedance.minddance.android.live.home.widget.LiveSettlementView
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.home.LiveHomeActivity
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.home.state.IdleState
import com.bytedance.minddance.android.live.home.test.widget.LiveProgressView
import com.bytedance.minddance.android.live.home.vm.LiveDispatchViewModel
import com.bytedance.minddance.android.live.home.vm.LiveDispatchState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class LiveProgressController(private val activity: LiveHomeActivity) {

    companion object {
        /**
         * Robust patch hook: when a patch handles a call, each PatchProxy.proxy check below
         * reports isSupported and the method body is skipped.
         */
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    private val tag = "LiveProgress"
    /**
     * Resolves the activity-scoped LiveDispatchViewModel lazily, passing the intent's "mvrx:arg"
     * extra (null when absent) as arguments and using the class name as key.
     */
    private val viewModelLazy =
        lifecycleAwareLazy<LiveDispatchViewModel>(activity) {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7123)
            if (result.isSupported) {
                result.result as LiveDispatchViewModel
            } else {
                MvRxViewModelProvider.get(LiveDispatchViewModel::class.java,
                    LiveDispatchState::class.java, ActivityViewModelContext(activity, activity.intent.extras?.get("mvrx:arg")),
                    LiveDispatchViewModel::class.java.name
                )
            }
        }
    /**
     * Returns the patched value when a patch supplies one, otherwise forces viewModelLazy.
     */
    private val viewModel: LiveDispatchViewModel
        get() {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7119)
            return if (result.isSupported) result.result as LiveDispatchViewModel else viewModelLazy.value
        }
    /** 直播结束后进度条继续推进的毫秒数 */
    private val offsetMs = TimeUnit.SECONDS.toMillis(10)
    /** 直播开始前进度条开始推进的毫秒数 */
    private val liveDurationMs = TimeUnit.SECONDS.toMillis(10)

    /**
     * Set by setupSeekBar and disposed on ON_DESTROY; null before setup.
     */
    private var progressSubscription: Disposable? = null
    /**
     * Guards setupSeekBar so a second call adds no second bar or timer.
     */
    private var initialized = false
    /**
     * Assigned only in setupSeekBar; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var seekBar: LiveProgressView

    fun setupSeekBar() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7120).isSupported) {
            return
        }
        if (initialized) {
            return
        }
        initialized = true
        // 添加直播进度条
        seekBar = LiveProgressView(activity).apply {
            setOnSeekBarChangeListener(object : LiveProgressView.OnSeekListener {
                override fun onSeekComplete() {
                    if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7124).isSupported) {
                        return
                    }
                    // seekBar here is the controller's field, already assigned by the time a seek
                    // completes; the float progress on the 0–120 scale is truncated to an Int.
                    progressLive2(seekBar.progress.toInt())
                }
            })
        }
        (activity.window?.decorView as FrameLayout).apply {
            val w = ScreenUtils.getScreenWidth(activity)
            // 10 dp converted to pixels, rounded by adding 0.5: at density 3 this gives 30.5, so
            // 30 px.
            val h = (10 * AppConfigDelegate.context.resources.displayMetrics.density + 0.5f).toInt()
            val params = FrameLayout.LayoutParams(w, h).apply {
                gravity = Gravity.CENTER_HORIZONTAL
            }
            // The 120 units split into 10 before the start, 100 for the live span and 10 after the
            // end, matching the timer's mapping below.
            seekBar.max = 120
            seekBar.canTouch = false
            addView(seekBar, params)
        }
        // 定时刷新进度条
        progressSubscription = Observable
            .interval(100, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {
                    if (PatchProxy.proxy(arrayOf<Any>(it), this, changeQuickRedirect, false, 7125).isSupported) {
                        return@subscribe
                    }
                    val startTs = LiveRoomState.beginTime
                    val endTs = LiveRoomState.endTime
                    val now = LiveRoomState.serverTime
                    if (now < startTs) { // 直播前阶段
                        val beOfsTs = startTs - liveDurationMs
                        if (now < beOfsTs) {
                            seekBar.setLiveProgress(0f)
                        } else {
                            // Within liveDurationMs of the start the bar fills 0–10: with now 4 s
                            // before startTs, (6000 × 10) / 10000 gives 6.
                            seekBar.setLiveProgress(((now - beOfsTs) * 10f / (startTs - beOfsTs)))
                        }
                    } else if (now > endTs) { // 直播后阶段
                        if (now > endTs + offsetMs) {
                            seekBar.setLiveProgress(120f)
                        } else {
                            // Up to offsetMs past the end the bar fills 110–120: 5 s past endTs
                            // gives 110 + 0.5 × 10 = 115.
                            seekBar.setLiveProgress(110 + ((now - endTs).toFloat() / offsetMs) * 10)
                        }
                    } else { // 直播中阶段
                        // During the live span the bar maps linearly onto 10–110: halfway from
                        // startTs to endTs gives 60.
                        seekBar.setLiveProgress((10 + (now - startTs).toFloat() / (endTs - startTs) * 100))
                    }
                },
                {}
            )
        // Stops the timer with the activity so it no longer posts progress to a destroyed view.
        activity.lifecycle.addObserver(object : LifecycleObserver {

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onDestroy() {
                if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 7126).isSupported) {
                    return
                }
                progressSubscription?.dispose()
            }
        })
    }

    private fun progressLive2(progress: Int) {
        if (PatchProxy.proxy(arrayOf(progress), this, changeQuickRedirect, false, 7121).isSupported) {
            return
        }
        LogDelegator.d(tag, "progressLive() called with: progress 1 = [$progress]")
        val currentTimeMillis = System.currentTimeMillis()

        // Read before any teardown; scales the 0–100 middle band below.
        val result = LiveRoomState.totalOffset
        // Exits and clears any active director before the video is stopped and the state reset to
        // IdleState, so enterRoom below starts from idle.
        if (activity.director.currentDirector != null) {
            val baseDirector = activity.director.currentDirector
            baseDirector?.exit()
            activity.director.currentDirector = null
        }
        activity.videoComponent.stop()
        val liveSettlement = activity.findViewById<LiveSettlementView>(R.id.live_settlement)
        ViewUtils.hideGone(liveSettlement)
        viewModel.setLiveState(IdleState)
        val sessionHandle = LiveRoomState.sessionHandle
        if (sessionHandle != null) {
            val vid = sessionHandle.vid
            if (vid != null) {
                activity.videoComponent.playVideo(vid)
                // Replays the session video from position 0; the seek callback is left empty.
                activity.videoComponent.seekTo(0) {
                }
            }
        }
        var p = progress
        // Removes the 10-unit pre-start band, so negative p means before the start and above 100
        // means past the end.
        p -= 10
        if (p < 0) {
            // 直播没开始
            LogDelegator.d(tag, "progressLive() called with: liveProgress = [$p]")
            // Before the live: beginTime lands liveDurationMs after now.
            LiveRoomState.beginTime = currentTimeMillis + liveDurationMs
            LiveRoomState.syncServerTime(currentTimeMillis)
        } else if (p > 100) {
            // 直播结束了
            LogDelegator.d(tag, "progressLive() called with: liveProgress = [$p]")
            LiveRoomState.beginTime = (currentTimeMillis - result - offsetMs)
            LiveRoomState.syncServerTime(currentTimeMillis)
        } else {
            LogDelegator.d(tag, "progressLive() called with: liveProgress = [$p]")
            // Example: progress 60 gives p 50; with totalOffset 60000, beginTime becomes now −
            // 30000.
            LiveRoomState.beginTime = currentTimeMillis - (result * (p / 100.0)).toLong()
            LiveRoomState.syncServerTime(currentTimeMillis)
        }
        // Runs last, after LiveRoomState holds the new beginTime and the synced server time.
        activity.enterRoom()
    }
}
