/*
 * Shows a lesson detail screen. On creation it reads the lesson type extra, pads the action bar
 * for the status bar, binds a LoadingStatusHelper to the pull-zoom layout, observes two
 * LessonDetailViewModel LiveData streams and asks the view model to refresh. Tip results set the
 * helper's state. A lesson result sets state 0, caches the lesson by id, builds a new
 * LessonDetailPresenter and runs start, placeholder and stop. The presenter is resumed through a
 * post on the back button, both after it is built and on each onResume. Pause and back events are
 * forwarded to it.
 */
package com.bytedance.minddance.android.er.course.base.activity

import android.os.Bundle
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.minddance.android.common.model.DataResult
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.er.course.base.LessonCache
import com.bytedance.minddance.android.er.course.base.R
import com.bytedance.minddance.android.er.course.base.api.model.CourseLessonInfo
import com.bytedance.minddance.android.er.course.base.presenter.LessonDetailPresenter
import com.bytedance.minddance.android.er.course.base.viewmodel.LessonDetailViewModel
import com.bytedance.minddance.android.ui.base.BaseSlideBackActivity
import com.bytedance.minddance.android.ui.utils.statusbar.ImmersedStatusBarUtils
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.LoadingStatusHelper
import com.bytedance.minddance.android.ui.widget.allfeed.quick.status.PullZoomConfig
import com.bytedance.minddance.android.ui.widget.view.ClickUtils
import com.bytedance.minddance.android.ui.widget.view.PullZoomLayout
import com.bytedance.router.annotation.RouteUri

@RouteUri
class ZeroLessonDetailActivity : BaseSlideBackActivity() {
    /**
     * Null until initPullZoom runs, so every use goes through ?. calls.
     */
    private var pullZoomController: LoadingStatusHelper? = null

    /**
     * Falls back to 1 when the intent lacks the key_course_lesson_type extra.
     */
    private var lessonType: Int = 1

    private var viewModel: LessonDetailViewModel? = null

    /**
     * Stays null until a lesson with an id arrives. Until then every ?. call on it does nothing.
     */
    private var presenter: LessonDetailPresenter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The base class does not call initData here, so this activity calls it itself before
        // touching the presenter.
        initData()

