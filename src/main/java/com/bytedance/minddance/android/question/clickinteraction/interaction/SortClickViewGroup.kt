/*
 * Runs a click-to-sort picture question: a row of question pictures with blank slots, and a row of
 * image options that the learner taps to fill the blanks in order. createClickActionModel turns
 * the raw interaction data into a ClickActionModel and fills optionIndexMap, which maps each
 * option's position number to its id. Correctness checks read that map, so the model must be built
 * by this instance before options are tapped. render lays out questions and options and activates
 * the first blank. Each tap goes through OptionClickListener, which either flies the option into
 * the current blank and advances to the next one, or shows an error mask and reports a wrong
 * answer.
 */
package com.bytedance.minddance.android.question.clickinteraction.interaction

import android.animation.ObjectAnimator
import android.graphics.Point
import android.graphics.Rect
import android.text.TextUtils
import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.audio.AudioPlayer2
import com.bytedance.minddance.android.common.serialize.GsonUtils2
import com.bytedance.minddance.android.common.ui.makeInvisible
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.er.question.api.QuestionImageLoaderDelegator
import com.bytedance.minddance.android.model.InteractionComponent2
import com.bytedance.minddance.android.model.VideoResource
import com.bytedance.minddance.android.question.R
import com.bytedance.minddance.android.question.module.click.ClickActionModel
import com.bytedance.minddance.android.question.util.ClickDispatcher
import com.bytedance.minddance.android.question.util.QuestionAnimations
import com.bytedance.minddance.android.question.util.OptionViewDecorator
import com.bytedance.minddance.android.ui.util.DimensionUtils
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.dallaren.android.ui.anim.animators as animate
import io.reactivex.disposables.Disposable
import java.util.LinkedList
import java.util.concurrent.TimeUnit

/**
 * A click interaction whose answer is an ordering: the n-th blank accepts only the option whose
 * position number is n.
 */
class SortClickViewGroup(activity: FragmentActivity) : BaseClickInteractionViewGroup(activity) {

