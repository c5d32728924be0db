package com.bytedance.minddance.android.live.home

import android.view.TextureView
import com.bytedance.minddance.android.start.AppHost
import com.airbnb.mvrx.withState
import com.bytedance.minddance.android.start.AppServices
import com.bytedance.minddance.android.live.home.component.TextureVideoView
import com.bytedance.minddance.android.live.home.state.EndedState
import com.bytedance.minddance.android.live.home.state.LiveState
import com.bytedance.minddance.android.live.home.state.LoadingState
import com.bytedance.minddance.android.live.home.state.PausedState
import com.bytedance.minddance.android.live.home.state.PlayingState
import com.bytedance.minddance.android.live.home.vm.LiveDispatchState
import com.bytedance.minddance.android.live.home.vm.LiveDispatchViewModel
import com.bytedance.minddance.android.model.InteractionComponent2
import com.bytedance.minddance.android.model.VideoModule
import com.dallaren.android.mediaplayer.options.PlayerConfig
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The live room's phases (LiveDispatchViewModel), which pick DirectorController's directors. */
@RunWith(RobolectricTestRunner::class)
class LiveDispatchTest {

    private fun waitFor(what: String, condition: () -> Boolean) = AppHost.waitFor(what, 0, condition)

    private val player by lazy { TextureVideoView(TextureView(RuntimeEnvironment.getApplication()), PlayerConfig(false)) }

    /** The room's dispatcher for a lesson with one quiz at 10 s of the video (10 s countdown), the class beginning in beginIn ms. */
    private fun dispatcher(beginIn: Long): LiveDispatchViewModel {
        AppServices.install()
        val dispatch = LiveDispatchViewModel(LiveDispatchState())
        dispatch.setVideoPlayer(player)
        LiveRoomState.syncServerTime(1_765_738_800_000)
        LiveRoomState.beginTime = LiveRoomState.serverTime + beginIn
        val quiz = InteractionComponent2(startTime = 10_000.0, componentCode = 26, countdownTime = 10_000.0)
        dispatch.setupLegoVideoModuleData(VideoModule(bindings = listOf(quiz), duration = 60_000.0, moduleType = "video"))
        return dispatch
    }

    /**
     * The room's timeline: before the server's begin time the warm-up, then the video, the quiz at
     * its binding's time for its countdown and load time, the video again, and at the end the
     * settlement (the director that DirectorController picks for each state).
     */
    @Test
    fun phasesFollowServerTimeAndTheLessonTimeline() {
        val dispatch = dispatcher(5_000)
        fun phase(): LiveState {
            ShadowLooper.idleMainLooper()
            var state: LiveState? = null
            waitFor("state") { withState(dispatch) { state = it.liveState }; state != null }
            return state!!
        }
        fun after(ms: Long): LiveState {
            ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS)
            Thread.sleep(50)
            return phase()
        }
        assertEquals(EndedState, after(0))          // warm-up countdown
        assertEquals(PlayingState, after(5_000))    // begin time: the video
        assertEquals(LoadingState, after(10_000))  // the quiz, for 10 s countdown + 2.4 s + 3 x 1.5 s
        assertEquals(LoadingState, after(16_000))
        assertEquals(PlayingState, after(1_000))
        ShadowLooper.idleMainLooper(50_000, TimeUnit.MILLISECONDS)
        dispatch.checkLiveState()                   // as when the video completes
        waitFor("settlement") { phase() == PausedState }
    }

    /**
     * A pupil who comes in 40 s after the begin time: the video (checked every 2 s) is moved to the
     * class's time less the pause of the quiz already over (10 s countdown + 2.4 s + 3 x 1.5 s).
     */
    @Test
    fun aLateVideoIsMovedToServerTimeLessTheQuizPauseOver() {
        dispatcher(-40_000)
        waitFor("video moved") { player.getCurrentPosition() == 40_000 - 16_900 }
    }
}
