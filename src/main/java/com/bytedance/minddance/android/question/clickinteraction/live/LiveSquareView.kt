/*
 * Shows a live click question as one square question image above up to six square option images,
 * and builds the ClickActionModel it shows from an InteractionComponent2. createClickActionModel
 * takes the first image and first audio of the first question, each option's id and first image
 * uri, and the ids of options whose checked flag is 1. render loads the question image, inflates
 * one view per option, sizes and rounds its image, attaches the click listener and places the
 * views across three row containers. Each view goes into both inherited lists, optionViews and
 * optionsViews, and the row layout reads optionsViews.
 */
package com.bytedance.minddance.android.question.clickinteraction.live

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dallaren.android.ui.click.hide
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.er.question.api.QuestionImageLoaderDelegator
import com.bytedance.minddance.android.model.InteractionComponent2
import com.bytedance.minddance.android.question.R
import com.bytedance.minddance.android.question.module.click.ClickActionModel
import com.bytedance.minddance.android.question.util.OptionViewDecorator
import com.bytedance.minddance.android.ui.util.dpToPx
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.dallaren.android.appcontext.AppConfigDelegate

@SuppressLint("ViewConstructor")
class LiveSquareView(activity: FragmentActivity) : LiveBaseView(activity) {

    override fun getLayoutRes() = R.layout.er_question_layout_square_image_click_interaction_live

    override fun render(clickActionModel: ClickActionModel) {
        val squareImgView: RoundImageView = findViewById(R.id.squareImgView)
        // The question image is loaded only when a uri exists, at 264 dp for both width and
        // height; with no questions the image view keeps whatever its layout gives it.
        if (clickActionModel.questions.isNotEmpty()) {
            QuestionImageLoaderDelegator.loadImgFromNetWork(
                clickActionModel.questions[0],
                dpToPx(264),
                dpToPx(264),
                image = squareImgView
            )
        }

        // This lambda only forwards to inflateOptionView, so each option view comes from
        // imageOptionLayoutId as handled by that method.
        val generateOptionViewAction: (inflater: LayoutInflater, optionIcon: String, index: Int, squareSize: Int) -> View =
            { inflater, optionIcon, index, squareSize ->
                inflateOptionView(inflater, optionIcon, index, squareSize)
            }

        val inflater = LayoutInflater.from(context)


        // Here the size does not depend on the option count, since getOptionImageSize always
        // returns 120 dp.
        val squareSize = getOptionImageSize(clickActionModel.options.size)
        clickActionModel.options.forEachIndexed { index, pair ->
            val view = generateOptionViewAction(inflater, pair.second, index, squareSize)

            // If the inflated layout has no ivOption, the safe call skips both the sizing and the
            // corner radius.
            val iv = view.findViewById<RoundImageView>(R.id.ivOption)
            iv?.apply {
                layoutParams?.let {
                    it.width = squareSize
                    it.height = squareSize
                }
                // This is 12 dp in pixels, rounded by adding 0.5 and truncating; at density 3 it
                // gives 36.5, which becomes 36.
                setRadius((AppConfigDelegate.getContext().resources.displayMetrics.density * 12 + 0.5f).toInt().toFloat())
            }

            optionViews.add(view)
            OptionViewDecorator().attachTo(view)
            // 每个选项都绑定选项点击事件
            view.setOnClickListener(createOptionClickListener(clickActionModel))
            optionsViews.add(view)
        }

        val llOptionsArea1: LinearLayout = findViewById(R.id.llOptionsArea1)
        val llOptionsArea2: LinearLayout = findViewById(R.id.llOptionsArea2)
        val llOptionsArea3: LinearLayout = findViewById(R.id.llOptionsArea3)
        // Rows are hidden by count: one or two options use row 1 only, three or four use rows 1
        // and 2, and five or six use all three rows.
        if (optionsViews.size < 5) {
            llOptionsArea3.hide()
        }
        if (optionsViews.size < 3) {
            llOptionsArea2.hide()
        }

        // The first options go one per row at the row start, and the rest are appended after a
        // spacer at the far end. For five options, rows 1 to 3 get options 0, 1 and 2, rows 1 and
        // 2 also get options 3 and 4, and row 3 keeps one. Counts of zero or above six add nothing
        // to any row.
        when (optionsViews.size) {
            1 -> {
                // 一行一个元素
                addSingleOption(llOptionsArea1, optionsViews[0])
            }

            2 -> {
                addSingleOption(llOptionsArea1, optionsViews[0])
                addOptionWithSpacer(llOptionsArea1, optionsViews[1])
            }

            3 -> {
                addSingleOption(llOptionsArea1, optionsViews[0])
                addSingleOption(llOptionsArea2, optionsViews[1])
                addOptionWithSpacer(llOptionsArea1, optionsViews[2])
            }

            4 -> {
                addSingleOption(llOptionsArea1, optionsViews[0])
                addSingleOption(llOptionsArea2, optionsViews[1])
                addOptionWithSpacer(llOptionsArea1, optionsViews[2])
                addOptionWithSpacer(llOptionsArea2, optionsViews[3])
            }

            5 -> {
                addSingleOption(llOptionsArea1, optionsViews[0])
                addSingleOption(llOptionsArea2, optionsViews[1])
                addSingleOption(llOptionsArea3, optionsViews[2])
                addOptionWithSpacer(llOptionsArea1, optionsViews[3])
                addOptionWithSpacer(llOptionsArea2, optionsViews[4])
            }

            6 -> {
                addSingleOption(llOptionsArea1, optionsViews[0])
                addSingleOption(llOptionsArea2, optionsViews[1])
                addSingleOption(llOptionsArea3, optionsViews[2])
                addOptionWithSpacer(llOptionsArea1, optionsViews[3])
                addOptionWithSpacer(llOptionsArea2, optionsViews[4])
                addOptionWithSpacer(llOptionsArea3, optionsViews[5])
            }
        }
    }

