/*
 * Builds the base layer for a question interaction: a tappable speaker button and a fireworks
 * overlay over the question view, playback of the question audio, and posting of answers to the
 * server. A correct answer goes through submitCorrectAnswer, which posts only the first
 * submission. The response drives a points animation in the interaction container, then the answer
 * audio, then closing the container. refresh() sets paused and selectPage() clears it. Results,
 * close requests and interrupted audio that come in while paused are kept in the pending fields
 * and handled on the next selectPage.
 */
package com.bytedance.minddance.android.question

import android.annotation.SuppressLint
import android.graphics.Point
import android.graphics.PointF
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.airbnb.lottie.RenderMode
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.model.InteractionComponent2
import com.bytedance.minddance.android.api.PostQuestionAnswerV3ForAndroid
import com.bytedance.minddance.android.common.audio.AudioPlayer
import com.bytedance.minddance.android.common.serialize.GsonUtils2
import com.bytedance.minddance.android.common.toast.ToastDelegator
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.er.question.api.InteractionContainer
import com.bytedance.minddance.android.er.question.api.InteractionTask
import com.bytedance.minddance.android.er.question.api.events.ExamReporter
import com.bytedance.minddance.android.question.module.click.ClickActionModel
import com.bytedance.minddance.android.question.util.GuideHelper
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.dallaren.android.threadpool.ThreadSchedulers
import com.dallaren.android.ui.anim.ElasticInterpolator
import com.dallaren.android.ui.anim.animators
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Subclasses call submitCorrectAnswer or submitWrongAnswer and may override the audio hooks and
 * closeContainer; layout and overlays are set up in init.
 */
abstract class BaseInteractionViewGroup(activity: FragmentActivity) : QuestionView(activity) {

    /**
     * Speaker animation that loops without limit while question audio plays; resetAudioAnimation
     * cancels it and returns it to frame 0.
     */
    private lateinit var lavAudioPlay: LottieAnimationView
    /**
     * Pinned to the top-end corner; a tap replays the question audio only on non-live pages, and
     * its visibility follows setAudioVisible.
     */
    lateinit var lavAudioContainer: FrameLayout
    /**
     * Added invisible at init; showFireworks and playFireWorks resize it, position it through
     * translation and start it.
     */
    private lateinit var lavFireworks: LottieAnimationView

    lateinit var clickActionModel: ClickActionModel

    /**
     * Sent as tryCount = wrongAnswerCount + 1, so a correct answer on the first try sends 1;
     * nothing in this class increments it.
     */
    var wrongAnswerCount = 0

    /**
     * In-flight answer post; disposed on detach and set to null once the correct-answer result or
     * its error has been handled.
     */
    var questionPost: Disposable? = null

    /**
     * Set when a correct-answer result or error arrives while paused; it can be true while
     * pendingResponse is null, which animateMotivateResult treats as a failed post.
     */
    private var hasPendingResult = false
    private var pendingResponse: Pb_Service.PostQuestionAnswerV3Response? = null

    /**
     * Counts calls to submitCorrectAnswer; only the call that brings it to 1 posts anything.
     */
    private var submitCount = 0

    /**
     * True from refresh() until selectPage(); while true, closeContainer does nothing and feedback
     * is deferred.
     */
    private var paused = false
    /**
     * Set when there is no answer audio or when the answer audio ends; nothing here clears it, so
     * every later resume without a pending result closes the container.
     */
    private var closeOnResume = false
    /**
     * Set only when refresh() paused audio that was playing, so selectPage resumes only audio that
     * this class interrupted.
     */
    private var resumeAudioPending = false

    var guideHelper: GuideHelper? = null

    /**
     * The audio container is added first, so the fireworks view, added second, draws above it.
     */
    init {
        initAudioView()
        initFireworksView()
    }

    override fun bind(
        task: InteractionTask,
        interactionModel: InteractionComponent2,
        interactionContainer: InteractionContainer,
        pageModel: CommonPageModel,
        interactionId: String
    ) {
        super.bind(
            task,
            interactionModel,
            interactionContainer,
            pageModel,
            interactionId
        )
        // questionId is converted with toInt() and becomes null when the data or the id is
        // missing.
        ExamReporter.storeScores(
            interactionModel.data?.questionId?.toInt(),
            task.sequence,
            task.index,
            interactionModel.countdownTime.toLong()
        )

        // Live pages only store scores here; non-live pages report them at once.
        if (!pageModel.isLive) {
            ExamReporter.reportScores()
        }
    }

