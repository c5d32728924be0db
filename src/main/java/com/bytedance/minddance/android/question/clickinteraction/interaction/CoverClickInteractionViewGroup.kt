/*
 * Builds a click-to-answer question over a video cover and judges the taps. createClickActionModel
 * flattens the interaction component into a ClickActionModel, and render then lays out stem images
 * and option views at positions scaled from the video to the screen. Each option click checks the
 * answer, outlines the option and either submits a wrong answer at once or, once every correct
 * option is picked, shows the check animation and submits after a delay. mainHandler holds the
 * delayed task that reveals the audio button: refresh cancels it and selectPage reposts it. The
 * countdown pauses and resumes on the same calls.
 */
package com.bytedance.minddance.android.question.clickinteraction.interaction

import android.animation.ObjectAnimator
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.airbnb.lottie.LottieAnimationView
import com.bytedance.minddance.android.common.audio.AudioPlayer2
import com.bytedance.minddance.android.common.extend.setGone as gone
import com.bytedance.minddance.android.common.extend.show
import com.bytedance.minddance.android.common.serialize.GsonUtils2
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.er.question.api.events.ExamReporter
import com.bytedance.minddance.android.er.question.api.QuestionImageLoaderDelegator
import com.bytedance.minddance.android.model.InteractionComponent2
import com.bytedance.minddance.android.model.PositionStyle
import com.bytedance.minddance.android.model.Question
import com.bytedance.minddance.android.model.QuestionItem
import com.bytedance.minddance.android.model.VideoResource
import com.bytedance.minddance.android.question.R
import com.bytedance.minddance.android.question.module.click.ClickActionModel
import com.bytedance.minddance.android.question.util.QuestionAnimations
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import kotlinx.android.synthetic.main.er_question_cover_click_interaction_viewgroup.view.lcdView

/**
 * 封面点击互动容器, 负责以下几个功能:
 *   1. 生成题干图片、选项与计时器;
 *   2. 处理选项点击并判断答案;
 *   3. 未答对时上报答题结果;
 */
class CoverClickInteractionViewGroup : BaseClickInteractionViewGroup {

    companion object {
        private const val TAG = "CoverClickInteractionViewGroup"
    }

    /* 计时器是否已经结束 */
    private var countdownFinished = false
    /* 是否回答正确 */
    private var answeredCorrectly = false
    /* 主线程handler */
    private val mainHandler = Handler(Looper.getMainLooper())
    /* 选中正确选项集合 */
    private val selectedCorrectViews = arrayListOf<View>()

    /**
     * Turning off clipChildren lets children draw past this container's bounds.
     */
    constructor(activity: FragmentActivity) : super(activity) {
        this.clipChildren = false
    }

    override fun getLayoutRes(): Int {
        return R.layout.er_question_cover_click_interaction_viewgroup
    }

    /**
     * Reads only the first image and first audio of the first stem, every option's first image,
     * and the options flagged as correct; missing parts become empty lists, empty strings or null
     * rather than failing.
     */
    override fun createClickActionModel(
        clickInteractionLegoModel: InteractionComponent2,
        pageModel: CommonPageModel, interactionId: String
    ): ClickActionModel {
        LogDelegator.d(TAG, "convertModel clickInteractionLegoModel=$clickInteractionLegoModel, pageModel=$pageModel, interactionId=$interactionId")

        val questions = arrayListOf<String>()
        val questionInfo = clickInteractionLegoModel.data
        val questionStems = questionInfo?.questionData?.questions

        if (!questionStems.isNullOrEmpty()) {
            // Only the first stem's first image is used, so a stem with no images adds nothing to
            // questions.
            questionStems[0].images?.takeIf {
                it.isNotEmpty()
            }?.get(0)?.uri?.let {
                questions.add(it)
            }
        }

        val options = arrayListOf<Pair<String, String>>()
        val correctOptions = arrayListOf<String>()
        clickInteractionLegoModel.data?.questionData?.options?.forEach {
            // An option with no image still gets an entry with an empty URI, so options keeps one
            // pair per source option and its indices line up with the option list.
            val optionUri = it.images?.takeIf {
                it.isNotEmpty()
            }?.get(0)?.uri ?: ""
            options.add(it.id to optionUri)
            // Options with checked equal to 1 are the correct answers; any other value leaves the
            // option out of answers.
            if (it.checked == 1) {
                correctOptions.add(it.id)
            }
        }

        // questionId falls back to an empty string when the data or its id is missing.
        val questionId = questionInfo?.questionId?.toString() ?: ""

        val questionAudio = clickInteractionLegoModel.data?.questionData?.questions?.takeIf {
            it.isNotEmpty()
        }?.get(0)?.audios?.takeIf {
            it.isNotEmpty()
        }?.get(0)

        var resolutionAudio: VideoResource? = null
        val resolutionAudios = clickInteractionLegoModel.data?.questionData?.explain?.audios
        if (resolutionAudios?.isNotEmpty() == true) {
            try {
                // The first explain audio is serialized to JSON and parsed back as a
                // VideoResource; if that fails it is logged and answerAudio stays null.
                resolutionAudio = GsonUtils2.fromJsonClass(GsonUtils2.toJson(resolutionAudios[0]), VideoResource::class.java)
            } catch (e: Throwable) {
                LogDelegator.e(TAG, e, "convertModel")
            }
        }

        val result = ClickActionModel(
            classId = pageModel.classId,
            lessonId = pageModel.lessonId,
            moduleSeqNo = pageModel.moduleSeqNo,
            moduleType = pageModel.moduleType,
            interactionId = interactionId,
            questionId = questionId,
            questionAudio = questionAudio,
            questions = questions,
            options = options,
            answers = correctOptions,
            questionType = clickInteractionLegoModel.componentCode,
            countDownDuration = clickInteractionLegoModel.countdownTime.toLong(),
            answerAudio = resolutionAudio
        )
        LogDelegator.d(TAG, "convertModel result=$result")
        return result
    }