    override val imageOptionLayoutId: Int
        get() = R.layout.er_question_layout_click_multi_image_option_item_live

    override fun getOptionImageSize(optionsCount: Int) = dpToPx(120)

    /**
     * Clearing the row first means this call must come before addOptionWithSpacer for the same
     * row, or it would remove the spacer and second option.
     */
    private fun addSingleOption(container: LinearLayout, option: View) {
        container.removeAllViews()
        container.addView(option)
    }

    // A weighted empty view pushes the option to the far end of the row
    private fun addOptionWithSpacer(container: LinearLayout, option: View) {
        val spacer = TextView(context)
        // With weight 1, the spacer takes all the width the option does not need.
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT,
            1f
        )
        container.addView(spacer, params)
        container.addView(option)
    }

    override fun createClickActionModel(
        clickInteractionLegoModel: InteractionComponent2,
        pageModel: CommonPageModel,
        interactionId: String
    ): ClickActionModel {
        // The list holds at most one uri, the first image of the first question.
        val images = mutableListOf<String>().apply {
            val media = clickInteractionLegoModel.data?.questionData?.questions?.takeIf { it.isNotEmpty() }?.get(
                0
            )?.images?.takeIf { it.isNotEmpty() }?.get(0)
            media?.uri?.let { add(it) }
        }
        val options = mutableListOf<Pair<String, String>>()
        val checkedOptions = mutableListOf<String>()
        clickInteractionLegoModel.data?.questionData?.options?.forEach {
            // The pair is the option id and its first image uri, or an empty string when it has no
            // images; render passes the uri to inflateOptionView.
            options.add(
                Pair(
                    it.id,
                    it.images?.takeIf { imgs -> imgs.isNotEmpty() }?.get(0)?.uri.orEmpty()
                )
            )
            if (it.checked == 1) {
                checkedOptions.add(it.id)
            }
        }
        // This falls back to an empty string when data or questionId is null.
        val questionId = clickInteractionLegoModel.data?.questionId?.toString().orEmpty()
        val audio = clickInteractionLegoModel.data?.questionData?.questions?.takeIf { it.isNotEmpty() }?.get(0)?.audios?.takeIf { it.isNotEmpty() }?.get(0)
        // Arguments are positional, so their order must match ClickActionModel's constructor; the
        // countdown is widened to Long.
        return ClickActionModel(
            pageModel.classId,
            pageModel.lessonId,
            pageModel.moduleSeqNo,
            pageModel.moduleType,
            interactionId,
            questionId,
            audio,
            images,
            options,
            checkedOptions,
            clickInteractionLegoModel.componentCode,
            clickInteractionLegoModel.countdownTime.toLong()
        )
    }
}