    private fun initAudioView() {
        lavAudioPlay = LottieAnimationView(context).apply {
            setImageAssetsFolder("voice/images/")
            setAnimation("voice/data.json")
            repeatCount = LottieDrawable.INFINITE
            setRenderMode(RenderMode.SOFTWARE)
        }
        lavAudioContainer = FrameLayout(context)
        lavAudioContainer.background = resources.getDrawable(R.drawable.er_question_shape_bg_audio_play)
        // Besides replaying the audio, each tap on a non-live page is reported through
        // reportQuick.
        lavAudioContainer.setOnClickListener {
            if (!commonPageModel.isLive) {
                playQuestionAudio()
                ExamReporter.reportQuick()
            }
        }
        val width = resources.getDimensionPixelSize(R.dimen.er_question_interaction_audio_icon_width)
        val height = resources.getDimensionPixelSize(R.dimen.er_question_interaction_audio_icon_height)
        val lp = FrameLayout.LayoutParams(width, height)
        lp.gravity = Gravity.TOP or Gravity.END
        lp.marginEnd = resources.getDimensionPixelSize(R.dimen.er_question_interaction_audio_icon_end_margin)
        lp.topMargin = resources.getDimensionPixelSize(R.dimen.er_question_interaction_audio_icon_top_margin)
        addView(lavAudioContainer, lp)

        val lavWidth = resources.getDimensionPixelSize(R.dimen.er_question_interaction_audio_icon_lav_width)
        val lavHeight = resources.getDimensionPixelSize(R.dimen.er_question_interaction_audio_icon_lav_height)
        val lavLp = FrameLayout.LayoutParams(lavWidth, lavHeight)
        lavLp.gravity = Gravity.CENTER
        lavAudioContainer.addView(lavAudioPlay, lavLp)
    }

    private fun initFireworksView() {
        lavFireworks = LottieAnimationView(context).apply {
            setAnimation("fireworks/data.json")
            setRenderMode(RenderMode.SOFTWARE)
        }

        val width = resources.getDimensionPixelSize(R.dimen.er_question_interaction_fireworks_width)
        val height = resources.getDimensionPixelSize(R.dimen.er_question_interaction_fireworks_height)
        val lp = FrameLayout.LayoutParams(width, height)
        addView(lavFireworks, lp)

        lavFireworks.visibility = View.INVISIBLE
    }

    fun showFireworks(centerPoint: Point, width: Int, height: Int) {
        // The overlay is 1.5 times the target size and centred on centerPoint through translation;
        // for example, centre (400,300) and width 200 give finalWidth 300 and translationX 400 −
        // 150 = 250.
        val finalWidth = (width * 1.5).toInt()
        val finalHeight = (height * 1.5).toInt()

        // The translation is set inside the apply block, so nothing is moved or resized if the
        // view has no layout params; it always has them after initFireworksView.
        lavFireworks.layoutParams = lavFireworks.layoutParams?.apply {
            this.width = finalWidth
            this.height = finalHeight
            lavFireworks.translationX = (centerPoint.x - finalWidth / 2).toFloat()
            lavFireworks.translationY = (centerPoint.y - finalHeight / 2).toFloat()
        }
        lavFireworks.visibility = View.VISIBLE
        lavFireworks.playAnimation()
    }

    /**
     * Like showFireworks but at 1.2 times the size, and the burst also drifts by moveDisPoint over
     * translationDuration.
     */
    fun playFireWorks(
        centerPoint: Point,
        width: Int,
        height: Int,
        moveDisPoint: PointF,
        translationDuration: Long
    ) {
        val finalWidth = (width * 1.2).toInt()
        val finalHeight = (height * 1.2).toInt()
        lavFireworks.layoutParams = lavFireworks.layoutParams?.apply {
            this.width = finalWidth
            this.height = finalHeight
            lavFireworks.translationX = (centerPoint.x - finalWidth / 2).toFloat()
            lavFireworks.translationY = (centerPoint.y - finalHeight / 2).toFloat()
        }

        // moves the fireworks by moveDisPoint while they play
        animators {
            addAnimator {
                targets = listOf(lavFireworks)
                // The start values are read after the centring above, so the drift starts from the
                // centred spot and ends offset by moveDisPoint; the elastic interpolator can
                // overshoot the end point before settling.
                animateTranslationX(
                    lavFireworks.translationX,
                    lavFireworks.translationX + moveDisPoint.x
                )
                animateTranslationY(
                    lavFireworks.translationY,
                    lavFireworks.translationY + moveDisPoint.y
                )
                duration = translationDuration
                interpolator = ElasticInterpolator(4.0f)
            }
        }.start()

        lavFireworks.visibility = View.VISIBLE
        lavFireworks.playAnimation()
    }