    /**
     * Holds the listener class; createOptionClickListener makes one listener per render, bound to
     * this group and the current model.
     */
    companion object OptionClickListenerHolder {
        private class OptionClickListener(private val group: SortClickViewGroup,
                                          private val actionModel: ClickActionModel) : View.OnClickListener {

            /**
             * The pending hide of the error mask, so a new wrong tap can cancel the old timer
             * before starting a new one.
             */
            private var hideDisposable: Disposable? = null
            /**
             * A single task reused for every wrong tap; only the view it fades changes.
             */
            private val indicatorTask = IndicatorTask()

            /**
             * Fades the error mask from opaque to transparent over 100 ms, then makes it invisible
             * so it no longer draws.
             */
            private class IndicatorTask : Runnable {
                private var indicatorView: View? = null

                fun setIndicatorView(indicatorView: View) {
                    this.indicatorView = indicatorView
                }

                override fun run() {
                    // Null until the first wrong tap sets a view; running earlier does nothing.
                    indicatorView?.let {
                        animate {
                            addAnimator {
                                setTargets(listOf(it))
                                setInterpolator(LinearInterpolator())
                                animateAlpha(1f, 0f)
                                setDuration(100)
                            }
                            onEnd = {
                                it.visibility = View.INVISIBLE
                            }
                        }.start()
                    }
                }
            }

            override fun onClick(v: View?) {
                // Taps that come too close together are dropped before any audio is stopped.
                if (group.quickClickHelper.isDuplicate()) return

                group.audioPlayer.stop()
                AudioPlayer2.stopAll()

                // The tag must hold the option's Int index into actionModel.options; a non-Int tag
                // would throw here.
                val index = v!!.tag as Int
                val currentQuestion = group.currentQuestion.second
                val isCorrect = group.isCorrectOption(index, actionModel)
                // Once an answer has been submitted, further taps change nothing beyond the audio
                // already stopped above.
                if (group.hasSubmitted()) {
                    return
                }
                if (isCorrect) {
                    v.background = null
                    currentQuestion?.findViewById<LottieAnimationView>(R.id.lavSortEmptyItem)?.let { makeInvisible(it) }

                    // rect1 is the active blank and rect2 the tapped option, both in screen
                    // coordinates, so their difference is a valid on-screen offset.
                    val rect1 = Rect()
                    currentQuestion?.getGlobalVisibleRect(rect1)
                    val rect2 = Rect()
                    v.getGlobalVisibleRect(rect2)

                    val optionImageView = v.findViewById<SmartImageView>(R.id.ivOption)
                    optionImageView?.background = null

                    val optionBorder = v.findViewById<SmartImageView>(R.id.ivBorder)
                    optionBorder?.let { makeInvisible(it) }

                    val targetPoint = Point()
                    // Centers, for example: blank rect 100..300 by 50..250 gives (200, 150);
                    // option centered at (500, 650) gives dx = -300 and dy = -500.
                    targetPoint.x = (rect1.left + rect1.right) / 2
                    targetPoint.y = (rect1.top + rect1.bottom) / 2

                    val startPoint = Point()
                    startPoint.x = (rect2.left + rect2.right) / 2
                    startPoint.y = (rect2.top + rect2.bottom) / 2

                    val dx = targetPoint.x - startPoint.x
                    val dy = targetPoint.y - startPoint.y
                    // The option is translated rather than re-parented, so it stays in the options
                    // row and only appears over the blank.
                    animate {
                        addAnimator {
                            setTargets(listOf(v))
                            animateTranslationX(0f, dx.toFloat())
                            animateTranslationY(0f, dy.toFloat())
                            setInterpolator(DecelerateInterpolator(1.5f))
                        }
                        // Fireworks go at the blank's center, sized to the blank, or 0 by 0 if no
                        // blank view is held.
                        onEnd = {
                            group.showFireworks(targetPoint, currentQuestion?.width ?: 0, currentQuestion?.height
                                    ?: 0)
                        }
                    }.start()

                    // placeNextEmptyItem returns false when no blank is left, which means the
                    // ordering is complete. The group is disabled and submission waits one second
                    // so the flight and sound can finish.
                    if (!group.placeNextEmptyItem(actionModel)) {
                        group.isEnabled = false

                        // Close-on-resume is marked only when there is no explanation audio to
                        // play after the answer.
                        if (actionModel.answerAudio?.vid == null) {
                            group.markCloseOnResume()
                        }
                        group.postDelayed({
                            group.submitCorrectAnswer(actionModel)
                        }, 1000L)
                    }
                    // Records the option's id (the pair's first value), not its on-screen index.
                    val selectedOriginIndex = actionModel.options[index].first
                    group.selectedCorrectOptions.add(selectedOriginIndex)

                    group.guideHelper?.notifyAnswered()
                    AudioPlayer2.playRawResource(R.raw.er_question_click_choick_answer_right)
                    // The placed option is disabled so it cannot be tapped or counted twice.
                    v.isEnabled = false
                } else {
                    // A wrong tap fades in the error mask over 100 ms, and it is hidden again 760
                    // ms later.
                    val optionIndicator = v.findViewById<View>(R.id.optionIndicator)
                    optionIndicator.visibility = View.VISIBLE

                    optionIndicator.setBackgroundResource(R.drawable.er_question_option_item_mask_error)
                    ObjectAnimator.ofFloat(optionIndicator, View.ALPHA, 0f, 1f).apply {
                        duration = 100L
                    }.start()
                    // Cancels any earlier hide so rapid wrong taps keep the mask visible for the
                    // full delay after the latest tap.
                    hideDisposable?.dispose()
                    indicatorTask.setIndicatorView(optionIndicator)
                    hideDisposable = PrekScheduler
                            .main()
                            .scheduleDirect(indicatorTask, 760L, TimeUnit.MILLISECONDS)
                    QuestionAnimations.quickAnimate(v)
                    group.guideHelper?.notifyAnswered()

                    // Every wrong tap is counted and submitted on its own; a wrong tap does not
                    // end the question.
                    group.wrongAnswerCount++
                    AudioPlayer2.playRawResource(R.raw.er_question_click_choick_answer_wrong)
                    group.submitWrongAnswer(actionModel)

                }
            }
        }
    }

    /**
     * Splits the first question's HTML into ordered items, with blank slots marked as
     * empty_question_item.
     */
    private val optionSplitter = ClickDispatcher()
    /**
     * Position number to option id, filled by createClickActionModel. The expected answer for slot
     * n is optionIndexMap[n].
     */
    private val optionIndexMap = ArrayMap<Int, String>()
    /**
     * Slot number and blank view. The slot number is 0 before the first blank is activated, then
     * 1, 2, … as blanks are filled.
     */
    private var currentQuestion: Pair<Int, View?> = Pair(0, null)
    /**
     * Blank views in layout order; placeNextEmptyItem consumes them from the front.
     */
    private val emptyQuestionViews = LinkedList<View>()