    /**
     * Reads interactionModel rather than the passed clickActionModel to build views, then
     * schedules the audio button and starts the countdown.
     */
    override fun render(clickActionModel: ClickActionModel) {
        LogDelegator.d(TAG, "render showQuestionStem=${interactionModel.showQuestionStem}")
        // The audio button stays hidden until the delayed task below shows it.
        lavAudioContainer.gone()
        // 渲染题干
        if (interactionModel.showQuestionStem) {
            interactionModel.data?.questionData?.questions?.forEach { question ->
                generateQuestionStemView(question)
            }
        }

        // 渲染选项
        var optionIndex = 0
        // optionIndex counts every option, including ones generateOptionView skips for lacking
        // positionStyle, so each view's tag stays equal to its position in the option list.
        interactionModel.data?.questionData?.options?.forEach { option ->
            generateOptionView(option, optionIndex)
            optionIndex += 1
        }

        // 到结束时间之后, 显示全屏语音按钮
        val delayTime = (interactionModel.endTime - interactionModel.startTime).toLong()
        val countdownTime = interactionModel.countdownTime.toLong()
        LogDelegator.d(TAG, "delayTime=$delayTime, countdownTime=$countdownTime")

        // 到时间后显示语音按钮
        mainHandler.postDelayed(
            {
                // closeContainer runs before the button appears, so an unanswered question is
                // reported at this point.
                closeContainer()
                lavAudioContainer.show()
            }, delayTime)

        // 启动计时器
        lcdView.startCountDown(countdownTime) {
            // 计时器不可见
            countdownFinished = true
            // Once countdownFinished is set, the click listener ignores every further tap.
            lcdView.gone()
        }
    }

    /**
     * Adds nothing unless the question has both an image and a positionStyle.
     */
    private fun generateQuestionStemView(question: Question) {
        val questionImage = question.images?.takeIf {
            it.isNotEmpty()
        }?.get(0)
        val positionStyle = question.positionStyle
        LogDelegator.d(TAG, "generateQuestionStemView questionImage=$questionImage, positionStyle=$positionStyle")
        if (questionImage != null && positionStyle != null) {

            val params = createPositionParams(positionStyle)
            val roundImageView = RoundImageView(activity)

            QuestionImageLoaderDelegator.loadImgFromNetWork(questionImage.uri, params.width, params.height, image = roundImageView)

            // Index 0 puts the image at the bottom of the drawing order, behind the views inflated
            // from the layout.
            addView(roundImageView, 0, params)
        }
    }

