/*
 * Runs a categorizing question: it builds a ClickActionModel from the page and component data,
 * inflates question and option items into a CategorizingLayout, and handles the layout's callbacks
 * to count wrong answers and submit the correct one. A Lottie hand gesture sits on top as a guide.
 * It moves from the first option toward its matching question and replays after a 540 ms pause
 * until stopGesture runs. bind must run before any guide or callback, because those read
 * clickActionModel, which bind assigns.
 */
package com.bytedance.minddance.android.question.categorizing

import android.annotation.SuppressLint
import android.graphics.Point
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.RenderMode
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.audio.AudioPlayer2
import com.bytedance.minddance.android.common.extend.makeVisible
import com.bytedance.minddance.android.common.serialize.GsonUtils2
import com.bytedance.minddance.android.common.ui.makeInvisible
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.er.question.api.InteractionContainer
import com.bytedance.minddance.android.er.question.api.InteractionTask
import com.bytedance.minddance.android.er.question.api.QuestionImageLoaderDelegator
import com.bytedance.minddance.android.er.question.api.events.ExamReporter
import com.bytedance.minddance.android.model.InteractionComponent2
import com.bytedance.minddance.android.model.VideoResource
import com.bytedance.minddance.android.question.BaseInteractionViewGroup
import com.bytedance.minddance.android.question.R
import com.bytedance.minddance.android.question.store.QuestionPrefStore
import com.bytedance.minddance.android.question.module.categorizing.CategorizingModel
import com.bytedance.minddance.android.question.module.click.ClickActionModel
import com.bytedance.minddance.android.question.util.GuideCallback
import com.bytedance.minddance.android.question.util.GuideHelper
import com.bytedance.minddance.android.question.widget.CategorizingLayout
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.dallaren.android.ui.anim.AnimatorSetBuilder
import com.dallaren.android.ui.anim.animators as animate
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.collections.firstOrNull
import kotlin.collections.listOf
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * @Description 分类题交互视图
 */
