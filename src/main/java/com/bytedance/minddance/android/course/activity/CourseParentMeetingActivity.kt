/*
 * Hosts a screen that plays a course video and shows an offer with a price, original price,
 * remaining places and an apply button, driven by two MvRx view models. ParentMeetingViewModel's
 * data stream feeds ApplyStateObserver, which drives a StatusController overlay through loading
 * and error states and, on success, starts playback and fills the offer views. VideoViewModel,
 * updated by a VideoEventHandler registered on the media view, reports video size and playing
 * state, which resize the media container and clear the overlay once playback starts. initView
 * fixes the setup order, and onResume/onPause resume or pause the player with the activity.
 */
package com.bytedance.minddance.android.course.activity

import android.text.Html
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.MvRxView
import com.airbnb.mvrx.MvRxViewModelProvider
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.lifecycleAwareLazy
import com.airbnb.mvrx.withState
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.common.video.TTVideoClient
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.course.model.ParentMeetingData
import com.bytedance.minddance.android.course.utils.MediaLayoutUtils
import com.bytedance.minddance.android.course.video.VideoEventHandler
import com.bytedance.minddance.android.course.video.VideoPlayConfiger
import com.bytedance.minddance.android.course.viewmodel.ParentMeetingState
import com.bytedance.minddance.android.course.viewmodel.ParentMeetingViewModel
import com.bytedance.minddance.android.course.viewmodel.VideoState
import com.bytedance.minddance.android.course.viewmodel.VideoViewModel
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.utils.statusbar.ImmersedStatusBarUtils
import com.bytedance.minddance.android.ui.utils.statusbar.StatusBarUtils
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.PullZoomConfig
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.StatusController
import com.bytedance.minddance.android.ui.widget.view.ClickUtils
import com.bytedance.router.WebRouter
import com.bytedance.router.annotation.RouteUri
import com.ss.android.ex.network.exception.NetworkErrorExceptionBase
import com.ss.android.videoshop.entity.PlayEntity
import com.ss.android.videoshop.mediaview.SimpleMediaView
import java.util.UUID
import kotlin.reflect.KClass

@RouteUri
class CourseParentMeetingActivity : CommonActivity() {

    private var simpleMediaView: SimpleMediaView? = null
    private var statusView: StatusController? = null

    /**
     * Each delegate calls its provider once, on first access through the getters below, so both
     * view models are shared by every subscription in this activity.
     */
    private val viewModelDelegate: Lazy<ParentMeetingViewModel> = lifecycleAwareLazy(
        this,
        ParentMeetingViewModelProvider(this, ParentMeetingViewModel::class, ViewModelKeyFactory(
            ParentMeetingViewModel::class))
    )
    private val videoViewModelDelegate: Lazy<VideoViewModel> = lifecycleAwareLazy(
        this,
        VideoViewModelProvider(this, VideoViewModel::class, VideoViewModelKeyFactory(
            VideoViewModel::class))
    )

    private val viewModel: ParentMeetingViewModel
        get() {
            return viewModelDelegate.value
        }
    private val videoViewModel: VideoViewModel
        get() {
            return videoViewModelDelegate.value
        }

    override fun getLayoutId(): Int {
        return R.layout.course_activity_parent_meeting
    }

    /**
     * observeViewModel comes after initStatusView so that the statusView the observer writes to
     * has already been created.
     */
    override fun initView() {
        initMediaViews()
        initActionBar()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initStatusView()
        observeViewModel()
    }

