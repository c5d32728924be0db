/*
 * Runs one interactive lesson step that combines a video player, a seek bar, a coin counter and a
 * game container, with the screen kept on and setSlideable(false). Intent extras pick a step from
 * LessonCache, and that step is handed to CourseInteractionViewModel, which owns playback. The
 * activity observes the view model's LiveData streams, mirrors them into views, and reports
 * measured view positions back to it. While exitDialog is set, onPause and onResume leave playback
 * alone. The activity finishes on a denied device check, a true close event, multi-window mode,
 * play state 3, any error, or a confirmed exit.
 */
package com.bytedance.minddance.android.course.activity

import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.os.MessageQueue
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.bytedance.minddance.android.common.guide.util.DisplayUtils
import com.bytedance.minddance.android.common.user.UserManager
import com.bytedance.minddance.android.common.utils.LogUtils
import com.bytedance.minddance.android.common.view.ViewUtils
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.course.cache.LessonCache
import com.bytedance.minddance.android.course.helper.InteractionTransitionHelper
import com.bytedance.minddance.android.course.helper.LayoutHelper
import com.bytedance.minddance.android.course.helper.ViewFadeHelper
import com.bytedance.minddance.android.course.viewmodel.CourseInteractionViewModel
import com.bytedance.minddance.android.course.widget.CollectionCoinView
import com.bytedance.minddance.android.er.course.base.state.LetterStateHolder
import com.bytedance.minddance.android.game.report.GameActionReporter
import com.bytedance.minddance.android.game.report.ReportConst
import com.bytedance.minddance.android.service.DeviceCheckService
import com.bytedance.minddance.android.service.callback.DeviceCheckListener
import com.bytedance.minddance.android.ui.base.CommonActivity
import com.bytedance.minddance.android.ui.utils.click.ClickGuard
import com.bytedance.minddance.android.ui.widget.dialog.DialogHelper
import com.bytedance.minddance.android.ui.widget.view.CoinView
import com.bytedance.minddance.android.ui.widget.view.CourseSeekBar
import com.bytedance.router.annotation.RouteUri
import com.ss.android.common.util.j
import com.ss.android.videoshop.context.VideoContext
import com.ss.android.videoshop.mediaview.SimpleMediaView
import kotlin.properties.Delegates

@RouteUri
class CourseInteractionActivity : CommonActivity(), View.OnClickListener {
    /**
     * Every use goes through ?., so any call made before onCreate assigns it is skipped silently.
     */
    private var viewModel: CourseInteractionViewModel? = null
    /**
     * Reading this before initDataFromIntent assigns it throws IllegalStateException; it becomes
     * -1 when the step is not in the cache.
     */
    private var stepType: Int by Delegates.notNull()
    /**
     * Same delegate rule as stepType; the value 4 turns on the seek bar indicator.
     */
    private var courseLessonModuleStatus: Int by Delegates.notNull()
    private var stepIndex: Int = 0
    /**
     * Non-null from the moment the back dialog opens until the user cancels it; onPause and
     * onResume check it so lifecycle events do not resume video under the dialog.
     */
    private var exitDialog: Dialog? = null

    /**
     * When isFastClick returns true, a back tap is dropped instead of opening a second exit
     * dialog.
     */
    private val clickGuard: ClickGuard = ClickGuard("InteractionActivity")

    override fun onCreate(savedInstanceState: Bundle?) {
        // Assigned before super.onCreate, so any overridden hook that super.onCreate invokes
        // already sees a non-null view model.
        viewModel = ViewModelProviders.of(this).get(CourseInteractionViewModel::class.java)
        super.onCreate(savedInstanceState)
        window.navigationBarColor = Color.BLACK
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initDataFromIntent()
        // A denied check finishes the activity; an allowed one only logs.
        DeviceCheckService.checkClassPermission(this, object : DeviceCheckListener {
            override fun onAllowNext() {
                LogUtils.log("InteractionActivity", "DeviceCheckService checkClassPermission onAllowNext")
            }

            override fun onDisAllowNext() {
                LogUtils.log("InteractionActivity", "DeviceCheckService checkClassPermission onDisAllowNext")
                finish()
            }
        })
        setSlideable(false)
        // observeForever is not tied to this lifecycle, so onDestroy must remove closeObserver, or
        // the shared holder keeps this activity reachable.
        LetterStateHolder.closeEvent().observeForever(closeObserver)
    }

