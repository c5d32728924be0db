/*
 * Runs a live-class click question: one tap marks an option right or wrong with mask, sound and
 * animations, reports the answer with the elapsed time, then locks every option. render and
 * setEnableOptions restart questionShowTime, and reportAnswer adds the carried-over spendedTime to
 * the time elapsed since then. selectedCorrectOptions decides which options stay opaque when
 * options are disabled, and setLiveAnswerInfo replaces it. Views in optionsViews are matched to
 * clickActionModel.options by position.
 */
package com.bytedance.minddance.android.question.clickinteraction.live

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Point
import android.graphics.Rect
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.airbnb.lottie.LottieAnimationView
import com.bytedance.minddance.android.common.audio.AudioPlayer2
import com.bytedance.minddance.android.common.extend.isVisible
import com.bytedance.minddance.android.common.extend.setVisible
import com.bytedance.minddance.android.question.R
import com.bytedance.minddance.android.question.clickinteraction.interaction.BaseClickInteractionViewGroup
import com.bytedance.minddance.android.question.module.click.ClickActionModel
import com.bytedance.minddance.android.question.util.QuestionAnimations
import java.util.ArrayList

@SuppressLint("ViewConstructor")
abstract class LiveBaseView(activity: FragmentActivity) : BaseClickInteractionViewGroup(activity) {

    /**
     * Must be in the same order as clickActionModel.options, because setEnableOptions and
     * setAnswerInfo look up each view's option by its list index.
     */
    val optionsViews = mutableListOf<View>()

    /**
     * Start of the current answering window in epoch milliseconds, used as the base for the
     * reported answer time.
     */
    var questionShowTime: Long = 0
    /**
     * Time already spent before this window; reportAnswer treats null as zero.
     */
    var spendedTime: Long? = 0
    var totalTime: Long? = 0
    /**
     * Every tapped option id is appended here, whether right or wrong.
     */
    var selectedOptions: MutableList<String> = ArrayList()

    override fun render(clickActionModel: ClickActionModel) {
        super.render(clickActionModel)
        questionShowTime = System.currentTimeMillis()
    }

    override fun setEnableOptions(
        enable: Boolean,
        spendedTime: Long?,
        totalTime: Long?
    ) {
        // When disabling, options already in selectedCorrectOptions stay fully opaque while all
        // others dim to half alpha.
        for ((index, view) in optionsViews.withIndex()) {
            if (enable) {
                view.alpha = 1f
                view.isEnabled = true
            } else {
                view.isEnabled = false
                if (!selectedCorrectOptions.contains(clickActionModel.options[index].first)) {
                    view.alpha = 0.5f
                } else {
                    view.alpha = 1f
                }
            }
        }
        // Only enabling restarts the clock and takes the new times; disabling keeps the earlier
        // values.
        if (enable) {
            questionShowTime = System.currentTimeMillis()
            this.totalTime = totalTime
            this.spendedTime = spendedTime
        }
    }

    override fun createOptionClickListener(clickActionModel: ClickActionModel): View.OnClickListener {
        return OptionClickListener(this, clickActionModel)
    }