    private fun initMediaViews() {
        simpleMediaView = findViewById(R.id.simple_media_view)
        // The layout listener reapplies the last known video size when the container itself
        // changes size, while the videoSize subscription below handles a new size from the video;
        // together they keep the media layout correct in both cases.
        findViewById<RelativeLayout>(R.id.media_container).addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // On any layout change of the container, the layout is readjusted with the last
                // known video size.
                withState(videoViewModel) { state ->
                    MediaLayoutUtils.adjustVideoLayout(findViewById<RelativeLayout>(R.id.media_container), state.videoSize.x, state.videoSize.y, false)
                }
            }
        })
        // uniqueOnly delivers a value only when it differs from the last one delivered for its id;
        // a fresh random id on each call ties that memory to this single subscription.
        videoViewModel.selectSubscribe(this, VideoState::videoSize, uniqueOnly(UUID.randomUUID().toString())) { size ->
            MediaLayoutUtils.adjustVideoLayout(findViewById<RelativeLayout>(R.id.media_container), size.x, size.y, false)
        }
        // Only a true value acts: once playback starts the overlay is set to -1, and a later pause
        // leaves it alone. Because statusView is created after this method runs, the safe call
        // skips any delivery that arrives before it exists.
        videoViewModel.selectSubscribe(this, VideoState::isPlaying, uniqueOnly(UUID.randomUUID().toString())) {
            if (it) {
                statusView?.setStatus(-1)
            }
        }
        // Both registrations are wrapped so that a failure is only logged and the rest of the
        // screen setup still runs without the listener or play config.
        try {
            simpleMediaView?.registerVideoPlayListener(VideoEventHandler(simpleMediaView!!, videoViewModel))
        } catch (e: Throwable) {
            LogUtils.e("InteractionViewModel", e.toString())
        }
        try {
            simpleMediaView?.setVideoPlayConfiger(VideoPlayConfiger())
        } catch (e: Throwable) {
            LogUtils.e("InteractionViewModel", e.toString())
        }
    }

    private fun initActionBar() {
        ImmersedStatusBarUtils.setImmersive(this)
        StatusBarUtils.fitStatusBar(this, findViewById<RelativeLayout>(R.id.action_bar))
        findViewById<ImageView>(R.id.iv_back).setOnClickListener(ClickUtils.createClickListener {
            onBackPressed()
        })
    }

    private fun observeViewModel() {
        viewModel.selectSubscribe(this, ParentMeetingState::data, uniqueOnly(UUID.randomUUID().toString()), ApplyStateObserver(this))
    }

    private fun initStatusView() {
        // The controller is built from the root layout and its parent, and the root gets its
        // background colour here before any status is shown.
        statusView = StatusController(findViewById<ConstraintLayout>(R.id.root).parent as ViewGroup, findViewById<ConstraintLayout>(R.id.root)).apply {
            root.setBackgroundColor(root.context.resources.getColor(R.color.c_602acf))
        }
        statusView?.setErrorConfig(PullZoomConfig().apply { errorText = R.string.public_list_load_failed })
        statusView?.setStatusListener(object : StatusController.StatusListener {
            override fun onStatusClick(status: Int) {
                // 点击错误页时重新请求
                if (status == 3 || status == 4) {
                    viewModel.fetchData()
                }
            }
        })
    }

    /**
     * Does nothing if the media view was not found; otherwise the vid, network client and engine
     * factory are all set on the view before startPlay is called.
     */
    private fun playVideo(vid: String) {
        simpleMediaView?.apply {
            val playEntity = PlayEntity()
            playEntity.setVid(vid)
            setPlayEntity(playEntity)
            setTtvNetClient(TTVideoClient())
            setVideoEngineFactory(this@CourseParentMeetingActivity.getVideoEngineFactory())
            startPlay()
        }
    }

    override fun initListeners() {
    }

    override fun initData() {
    }

    override fun onResume() {
        super.onResume()
        // The view is looked up again instead of using simpleMediaView, and playback restarts only
        // if the player reports itself paused, so a video that never started is not started here.
        findViewById<SimpleMediaView>(R.id.simple_media_view)?.also {
            if (it.isPaused()) {
                it.startPlay()
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Pauses only when the player is actually playing, which onResume then detects as paused
        // and resumes.
        findViewById<SimpleMediaView>(R.id.simple_media_view)?.also {
            if (it.isPlaying()) {
                it.pause()
            }
        }
    }

    /**
     * The key is just the view model class's Java name, so every call for the same class yields
     * the same key.
     */
    class ViewModelKeyFactory(private val viewModelClass: KClass<ParentMeetingViewModel>) : () -> String {

        fun getViewModelKey(): String {
            return viewModelClass.java.name
        }

        override fun invoke(): String {
            return getViewModelKey()
        }
    }

    class ParentMeetingViewModelProvider(
        private val activity: FragmentActivity,
        private val viewModelClass: KClass<ParentMeetingViewModel>,
        private val keyFactory: () -> String
    ) : () -> ParentMeetingViewModel {

        /**
         * Reads the optional "mvrx:arg" extra from the launching intent (null if absent) as the
         * view model's arguments, fetches or creates the view model from MvRxViewModelProvider
         * under the factory's key, and subscribes so each state change asks the activity to
         * invalidate.
         */
        fun createViewModel(): ParentMeetingViewModel {
            val args = activity.intent.extras?.get("mvrx:arg")
            val stateStore = MvRxViewModelProvider
            val javaClass = viewModelClass.java
            val asMvRxViewModelConfig = ActivityViewModelContext(activity, args)
            val key = keyFactory()
            val viewModelResult = stateStore.get(javaClass, ParentMeetingState::class.java, asMvRxViewModelConfig, key)
            viewModelResult.subscribe(activity) {
                (activity as MvRxView).postInvalidate()}
            return viewModelResult
        }

        override fun invoke(): ParentMeetingViewModel {
            return createViewModel()
        }
    }

    class VideoViewModelKeyFactory(private val viewModelClass: KClass<VideoViewModel>) : () -> String {

        fun getViewModelKey(): String {
            return viewModelClass.java.name
        }

        override fun invoke(): String {
            return getViewModelKey()
        }
    }

    class VideoViewModelProvider(
        private val activity: FragmentActivity,
        private val viewModelClass: KClass<VideoViewModel>,
        private val keyFactory: () -> String
    ) : () -> VideoViewModel {

        /**
         * Same steps as createViewModel, but for VideoViewModel and its VideoState class, keyed by
         * VideoViewModelKeyFactory.
         */
        fun createVideoViewModel(): VideoViewModel {
            val args = activity.intent.extras?.get("mvrx:arg")
            val stateStore = MvRxViewModelProvider
            val javaClass = viewModelClass.java
            val asMvRxViewModelConfig = ActivityViewModelContext(activity, args)
            val key = keyFactory()
            val viewModelResult =
                stateStore.get(javaClass, VideoState::class.java, asMvRxViewModelConfig, key)
            viewModelResult.subscribe(activity) { (activity as MvRxView).postInvalidate() }
            return viewModelResult
        }

        override fun invoke():
                VideoViewModel {
            return createVideoViewModel()
        }
    }

    /**
     * Maps each Async value of the data stream to the screen: status 1 while loading, 4 for
     * network errors, 3 for any other error, and content on success.
     */
    class ApplyStateObserver (val activity: CourseParentMeetingActivity) : (Async<ParentMeetingData>) -> Unit {
        override fun invoke(async: Async<ParentMeetingData>) {
            when (async) {
                is Loading -> {
                    // 显示loading状态
                    activity.statusView?.showStatus(1, -1)
                }
                is Fail -> {
                    // Only NetworkErrorExceptionBase, including subclasses, counts as a network
                    // failure; every other error falls through to status 3.
                    when (async.error) {
                        is NetworkErrorExceptionBase -> {
                            // 网络异常
                            activity.statusView?.showStatus(4, -1)
                        }
                        else -> {
                            // 其它异常
                            activity.statusView?.showStatus(3, -1)
                        }
                    }
                }
                is Success -> {
                    // 获取数据成功
                    // 播放视频
                    async()?.applyData?.let { data ->
                        activity.playVideo(data.vid)
                        // Price and original price are inserted into string resources as format
                        // arguments; their formatting depends on those resources.
                        activity.findViewById<TextView>(R.id.tv_price).text = activity.getString(R.string.course_parent_meeting_price, data.price)
                        activity.findViewById<TextView>(R.id.tv_origin_price).text = activity.getString(R.string.course_parent_meeting_origin_price, data.originPrice)
                        // remainCount is placed inside an HTML font tag and rendered with
                        // Html.fromHtml, so only that number shows in the highlight colour.
                        activity.findViewById<TextView>(R.id.tv_content).text = Html.fromHtml("星星熊思维体验课仅剩<font color='#FF7010'>${data.remainCount}</font>个名额")
                        // The click listener captures this success's applyUrl; a later success
                        // replaces the listener with one for the new URL.
                        activity.findViewById<TextView>(R.id.tv_apply).setOnClickListener(ClickUtils.createClickListener {
                            WebRouter.buildRoute(activity, data.applyUrl).open()
                        })
                    }
                }
            }
        }
    }

    companion object
}