    override fun getLayoutRes(): Int {
        return R.layout.er_question_layout_sort_image_click_interaction
    }

    override fun render(clickActionModel: ClickActionModel) {
        //generate option view
        fun generateOptionViewAction(viewInflater: LayoutInflater, option: String, index: Int, width: Int) = {
            inflateOptionView(viewInflater, option, index, width)
        }

        val options = clickActionModel.options
        val viewsList = mutableListOf<View>()
        val layoutInflater = LayoutInflater.from(context)
        val optionSize = getOptionImageSize(options.size)

        //questions
        val questionsArea = findViewById<LinearLayout>(R.id.llQuestionsArea)
        emptyQuestionViews.clear()
        clickActionModel.questions.forEachIndexed { index, item ->
            val optionView = createOptionView(layoutInflater, item, index, optionSize)
            questionsArea.addView(optionView)

            // Only blanks are queued; picture items carry their index as a String tag instead.
            if (optionView.tag == "empty_question_item") {
                emptyQuestionViews.add(optionView)
            }
        }

        //options view
        options.forEachIndexed { index, pair ->
            val optionView = generateOptionViewAction(layoutInflater, pair.second, index, optionSize)()
            optionView.findViewById<RoundImageView>(R.id.ivOption)
                    ?.also {
                        it.layoutParams?.apply {
                            this.width = optionSize
                            this.height = optionSize
                        }
                        // corner radius scaled to the option size
                        it.setRadius((optionSize * 14 / 120).toFloat())
                    }

            optionViews.add(optionView)
            OptionViewDecorator().attachTo(optionView)
            optionView.setOnClickListener(createOptionClickListener(clickActionModel))
            viewsList.add(optionView)
        }

        // add options
        val optionsArea = findViewById<LinearLayout>(R.id.llOptionsArea)
        // Fixed 41 dp spacers go between options but not before the first, so n options get n-1
        // spacers.
        val dividerWidth = DimensionUtils.dpToPx(41)
        viewsList.forEachIndexed { index, view ->
            //选项之间分割符
            if (index != 0) {
                val space = TextView(context)
                val param = LinearLayout.LayoutParams(dividerWidth, DimensionUtils.pxToDp(1))
                optionsArea.addView(space, param)
            }
            optionsArea.addView(view)
        }

        // Activates the first blank; question data with no blank at all is rejected by throwing.
        if (!placeNextEmptyItem(clickActionModel)) {
            throw IllegalStateException("data wrong ${clickActionModel.questions}")
        }

        initAudioView()
    }

    /**
     * Ignores the option count; every option is 124 dp square.
     */
    override fun getOptionImageSize(optionSize: Int): Int {
        return DimensionUtils.dpToPx(124)
    }

    /**
     * Blanks get the empty-slot layout and the marker tag. Pictures load their URL into a square
     * of the given width and are tagged with their index as a String.
     */
    private fun createOptionView(inflater: LayoutInflater, text: String, index: Int, width: Int): View {
        if ("empty_question_item" == text) {
            val view = inflater.inflate(R.layout.er_question_layout_sort_question_empty_image_item, null, false)
            view.tag = "empty_question_item"
            return view
        } else {
            val view = inflater.inflate(R.layout.er_question_layout_sort_question_image_item, null, false)
            view.tag = index.toString()
            QuestionImageLoaderDelegator.loadImgFromNetWork(text, width, width,
                    image = view.findViewById<SmartImageView>(R.id.imgQuestionItem))
            return view
        }
    }

    override fun createOptionClickListener(clickActionModel: ClickActionModel): View.OnClickListener {
        return OptionClickListenerHolder.OptionClickListener(this, clickActionModel)
    }

    /**
     * Compares the tapped option's id with the id expected for the current slot number; a slot
     * with no mapped id never matches.
     */
    override fun isCorrectOption(index: Int, clickActionModel: ClickActionModel): Boolean {
        return clickActionModel.options[index].first == optionIndexMap[currentQuestion.first]
    }

    /**
     * Uses the first option that is correct for the current slot as the gesture parent, or null if
     * none is. This relies on option tags holding Int indices, as onClick does.
     */
    override fun initAudioView() {
        for (optionView in optionViews) {
            val optionIndex = optionView.tag as Int
            if (isCorrectOption(optionIndex, clickActionModel)) {
                this.gestureParentView = optionView
                return
            }
        }
        this.gestureParentView = null
    }