    /**
     * 根据PositionStyle中的百分比计算出View的位置与大小.
     * 视频宽度与屏幕宽度一致, 高度按视频比例计算; 视频与屏幕比例不同时, 调整顶部边距.
     */
    private fun createPositionParams(positionStyle: PositionStyle): FrameLayout.LayoutParams {
        val videoSize = interactionContainer.getContainerSize()
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getRealMetrics(displayMetrics)

        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        // 当前视频真实宽度与屏幕宽度一致, 高度按视频比例计算
        val videoRealWidth = displayMetrics.widthPixels
        // For example, a 1920x1080 container on a 2340x1080 screen gives videoRealHeight of about
        // 1316, so the video is taller than the screen.
        val videoRealHeight = videoSize.y * screenWidth / videoSize.x

        val viewWidth = positionStyle.width * videoRealWidth / 100
        val viewHeight = positionStyle.height * videoRealHeight / 100

        val params = FrameLayout.LayoutParams(viewWidth, viewHeight)

        LogDelegator.d(TAG, "videoRealWidth=$videoRealWidth, videoRealHeight=$videoRealHeight，screenWidth=$screenWidth, screenHeight=$screenHeight"
                 + ", viewWidth=$viewWidth, viewHeight=$viewHeight, positionStyle=$positionStyle")

        // 按视频尺寸的百分比计算边距
        params.topMargin = positionStyle.top * videoRealHeight / 100
        params.leftMargin = positionStyle.left * videoRealWidth / 100

        // 原视频的比例
        val videoRatio = videoSize.x.toFloat() / videoSize.y
        // 当前屏幕的比例
        val screenRatio = screenWidth.toFloat() / screenHeight
        // Continuing the example, screenRatio is about 2.17 and videoRatio about 1.78, so the
        // first branch takes (1316 - 1080) / 2 = 118 off topMargin. Equal ratios leave the margin
        // unchanged.
        if (screenRatio > videoRatio) {
            // 屏幕较宽

            // 视频超出屏幕部分高度的一半
            val halfMoreHeight = (videoRealHeight - screenHeight) / 2
            params.topMargin -= halfMoreHeight
        } else if (screenRatio < videoRatio) {
            // 屏幕较高

            // 屏幕比视频多出部分高度的一半
            val halfHeight = (screenHeight - videoRealHeight) / 2
            // Here the scaled video is shorter than the screen, so half the spare height is added
            // to center it.
            params.topMargin += halfHeight
        }
        return params
    }

    private fun generateOptionView(option: QuestionItem, optionIndex: Int) {
        LogDelegator.d(TAG, "generateOptionView option=$option")
        val isEmptyImage = option.images.isNullOrEmpty()
        val positionStyle = option.positionStyle
        LogDelegator.d(TAG, "generateOptionView isEmptyImage=$isEmptyImage, positionStyle=$positionStyle")
        // Without a positionStyle there is no place to put the option, so it is not added at all.
        if (positionStyle == null) return

        val rootView = LayoutInflater.from(activity).inflate(R.layout.layout_question_cover_click_image_options, this, false)
        val params = createPositionParams(positionStyle)

        val ivOptions = rootView.findViewById<RoundImageView>(R.id.ivOptions)
        // The click listener reads this tag to map the tapped view back to
        // clickActionModel.options.
        rootView.tag = optionIndex

        // With no image, the inflated view is still added and clickable, just with an empty
        // ivOptions.
        if (!isEmptyImage) {
            val imageUri = option.images?.get(0)?.uri

            QuestionImageLoaderDelegator.loadImgFromNetWork(imageUri, params.width, params.height, image = ivOptions)
        }

        // Each option gets its own listener object, but all of them share the state of this view
        // group.
        rootView.setOnClickListener(createOptionClickListener(clickActionModel))
        addView(rootView, 0, params)
    }