    private class OptionClickListener(
            private val liveBaseView: LiveBaseView,
            private val clickActionModel: ClickActionModel
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            liveBaseView.audioPlayer.stop()
            AudioPlayer2.stopAll()
            // The tapped view's tag must hold the option index as an Int, or this cast throws.
            val index = view.tag as Int
            val correctOption = liveBaseView.isCorrectOption(index, clickActionModel)
            liveBaseView.selectedOptions.add(clickActionModel.options[index].first)
            val optionId = clickActionModel.options[index].first
            if (correctOption) {
                val maskView = view.findViewById<View>(R.id.optionIndicator)
                maskView.visibility = View.VISIBLE
                maskView.setBackgroundResource(R.drawable.er_question_option_item_mask_correct)

                // 烟花
                val point = Point()
                // The fireworks are centred on the option's on-screen visible rectangle; for
                // example, left 100 and right 300 give x = 200.
                Rect().let {
                    view.getGlobalVisibleRect(it)
                    point.x = (it.left + it.right) / 2
                    point.y = (it.top + it.bottom) / 2
                }
                liveBaseView.showFireworks(point, view.width, view.height)

                // After 100 ms the correct mask fades in and the check animation appears and
                // plays.
                liveBaseView.postDelayed({
                    // 蒙版淡入
                    ObjectAnimator.ofFloat(maskView, View.ALPHA, 0f, 1f).setDuration(100).start()
                    // iocn 从无到有
                    view.findViewById<LottieAnimationView>(R.id.lavCheck).run {
                        setVisible()
                        playAnimation()
                    }
                }, 100)

                liveBaseView.selectedCorrectOptions.add(clickActionModel.options[index].first)

                AudioPlayer2.playRawResource(R.raw.er_question_click_choick_answer_right_with_fireworks)
                liveBaseView.reportAnswer(1, listOf(optionId))

                // After 600 ms every option shows its final state, and this mask switches to the
                // live variant of the correct drawable.
                liveBaseView.postDelayed({
                    liveBaseView.setAnswerInfo(listOf(optionId))
                    maskView.setBackgroundResource(R.drawable.er_question_option_item_mask_correct_live)
                }, 600)
            } else {
                val maskView = view.findViewById<View>(R.id.optionIndicator)
                maskView.visibility = View.VISIBLE
                maskView.setBackgroundResource(R.drawable.er_question_option_item_mask_error)

                ObjectAnimator.ofFloat(maskView, View.ALPHA, 0f, 1f).setDuration(100).start()
                // For a wrong answer, the other options are only revealed from quickAnimate's
                // callback.
                QuestionAnimations.quickAnimate(view, {
                    liveBaseView.setAnswerInfo(listOf(optionId))
                })

                AudioPlayer2.playRawResource(R.raw.er_question_click_choick_answer_wrong)
                liveBaseView.reportAnswer(0, listOf(optionId))
            }
            // After any tap all options are disabled, so only one answer is taken until
            // setEnableOptions(true) runs again.
            liveBaseView.optionsViews.forEach { it.isEnabled = false }
        }
    }

    private fun reportAnswer(answerState: Int, answer: List<String>) {
        // Elapsed time is the time since questionShowTime plus spendedTime. For example, shown at
        // 10,000 ms, tapped at 14,000 ms with spendedTime 3,000 gives 7,000.
        val delta = System.currentTimeMillis() - questionShowTime + (spendedTime ?: 0)
        interactionContainer.showLiveAnswer(answerState, delta, answer, interactionModel)
    }

    /**
     * Shows the given options as chosen and makes them the new selectedCorrectOptions, so a later
     * disable keeps exactly these options opaque.
     */
    override fun setLiveAnswerInfo(options: List<String>) {
        setAnswerInfo(options)
        selectedCorrectOptions.clear()
        selectedCorrectOptions.addAll(options)
    }

    /**
     * Correct options stay opaque and play the check only if it is not already visible, so it
     * never replays. Wrong options that were chosen stay opaque with the error mask, and the rest
     * dim. Every option is disabled.
     */
    private fun setAnswerInfo(options: List<String>) {
        for ((index, view) in optionsViews.withIndex()) {
            val isCorrectOption = isCorrectOption(index, clickActionModel)
            view.isEnabled = false
            if (isCorrectOption) {
                view.alpha = 1f
                val imageView = view.findViewById<LottieAnimationView>(R.id.lavCheck)
                if (!imageView.isVisible()) {
                    imageView.setVisible()
                    imageView.playAnimation()
                }
            } else {
                if (options.contains(clickActionModel.options[index].first)) {
                    view.alpha = 1f
                    view.findViewById<View>(R.id.optionIndicator).run {
                        visibility = View.VISIBLE
                        setBackgroundResource(R.drawable.er_question_option_item_mask_error_normal)
                    }
                } else {
                    view.alpha = 0.5f
                }
            }
        }
    }
}