    //add question logic
    private fun placeNextEmptyItem(clickActionModel: ClickActionModel): Boolean {
        try {
            val newView = emptyQuestionViews.removeFirst().apply {
                this.findViewById<LottieAnimationView>(R.id.lavSortEmptyItem).apply {
                    this.repeatCount = LottieDrawable.INFINITE
                    playAnimation()
                }
            }

            val emptyIndex = currentQuestion.first + 1
            currentQuestion = Pair(emptyIndex, newView)
            return true
        } catch (e: NoSuchElementException) {
            return false
        }
    }

    override fun createClickActionModel(interactionModel: InteractionComponent2, pageModel: CommonPageModel, interactionId: String): ClickActionModel {
        //questions
        val questions = mutableListOf<String>()
        val rawQuestions = interactionModel.data?.questionData?.questions
        if (rawQuestions?.isNotEmpty() == true) {
            // Only the first raw question is used; its HTML is split into ordered items.
            val questionList = optionSplitter.splitQuestionItems(rawQuestions[0].html)
            questionList.forEach { item ->
                if ("empty_question_item" == item) {
                    questions.add("empty_question_item")
                } else {
                    val images = rawQuestions[0].images
                    if (images != null) {
                        for (image in images) {
                            // A picture item is matched to the first image whose file name appears
                            // in its text. Items that match no image are skipped, so questions can
                            // be shorter than the split list.
                            if (!TextUtils.isEmpty(image.fileName) && item.contains(image.fileName!!)
                                    && !TextUtils.isEmpty(image.uri)) {
                                questions.add(image.uri!!)
                                break
                            }
                        }
                    }
                }
            }
        }

        //options
        val rawOptions = interactionModel.data?.questionData?.options
        val options = mutableListOf<Pair<String, String>>()
        val answers = mutableListOf<String>()
        optionIndexMap.clear()
        rawOptions?.forEach { item ->
            val url = if (item.images?.isNotEmpty() == true) {
                item.images!![0].uri ?: ""
            } else {
                ""
            }
            // The position number is read as a Double first (e.g. 2.0 becomes 2), then as an Int,
            // and is 0 if both fail; each failure is logged.
            val listener = try {
                (item.positionIndex as Double).toInt()
            } catch (e: Throwable) {
                LogDelegator.e("SortClickViewGroup", "convertModel fail ${item.positionIndex}")
                try {
                    item.positionIndex as Int
                } catch (e: Throwable) {
                    LogDelegator.e("SortClickViewGroup", "convertModel fail ${item.positionIndex}")
                    0
                }
            }

            // A repeated position number overwrites the earlier id, so only the last option with
            // that number counts as correct.
            optionIndexMap[listener] = item.id
            options.add(Pair(item.id, url))
        }

        val questionId = interactionModel.data?.let {
            "${it.questionId}"
        } ?: ""

        val id = interactionModel.id

        //question audio
        var questionAudio: VideoResource? = null
        // The question audio is the first audio of the first raw question, when present.
        interactionModel.data?.questionData?.questions?.let {
            if (it.isNotEmpty()) {
                val audios = it[0].audios
                if (audios?.isNotEmpty() == true) {
                    questionAudio = audios[0]
                }
            }
        }

        //explain audio
        var explainAudio: VideoResource? = null
        // Converts the explanation's first audio to a VideoResource through a JSON round trip; on
        // any failure it is logged and stays null.
        interactionModel.data?.questionData?.explain?.audios?.let {
            if (it.isNotEmpty()) {
                try {
                    val json = GsonUtils2.toJson(it[0])
                    explainAudio = GsonUtils2.fromJsonClass(json, VideoResource::class.java)
                } catch (e: Throwable) {
                    LogDelegator.e("BaseClickInteractionViewGroup", "convertModel")
                }
            }
        }

        // The explanation audio becomes answerAudio, whose vid onClick checks before marking
        // close-on-resume.
        return ClickActionModel(pageModel.classId, pageModel.lessonId, pageModel.moduleSeqNo, pageModel.moduleType,
                interactionId, questionId, questionAudio, questions, options, answers,
                interactionModel.componentCode, interactionModel.countdownTime.toLong(), answerAudio = explainAudio)
    }
}