        // The presenter is still null at this point, so these three calls are no-ops. The same
        // sequence runs again once a lesson is loaded.
        startPresenter()
        initPlaceholder()
        stopPresenter()
    }

    override fun getLayoutId(): Int = R.layout.er_course_base_activity_lesson_detail_root

    fun initData() {
        lessonType = intent.getIntExtra("key_course_lesson_type", 1)
        initActionBar()
        initPullZoom()
        observeViewModel()
        refreshData()
    }

    private fun initActionBar() {
        ImmersedStatusBarUtils.addStatusBarPadding(this, findViewById<RelativeLayout>(R.id.course_ryt_activity_lesson_detail_action_bar))

        // Reads paddingTop after addStatusBarPadding, so the margin stacks on the status-bar
        // padding. For example, a top padding of 60 plus a dimension of 16.0 gives 76 after toInt.
        findViewById<RelativeLayout>(R.id.course_ryt_activity_lesson_detail_action_bar).setPadding(
                findViewById<RelativeLayout>(R.id.course_ryt_activity_lesson_detail_action_bar).paddingStart,
                (findViewById<RelativeLayout>(R.id.course_ryt_activity_lesson_detail_action_bar).paddingTop + this.resources.getDimension(R.dimen.public_activity_horizontal_margin)).toInt(),
                findViewById<RelativeLayout>(R.id.course_ryt_activity_lesson_detail_action_bar).paddingEnd,
                findViewById<RelativeLayout>(R.id.course_ryt_activity_lesson_detail_action_bar).paddingBottom
        )
        // 暗色状态栏
        setDarkStatusBar()
        findViewById<AppCompatImageView>(R.id.course_iv_activity_lesson_detail_back).setOnClickListener(ClickUtils.throttle {
            onBackPressed()
        })
    }

    private fun startPresenter() {
        presenter?.start()
    }

    override fun pausePresenter() {
        super.pausePresenter()
        // The base class pauses first, then the presenter pauses.
        presenter?.pause()
    }

    override fun onBackPressed() {
        // handleBack runs after the base handling, which may already be finishing the activity.
        super.onBackPressed()
        presenter?.handleBack()
    }

    private fun stopPresenter() {
        presenter?.stop()
    }

    private fun initPullZoom() {
        pullZoomController = LoadingStatusHelper(findViewById(R.id.course_lyt_activity_lesson_detail_root),
                findViewById<PullZoomLayout>(R.id.course_pyt_activity_lesson_detail_zoom))
        pullZoomController?.setConfig(PullZoomConfig()
                .setTextSize(14f)
                .setTextColor(resources.getColor(R.color.c_193b80_alpha_60)))
        // Starts the helper in state 1. The same value is restored when state 3 triggers a reload.
        pullZoomController?.setState(1, 0)
        pullZoomController?.setListener(object : LoadingStatusHelper.LoadingStatusListener {
            override fun onStatusChanged(state: Int) {
                // on state 3, switch back to state 1 and reload
                if (state == 3) {
                    pullZoomController?.setState(1, 0)
                    refreshData()
                }
            }
        })
    }

    private fun observeViewModel() {
        // The view model is scoped to this activity, so repeated calls return the same instance.
        viewModel = ViewModelProviders.of(this).get(LessonDetailViewModel::class.java)
        viewModel?.tipsLiveData?.observe(this, Observer<DataResult<Int>?> {
            // A null result or null data is skipped, leaving the current state unchanged.
            it?.data?.let {
                LogUtils.info("$this.mTipsLiveData: ")
                pullZoomController?.setState(it, 0)
            }
        })
        viewModel?.lessonLiveData?.observe(this, Observer<DataResult<CourseLessonInfo>?> {

            it?.data?.let {
                pullZoomController?.updateState(0)
                // A lesson without an id is ignored entirely: it is not cached and no presenter is
                // built.
                it.lessonId?.let { it1 ->
                    LessonCache.put(it1, it)
                    // Each delivered lesson replaces the previous presenter with a new one.
                    initPresenter(it)
                    startPresenter()
                    initPlaceholder()
                    stopPresenter()
                }
            }
        })
    }

    private fun initPlaceholder() {
    }

    private fun initPresenter(courseLessonInfo: CourseLessonInfo?) {
        presenter = LessonDetailPresenter(this, courseLessonInfo)
        // Posting on a view defers resume until the main thread handles the queued message, not
        // during this observer callback.
        findViewById<AppCompatImageView>(R.id.course_iv_activity_lesson_detail_back).post(object : Runnable {
            override fun run() {
                presenter?.resume()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Before any lesson has loaded, the presenter is null and this posted resume does nothing.
        findViewById<AppCompatImageView>(R.id.course_iv_activity_lesson_detail_back).post(object : Runnable {
            override fun run() {
                presenter?.resume()
            }
        })
    }

    private fun refreshData() {
        viewModel?.refresh()
    }

    /**
     * Pairs the dark status bar with a tinted back arrow so the arrow stays visible.
     */
    fun setDarkStatusBar() {
        ImmersedStatusBarUtils.setDarkStatusBar(this)
        findViewById<AppCompatImageView>(R.id.course_iv_activity_lesson_detail_back).setImageResource(R.drawable.common_ic_arrow_c_193b80_alpha_60)
    }

    /**
     * The light variant swaps the back arrow to its white icon.
     */
    fun setLightStatusBar() {
        ImmersedStatusBarUtils.setLightStatusBar(this)
        findViewById<AppCompatImageView>(R.id.course_iv_activity_lesson_detail_back).setImageResource(R.drawable.common_ic_arrow_white)
    }

    companion object
}
