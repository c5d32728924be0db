/*
 * Builds a square image-choice click question. createClickActionModel turns an
 * InteractionComponent2 and page data into a ClickActionModel, and render draws that model as one
 * 240dp question image above up to three rows of 108dp option images. Each option view goes into
 * the inherited optionViews list, gets an OptionViewDecorator and a click listener from
 * createOptionClickListener, and is then placed two per row. findCachedView keeps view lookups by
 * ID in a lazily created map.
 */
package com.bytedance.minddance.android.question.clickinteraction.interaction

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.minddance.android.common.serialize.GsonUtils2
import com.bytedance.minddance.android.common.ui.hide
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.er.question.api.QuestionImageLoaderDelegator
import com.bytedance.minddance.android.model.InteractionComponent2
import com.bytedance.minddance.android.model.VideoResource
import com.bytedance.minddance.android.question.R
import com.bytedance.minddance.android.question.module.click.ClickActionModel
import com.bytedance.minddance.android.question.util.OptionViewDecorator
import com.bytedance.minddance.android.ui.util.DimensionUtils
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.dallaren.android.log.LogDelegator

open class SquareClickViewGroup(activity: FragmentActivity) : BaseClickInteractionViewGroup(activity) {

    override fun getLayoutRes() = R.layout.er_question_layout_square_image_click_interaction

    override fun render(clickActionModel: ClickActionModel) {

        val view = findViewById<RoundImageView>(R.id.squareImgView)

        // Only the first question entry is loaded; with an empty list no image is requested for
        // squareImgView.
        if (clickActionModel.questions.size > 0) {
            QuestionImageLoaderDelegator.loadImgFromNetWork(
                clickActionModel.questions[0],
                DimensionUtils.dpToPx(240),
                DimensionUtils.dpToPx(240),
                image = view
            )
        }

        // Returns a deferred inflation rather than a view; the loop below invokes it at once, so
        // each option is inflated once per pass.
        fun generateOptionViewAction(
            inflater: LayoutInflater,
            option: String,
            index: Int,
            width: Int
        ): () -> View =
            { inflateOptionView(inflater, option, index, width) }

        val inflater = LayoutInflater.from(context)

        // Always 108dp whatever the option count, because getOptionImageSize below ignores its
        // argument.
        val optionSize = getOptionImageSize(clickActionModel.options.size)
        for ((i, o) in clickActionModel.options.withIndex()) {
            val optionView = generateOptionViewAction(inflater, o.second, i, optionSize)()
            val imageView = optionView.findViewById<RoundImageView>(R.id.ivOption)
            imageView?.let {
                it.layoutParams?.let {
                    it.width = optionSize
                    it.height = optionSize
                }
                // Scales a 14-on-120 corner ratio to the real pixel size with integer math: at
                // 324px (108dp on a 3x screen), 324 * 14 / 120 truncates to 37, giving radius 37f.
                it.setRadius((optionSize * 14 / 120).toFloat()) // 全局设置成14dp, 大小设置成120dp
            }
            optionViews.add(optionView)

            OptionViewDecorator().attachTo(optionView)
            optionView.setOnClickListener(createOptionClickListener(clickActionModel))
        }


        val firstRowOptionLayout = findViewById<LinearLayout>(R.id.llOptionsArea1)
        val secondOptionLayout = findViewById<LinearLayout>(R.id.llOptionsArea2)
        val thirdOptionLayout = findViewById<LinearLayout>(R.id.llOptionsArea3)

        // Row visibility follows the count: 1 or 2 options show only row one, 3 or 4 show rows one
        // and two, 5 or more show all three.
        if (optionViews.size < 5) {
            hide(thirdOptionLayout)
        }
        if (optionViews.size < 3) {
            hide(secondOptionLayout)
        }
        // Even indices clear their row and become its first item; odd indices add a spacer and
        // then sit beside it. Indices above 5 stay in optionViews but are never attached to any
        // row.
        for ((i, optionView) in optionViews.withIndex()) {
            when (i) {
                0 -> {
                    replaceOptionView(firstRowOptionLayout, optionView)
                }
                1 -> {
                    appendOptionWithSpacer(firstRowOptionLayout, optionView)
                }
                2 -> {
                    replaceOptionView(secondOptionLayout, optionView)
                }
                3 -> {
                    appendOptionWithSpacer(secondOptionLayout, optionView)
                }
                4 -> {
                    replaceOptionView(thirdOptionLayout, optionView)
                }
                5 -> {
                    appendOptionWithSpacer(thirdOptionLayout, optionView)
                }
            }
        }

        initAudioView()
    }

