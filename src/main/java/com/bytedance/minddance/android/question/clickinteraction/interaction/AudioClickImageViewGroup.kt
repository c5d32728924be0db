/*
 * Renders an audio-prompted click question whose options are square, rounded images, and builds
 * the ClickActionModel it renders from. createClickActionModel turns each option into an id and
 * image-uri pair and marks checked options as answers. render then inflates one view per option
 * and sizes its image with getOptionImageSize. It registers each view in optionViews with a
 * decorator and a click listener. Each view is placed either in a grid of three areas (more than
 * four options) or in one spaced row, and audio setup runs only after all options are laid out.
 */
package com.bytedance.minddance.android.question.clickinteraction.interaction

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.minddance.android.common.extend.ViewUtils
import com.bytedance.minddance.android.common.serialize.GsonUtils2
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.model.InteractionComponent2
import com.bytedance.minddance.android.model.VideoResource
import com.bytedance.minddance.android.question.R
import com.bytedance.minddance.android.question.module.click.ClickActionModel
import com.bytedance.minddance.android.question.util.OptionViewDecorator
import com.bytedance.minddance.android.ui.util.DimensionUtils
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.dallaren.android.log.LogDelegator

/**
 * 处理音频点击交互
 */
@SuppressLint("ViewConstructor")
class AudioClickImageViewGroup(activity: FragmentActivity) : BaseClickInteractionViewGroup(activity) {
    override fun getLayoutRes(): Int {
        return R.layout.er_question_layout_audio_image_click_interaction
    }

    override fun render(clickActionModel: ClickActionModel) {
        // The outer lambda returns a thunk, so inflation happens only when that thunk is invoked,
        // which the loop below does at once.
        val generateOptionViewAction = { viewInflater: LayoutInflater, option: String, index: Int, width: Int ->
            { inflateOptionView(viewInflater, option, index, width) }
        }

        val viewGen = mutableListOf<View>()
        val viewInflater: LayoutInflater = LayoutInflater.from(context)
        // Computed once and shared by every option, so all option images get the same square size.
        val showWidth: Int = getOptionImageSize(clickActionModel.options.size)

        clickActionModel.options.forEachIndexed { index, optionUrl ->
            val view = generateOptionViewAction(viewInflater, optionUrl.second, index, showWidth).invoke()
            val rivOption = view.findViewById<RoundImageView>(R.id.ivOption)
            if (rivOption != null) {
                val lp = rivOption.layoutParams
                if (lp != null) {
                    lp.height = showWidth
                    lp.width = showWidth
                }
                // The corner radius scales with the size at 14/120. For example, 240 px gives
                // 240*14/120 = 28 px; integer division truncates before the float conversion.
                rivOption.setRadius((showWidth * 14 / 120).toFloat())
            }

            // Views are added in option order, so each view's position here matches its option
            // index.
            optionViews.add(view)
            OptionViewDecorator().attachTo(view)
            view.setOnClickListener(createOptionClickListener(clickActionModel = clickActionModel))
            viewGen.add(view)
        }

        val llOptionsArea1 = findViewById<LinearLayout>(R.id.llOptionsArea1)
        val llOptionsArea2 = findViewById<LinearLayout>(R.id.llOptionsArea2)
        val llOptionsArea3 = findViewById<LinearLayout>(R.id.llOptionsArea3)
        val llOptionsSingleLine = findViewById<LinearLayout>(R.id.llOptionsSingleLine)

        // Five or six options go two per area across three areas. An index past 5 has no branch
        // and is never attached to any layout.
        if (viewGen.size > 4) { // 区域布局
            ViewUtils.hideGone(llOptionsSingleLine)
            viewGen.forEachIndexed { index, view ->
                when (index) {
                    // Even indices open an area by clearing it first, and odd ones are appended
                    // afterwards. This relies on the ascending index order.
                    0 -> replaceOptionInArea(linearLayout = llOptionsArea1, view = view)
                    1 -> appendOptionWithSpacer(linearLayout = llOptionsArea1, view = view)
                    2 -> replaceOptionInArea(linearLayout = llOptionsArea2, view = view)
                    3 -> appendOptionWithSpacer(linearLayout = llOptionsArea2, view = view)
                    4 -> replaceOptionInArea(linearLayout = llOptionsArea3, view = view)
                    5 -> appendOptionWithSpacer(linearLayout = llOptionsArea3, view = view)
                }
            }
        } else { // 单行布局
            ViewUtils.hideGone(llOptionsArea1)
            ViewUtils.hideGone(llOptionsArea2)
            ViewUtils.hideGone(llOptionsArea3)
            // Three options get 16 dp gaps; two or four get 32 dp.
            val marginPx: Int = when (viewGen.size) {
                3 -> DimensionUtils.dpToPx(16)
                4 -> DimensionUtils.dpToPx(32)
                else -> DimensionUtils.dpToPx(32)
            }
            viewGen.forEachIndexed { index, view ->
                if (index != 0) { // 第一个选项前不加间隔
                    // An empty TextView serves only as a gap marginPx wide.
                    val spacer = TextView(context)
                    val spacerLayoutParams = LinearLayout.LayoutParams(
                        marginPx,
                        DimensionUtils.pxToDp((1))
                    )
                    llOptionsSingleLine.addView(spacer, spacerLayoutParams)
                }
                llOptionsSingleLine.addView(view)
            }
        }
        // Called only after every option view has been created and attached.
        initAudioView()
    }