    /**
     * Uses the first audio of the first question; any current playback is stopped and the player's
     * listener is replaced. When there is no audio, it runs the end path at once, so guide resume,
     * onAnswerAudioEnd and onComplete still happen.
     */
    override fun playQuestionAudio(onComplete: (() -> Unit)?) {
        guideHelper?.pause()
        val vid = interactionModel.data?.questionData?.questions?.getOrNull(0)?.audios?.getOrNull(0)
        if (vid != null) {
            LogDelegator.d("BaseInteractionViewGroup", "playQuestionAudio vid=${vid.vid}")
            audioPlayer.stop()
            lavAudioPlay.playAnimation()
            audioPlayer.play(vid.vid, vid.vid)
            audioPlayer.setListener(object : AudioPlayer.PlayerListener {
                override fun onStateChanged(playKey: String, status: AudioPlayer.PlayerState) {
                    // The Playing state calls the onQuestionAudioEnd hook and keeps the guide
                    // paused; the Complete, Stopped and Error states reset the speaker, resume the
                    // guide and run both completion callbacks.
                    if (status == AudioPlayer.PlayerState.Playing) {
                        onQuestionAudioEnd()
                        guideHelper?.pause()
                    } else if (status == AudioPlayer.PlayerState.Complete ||
                        status is AudioPlayer.PlayerState.Stopped ||
                        status is AudioPlayer.PlayerState.Error) {
                        resetAudioAnimation()
                        guideHelper?.resume()
                        onAnswerAudioEnd()
                        onComplete?.invoke()
                    }
                }
            })
        } else {
            guideHelper?.resume()
            onAnswerAudioEnd()
            onComplete?.invoke()
        }
    }
    /** Click questions answer through their views' click listeners; pointer events from the host are not used. */
    override fun onPointerEvent(point: Point, pointerId: Int, action: Int, position: PointF, timeStamp: Long) {}

    /**
     * Empty hooks for subclasses, called from the player listener in playQuestionAudio.
     */
    open fun onQuestionAudioEnd() {}
    open fun onAnswerAudioEnd() {}

    private fun resetAudioAnimation() {
        lavAudioPlay.cancelAnimation()
        lavAudioPlay.frame = 0
    }

    override fun setAudioVisible(visible: Int) {
        super.setAudioVisible(visible)
        lavAudioContainer.visibility = visible
    }

    /**
     * Acts as the resume point, and only the first matching branch runs. For example, with both a
     * pending result and paused audio, the result is animated, and resumeAudioPending stays true
     * until a later selectPage.
     */
    override fun selectPage(i: Int) {
        super.selectPage(i)
        LogDelegator.d("BaseInteractionViewGroup", "resumeInteraction")
        paused = false
        if (hasPendingResult) {
            animateMotivateResult(pendingResponse)
            pendingResponse = null
            hasPendingResult = false
        } else if (closeOnResume) {
            closeContainer()
        } else if (resumeAudioPending) {
            resumeAudioPending = false
            audioPlayer.resume()
        } else {
            guideHelper?.resume()
        }
    }

    /**
     * Acts as the pause point: playing audio is paused and marked for resume, and paused blocks
     * closing and defers submit feedback.
     */
    override fun refresh() {
        super.refresh()
        if (audioPlayer.isPlaying()) {
            resumeAudioPending = true
            audioPlayer.pause()
        }
        paused = true
        guideHelper?.pause()
    }