@SuppressLint("ViewConstructor")
class CategorizingViewGroup(activity: FragmentActivity) : BaseInteractionViewGroup(activity),
    CategorizingLayout.Listener {

    /**
     * Assigned in init through initGestureView, so every later method can use it without a null
     * check.
     */
    private lateinit var gestureView: LottieAnimationView
    /**
     * Controller for the running gesture sequence; stopGesture cancels it before a new one is
     * built.
     */
    private var gestureAnimation: AnimatorSetBuilder.Controller? = null

    /**
     * Pending delayed replay from scheduleGesture; disposing it in stopGesture keeps a stopped
     * guide from restarting itself.
     */
    private var delayDisposable: Disposable? = null

    /**
     * Checked by showGuide; it is false between onCategorizingStart and onCategorizingResume, so
     * no guide appears during that time.
     */
    private var guideEnabled: Boolean = true




    init {
        initGestureView()
    }

    override fun getLayoutRes(): Int {
        return R.layout.er_question_categorizing
    }


    /**
     * Loads data.json and its images from the assets folder, and sizes the view square by using
     * the gesture width dimension for both sides; it stays invisible until playGesture shows it.
     */
    private fun initGestureView() {
        val guideAssetsDir = "er_question_categorizing_guide"
        gestureView = LottieAnimationView(context).apply {
            imageAssetsFolder = "$guideAssetsDir/images/"
            setAnimation("$guideAssetsDir/data.json")
            setRenderMode(RenderMode.SOFTWARE)
        }
        addView(
            gestureView,
            FrameLayout.LayoutParams(
                resources.getDimensionPixelSize(R.dimen.er_question_categorizing_gesture_width),
                resources.getDimensionPixelSize(R.dimen.er_question_categorizing_gesture_width),
            )
        )
        gestureView.visibility = View.INVISIBLE
    }

    override fun bind(
        task: InteractionTask,
        interactionModel: InteractionComponent2,
        interactionContainer: InteractionContainer,
        pageModel: CommonPageModel,
        interactionId: String
    ) {
        super.bind(task, interactionModel, interactionContainer, pageModel, interactionId)
        // Must come before bindLayout, which reads the model's categorizing options and questions.
        clickActionModel = buildClickModel(pageModel, interactionId, interactionModel)
        bindLayout(clickActionModel)
        // The helper's run callback shows the guide with the "wait" tag, and its hideGuide
        // callback routes to onQuestionAudioEnd, which stops and hides the gesture.
        guideHelper = GuideHelper(object : GuideCallback {
            override fun hideGuide() {
                onQuestionAudioEnd()
            }

            override fun run() {
                showGuide("wait")
            }
        })
        showTime = System.currentTimeMillis()
    }

    override fun onAnswerAudioEnd() {
        super.onAnswerAudioEnd()
        // The guide is shown automatically only once per questionType, and the flag is persisted.
        // The flag is still set when showGuide returns early because guideEnabled is false.
        if (!QuestionPrefStore.isGuideShown(clickActionModel.questionType)) {
            showGuide("first")
            QuestionPrefStore.setGuideShown(clickActionModel.questionType)
        }
    }

    /**
     * The tag is only reported. The gesture pairs the layout's first option with the question the
     * layout maps it to; if either lookup is null, nothing plays and no sound is made.
     */
    private fun showGuide(mate: String) {
        if (!guideEnabled) return
        ExamReporter.reportWithTitle(mate)
        val option = findViewById<CategorizingLayout>(R.id.categorizingLayout)?.getFirstOption()
        if (option != null) {
            val question = findViewById<CategorizingLayout>(R.id.categorizingLayout)?.getQuestionFor(option)
            if (question != null) {
                val optionContainer = option.container
                val questionContainer = question.container
                // Posting defers reading left, top, width and height until the containers have
                // been laid out.
                questionContainer.post {
                    val aContainer = Rect(
                        optionContainer.left,
                        optionContainer.top,
                        optionContainer.right,
                        optionContainer.bottom
                    )
                    // 手势起点相对选项左上角偏移 50dp / 60dp
                    val density = AppConfigDelegate.getContext().resources.displayMetrics.density
                    // Start offset example: at density 2, 50*2+0.5 gives 100 and 60*2+0.5 gives
                    // 120, so the gesture starts at the option's left+100 and top+120.
                    val start = Point(
                        aContainer.left + (density * 50 + 0.5f).toInt(),
                        aContainer.top + (density * 60 + 0.5f).toInt()
                    )
                    // The end point is the centre of the question container.
                    val end = Point(
                        questionContainer.left + questionContainer.width / 2,
                        questionContainer.top + questionContainer.height / 2
                    )
                    AudioPlayer2.playRawResource(R.raw.er_question_categorizing_guide)
                    playGesture(start, end)
                }
            }
        }
    }

    override fun onQuestionAudioEnd() {
        stopGesture()
        makeInvisible(gestureView)
    }

    private fun stopGesture(){
        gestureAnimation?.cancel()
        delayDisposable?.dispose()
        gestureView.cancelAnimation()
    }

    /**
     * Calling stopGesture first keeps two loops from running at once. Lottie frames are set by
     * hand through animateInt rather than by Lottie's own playback.
     */
    private fun playGesture(start: Point, end: Point) {
        stopGesture()
        gestureView.makeVisible()
        gestureView.translationX = start.x.toFloat()
        gestureView.translationY = start.y.toFloat()
        gestureView.visibility = View.VISIBLE
        // 帧数按 60 帧/秒换算成毫秒
        val millisPerSecond = 1000f
        // Frame counts are turned into milliseconds: 42 frames give 700 ms and 29 frames give
        // about 483 ms after toLong.
        val downDuration = 42 / 60f * millisPerSecond
        val upDuration = 29 / 60f * millisPerSecond
        // Movement time is the straight-line distance in pixels at 400 px per second, with a floor
        // of 10 px. For example, moving (100,120) to (400,520) is 500 px, which gives 1250 ms;
        // very short moves take 25 ms.
        val totalDuration: Long =
            (Math.max(
                10, sqrt(
                    abs(
                        (start.x - end.x) * (start.x - end.x) +
                                (start.y - end.y) * (start.y - end.y)
                    ).toDouble()
                )
                    .toInt()
            ) / 400f * millisPerSecond).toLong()
        // Three animators are added in order: frames 0–42 for the press, the translation move,
        // then frames 42–71 for the release.
        gestureAnimation = animate {
            addAnimator {
                targets = listOf(gestureView)
                duration = downDuration.toLong()
                animateInt(0, 42) { t, v ->
                    (t as? LottieAnimationView)?.frame = v
                }
            }
            addAnimator {
                targets = listOf(gestureView)
                // Translating by the end minus start delta leaves the view at the end point.
                animateTranslationX(
                    gestureView.translationX,
                    gestureView.translationX + (end.x - start.x)
                )
                animateTranslationY(
                    gestureView.translationY,
                    gestureView.translationY + (end.y - start.y)
                )
                interpolator = PathInterpolator(0.25f, 0.1f, 0.25f, 1f)
                duration = totalDuration
            }
            addAnimator {
                targets = listOf(gestureView)
                duration = upDuration.toLong()
                animateInt(42, 71) { t, v ->
                    (t as? LottieAnimationView)?.frame = v
                }
            }
            // Finishing the set schedules a replay, so the gesture loops until stopGesture
            // disposes the delay or cancels the set.
            onEnd = {
                scheduleGesture(start, end)
            }
        }
        gestureAnimation?.start()
    }

    /**
     * Emits once after 540 ms and is observed on the main scheduler, so playGesture touches the
     * views on the UI thread.
     */
    private fun scheduleGesture(start: Point, end: Point) {
        // 停顿一段时间后重新播放手势
        delayDisposable = Observable.just(1)
            .delay(540L, TimeUnit.MILLISECONDS)
            .observeOn(PrekScheduler.main()).subscribe {
                playGesture(start, end)
            }
    }

    /**
     * Registers this view as listener and question view, then binds questions before options.
     */
    private fun bindLayout(model: ClickActionModel) {
        findViewById<CategorizingLayout>(R.id.categorizingLayout).setCategorizingLayoutListener(this)
        findViewById<CategorizingLayout>(R.id.categorizingLayout).setIQuestionView(this)
        bindQuestions(model)
        bindOptions(model)
    }

    /**
     * setOptionCount is called before optionViews is indexed with the same indices, so the layout
     * must supply at least options.size entries. Null options give a count of 0 and no items.
     */
    private fun bindOptions(model: ClickActionModel) {
        val options = model.categorizingModel?.options
        val optionCount = options?.size ?: 0
        findViewById<CategorizingLayout>(R.id.categorizingLayout).setOptionCount(optionCount)
        val inflater = LayoutInflater.from(context)
        options?.forEachIndexed { index, option ->
            val vOption = findViewById<CategorizingLayout>(R.id.categorizingLayout).optionViews[index]
            val vOptionChild = inflater.inflate(
                R.layout.er_question_categorizing_option_item,
                vOption.container,
                false
            )
            // Index 0 places the inflated item beneath the container's existing children.
            vOption.container.addView(vOptionChild,0)
            // A missing questionId becomes an empty label.
            val questionId = option.questionId ?: ""
            vOption.setText(questionId)
            QuestionImageLoaderDelegator.loadImgFromNetWork(option.images?.firstOrNull()?.uri, findViewById<CategorizingLayout>(R.id.categorizingLayout).optionWidth, image = vOptionChild.findViewById<RoundImageView>(
                R.id.ivOption) as SmartImageView)
        }
    }

    private fun bindQuestions(model: ClickActionModel) {
        val questionItems = model.categorizingModel?.questions
        val questionCount = questionItems?.size ?: 0
        // Three or more questions use the narrower width resource; for example, 2 questions, and
        // also 0, use the question2 width.
        val questionItemWidth = if (questionCount >= 3) {
            R.dimen.er_question_categorizing_question3_item_width
        } else {
            R.dimen.er_question_categorizing_question2_item_width
        }
        val questionWidth = resources.getDimensionPixelSize(questionItemWidth)
        findViewById<CategorizingLayout>(R.id.categorizingLayout).setQuestionCount(questionCount, questionWidth)
        val inflater = LayoutInflater.from(context)
        questionItems?.forEachIndexed { index, question ->
            val vQuestion = findViewById<CategorizingLayout>(R.id.categorizingLayout).questionViews[index]
            val vQuestionChild = inflater.inflate(
                R.layout.er_question_categorizing_question_item,
                vQuestion.container,
                false
            )
            vQuestion.container.addView(vQuestionChild,0)
            vQuestion.setText(question.id)
            QuestionImageLoaderDelegator.loadImgFromNetWork(question.images?.firstOrNull()?.uri, questionWidth, image = vQuestionChild.findViewById<RoundImageView>(
                R.id.ivQuestion) as SmartImageView)
        }
    }

    /**
     * After the base reset, the question audio plays again.
     */
    override fun reset() {
        super.reset()
        playQuestionAudio()
    }

    /**
     * Flattens page and component data into a ClickActionModel. The three URL lists are passed
     * empty, a missing question id gives exerciseId "", and questionAudio is the first audio of
     * the first question.
     */
    private fun buildClickModel(model: CommonPageModel, interactionId: String, m: InteractionComponent2): ClickActionModel {
        val allAudioUrls = ArrayList<String>()
        val allAudioUrls2 = ArrayList<Pair<String, String>>()
        val picUrlList = ArrayList<String>()

        val data = m.data
        val questionData = data?.questionData
        val exerciseId = data?.questionId?.toString() ?: ""
        val questionAudio = questionData?.questions?.firstOrNull()?.audios?.firstOrNull()

        val explainModel = m.data?.questionData?.explain
        // The first explain audio is round-tripped through JSON into a VideoResource. An empty or
        // null list, or any conversion failure, gives a null answerAudio; failures are also
        // logged.
        val explainAudio = explainModel?.audios?.takeIf {
            it.isNotEmpty()
        }?.let {
            try {
                GsonUtils2.fromJsonClass(GsonUtils2.toJson(it[0]), VideoResource::class.java)
            } catch (e: Throwable) {
                LogDelegator.e("BaseClickInteractionViewGroup", "convertModel")
                null
            }
        }

        val classId = model.classId
        val lessonId = model.lessonId
        val moduleSeqNo = model.moduleSeqNo
        val moduleType = model.moduleType
        val interactionCode = m.componentCode
        val countdownTime = m.countdownTime.toLong()

        val options = questionData?.options
        val questions = questionData?.questions
        val categorizingModel = CategorizingModel(options, questions)

        return ClickActionModel(
            classId,
            lessonId,
            moduleSeqNo,
            moduleType,
            interactionId,
            exerciseId,
            questionAudio,
            allAudioUrls,
            allAudioUrls2,
            picUrlList,
            interactionCode,
            countdownTime,
            categorizingModel,
            answerAudio = explainAudio
        )
    }

    /**
     * Each wrong drop is counted and submitted on its own.
     */
    override fun onWrongCategorized() {
        wrongAnswerCount += 1
        submitWrongAnswer(clickActionModel)
    }

    /**
     * Disabling the view first blocks further input during the 200 ms wait before the correct
     * answer is submitted.
     */
    override fun onAllCategorized() {
        isEnabled = false
        postDelayed({
            submitCorrectAnswer(clickActionModel)
        }, 200)
    }

    /**
     * Turns the guide off, hides any gesture, and stops the playing audio when categorizing
     * starts.
     */
    override fun onCategorizingStart() {
        guideEnabled = false
        onQuestionAudioEnd()
        stopAudio()
    }

    /**
     * Turns the guide back on and resumes the helper, if one was created in bind.
     */
    override fun onCategorizingResume(){
        guideEnabled = true
        guideHelper?.resume()
    }
}
