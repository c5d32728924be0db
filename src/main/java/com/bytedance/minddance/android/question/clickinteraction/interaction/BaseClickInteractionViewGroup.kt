/*
 * Implements a tap-to-choose question screen whose options are views tagged with their index into
 * clickActionModel.options. bind asks the subclass for the ClickActionModel, renders it and, on
 * non-live pages, sets up a GuideHelper that loops a Lottie hand gesture over gestureParentView.
 * Each option tap is debounced and checked against the answers. A correct tap adds the option id
 * to selectedCorrectOptions and disables that option; a wrong tap flashes an error mask and
 * reports the wrong answer. Once every answer has been selected, the whole group is disabled and
 * the correct answer is submitted a second later. When the guide finishes, initAudioView moves the
 * gesture to the next unselected correct option.
 */
package com.bytedance.minddance.android.question.clickinteraction.interaction

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Point
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.bytedance.lighten.loader.SmartImageView
import com.bytedance.minddance.android.common.audio.AudioPlayer2
import com.bytedance.minddance.android.common.extend.makeVisible
import com.bytedance.minddance.android.common.extend.show as visible
import com.bytedance.minddance.android.common.ui.corner.ClickDebouncer
import com.bytedance.minddance.android.common.ui.makeInvisible
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.er.question.api.InteractionContainer
import com.bytedance.minddance.android.er.question.api.InteractionTask
import com.bytedance.minddance.android.er.question.api.QuestionImageLoaderDelegator
import com.bytedance.minddance.android.er.question.api.events.ExamReporter
import com.bytedance.minddance.android.model.InteractionComponent2
import com.bytedance.minddance.android.question.BaseInteractionViewGroup
import com.bytedance.minddance.android.question.R
import com.bytedance.minddance.android.question.module.click.ClickActionModel
import com.bytedance.minddance.android.question.util.GuideCallback
import com.bytedance.minddance.android.question.util.GuideHelper
import com.bytedance.minddance.android.question.util.QuestionAnimations
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.executor.runOnMainThread
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.dallaren.android.ui.anim.animators
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * Every option view must carry its Int index into clickActionModel.options as its tag, because the
 * click listener and initAudioView both read it and inflateOptionView sets it.
 */