    private val closeObserver: Observer<Boolean> = object : Observer<Boolean> {
        // The shared event is reset to false before finishing, so a later subscriber does not read
        // the stale true and close as well.
        override fun onChanged(isClose: Boolean) {
            if (isClose) {
                LetterStateHolder.closeEvent().value = false
                finish()
            }
        }
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean, newConfig: Configuration?) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig)
        // Multi-window mode is not supported, so entering it ends the step.
        if (isInMultiWindowMode) {
            LogUtils.log("InteractionActivity", "can not support multi window mode")
            finish()
        }
    }

    override fun bindMediaViews() {
        viewModel?.bindMediaView(findViewById<SimpleMediaView>(R.id.course_interaction_media_view))
        viewModel?.bindGameContainer(this, findViewById(R.id.course_interaction_game_container))
        findViewById<SimpleMediaView>(R.id.course_interaction_media_view).a(getMediaLifecycle())
        // Reapplies the media position whenever the container is laid out again, not only when a
        // new position is published.
        findViewById<RelativeLayout>(R.id.course_interaction_media_container).addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
            override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                // The last published position, or 0, 0 if none, is applied on every layout change of the container.
                // mediaContainerPosition applies other offsets.
                val position = viewModel?.mediaContainerPosition()?.value
                LayoutHelper.updateMediaLayout(findViewById<RelativeLayout>(R.id.course_interaction_media_container), position?.x ?: 0, position?.y ?: 0)
            }
        })
        viewModel?.collectCoinCount()?.observe(this, CollectionCoinObserver())

        // Posting delays the reads until after layout, when y and height are measured. For
        // example, y=40 and height=60 give a center of 70, and x=20 and width=80 give a right edge
        // of 100.
        findViewById<TextView>(R.id.course_tx_interaction_back).post(object : Runnable {
            override fun run() {
                viewModel?.setBackButtonCenterY((findViewById<TextView>(R.id.course_tx_interaction_back).y + findViewById<TextView>(R.id.course_tx_interaction_back).height / 2).toInt())
                viewModel?.setBackButtonRight((findViewById<TextView>(R.id.course_tx_interaction_back).x + findViewById<TextView>(R.id.course_tx_interaction_back).width).toInt())
            }
        })

        // The right value is the gap from the coin's right edge to the screen edge. For example,
        // screen width 1920, x=1700 and width=120 give 100. The bottom value is y plus height.
        findViewById<CoinView>(R.id.course_ryt_activity_module_settlement_coin).post(object : Runnable {
            override fun run() {
                viewModel?.setCoinLeft(findViewById<CoinView>(R.id.course_ryt_activity_module_settlement_coin).x.toInt())
                viewModel?.setCoinRight((DisplayUtils.getScreenWidth(this@CourseInteractionActivity) - findViewById<CoinView>(R.id.course_ryt_activity_module_settlement_coin).x - findViewById<CoinView>(R.id.course_ryt_activity_module_settlement_coin).width).toInt())
                viewModel?.setCoinBottom((findViewById<CoinView>(R.id.course_ryt_activity_module_settlement_coin).y + findViewById<CoinView>(R.id.course_ryt_activity_module_settlement_coin).height).toInt())
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels pending coin animation callbacks so they do not reach the view model after
        // destroy.
        findViewById<CollectionCoinView>(R.id.collection_coin_view)?.cancelPendingCallbacks()
        UserManager.setNeedRefresh(true)
        LetterStateHolder.closeEvent().removeObserver(closeObserver)
    }

    override fun observeViewModel() {
        viewModel?.attachMediaView(findViewById<SimpleMediaView>(R.id.course_interaction_media_view))
        viewModel?.attachSeekBar(findViewById<CourseSeekBar>(R.id.course_interaction_seekbar))
        // Times are in milliseconds: 125000 shows as 02:05. The percent uses integer division, so
        // 30000 of 120000 gives 25. The duration check avoids dividing by zero before the length
        // is known.
        viewModel?.videoProgress()?.observe(this, Observer { progress ->
            findViewById<CourseSeekBar>(R.id.course_interaction_seekbar).updateProgress(progress.current, progress.duration)
            val currentMin: Int = (progress.current / 1000 / 60).toInt()
            val currentSec: Int = (progress.current / 1000 % 60).toInt()
            if (progress.duration > 0) {
                ReportConst.setCourseProgress((progress.current * 100 / progress.duration).toInt())
            }
            findViewById<TextView>(R.id.course_tx_interaction_video_current).text = String.format("%02d:%02d", currentMin, currentSec)
            val totalMin: Int = (progress.duration / 1000 / 60).toInt()
            val totalSec: Int = (progress.duration / 1000 % 60).toInt()
            findViewById<TextView>(R.id.course_tx_interaction_video_duration).text = String.format("%02d:%02d", totalMin, totalSec)
        })
        viewModel?.playState()?.observe(this, Observer { state ->
            when (state) {
                1 -> ViewFadeHelper.animateSwitch(findViewById<TextView>(R.id.course_tx_interaction_switch), findViewById(R.id.course_tx_interaction_switch_bg), false)
                2, 0 -> ViewFadeHelper.animateSwitch(findViewById<TextView>(R.id.course_tx_interaction_switch), findViewById(R.id.course_tx_interaction_switch_bg), true)
                3 -> finish()
            }
        })
        // The emitted flag is ignored; every emission calls onSeekDisabled.
        viewModel?.seekDisabled()?.observe(this, Observer { disable ->
            viewModel?.onSeekDisabled(this)
        })
        viewModel?.indicatorIndex()?.observe(this, Observer { index ->
            findViewById<CourseSeekBar>(R.id.course_interaction_seekbar).setIndicatorIndex(index)
        })

        viewModel?.seekBarReset()?.observe(this, Observer {
            findViewById<CourseSeekBar>(R.id.course_interaction_seekbar).reset()
        })
        viewModel?.controllerHidden()?.observe(this, Observer { hide ->
            if (hide) {
                ViewUtils.hide(findViewById<RelativeLayout>(R.id.course_interaction_media_container))
                ViewUtils.hide(findViewById<TextView>(R.id.course_tx_interaction_back))
                ViewUtils.hide(findViewById<CoinView>(R.id.course_ryt_activity_module_settlement_coin))
                ViewUtils.hide(findViewById<ConstraintLayout>(R.id.course_cl_interaction_controller_video))
            } else {
                ViewUtils.show(findViewById<RelativeLayout>(R.id.course_interaction_media_container))
                ViewUtils.visible(findViewById<CoinView>(R.id.course_ryt_activity_module_settlement_coin))
                ViewUtils.visible(findViewById<ConstraintLayout>(R.id.course_cl_interaction_controller_video))
            }
        })
        viewModel?.errorInfo()?.observe(this, Observer { errorInfo ->
            if (errorInfo.message.isNullOrEmpty()) {
                j.b(applicationContext, errorInfo.toString())
            } else {
                j.b(applicationContext, errorInfo.message + "，错误码：" + errorInfo.code)
            }
            finish()
        })
        viewModel?.controllerToggle()?.observe(this, Observer {
            // The controller bar's current visibility is the reference, and all three views fade
            // to its opposite, so they toggle together. Nothing happens unless both checks pass.
            if (findViewById<SimpleMediaView>(R.id.course_interaction_media_view).i() && viewModel?.isControllerEnabled() == true) {
                val isShowing = ViewUtils.isVisible(findViewById<ConstraintLayout>(R.id.course_cl_interaction_controller_video))
                ViewFadeHelper.fade(findViewById<TextView>(R.id.course_tx_interaction_back), isShowing.not())
                ViewFadeHelper.fade(findViewById<CoinView>(R.id.course_ryt_activity_module_settlement_coin), isShowing.not())
                ViewFadeHelper.fade(findViewById<ConstraintLayout>(R.id.course_cl_interaction_controller_video), isShowing.not())
            }
        })
        // Same guard as the toggle, but always fades the three views out.
        viewModel?.controllerHide()?.observe(this, Observer {
            if (findViewById<SimpleMediaView>(R.id.course_interaction_media_view).i() && viewModel?.isControllerEnabled() == true) {
                ViewFadeHelper.fade(findViewById(R.id.course_cl_interaction_controller_video), false)
                ViewFadeHelper.fade(findViewById<TextView>(R.id.course_tx_interaction_back), false)
                ViewFadeHelper.fade(findViewById<CoinView>(R.id.course_ryt_activity_module_settlement_coin), false)
            }
        })
        viewModel?.switchCenterState()?.observe(this, Observer { state ->
            ViewFadeHelper.animateSwitchCenter(findViewById<TextView>(R.id.course_tx_interaction_switch_center), state)
        })
        viewModel?.backButtonVisible()?.observe(this, BackButtonVisibilityObserver())
        viewModel?.coinVisible()?.observe(this, Observer {
            // Alpha is forced to 1 before visibility is set, so the coin is fully opaque whenever
            // it is shown this way.
            findViewById<CoinView>(R.id.course_ryt_activity_module_settlement_coin).alpha = 1f
            findViewById<CoinView>(R.id.course_ryt_activity_module_settlement_coin).visibility = if (it) View.VISIBLE else View.GONE
        })
        // Applies each newly published position at once; the layout listener reapplies the latest
        // one later.
        viewModel?.mediaContainerPosition()?.observe(this, Observer { point ->
            LayoutHelper.updateMediaLayout(findViewById<RelativeLayout>(R.id.course_interaction_media_container), point.x, point.y)
        })
        viewModel?.toastMessage()?.observe(this, Observer { toast ->
            j.a(this, toast)
        })

        // Paired with the detach in onClearAction.
        InteractionTransitionHelper.attach(findViewById(R.id.course_interaction_transition_container), findViewById(R.id.course_interaction_game_container))
    }

    /**
     * t!! throws if the LiveData emits null. Alpha is reset so a shown button is fully opaque.
     */
    inner class BackButtonVisibilityObserver : Observer<Boolean> {
        override fun onChanged(t: Boolean?) {
            ViewUtils.runOnMainThread {
                findViewById<TextView>(R.id.course_tx_interaction_back).clearAnimation()
            }
            findViewById<TextView>(R.id.course_tx_interaction_back).alpha = 1f
            findViewById<TextView>(R.id.course_tx_interaction_back).visibility = if (t!!) View.VISIBLE else View.GONE
        }
    }

    /**
     * Calls onCoinCollected exactly once per emission. A nonzero count, such as 5, calls it after
     * the reward animation toward the settlement coin. Zero calls it at once. A null value passes
     * the check and then throws at t!!.
     */
    inner class CollectionCoinObserver : Observer<Int> {
        override fun onChanged(t: Int?) {
            if (t != 0) {
                findViewById<CollectionCoinView>(R.id.collection_coin_view).playRewardAnimation(t!!, findViewById(R.id.course_ryt_activity_module_settlement_coin)) {
                    viewModel?.onCoinCollected()
                }
                return
            }
            viewModel?.onCoinCollected()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.course_activity_interaction
    }

    override fun onPause() {
        super.onPause()
        // With the dialog open, onBackPressed has already paused the video.
        if (exitDialog == null) {
            viewModel?.pauseVideo()
        }
    }

    override fun onResume() {
        super.onResume()
        // Resuming waits until the main queue is idle, after pending work has run. Returning false
        // removes the handler after one run. exitDialog is read at run time, so a dialog opened
        // before then still blocks the resume.
        Looper.myQueue().addIdleHandler(object : MessageQueue.IdleHandler {
            override fun queueIdle(): Boolean {
                if (exitDialog == null) {
                    viewModel?.resumeVideo()
                }
                return false
            }
        })
    }

    private fun initDataFromIntent() {
        // Missing extras give order -1 and module type 8. The step is looked up with the order as
        // a string key.
        val stepInOrder = intent.getIntExtra("order", -1)
        val lessonId = intent.getStringExtra("course_lesson_id")
        val courseLesson = LessonCache.getLessonMap()[lessonId]
        val courseStep = courseLesson?.lessonDetail?.stepMap?.get(stepInOrder.toString())
        // A lesson or step missing from the cache yields empty IDs and -1 types, which still go to
        // initData.
        val stepId = courseStep?.stepId ?: ""
        val lessonIdMd5 = courseLesson?.lessonIdMd5 ?: ""
        stepIndex = courseStep?.stepIndex ?: 0
        stepType = courseStep?.stepType ?: -1

        val courseStepResources = courseStep?.resources?.firstOrNull()
        val courseResourcesId = courseStepResources?.resourceId ?: ""
        val courseResourceType = courseStepResources?.resourceType ?: -1
        courseLessonModuleStatus = courseStep?.moduleStatus ?: -1

        val courseSource = courseLesson?.courseSource ?: ""
        val moduleInOrder = courseLesson?.module?.moduleInOrder ?: -1
        val subModuleInOrder = intent.getIntExtra("step_in_module_type", 8)
        val recordId = intent.getStringExtra("step_record_id")
        val unitLessonId = intent.getStringExtra("course_level_unit_lesson")
        val levelLessonId = courseLesson?.levelLessonId
        viewModel?.initData(levelLessonId
                ?: "", unitLessonId ?: "", recordId, lessonIdMd5, lessonId ?: "", stepId, courseLesson?.lessonType,
                stepType, courseResourcesId, courseResourceType, courseSource, courseLessonModuleStatus, moduleInOrder, subModuleInOrder)

        findViewById<CourseSeekBar>(R.id.course_interaction_seekbar).setShowIndicator(if (courseLessonModuleStatus == 4) true else false)
        val answerLimitView = findViewById<LinearLayout>(R.id.ll_answer_limit)
        // Only the first resource of the step decides the resource type used here and in initData.
        viewModel?.bindAnswerLimitView(courseResourceType, answerLimitView)
        com.bytedance.minddance.android.course.helper.CourseReportLogger.reportEnter(courseSource, unitLessonId ?: "", lessonIdMd5, stepType, courseLessonModuleStatus)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Back taps go through onBackPressed, so they show the same exit dialog as the system
            // back key.
            R.id.course_tx_interaction_back ->
                if (clickGuard.isFastClick()) return
                else onBackPressed()
            R.id.course_tx_interaction_switch -> viewModel?.onSwitchClick(VideoContext.a(this))
        }
    }

    /**
     * Unbinds in reverse of setup: releases the view model, binds null, detaches the media view
     * and seek bar, then the transition helper. The final media view call is queued on the main
     * thread.
     */
    override fun onClearAction() {
        super.onClearAction()
        LogUtils.log("InteractionActivity", "clearAction")
        viewModel?.release()
        viewModel?.bindMediaView(null as SimpleMediaView?)
        viewModel?.detachMediaView(findViewById<SimpleMediaView>(R.id.course_interaction_media_view))
        viewModel?.detachSeekBar(findViewById<CourseSeekBar>(R.id.course_interaction_seekbar))
        InteractionTransitionHelper.detach()
        ViewUtils.runOnMainThread {
            findViewById<SimpleMediaView>(R.id.course_interaction_media_view).l()
        }
    }

    /**
     * super is not called, so leaving is possible only through the dialog's confirm path.
     */
    override fun onBackPressed() {
        LogUtils.log("InteractionActivity", "stepType=$stepType")
        // Step types 106, 107 and 108 pick the test-unit wording; a null current step counts as
        // not a test unit.
        val isTestUnit = viewModel?.currentStep()?.type == 106 || viewModel?.currentStep()?.type == 107 || viewModel?.currentStep()?.type == 108
        val dialogTitle = if (isTestUnit) getString(R.string.course_exit_now) else getString(R.string.heartless_leave)
        val negativeBtnTitle = if (isTestUnit) getString(R.string.course_cancel) else getString(R.string.course_continue)
        val message = when {
            isTestUnit -> getString(R.string.course_unit_test_back_remind)
            else -> getString(R.string.course_toast_continue)
        }
        // Pauses and notifies the view model before the dialog exists, so onPause sees a paused
        // video.
        viewModel?.pauseVideo()
        viewModel?.onBackDialogShow()
        exitDialog = DialogHelper.showConfirmDialog(this, message, dialogTitle, negativeBtnTitle) { cancel ->
            viewModel?.onExitDialogResult(cancel)
            // Confirming quits, reports and finishes while exitDialog stays set. Cancelling
            // resumes the video and clears exitDialog, so lifecycle pause and resume take effect
            // again.
            if (!cancel) {
                viewModel?.quitLesson()
                GameActionReporter.report(1, "normal")
                finish()
            } else {
                viewModel?.resumeVideo()
                exitDialog = null
            }
        }
    }

    companion object {
    }
}