    /**
     * The size comes from the option count of clickActionModel: more than four gives 120 dp, four
     * gives 132 dp, three gives 192 dp and two gives 240 dp.
     */
    override fun getOptionImageSize(optionCount: Int): Int {
        val showWidth: Int = when {
            clickActionModel.options.size > 4 -> {
                DimensionUtils.dpToPx(120)
            }
            clickActionModel.options.size == 4 -> {
                DimensionUtils.dpToPx(132)
            }
            clickActionModel.options.size == 3 -> {
                DimensionUtils.dpToPx(192)
            }
            clickActionModel.options.size == 2 -> {
                DimensionUtils.dpToPx(240)
            }
            else -> {
                // Zero or one option is rejected here. Because render calls this before its loop,
                // the exception stops render before any option is inflated.
                throw IllegalStateException("SquareClickViewGroup not support option size ${clickActionModel.options.size}")
            }
        }
        return showWidth
    }

    private fun replaceOptionInArea(linearLayout: LinearLayout, view: View) {
        // Clears whatever the area held, so the even-index option always starts an empty row.
        linearLayout.removeAllViews()
        linearLayout.addView(view)
    }

    private fun appendOptionWithSpacer(linearLayout: LinearLayout, view: View) {
        // spacer
        val spacer = TextView(context)
        // The gap is 120 dp wide, and its height passes 32 through pxToDp.
        val spacerLayoutParams = LinearLayout.LayoutParams(DimensionUtils.dpToPx(120), DimensionUtils.pxToDp(32))
        linearLayout.addView(spacer, spacerLayoutParams)

        // add
        linearLayout.addView(view)
    }

    override fun createClickActionModel(
        clickInteractionLegoModel: InteractionComponent2,
        pageModel: CommonPageModel,
        interactionId: String,
    ): ClickActionModel {
        // Stays empty; no question texts are collected for this type.
        val questions = mutableListOf<String>()

        val options = mutableListOf<Pair<String, String>>()

        val answers = mutableListOf<String>()
        // If data, question data or the option list is null, options and answers stay empty, and
        // rendering later rejects that in getOptionImageSize. An option without images gets an
        // empty uri.
        clickInteractionLegoModel.data?.questionData?.options?.forEach { option ->
            options.add(Pair(option.id, option.images?.firstOrNull()?.uri ?: ""))
            // Only checked == 1 counts as correct; several checked options produce several
            // answers.
            if (option.checked == 1) {
                answers.add(option.id)
            }
        }

        // A missing question id becomes an empty string.
        val questionId = clickInteractionLegoModel.data?.questionId?.toString() ?: ""
        return ClickActionModel(
            pageModel.classId,
            pageModel.lessonId,
            pageModel.moduleSeqNo,
            pageModel.moduleType,
            questionId = questionId,
            interactionId = interactionId,
            questionAudio = clickInteractionLegoModel.data?.questionData?.questions?.firstOrNull()?.audios?.firstOrNull(),
            questions = questions,
            options = options,
            answers = answers,
            questionType = clickInteractionLegoModel.componentCode,
            countDownDuration = clickInteractionLegoModel.countdownTime.toLong(),
            answerAudio = clickInteractionLegoModel.data?.questionData?.explain?.audios?.firstOrNull()?.let {
                // Converts the explanation audio into a VideoResource by a JSON round trip. Any
                // failure is logged and leaves answerAudio null instead of failing the whole
                // model.
                try {
                    GsonUtils2.fromJsonClass(GsonUtils2.toJson(it), VideoResource::class.java)
                } catch (t: Throwable) {
                    LogDelegator.e("BaseClickInteractionViewGroup", "convertModel")
                    null
                }
            }
        )
    }
}
