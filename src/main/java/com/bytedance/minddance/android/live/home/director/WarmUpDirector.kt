/*
 * Runs the warm-up stage before a live class starts. On enter it shows a countdown to the begin
 * time, plays a transition video if one is set, and schedules a full-screen looping Lottie
 * animation with a sound for 2.7 s before the start, stopping the video at that moment. When the
 * countdown ends, the view model dispatches. Exit and destroy both cancel the pending animation,
 * and exit also releases the video and the Lottie view.
 */
package com.bytedance.minddance.android.live.home.director

import android.os.Handler
import android.view.ViewGroup
import android.widget.FrameLayout
import com.airbnb.lottie.LottieDrawable
import com.airbnb.mvrx.viewModel
import com.dallaren.android.ui.sound.SoundPlayer
import com.bytedance.minddance.android.common.extend.setGone as gone
import com.bytedance.minddance.android.common.extend.show as visible
import com.bytedance.minddance.android.live.home.LiveHomeActivity
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.R
import com.bytedance.minddance.android.live.home.director.base.BaseDirector
import com.bytedance.minddance.android.live.home.vm.LiveDispatchViewModel
import com.bytedance.minddance.android.live.home.widget.LivePreStartCountDownView
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView

class WarmUpDirector(activity: LiveHomeActivity) : BaseDirector(activity) {

    /**
     * Taken from the activity's scope, so it is shared with other users of this view model in that
     * activity.
     */
    private val viewModel: LiveDispatchViewModel by activity.viewModel()
    var lottieView: RecycleLottieView? = null

    /**
     * Created without a looper argument, so it binds to the constructing thread's looper; the
     * animation runnable runs there.
     */
    private val handler = Handler()

    override fun onEnter() {
        super.onEnter()

        (findViewById2(R.id.live_view_pre_start_count_time) as LivePreStartCountDownView).visible()

        LiveRoomState.contentRoomErRoom?.videoVid?.let {
            //播放sr转场视频
            activity.videoComponent.playDirectly(it)
            activity.videoComponent.setEnabled(true)
        }

        (findViewById2(R.id.live_view_pre_start_count_time) as LivePreStartCountDownView).startCountDown(
                LiveRoomState.beginTime - LiveRoomState.serverTime
        )
        (findViewById2(R.id.live_view_pre_start_count_time) as LivePreStartCountDownView).setFinishCallback {
            // Advances the room once the countdown reaches zero.
            viewModel.dispatch()
        }

        //开始前2.7秒播放转场动画
        val animStringOffset = LiveRoomState.beginTime - LiveRoomState.serverTime - 2700
        handler.postDelayed({
            (findViewById2(R.id.live_anim_container) as FrameLayout).visible()
            (findViewById2(R.id.live_anim_container) as FrameLayout).removeAllViews()
            lottieView = RecycleLottieView(activity)
            lottieView?.setBackgroundResource(R.color.white)
            (findViewById2(R.id.live_anim_container) as FrameLayout).addView(lottieView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            (findViewById2(R.id.live_anim_container) as FrameLayout).post {
                // The animation repeats indefinitely until it is recycled on exit.
                lottieView?.repeatCount = LottieDrawable.INFINITE
                lottieView?.imageAssetsFolder
                lottieView?.imageAssetsFolder = "classbegin/liveplayback/images"
                lottieView?.setAnimation("classbegin/liveplayback/data.json")
                lottieView?.playAnimation()
            }
            SoundPlayer.play(R.raw.er_course_interaction_liveplaybackadmission)
            // The transition video stops as soon as the animation takes over the screen.
            activity.videoComponent.stop()
        }, animStringOffset.toLong())

    }

    override fun onExit() {
        super.onExit()
        // Drops the scheduled animation so it cannot fire after exit and refill the container.
        handler.removeCallbacksAndMessages(null)
        // 关闭声音
        activity.videoComponent.setEnabled(false)

        (findViewById2(R.id.live_view_pre_start_count_time) as LivePreStartCountDownView).gone()

        //停止sr转场视频
        activity.videoComponent.stop()
        //释放资源
        activity.videoComponent.release()

        //释放lottie相关资源
        lottieView?.onDestroy()

        //移除lottie动画
        (findViewById2(R.id.live_anim_container) as FrameLayout).removeAllViews()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Covers an activity destroyed while a delay is still pending.
        handler.removeCallbacksAndMessages(null)
    }
}