    /**
     * Pauses rather than stops, and does not set resumeAudioPending, so selectPage will not resume
     * this audio.
     */
    fun stopAudio() {
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause()
        }
        resetAudioAnimation()
    }

    /**
     * While paused the close is dropped, with an error log; a deferred close relies on
     * closeOnResume having been set first, which markCloseOnResume does.
     */
    open fun closeContainer() {
        if (paused) {
            LogDelegator.e("BaseInteractionViewGroup", "closeContainer false")
            return
        }
        close()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Disposing stops the RxJava callbacks, so no submit result reaches this view after it
        // leaves the window.
        questionPost?.apply { if (!isDisposed) dispose() }
        guideHelper?.pause()
    }

    fun markCloseOnResume() {
        closeOnResume = true
    }

    @SuppressLint("CheckResult")
    fun submitCorrectAnswer(clickActionModel: ClickActionModel) {
        guideHelper?.hide()
        submitCount += 1
        if (submitCount > 1) {
            LogDelegator.d("BaseInteractionViewGroup", "submitResult number wrong is $submitCount")
            return
        }
        val request = Pb_Service.PostQuestionAnswerV3Request()
            .apply {
                classId = clickActionModel.classId
                courseModuleType = clickActionModel.moduleType
                // Milliseconds since showTime.
                elapse = System.currentTimeMillis() - showTime
                interactionId = clickActionModel.interactionId
                isCorrect = true
                lessonId = clickActionModel.lessonId
                questionId = clickActionModel.questionId
                seqNum = clickActionModel.moduleSeqNo
                // True only for the last sequence of the level; for example, level 3 and sequence
                // 2 give true.
                isLast = task.sequence == task.level - 1
                tryCount = wrongAnswerCount + 1
            }

        // The post runs on the io scheduler, and both callbacks run on the main thread.
        questionPost = PostQuestionAnswerV3ForAndroid(request)
            .subscribeOn(PrekScheduler.io())
            .observeOn(PrekScheduler.main())
            .subscribe(SubmitResultConsumer(this, clickActionModel), { e ->
                if (clickActionModel.answerAudio?.vid == null) {
                    markCloseOnResume()
                }
                LogDelegator.e("BaseClickInteractionViewGroup", "submitResult error $e")
                ToastDelegator.showMindToast(context.getString(R.string.question_submit_result_error))
                questionPost = null
                if (!paused) {
                    playAnswerFeedback(clickActionModel)
                } else {
                    pendingResponse = null
                    hasPendingResult = true
                }
            })
    }

    @SuppressLint("CheckResult")
    open fun submitWrongAnswer(clickActionModel: ClickActionModel) {
        ExamReporter.reportFull(wrongAnswerCount, null, null, null, null, "0")
        val request = Pb_Service.PostQuestionAnswerV3Request()
            .apply {
                classId = clickActionModel.classId
                courseModuleType = clickActionModel.moduleType
                elapse = System.currentTimeMillis() - showTime
                interactionId = clickActionModel.interactionId
                isCorrect = false
                lessonId = clickActionModel.lessonId
                questionId = clickActionModel.questionId
                seqNum = clickActionModel.moduleSeqNo
                isLast = task.sequence == task.level - 1
                tryCount = wrongAnswerCount + 1
            }
        questionPost = PostQuestionAnswerV3ForAndroid(request)
            .subscribeOn(PrekScheduler.io())
            .observeOn(PrekScheduler.main())
            .subscribe(
                ResponseNoOpConsumer.instance,
                SubmitErrorLogger.instance
            )
    }

    /**
     * A null response means the post failed: it shows a toast, then plays feedback. With data, the
     * points animation plays first and the feedback follows; otherwise the feedback plays
     * directly.
     */
    private fun animateMotivateResult(submitResponse: Pb_Service.PostQuestionAnswerV3Response?) {
        LogDelegator.d("BaseInteractionViewGroup", "animateMotivateResult ${GsonUtils2.toJson(submitResponse)}")
        when {
            submitResponse == null -> {
                ToastDelegator.showMindToast(context.getString(R.string.question_submit_result_error))
                playAnswerFeedback(clickActionModel)
            }
            submitResponse.data != null -> {
                this.interactionContainer.playFeedbackAnimation(
                    submitResponse.data.points,
                    submitResponse.data.isReachLimit,
                    submitResponse.data.interactionId
                ) {
                    playAnswerFeedback(clickActionModel)
                }
            }
            else -> playAnswerFeedback(clickActionModel)
        }
    }

    /**
     * Without answer audio, the container closes on the main thread unless questionType is 51.
     * With audio, AudioCompletionListener closes it when playback ends; the same vid is used as
     * both play arguments.
     */
    fun playAnswerFeedback(clickActionModel: ClickActionModel) {
        val vid = clickActionModel.answerAudio?.vid
        if (vid == null) {
            if (clickActionModel.questionType != 51) {
                ThreadSchedulers.runOnMainThread {
                    closeContainer()
                }
            }
        } else {
            audioPlayer.play(
                vid,
                vid,
                listener = AudioCompletionListener(this, clickActionModel)
            )
        }
    }

    /**
     * Stays true after the first submitCorrectAnswer call, even if that post failed.
     */
    fun hasSubmitted(): Boolean = submitCount >= 1

    override fun getLayoutRes(): Int {
        return 0
    }

    companion object {
        /**
         * Handles a correct-answer response on the main thread; the unchecked cast assumes the
         * stream emits PostQuestionAnswerV3Response.
         */
        private class SubmitResultConsumer<T>(
            private val group: BaseInteractionViewGroup,
            private val clickActionModel: ClickActionModel
        ): Consumer<T> {
            override fun accept(response: T) {
                handleSubmitResponse(response as Pb_Service.PostQuestionAnswerV3Response)
            }

            fun handleSubmitResponse(response: Pb_Service.PostQuestionAnswerV3Response) {
                if (clickActionModel.answerAudio?.vid == null) {
                    group.markCloseOnResume()
                }
                // Points are reported as received, but the full report sends 0 points when
                // isReachLimit is true.
                if (response.data != null) {
                    ExamReporter.reportTimed(null, null, null, null, response.data.points)
                    if (!response.data.isReachLimit) {
                        ExamReporter
                            .reportFull(
                                group.wrongAnswerCount,
                                null,
                                null,
                                null,
                                null,
                                "1",
                                response.data.points
                            )
                    } else {
                        ExamReporter
                            .reportFull(group.wrongAnswerCount, null, null, null, null, "1", 0)
                    }

                    // While paused, the response is stored for selectPage, which replays the same
                    // animation through animateMotivateResult.
                    if (!group.paused) {
                        group.interactionContainer.playFeedbackAnimation(
                            response.data.points,
                            response.data.isReachLimit,
                            response.data.interactionId
                        ) {
                            group.playAnswerFeedback(clickActionModel)
                        }
                    } else {
                        group.pendingResponse = response
                        group.hasPendingResult = true
                    }
                } else {
                    LogDelegator.e(
                        "BaseClickInteractionViewGroup",
                        "submitResult wrong ${response.errNo} ${response.errMsg}"
                    )
                    if (!group.paused) {
                        group.playAnswerFeedback(clickActionModel)
                    } else {
                        group.pendingResponse = response
                        group.hasPendingResult = true
                    }
                }
                // Cleared last, after the feedback has been started or deferred.
                group.questionPost = null
            }
        }

        /**
         * Shared instance typed Any, which lets one object serve any stream's error slot; it casts
         * to Throwable and logs it.
         */
        private class SubmitErrorLogger<T>: Consumer<T> {
            override fun accept(error: T) {
                logSubmitError(error as Throwable)
            }

            fun logSubmitError(error: Throwable) {
                LogDelegator.e("BaseClickInteractionViewGroup", "submitAnswerWrong error $error")
            }

            companion object {
                val instance = SubmitErrorLogger<Any>()
            }
        }

        /**
         * Shared instance that casts the success value and ignores it; it is used for wrong-answer
         * posts.
         */
        private class ResponseNoOpConsumer<T>: Consumer<T> {
            override fun accept(response: T) {
                onSubmitSuccess(response as Pb_Service.PostQuestionAnswerV3Response)
            }

            fun onSubmitSuccess(response: Pb_Service.PostQuestionAnswerV3Response){}

            companion object {
                val instance = ResponseNoOpConsumer<Any>()
            }
        }

        /**
         * When the answer audio completes, stops or fails, it marks close-on-resume before
         * closing. If the view is paused, closeContainer does nothing, and the next selectPage
         * closes it instead; type 51 questions are not closed here.
         */
        private class AudioCompletionListener(
            private val group: BaseInteractionViewGroup,
            private val clickActionModel: ClickActionModel
        ) : AudioPlayer.PlayerListener {
            override fun onStateChanged(playKey: String, status: AudioPlayer.PlayerState) {
                if (status == AudioPlayer.PlayerState.Complete ||
                        status is AudioPlayer.PlayerState.Stopped ||
                        status is AudioPlayer.PlayerState.Error) {
                    group.markCloseOnResume()
                    if (clickActionModel.questionType != 51) {
                        ThreadSchedulers.runOnMainThread {
                            group.closeContainer()
                        }
                    }
                }
            }
        }
    }
}