    override fun getOptionImageSize(optionCount: Int) = DimensionUtils.dpToPx(108)

    /**
     * Clearing the row first means it holds only views placed by render, whatever the layout file
     * put in it.
     */
    private fun replaceOptionView(layout: LinearLayout, optionView: View) {
        layout.removeAllViews()
        layout.addView(optionView)
    }

    /**
     * The spacer is an empty TextView 108dp wide, with its height taken from
     * DimensionUtils.pxToDp(14).
     */
    private fun appendOptionWithSpacer(layout: LinearLayout, optionView: View) {
        layout.addView(TextView(context), LinearLayout.LayoutParams(
            DimensionUtils.dpToPx(108),
            DimensionUtils.pxToDp(14)
        ))
        layout.addView(optionView)
    }

    override fun createClickActionModel(clickInteractionLegoModel: InteractionComponent2, pageModel: CommonPageModel, interactionId: String): ClickActionModel {
        // Holds at most one URI, the first image of the first question; any null or empty level
        // leaves the list empty.
        val questions = arrayListOf<String>().apply {
            clickInteractionLegoModel.data?.questionData?.questions?.takeIf { it.isNotEmpty() }?.let {
                it[0].images?.takeIf { it.isNotEmpty() }?.let {
                    it[0].uri?.let {
                        add(it)
                    }
                }
            }
        }
        val options = arrayListOf<Pair<String, String>>()
        val answers = arrayListOf<String>()
        clickInteractionLegoModel.data?.questionData?.options?.let {
            for (item in it) {
                // Each option keeps its id paired with its first image URI, or an empty string
                // when it has none, so the list follows the source order.
                options.add(item.id to (item.images?.takeIf { it.isNotEmpty() }?.let { it[0].uri }
                    ?: ""))
                // Every option with checked == 1 is an answer, so zero, one or several answers are
                // possible.
                if (item.checked == 1) {
                    answers.add(item.id)
                }
            }
        }

        // Empty when data is null; otherwise questionId is turned into a string by template, so a
        // null id becomes "null".
        val questionId = clickInteractionLegoModel.data?.let { "${it.questionId}" } ?: ""

        val questionAudio = clickInteractionLegoModel.data?.questionData?.questions?.takeIf { it.isNotEmpty() }?.let { it[0].audios?.takeIf { it.isNotEmpty() }?.let { it[0] } }

        // 获取语音讲解音频
        val answerAudio = clickInteractionLegoModel.data?.questionData?.explain?.audios?.takeIf { it.isNotEmpty() }?.let {
            // Reshapes the first explanation audio into a VideoResource by a JSON round trip; any
            // failure is logged and leaves answerAudio null.
            try {
                GsonUtils2.fromJsonClass(GsonUtils2.toJson(it[0]), VideoResource::class.java)
            } catch (e: Throwable) {
                LogDelegator.e("BaseClickInteractionViewGroup", "convertModel")
                null
            }
        }

        return ClickActionModel(
            classId = pageModel.classId,
            lessonId = pageModel.lessonId,
            moduleSeqNo = pageModel.moduleSeqNo,
            moduleType = pageModel.moduleType,
            // 交互相关
            interactionId = interactionId,
            questionId = questionId,
            questionAudio = questionAudio,
            questions = questions,
            options = options,
            answers = answers,
            questionType = clickInteractionLegoModel.componentCode,
            countDownDuration = clickInteractionLegoModel.countdownTime.toLong(),
            answerAudio = answerAudio
        )
    }

    private var viewCache: HashMap<Int, View?>? = null
    /**
     * A null lookup result is stored but reads back the same as a miss, so an absent ID calls
     * findViewById again on every request.
     */
    override fun findCachedView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        return viewCache!![viewId]
                ?: findViewById<View?>(viewId)
                    .also { viewCache!![viewId] = it }
    }
}