@SuppressLint("ViewConstructor")
abstract class BaseClickInteractionViewGroup(activity: FragmentActivity) :
    BaseInteractionViewGroup(activity) {

    /**
     * One debouncer is shared by all options, so a quick second tap on any option is dropped, not
     * just a repeat tap on the same one.
     */
    val quickClickHelper = ClickDebouncer("ClickInteraction")
    /**
     * Target of the hand gesture; while it is null, playGesture does nothing.
     */
    var gestureParentView: View? = null
    private lateinit var lavGesture: LottieAnimationView
    var optionViews: MutableList<View> = ArrayList()

    /**
     * The gesture view is added while the object is being constructed, so it already exists when
     * bind runs.
     */
    init {
        initFireworksView()
    }

    /**
     * The gesture loops forever and starts invisible; only playGesture shows it and only hideGuide
     * stops it.
     */
    private fun initFireworksView() {
        val animationView = LottieAnimationView(context).apply {
            imageAssetsFolder = "clickgesture/images/"
            setAnimation("clickgesture/data.json")
            repeatCount = LottieDrawable.INFINITE
        }

        lavGesture = animationView
        val width = resources.getDimensionPixelSize(R.dimen.er_question_interaction_click_gesture_width)
        val height = resources.getDimensionPixelSize(R.dimen.er_question_interaction_click_gesture_height)
        val layoutParams = FrameLayout.LayoutParams(width, height)
        addView(lavGesture, layoutParams)
        lavGesture.visibility = View.INVISIBLE
    }

    /**
     * Posting to the target waits until it has been laid out, so its rect is real. The gesture's
     * translation is set to the rect's centre, e.g. rect (100,200,300,400) gives translation
     * (200,300).
     */
    private fun playGesture(scene: String) {
        LogDelegator.d(TAG, "playGesture")
        gestureParentView?.post(object : Runnable {
            override fun run() {
                gestureParentView?.run {
                    val point = Point()
                    val rect = Rect()
                    this.getGlobalVisibleRect(rect)
                    point.x = (rect.left + rect.right) / 2
                    point.y = (rect.top + rect.bottom) / 2
                    lavGesture.makeVisible()
                    lavGesture.translationX = point.x.toFloat()
                    lavGesture.translationY = point.y.toFloat()
                    lavGesture.makeVisible()
                    lavGesture.playAnimation()
                    LogDelegator.d(TAG, "playGesture actual")
                    // The scene string is reported each time the gesture actually plays; bind
                    // passes "wait".
                    ExamReporter.reportWithTitle(scene)
                    AudioPlayer2.playRawResource(R.raw.er_question_click_gesture)
                }
            }
        })
    }

    /**
     * Runs on the main thread so the guide callback can call it from any thread.
     */
    fun hideGuide() {
        runOnMainThread {
            lavGesture.cancelAnimation()
            makeInvisible(lavGesture)
        }
    }

    override fun bind(
        task: InteractionTask, interactionModel: InteractionComponent2,
        interactionContainer: InteractionContainer, pageModel: CommonPageModel, interactionId: String
    ) {
        super.bind(task, interactionModel, interactionContainer, pageModel, interactionId)
        clickActionModel = createClickActionModel(interactionModel, pageModel, interactionId)
        render(clickActionModel)
        // The guide is only created on non-live pages, so guideHelper stays as it is and the
        // `?.start()` calls in the listener may do nothing.
        if (!pageModel.isLive) {
            guideHelper = GuideHelper(object : GuideCallback {
                override fun run() {
                    playGesture("wait")
                }

                override fun onGuideFinished() {
                    hideGuide()
                    initAudioView()
                }
            })
        }
        // Marks the time the question was bound, after rendering and guide setup.
        showTime = System.currentTimeMillis()
    }


    override fun reset() {
        super.reset()
        playQuestionAudio()
    }

    abstract fun createClickActionModel(
        interactionComponent: InteractionComponent2, pageModel: CommonPageModel, interactionId: String
    ): ClickActionModel


    open fun render(clickActionModel: ClickActionModel) {
    }

    /**
     * Buckets by option count: 3 or fewer (including 0) use large, exactly 4 uses middle, and 5 or
     * more use small.
     */
    open fun getOptionImageSize(optionCount: Int): Int {
        return when {
            optionCount <= 3 -> AppConfigDelegate.application.resources.getDimensionPixelSize(R.dimen.question_multi_choice_image_size_large)
            optionCount == 4 -> AppConfigDelegate.application.resources.getDimensionPixelSize(R.dimen.question_multi_choice_image_size_middle)
            else -> AppConfigDelegate.application.resources.getDimensionPixelSize(R.dimen.question_multi_choice_image_size_small)
        }
    }

    /**
     * Each call builds a listener with its own disposable and indicator runnable, so a fade timer
     * only belongs to the options sharing that listener.
     */
    open fun createOptionClickListener(clickActionModel: ClickActionModel): View.OnClickListener {
        return object : View.OnClickListener {
            private var clickDisposable: Disposable? = null
            private val indicatorRunnable = IndicatorAnimationRunnable()

            override fun onClick(v: View?) {
                if (quickClickHelper.isDuplicate()) return
                // Audio is stopped before the hasSubmitted check, so taps after submission still
                // silence playback.
                audioPlayer.stop()
                AudioPlayer2.stopAll()
                // Throws if v is null or its tag is not an Int.
                val resultPos = (v?.tag as Int)
                val isAnswer = isCorrectOption(resultPos, clickActionModel)
                if (hasSubmitted()) return
                // Correct path: show the correct mask, launch fireworks at the option's centre,
                // and play the check animation 100 ms later. The option is disabled so its id
                // cannot be added to selectedCorrectOptions twice.
                if (isAnswer) {
                    val indicatorView = v.findViewById<View>(R.id.optionIndicator)
                    indicatorView.visibility = View.VISIBLE
                    indicatorView.setBackgroundResource(R.drawable.er_question_option_item_mask_correct)
                    val point = Point()
                    val rect = Rect()
                    v.getGlobalVisibleRect(rect)
                    point.x = (rect.left + rect.right) / 2
                    point.y = (rect.top + rect.bottom) / 2
                    showFireworks(point, v.width, v.height)
                    postDelayed(CorrectFeedbackRunnable(indicatorView, v), 100)
                    selectedCorrectOptions.add(clickActionModel.options[resultPos].first)
                    guideHelper?.start()
                    AudioPlayer2.playRawResource(
                        R.raw.er_question_click_choick_answer_right_with_fireworks
                    )
                    v.isEnabled = false
                } else {
                    val indicatorView = v.findViewById<View>(R.id.optionIndicator)
                    indicatorView.clearAnimation()
                    indicatorView.visibility = View.VISIBLE
                    indicatorView.setBackgroundResource(R.drawable.er_question_option_item_mask_error)
                    ObjectAnimator.ofFloat(indicatorView, View.ALPHA, 0F, 1F).setDuration(100).start()
                    clickDisposable?.dispose()
                    indicatorRunnable.setIndicatorView(indicatorView)
                    clickDisposable = PrekScheduler.main().scheduleDirect(indicatorRunnable,760,TimeUnit.MILLISECONDS)
                    QuestionAnimations.quickAnimate(v)
                    guideHelper?.start()
                    wrongAnswerCount += 1
                    AudioPlayer2.playRawResource(R.raw.er_question_click_choick_answer_wrong)
                    submitWrongAnswer(clickActionModel)
                }
                // Checked after either branch. With an empty answers list, all() is true, so the
                // first tap completes the question. Closing on resume is only marked when there is
                // no answer audio vid.
                if (isAllOptionsAnswered(clickActionModel)) {
                    isEnabled = false
                    if (clickActionModel.answerAudio?.vid == null) {
                        markCloseOnResume()
                    }
                    postDelayed({ submitCorrectAnswer(clickActionModel) }, 1000)
                }
                guideHelper?.start()
            }
        }
    }

    /**
     * An index past the end of options gives null, which only counts as correct if answers
     * contains null.
     */
    open fun isCorrectOption(pos: Int, clickActionModel: ClickActionModel): Boolean {
        val answerOption = clickActionModel.options.takeIf { it.size > pos }?.get(pos)
        return clickActionModel.answers.contains(answerOption?.first)
    }

    /**
     * True when every answer id is in selectedCorrectOptions; extra selected ids do not matter.
     */
    fun isAllOptionsAnswered(clickActionModel: ClickActionModel): Boolean {
        return clickActionModel.answers.all { it in selectedCorrectOptions }
    }

    /**
     * The cache is created lazily. A null result is stored but still counts as a miss, so lookups
     * for absent ids repeat findViewById.
     */
    override fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view = viewCache!![viewId]
        if (view == null) {
            view = findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Holds the first element (option id) of each option tapped correctly; the listener adds to it
     * and the completion check and initAudioView read it.
     */
    var selectedCorrectOptions: MutableList<String> = mutableListOf()

    /**
     * Points the gesture at the first correct option that has not been selected yet, or clears it.
     */
    open fun initAudioView() {
        // Follows optionViews order, so the earliest unselected correct option wins; a tag outside
        // options throws.
        gestureParentView = optionViews.find {
            val pos = it.tag as Int
            val tempOption = clickActionModel.options[pos]
            clickActionModel.answers.contains(tempOption.first) && tempOption.first !in selectedCorrectOptions
        }
    }

    /**
     * One instance is reused per listener. run fades the most recently set indicator from alpha 1
     * to 0 over 100 ms, then makes it INVISIBLE.
     */
    private class IndicatorAnimationRunnable : Runnable {
        private var indicatorView: View? = null

        fun setIndicatorView(indicatorView: View) {
            this.indicatorView = indicatorView
        }

        override fun run() {
            (indicatorView)?.let { indicator ->
                animators {
                    addAnimator {
                        targets = listOf(indicator)
                        interpolator = LinearInterpolator()
                        animateAlpha(1f, 0f)
                        duration = 100.toLong()
                    }
                    onEnd = { indicator.visibility = View.INVISIBLE }
                }.start()
            }
        }
    }


    /**
     * Runs 100 ms after a correct tap. It fades the correct mask in and shows and plays the
     * lavCheck animation inside the option layout.
     */
    protected class CorrectFeedbackRunnable(private val indicatorView: View, private val optionView: View) : Runnable {
        override fun run() {
            ObjectAnimator.ofFloat(indicatorView, View.ALPHA, 0F, 1F).setDuration(100).start()
            optionView.findViewById<LottieAnimationView>(R.id.lavCheck).run {
                visible()
                playAnimation()
            }
        }
    }
    /**
     * The click listener needs this layout to contain optionIndicator and lavCheck, and
     * inflateOptionView needs ivOption.
     */
    open val imageOptionLayoutId: Int
        get() = R.layout.er_question_layout_click_multi_image_option_item

    override fun getLayoutRes(): Int = 0

    open fun inflateOptionView(
        inflater: LayoutInflater, optionImage: String, i: Int, imageSize: Int
    ): View {
        // Inflated without attaching to a parent, so the caller must add it to the hierarchy
        // itself.
        val option = inflater.inflate(imageOptionLayoutId, null, false)
        option.tag = i
        val smartImageView: SmartImageView = option.findViewById(R.id.ivOption)
        // The image is requested as a square of imageSize, matching getOptionImageSize's single
        // dimension.
        QuestionImageLoaderDelegator.loadImgFromNetWork(optionImage, imageSize, imageSize, image = smartImageView)
        return option
    }

    companion object {
        private const val TAG = "BaseClickInteractionViewGroup"
    }

}
