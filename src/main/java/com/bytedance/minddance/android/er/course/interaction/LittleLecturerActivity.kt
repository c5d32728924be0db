/*
 * Runs a landscape recording exercise: a start animation plays, then a guide sound plays under a
 * cover, then the question audio plays in LecturerTalkView, and the learner records an answer
 * through RecordController. A finished recording is uploaded through the lecturer view model. The
 * subscriptions in subscribeViewModel turn that view model's state into the speak, recording,
 * retry and failure layouts. Shared flags decide what lifecycle events act on: coverVisible picks
 * the guide player or the talk view for pause and resume, foreground gates state dispatch, and
 * quitView blocks resuming while the quit dialog is up. The main-thread handler runs the
 * five-minute time-up task and every layout change.
 */
package com.bytedance.minddance.android.er.course.interaction

import android.Manifest
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.mvrx.UniqueOnly
import com.airbnb.mvrx.viewModel
import com.airbnb.mvrx.withState
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.safety.runSafely
import com.bytedance.minddance.android.common.extend.setGone
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.common.serialize.JsonUtils
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.ui.util.ImmersiveHelper
import com.bytedance.minddance.android.common.toast.showToastText
import com.bytedance.minddance.android.common.ui.click.createClickListener
import com.bytedance.minddance.android.er.course.detail.event.LittleLecturerEventHelper
import com.bytedance.minddance.android.er.course.interaction.api.events.CourseTrackingInfo
import com.bytedance.minddance.android.er.course.interaction.model.AudioItem
import com.bytedance.minddance.android.er.course.interaction.model.LecturerBaseInfo
import com.bytedance.minddance.android.er.course.interaction.model.LessonInfo
import com.bytedance.minddance.android.er.course.interaction.g.RecordController
import com.bytedance.minddance.android.er.course.interaction.state.LecturerState
import com.bytedance.minddance.android.er.course.interaction.util.CoverAnimHelper
import com.bytedance.minddance.android.er.course.interaction.util.LecturerAudioState
import com.bytedance.minddance.android.er.course.interaction.viewmodule.LittleLecturerClassViewModel
import com.bytedance.minddance.android.er.course.interaction.widget.AudioLoadingBtn
import com.bytedance.minddance.android.er.course.interaction.widget.LecturerTalkView
import com.bytedance.minddance.android.er.course.interaction.widget.LecturerViewGroup
import com.bytedance.minddance.android.er.course.interaction.widget.QuitView
import com.bytedance.minddance.android.er.course.interaction.widget.RecordWaveView
import com.bytedance.minddance.android.er.course.interaction.widget.VoicePlayRetryButton
import com.bytedance.minddance.android.er.course.model.CourseModuleArgs
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.er.question.api.QuestionImageLoaderDelegator
import com.bytedance.minddance.android.common.notch.NotchScreenUtils
import com.bytedance.minddance.android.ui.util.dpToPx
import com.bytedance.minddance.android.ui.widget.lottie.RecycleLottieView
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.bytedance.news.common.service.manager.ext.getService
import com.bytedance.router.annotation.RouteUri
import com.melbelor.android.edu.resourcemanager.api.IResourceFacadeApi
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.ui.sound.SoundPlayer
import com.ss.android.common.app.permission.PermissionChecker
import com.ss.android.common.util.NetworkUtils
import org.json.JSONObject
import java.util.UUID

@RouteUri("/little_lecturer_activity")
class LittleLecturerActivity : BaseInteractionClass() {

    /**
     * Created at the very start of onCreate and filled by parseCommonPageModel. uploadVideo then
     * sends it along with each recording, so it must exist before the intent is parsed.
     */
    private lateinit var answerModel: LessonInfo

    private val lecturerViewModel: LittleLecturerClassViewModel by viewModel()

    /**
     * Stays 0 until the first recording finishes. The record-click log uses it to choose between
     * "before_record" and "after_record".
     */
    private var recordTime: Long = 0

    /**
     * Recording limit in milliseconds (300000 ms = 5 minutes). RecordController's onStart posts
     * timeUpTask with this delay.
     */
    private val timeLimit: Int = 300000
    private val pollInterval: Int = 1000