    override fun createOptionClickListener(clickActionModel: ClickActionModel): View.OnClickListener {

        // A correct tap records the option and waits for the rest; a wrong tap submits at once.
        // When all answers are selected, the question finishes.
        return object : View.OnClickListener {
            override fun onClick(view: View?) {
                // Taps are dropped if they come too quickly after a previous tap or after the
                // countdown has ended.
                if (quickClickHelper.isDuplicate() || countdownFinished) {
                    return
                }
                // 点击选项, 停止所有语音播放
                audioPlayer.stop()
                AudioPlayer2.stopAll()
                // The tag set in generateOptionView gives the option's index.
                val index = view?.tag as Int
                val isAnsCorrect = isCorrectOption(index, clickActionModel)
                LogDelegator.d(TAG, "isAnsCorrect=$isAnsCorrect, optionIndex=$index")

                // Audio is stopped even when the answer was already submitted. In that case
                // nothing else happens.
                if (hasSubmitted()) {
                    return
                }

                val vOptionOutline = view.findViewById<View>(R.id.vOptionOutline)
                vOptionOutline.clearAnimation()
                vOptionOutline.visibility = View.VISIBLE
                // The outline background must be a GradientDrawable so its stroke color can change
                // per result.
                val bg = vOptionOutline.background as GradientDrawable

                val isSingle = clickActionModel.answers.size == 1
                LogDelegator.d(TAG, "isSingle=$isSingle, isAnsCorrect=$isAnsCorrect")
                if (isAnsCorrect) {
                    // 回答正确
                    if (!selectedCorrectViews.contains(view)) {
                        selectedCorrectViews.add(view)
                    }
                    selectedCorrectOptions.add(clickActionModel.options[index].first)
                    guideHelper?.nextStep()

                    val allOptionsAnswered = isAllOptionsAnswered(clickActionModel)
                    // The stroke is 3dp rounded to pixels; at density 3 that is (3 * 3 +
                    // 0.5).toInt() = 9 px. It turns green only when this tap completes the answer
                    // set, and is grey while other correct options remain.
                    bg.setStroke((AppConfigDelegate.context.resources.displayMetrics.density * 3 + 0.5f).toInt(), if (allOptionsAnswered) resources.getColor(R.color.c_16ce74) else resources.getColor(R.color.c_D7D7DD))
                    if (!allOptionsAnswered) {
                        // 等待其他选项被选中
                        ObjectAnimator.ofFloat(vOptionOutline, View.ALPHA, .0f, 1f).setDuration(100).start()
                    }
                    AudioPlayer2.playRawResource(R.raw.er_question_click)
                    // Disabling the chosen correct option keeps it from being counted again.
                    view.isEnabled = false
                } else {
                    bg.setStroke((AppConfigDelegate.context.resources.displayMetrics.density * 3 + 0.5f).toInt(), resources.getColor(R.color.c_FE5959))
                    QuestionAnimations.quickAnimate(vOptionOutline)
                    guideHelper?.nextStep()
                    wrongAnswerCount += 1
                    AudioPlayer2.playRawResource(R.raw.er_question_click_choick_answer_wrong)
                    // 选错直接提交
                    submitWrongAnswer(clickActionModel)
                }

                // 所有正确选项都被选中后, 才算完成本题
                if (isAllOptionsAnswered(clickActionModel)) {
                    answeredCorrectly = true
                    // 接收到正确答案后, 可以禁用所有选项
                    isEnabled = false
                    AudioPlayer2.playRawResource(R.raw.er_question_click_choick_answer_right)
                    // Every chosen correct option is redrawn in green with a fade-in, including
                    // those shown grey earlier.
                    selectedCorrectViews.forEach {
                        val itemOptionOutline = it.findViewById<View>(R.id.vOptionOutline)
                        itemOptionOutline.clearAnimation()
                        itemOptionOutline.visibility = View.VISIBLE
                        val background = itemOptionOutline.background as GradientDrawable
                        background.setStroke((AppConfigDelegate.context.resources.displayMetrics.density * 3 + 0.5f).toInt(), resources.getColor(R.color.c_16ce74))
                        ObjectAnimator.ofFloat(itemOptionOutline, View.ALPHA, .0f, 1f).setDuration(100).start()
                    }
                    val rightView = findViewById<LottieAnimationView>(R.id.lavCheck)
                    rightView.show()
                    rightView.playAnimation()

                    // markCloseOnResume is called only when there is no answer audio vid.
                    if (clickActionModel.answerAudio?.vid == null) {
                        markCloseOnResume()
                    }

                    // 回答正确后, 延迟提交答案
                     this@CoverClickInteractionViewGroup.postDelayed({
                                                                                                  this@CoverClickInteractionViewGroup.submitCorrectAnswer(clickActionModel)
                                                                                              }, 1000)
                }

            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Drops the pending audio-button task so it cannot run after the view leaves the window.
        mainHandler.removeCallbacksAndMessages(null)
        guideHelper?.dismiss()
    }

    /**
     * Pauses the countdown and drops the pending audio-button task; selectPage restarts both.
     */
    override fun refresh() {
        super.refresh()
        // stop counting down
        lcdView.pauseCountDown()
        // 移除延迟显示语音按钮的任务
        mainHandler.removeCallbacksAndMessages(null)
    }

    override fun selectPage(pageIndex: Int) {
        super.selectPage(pageIndex)
        // start counting down
        lcdView.resumeCountDown()
        // 切屏后延时显示
        val delayTime = (interactionModel.endTime - pageIndex).toLong()
        mainHandler.postDelayed({
                                    closeContainer()
                                    lavAudioContainer.show()
                                }, if (delayTime > 0) delayTime else 0L)
    }

    override fun closeContainer() {
        super.closeContainer()
        // 未答对时上报答题结果
        if (!answeredCorrectly) {
            ExamReporter.reportFull(questionIndex = wrongAnswerCount, result = "2")
        }
    }
}