    /**
     * Bound to the main looper, so the timer task and the posted layout changes run on the UI
     * thread in the order they were posted.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    /**
     * Set to true when a recording with a file path goes to upload. Set back to false when
     * AudioLessonGetRequest returns data. The companion can also change it.
     */
    private var uploading: Boolean = false
    private var interactionController: RecordController? = null
    private var lecturerBaseInfo: LecturerBaseInfo? = null
    /**
     * Holds the player that SoundPlayer.play returned for the guide sound. pauseInteraction and
     * resumeInteraction drive it only while coverVisible is true.
     */
    private var excessiveAnimationPlayer: MediaPlayer? = null

    private var classId: String? = null
    private var lessonId: String? = null
    private var classStudyUuid: String? = null
    private var recordFilePath: String? = null
    /**
     * Milliseconds from the last onStart to onFinish. For example, start at 1000 and finish at
     * 61000 give 60000, which is passed to uploadVideo as an Int.
     */
    private var recordDuration: Long = 0

    override fun getLayoutResId(): Int {
        return R.layout.er_course_interaction_little_lecturer_activity
    }

    /**
     * The steps run in a fixed order. answerModel must exist before parseCommonPageModel writes
     * into it. parseCommonPageModel must set lecturerBaseInfo before initLecturerView reads its
     * vid and picture. subscribeViewModel runs before initLecturerView, so the
     * AudioLessonGetRequest subscription is already in place when getLessonAudio is requested.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        answerModel = LessonInfo()
        parseCommonPageModel(this.intent)
        super.onCreate(savedInstanceState)
        subscribeViewModel()
        initLecturerView()
        initRecordWave()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        initAction()
        // Starts course tracking with lesson id and progress cleared. onRestart repeats this each
        // time the activity comes back from the stopped state.
        CourseTrackingInfo.apply {
            setLessonId(null)
            setProgress(null)
            startReport()
        }

    }

    override fun onRestart() {
        super.onRestart()
        CourseTrackingInfo.apply {
            setLessonId(null)
            setProgress(null)
            startReport()
        }
    }

    private fun stopAllSounds() {
        SoundPlayer.stopAll()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        ImmersiveHelper.applyFullScreen(window)
    }

    /**
     * The listener is attached before the animation loads, so the end of the start animation hides
     * it and starts the guide.
     */
    override fun onModuleSeqChanged(moduleSeqNo: Int) {
        findViewById<RecycleLottieView>(R.id.start_lottie).addAnimatorListener(object :
            AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator?) {
                super.onAnimationEnd(animation)
                findViewById<RecycleLottieView>(R.id.start_lottie).clearAnimation()
                findViewById<RecycleLottieView>(R.id.start_lottie).setGone()
                startPlayingGuide()
            }
        })
        loadInteractionAnimation(findViewById<RecycleLottieView>(R.id.start_lottie), 144)
    }

    /**
     * Also called from onRestartClicked. It resets classStartTime and sets coverVisible so that
     * pausing during the guide acts on the guide player. It stops the current sound before the
     * guide starts. When the guide completes, its listener clears coverVisible, starts the
     * question audio and hides the cover.
     */
    private fun startPlayingGuide() {
        classStartTime = System.currentTimeMillis()
        coverVisible = true
        coverHelper.show(
            findViewById<FrameLayout>(R.id.lecturerCover),
            findViewById<TextView>(R.id.lecturerCoverPic)
        )
        MLogger.logDebug(simpleName, "onAnimationEnd play lecturer_guide")
        SoundPlayer.stop()
        excessiveAnimationPlayer =
            SoundPlayer.play(R.raw.er_course_interaction_lecturer_guide, false, listener = {
                coverVisible = false
                playQuestionAudio()
                coverHelper.hide(
                    findViewById<FrameLayout>(R.id.lecturerCover),
                    findViewById<TextView>(R.id.lecturerCoverPic)
                )
            })
    }

    /**
     * Resets classStartTime again, so session times in the logs count from the question rather
     * than from the guide. When the network is down, playback is stopped right after it starts and
     * the network error sound and toast follow.
     */
    private fun playQuestionAudio() {
        MLogger.logDebug(simpleName, "playQuestionAudio")
        classStartTime = System.currentTimeMillis()
        findViewById<LecturerTalkView>(R.id.lecturerTalkView).playQuestion()
        if (!NetworkUtils.isNetworkAvailable(this)) {
            findViewById<LecturerTalkView>(R.id.lecturerTalkView).stopPlay()
            showNetworkError()
        }
    }

    /**
     * Hands the page model to both the base view model and the lecturer view model. Only the base
     * one receives the Boolean from the pair.
     */
    override fun onModuleDataLoaded(data: Pair<CommonPageModel, Boolean>) {
        viewModel.setUpData(data.first, data.second, false)
        lecturerViewModel.setUpData(data.first)

    }

    private fun initAction() {
        interactionController = RecordController(
            this,
            object : RecordController.Callback {
                // Switches to the recording layout, stamps questionStartTime for
                // getQuestionElapsed, and arms the time-up task.
                override fun onStart() {
                    showPromptState3()
                    questionStartTime = System.currentTimeMillis()
                    handler?.postDelayed(timeUpTask, timeLimit.toLong())
                }

                // The timer is removed first, so a manual stop does not also fire the auto-finish.
                // Times and path are stored even when path is null. A null path then returns
                // before upload, so uploading and the control enablement stay unchanged.
                override fun onFinish(path: String?) {
                    handler?.removeCallbacks(timeUpTask)
                    recordTime = System.currentTimeMillis()
                    recordDuration = getQuestionElapsed()
                    recordFilePath = path
                    if (path == null) return
                    uploading = true
                    setUploadingStatus(true)
                    lecturerViewModel.uploadVideo(path ?: return, recordDuration.toInt(), answerModel)
                }

                // Cancels the pending time-up task so it cannot stop a recorder that has already
                // failed.
                override fun onError(msg: String?) {
                    handler?.removeCallbacks(timeUpTask)
                    showToastText(msg)
                }

                // Passes each volume level straight to the wave view, whose bar layout
                // initRecordWave set.
                override fun onVolume(v: Int) {
                    findViewById<RecordWaveView>(R.id.record_wave_view).updateLevel(v)
                }
            })
        adjustBackLayout()
        findViewById<ImageView>(R.id.lecturer_back).setOnClickListener(createClickListener {
            handleQuit()
        })
        // Recording starts only when RECORD_AUDIO is already granted. Without it the click does
        // nothing, because this check only reads the permission. State 5 stops question playback
        // before the recorder starts.
        findViewById<ImageView>(R.id.lecturerSpeakBtn).setOnClickListener(createClickListener {
            if (checkRecordPermission(this)) {
                handleInteractionState(5)
                LittleLecturerEventHelper.logClickQuestionAudioFinish(getSessionElapsed().toInt(), null, "start")
                interactionController?.startRecord()
            }
        })
        //1、按钮 停止录音
        findViewById<ImageView>(R.id.record_btn).setOnClickListener(createClickListener {
            // Manual stop: halts question playback, logs "manual_finish" and stops the recorder,
            // which reports back through onFinish.
            handleInteractionState(5)
            LittleLecturerEventHelper.logClickQuestionAudioFinish(getSessionElapsed().toInt(), null, "manual_finish")
            interactionController?.stopRecord()
        })
        // Resets the complete button's retry flag and state before a new recording starts. State 1
        // also stops question playback.
        findViewById<ImageView>(R.id.lecturer_retry_btn).setOnClickListener(createClickListener {
            findViewById<AudioLoadingBtn>(R.id.lecturer_complete_btn).retry = false
            findViewById<AudioLoadingBtn>(R.id.lecturer_complete_btn).resetState()
            LittleLecturerEventHelper.logClickQuestionAudioFinish(getSessionElapsed().toInt(), null, "re_start")
            handleInteractionState(1)
            interactionController?.startRecord()
        })
        //音频播放View
        findViewById<LecturerTalkView>(R.id.lecturerTalkView).setOnQuestionClickListener { v ->
            interactionController?.stopRecord()
            LittleLecturerEventHelper.logClickQuestionAudioBar(null, 0)
        }

        // Only logs. The label depends on whether any recording has finished yet (recordTime > 0).
        findViewById<LecturerTalkView>(R.id.lecturerTalkView).setOnRecordClickListener {
            LittleLecturerEventHelper.logClickQuestionAudioRecord(
                if (recordTime > 0) "after_record" else "before_record",
                getSessionElapsed().toInt()
            )

        }
        // The complete button restarts the page instead of leaving it.
        findViewById<AudioLoadingBtn>(R.id.lecturer_complete_btn).setOnClickListener(
            createClickListener { onRestartClicked() }
        )
    }

    /**
     * Replays the guide, then redraws the controls without retry buttons, because
     * showSpeakingMan(false) never calls showRetryButtons.
     */
    override fun onRestartClicked() {
        super.onRestartClicked()
        MLogger.logDebug(simpleName, "onRestartPage")
        startPlayingGuide()
        showSpeakingMan(false)
    }

    /**
     * Keeps the back button clear of a notch. For example, notch 80 px with margin 24 gives a
     * margin of 80, while notch 0 keeps 24.
     */
    private fun adjustBackLayout() {
        val params = findViewById<ImageView>(R.id.lecturer_back).layoutParams as ConstraintLayout.LayoutParams
        params.marginStart =
            NotchScreenUtils.getNotchHeight(this).coerceAtLeast(params.marginStart)
        findViewById<ImageView>(R.id.lecturer_back).layoutParams = params
    }

    /**
     * Sounds stop even in the background, but the view model dispatch happens only while
     * foreground is true. The dispatch is posted so it runs on the main thread.
     */
    private fun postStateChange(newState: Int, completed: Boolean) {
        stopAllSounds()
        if (!foreground) {
            return
        }
        handler?.post {
            lecturerViewModel.dispatchStateChange(this, newState, completed)
        }
    }

    private var questionStartTime = 0L

    /**
     * Measured from questionStartTime, which only RecordController's onStart sets.
     */
    private fun getQuestionElapsed(): Long {
        return System.currentTimeMillis() - questionStartTime
    }

    /**
     * Measured from classStartTime, which startPlayingGuide and playQuestionAudio both reset.
     */
    private fun getSessionElapsed(): Long {
        return System.currentTimeMillis() - classStartTime
    }

    /**
     * Posted so that re-enabling the controls and the failure toast happen on the main thread. It
     * is reached from the onFailCount subscription.
     */
    private fun showUploadFailState() {
        handler?.post {
            setUploadingStatus(false)
            showUploadFail()
        }
    }

    private fun showUploadFail() {
        showToastText(getString(R.string.er_course_interaction_upload_fail))
    }

    /**
     * Stops and releases the recorder, frees the talk view and sound playback, and unbinds the
     * read session that preloadH5Data bound.
     */
    override fun onDestroy() {
        super.onDestroy()
        interactionController?.apply {
            stopRecord()
            releaseRecorder()
        }
        findViewById<LecturerTalkView>(R.id.lecturerTalkView).release()
        stopAllSounds()
        val readService = getService(IResourceFacadeApi::class)
        readService?.unBindReadSession(this)

    }

    /**
     * Only checks the permission and never requests it, so a denied permission leaves the speak
     * button inert.
     */
    private fun checkRecordPermission(activity: Activity): Boolean {
        return PermissionChecker.getInstance().hasPermission(activity, Manifest.permission.RECORD_AUDIO)
    }

    /**
     * getLessonAudio's result arrives through the AudioLessonGetRequest subscription, not here.
     * When lecturerBaseInfo or its vid is null, no question audio is set on the talk view. The
     * empty listener on the cover consumes taps so views under it do not react.
     */
    private fun initLecturerView() {
        lecturerViewModel.getLessonAudio()
        MLogger.logDebug(simpleName, "lecturerBaseInfo $lecturerBaseInfo")
        val vid = lecturerBaseInfo?.materialAudio?.vid
        if (vid != null) {
            findViewById<LecturerTalkView>(R.id.lecturerTalkView).setQuestionVid(vid)
            findViewById<LecturerTalkView>(R.id.lecturerTalkView)
                .setQuestionDuration(lecturerBaseInfo?.materialAudio?.duration)
        }
        findViewById<FrameLayout>(R.id.lecturerCover).setOnClickListener { }
        QuestionImageLoaderDelegator.loadImgFromNetWork(
            lecturerBaseInfo?.materialPicture?.uri, null, null, 0,
            image = findViewById<RoundImageView>(R.id.lecturer_subject_cover)
        )
    }

    /**
     * Eight bars for the wave view. All sizes are given in dp and converted to pixels for this
     * screen.
     */
    private fun initRecordWave() {
        val config = RecordWaveView.WaveConfig().apply {
            this.sideMargin = dpToPx(30).toFloat()
            this.barWidth = dpToPx(4).toFloat()
            this.minHeight = dpToPx(8).toFloat()
            this.maxHeight = dpToPx(44).toFloat()
            this.barCount = 8
            this.spacing = dpToPx(5).toFloat()
        }
        val recordWaveView =
            findViewById<RecordWaveView>(R.id.record_wave_view)
        recordWaveView.applyConfig(config)
    }

    /**
     * Back does nothing in the little or live module. While the start animation is still shown,
     * the activity closes without a confirmation. Otherwise it goes through the same quit path as
     * the back button.
     */
    override fun onBackPressed() {
        if (isLittleOrLiveModule()) {
            return
        }
        if (this.findViewById<RecycleLottieView>(R.id.start_lottie).isShown) {
            finish()
            return
        }

        handleQuit()
    }

    /**
     * Returns early so a second dialog is never stacked on one already showing. Quit runs begin,
     * ends the report and finishes. Continue clears quitView before resumeInteraction, because
     * resumeInteraction returns early while quitView is showing. Each button shares its listener
     * with its text label.
     */
    private fun showQuitConfirm(begin: (() -> Unit)?, onCancel: (() -> Unit)?) {
        if (quitView?.isShowing == true) {
            //正在显示
            return
        }
        pauseInteraction()
        val listener1 = createClickListener {
            dismissQuitDialog()
            begin?.invoke()
            quitView = null
            CourseTrackingInfo.endReport("question")
            finish()
        }
        val listener2 = createClickListener {
            dismissQuitDialog()
            quitView = null
            onCancel?.invoke()
            resumeInteraction()
        }
        quitView = layoutInflater.inflate(R.layout.er_course_interaction_quit_view, null) as QuitView
        quitView?.apply {
            findViewById<TextView>(R.id.btQuitCourse)?.setOnClickListener(listener1)
            findViewById<TextView>(R.id.txQuitCourse)?.setOnClickListener(listener1)
            findViewById<TextView>(R.id.btContinueCourse)?.setOnClickListener(listener2)
            findViewById<TextView>(R.id.txContinueCourse)?.setOnClickListener(listener2)
        }

        (window.decorView.findViewById(android.R.id.content) as ViewGroup).addView(quitView)
        // The empty listener keeps taps on the overlay from reaching the page below.
        quitView?.setOnClickListener {
            //弹窗操作时不应该让下面的View响应
        }
        quitView?.show()
        //退出答题
        CourseTrackingInfo.reportWithOverrides("question")
    }

    /**
     * The view is removed from its parent only when the dismiss callback runs, after the dialog's
     * own dismiss handling.
     */
    private fun dismissQuitDialog() {
        quitView?.let { view ->
            view.dismiss {
                (view.parent as? ViewGroup)?.removeView(view)
            }
        }
    }

    /**
     * When the quit dialog is up, showQuitConfirm has already paused everything, so pausing again
     * is skipped.
     */
    override fun onPause() {
        super.onPause()
        if (quitView?.isShowing == true) {
            return
        }
        pauseInteraction()
    }

    /**
     * foreground is true between onStart and onStop. postStateChange uses it to drop view model
     * dispatch while the page is hidden.
     */
    override fun onStart() {
        super.onStart()
        foreground = true
    }

    /**
     * Has no effect while the quit dialog is showing, because resumeInteraction checks quitView
     * first.
     */
    override fun onResume() {
        super.onResume()
        resumeInteraction()
    }

    override fun onStop() {
        super.onStop()
        Log.e(simpleName, "onStop")
        foreground = false


    }

    /**
     * Shows and hides the cover frame and its text around the guide sound.
     */
    private val coverHelper = CoverAnimHelper()

    /**
     * True from creation until the guide sound completes, and true again on each restart. It
     * chooses which branch pauseInteraction and resumeInteraction take.
     */
    private var coverVisible = true

    private var foreground = true

    private fun stopTalkPlayback() {
        findViewById<LecturerTalkView>(R.id.lecturerTalkView).stopPlay()
    }

    /**
     * During the guide only the guide player is paused, and errors from the player are logged
     * rather than thrown. Afterwards the talk view pauses, any recording is stopped rather than
     * paused, and SoundPlayer pauses.
     */
    private fun pauseInteraction() {
        if (coverVisible) {
            MLogger.logDebug(simpleName, "pauseInteraction lecturerCover.isVisible()")
            try {
                excessiveAnimationPlayer?.pause()
            } catch (e: Throwable) {
                MLogger.logWarn(simpleName, "excessiveAnimationPlayer?.pause() $e")
            }
        } else {
            MLogger.logDebug(simpleName, "pauseInteraction ")
            findViewById<LecturerTalkView>(R.id.lecturerTalkView).pause()
            interactionController?.stopRecord()
            SoundPlayer.pause()
        }
    }

    /**
     * After the guide only the talk view resumes. A recording stopped by pauseInteraction is not
     * restarted here.
     */
    private fun resumeInteraction() {
        if (quitView?.isShowing == true) return
        if (coverVisible) {
            MLogger.logDebug(simpleName, "resumeInteraction lecturerCover.isVisible()")
            try {
                excessiveAnimationPlayer?.start()
            } catch (t: Throwable) {
                MLogger.logWarn(simpleName, "excessiveAnimationPlayer?.start() $t")
            }

        } else {
            MLogger.logDebug(simpleName, "resumeInteraction ")
            findViewById<LecturerTalkView>(R.id.lecturerTalkView).resume()
        }
    }

    /**
     * States 1, 2 and 5 stop question playback. Any other value does nothing.
     */
    private fun handleInteractionState(state: Int) {
        if (state == 1 || state == 2 || state == 5) {
            stopTalkPlayback()
        }
    }

    private fun subscribeViewModel() {
        // One id, made from a random UUID and the class name, serves as the UniqueOnly delivery
        // mode for every subscription below.
        val only = UniqueOnly(UUID.randomUUID().toString() + "_${javaClass.name}")
        lecturerViewModel.asyncSubscribe(this, LecturerState::moduleFinisRequest,
            deliveryMode = only, onFail = {
                MLogger.logDebug(simpleName, "moduleFinisRequest onFail")
            }
        ) {
            MLogger.logDebug(simpleName, "moduleFinisRequest onSuccess")
        }

        lecturerViewModel.asyncSubscribe(this, LecturerState::AudioLessonGetRequest,
            deliveryMode = only,
            onFail = {
                MLogger.logDebug(simpleName, "onSubscribe AudioLessonGetRequest onFail ")
            }
        ) {
            // Null data is ignored, so uploading stays true in that case. Otherwise the response
            // becomes the current AudioItem, with its duration narrowed to Int, and the upload is
            // treated as finished.
            if (it.data != null) {
                MLogger.logDebug(
                    simpleName,
                    "onSubscribe AudioLessonGetRequest onSuccess ---------" + it.data.vid + "  duration " + it.data.duration + " publishStatus " + it.data.publishStatus
                )
                lecturerViewModel.setAudioData(
                    AudioItem(
                        it.data.duration.toInt(),
                        it.data.vid,
                        it.data.publishStatus,
                        false
                    ),
                    0
                )
                uploading = false
            }
        }
        // Every new audio item redraws the controls with retry buttons allowed.
        lecturerViewModel.selectSubscribe(
            this, LecturerState::audioItem,
            deliveryMode = only
        ) {
            MLogger.logDebug(simpleName, "onSubscribe selectSubscribe audioItem ------- ")
            showSpeakingMan(true)

        }
        // Only a positive failure count shows the upload failure. A count of 0 is ignored.
        lecturerViewModel.selectSubscribe(
            this, LecturerState::onFailCount,
            deliveryMode = only
        ) {
            MLogger.logDebug(simpleName, "onSubscribe selectSubscribe onFailCount ------- $it")
            if (it > 0) {
                showUploadFailState()
            }
        }
        // A non-null answer forwards its points and reach-limit flag to postStateChange.
        lecturerViewModel.selectSubscribe(
            this, LecturerState::answerQuestion,
            deliveryMode = only
        ) {
            MLogger.logDebug(simpleName, "onSubscribe selectSubscribe answerQuestion ------- $it")
            if (it != null) {
                postStateChange(it.points, it.isReachLimit)
            }
        }
    }

    /**
     * A finished module closes at once and ends the report. Otherwise the confirmation dialog
     * opens with no-op callbacks.
     */
    private fun handleQuit() {
        withState(viewModel) {
            MLogger.logDebug(simpleName, "quit classViewModel moduleFinished ${it.moduleFinished}")
            if (it.moduleFinished) {
                CourseTrackingInfo.endReport("question")
                finish()
            } else {
                showQuitConfirm({}, {})
            }
        }
    }

    /**
     * An audio item with a positive duration marks audio ready, shows the speak layout and hands
     * the item to the talk view. Retry buttons are added only when showRetry is true and process
     * is not 0. A duration of 0 or less shows prompt state 2 instead.
     */
    private fun showSpeakingMan(showRetry: Boolean) = withState(lecturerViewModel) {
        MLogger.logDebug(simpleName, "showSpeakingMan")
        if (it.audioItem.duration() > 0) {
            MLogger.logDebug(
                simpleName,
                "it.process " + it.process + " audioItem.duration  " + it.audioItem.duration()
            )
            LecturerAudioState.setReady(true)
            if (!showRetry) {
                showErrorState()
            } else {
                if (it.process == 0) {
                    showErrorState()
                } else {
                    showErrorState()
                    showRetryButtons()
                }
            }
            findViewById<LecturerTalkView>(R.id.lecturerTalkView).setAudioItem(it.audioItem)
        } else {
            showPromptState2()
        }
    }

    /**
     * Posted after showErrorState's post, so it runs second and turns the retry button back on
     * after that layout hid it.
     */
    private fun showRetryButtons() {
        handler?.post {
            findViewById<VoicePlayRetryButton>(R.id.play_retry_btn).show()
            findViewById<ImageView>(R.id.record_btn).setGone()
            findViewById<ImageView>(R.id.lecturerSpeakBtn).setGone()
            findViewById<RecordWaveView>(R.id.record_wave_view).hide()
        }
    }

    /**
     * The layout before any recording exists: the speak button is visible and the retry, stop and
     * wave views are hidden.
     */
    private fun showPromptState2() {
        handler?.post {
            findViewById<LecturerTalkView>(R.id.lecturerTalkView).setState(10001)
            findViewById<ImageView>(R.id.lecturerSpeakBtn).show()
            findViewById<VoicePlayRetryButton>(R.id.play_retry_btn).setGone()
            findViewById<ImageView>(R.id.record_btn).setGone()
            findViewById<RecordWaveView>(R.id.record_wave_view).hide()
        }
    }

    /**
     * Matches prompt state 2 except for the talk view state passed to setState.
     */
    private fun showErrorState() {
        handler?.post {
            findViewById<LecturerTalkView>(R.id.lecturerTalkView).setState(10003)
            findViewById<ImageView>(R.id.lecturerSpeakBtn).show()
            findViewById<VoicePlayRetryButton>(R.id.play_retry_btn).setGone()
            findViewById<ImageView>(R.id.record_btn).setGone()
            findViewById<RecordWaveView>(R.id.record_wave_view).hide()
        }
    }

    /**
     * The recording layout: the wave and stop button are shown and the speak and retry buttons are
     * hidden.
     */
    private fun showPromptState3() {
        handler?.post {
            findViewById<RecordWaveView>(R.id.record_wave_view).show()
            findViewById<ImageView>(R.id.record_btn).show()
            findViewById<ImageView>(R.id.lecturerSpeakBtn).setGone()
            findViewById<LecturerTalkView>(R.id.lecturerTalkView).setState(10002)
            findViewById<VoicePlayRetryButton>(R.id.play_retry_btn).setGone()
        }
    }

    /**
     * Plays the network error sound and shows a network error toast together.
     */
    private fun showNetworkError() {
        SoundPlayer.play(R.raw.er_course_interaction_network_error)
        showToastText("网络异常请检查网络设置")
    }

    /**
     * After the base class handles the model, the resource session for its class id and package
     * URL is bound.
     */
    override fun subscribeData(model: CommonPageModel) {
        super.subscribeData(model)
        MLogger.logVerbose(
            simpleName,
            "it.commonPageModel.classId  subscribeData ${model.classId}     it.commonPageModel.resourcePackageUrl ${model.resourcePackageUrl}"
        )
        preloadH5Data(model)
    }

    /**
     * Paired with unBindReadSession in onDestroy.
     */
    private fun preloadH5Data(model: CommonPageModel) {

        val readService = getService(IResourceFacadeApi::class)
        readService?.bindReadSession(
            this,
            model.classId,
            model.resourcePackageUrl
        )
    }

    /**
     * Disabling the whole control group blocks new recordings while an upload is in flight.
     */
    private fun setUploadingStatus(uploading: Boolean) {
        MLogger.logDebug(simpleName, "uploadingStatus $uploading")
        findViewById<LecturerViewGroup>(R.id.lecturerControlView).setEnabled(!uploading)
    }

    /**
     * Fires only if no onFinish or onError has removed it within timeLimit. It stops the recorder
     * and logs "auto_finish".
     */
    private var timeUpTask: Runnable = Runnable {
        showToastText(getString(R.string.er_course_interaction_audio_time_up))
        interactionController?.stopRecord()
        LittleLecturerEventHelper.logClickQuestionAudioFinish(getSessionElapsed().toInt(), null, "auto_finish")
    }

    /**
     * Missing extras fall back to null, or to the defaults 0 and 144. module_seq_no is stored in
     * status and module_type in thumbHeight.
     */
    private fun parseCommonPageModel(intent: Intent) {
        MLogger.logDebug(simpleName, "parseData  " + intent.getStringExtra("param_lecturer_base_info"))
        val baseInfoJson = intent.getStringExtra("param_lecturer_base_info")
        classId = intent.getStringExtra("class_id")
        lessonId = intent.getStringExtra("lesson_id")
        classStudyUuid = intent.getStringExtra("class_study_uuid")
        answerModel.status = intent.getIntExtra("module_seq_no", 0)
        answerModel.thumbHeight = intent.getIntExtra("module_type", 144)
        answerModel.teacher = Pb_Service.LittleTeacher()
        answerModel.teacher?.resourceId = intent.getStringExtra("param_resource_id")
        answerModel.remark = answerModel.teacher?.resourceId
        // runSafely wraps the outer JSON parsing. A Gson failure is logged, rethrown in debug
        // builds, and otherwise leaves lecturerBaseInfo null, so the teacher text and uri become
        // null as well.
        if (baseInfoJson != null) {
            runSafely {
                val contentJson = JSONObject(baseInfoJson).getJSONObject("content_info")
                lecturerBaseInfo = try {
                    JsonUtils.getGson().fromJson(contentJson.toString(), LecturerBaseInfo::class.java)
                } catch (e: Exception) {
                    LogDelegator.e("GSON", e, "json error")
                    if (AppConfigDelegate.isDebug()) {
                        throw e
                    }
                    null
                }
                answerModel.teacher?.text = lecturerBaseInfo?.materialName
                answerModel.teacher?.uri = lecturerBaseInfo?.materialPicture?.uri
            }
        }
        answerModel.title = classId
        answerModel.subtitle = lessonId
        answerModel.finished = true
        val args: CourseModuleArgs? = intent.getParcelableExtra("module_args")
        LittleLecturerEventHelper.setArgs(args, classId)

    }

    private fun sendEventQuit() = withState(viewModel) {
    }


    override fun finish() {
        sendEventQuit()
        super.finish()
    }

    /**
     * Lets other classes read the view model, the timers and the upload flag without exposing the
     * private members. updateUploadingStatus changes the flag and the control enablement together.
     */
    companion object {
        fun getClassViewModel(activity: LittleLecturerActivity) = activity.lecturerViewModel

        fun getSessionElapsedOf(activity: LittleLecturerActivity) = activity.getSessionElapsed()

        fun getQuestionElapsedOf(activity: LittleLecturerActivity) = activity.getQuestionElapsed()

        fun isUploading(activity: LittleLecturerActivity) = activity.uploading

        fun updateUploadingStatus(activity: LittleLecturerActivity, uploading: Boolean) {
            activity.uploading = uploading
            activity.setUploadingStatus(uploading)
        }
    }
}
