/*
 * Builds a click-to-answer screen: question images in a row along the top and tappable option
 * images in a row along the bottom. createClickActionModel turns an InteractionComponent2 and page
 * data into a ClickActionModel, and render then inflates views from that model. render first adds
 * the question views to llQuestionsArea, then builds the option views, collects them in the
 * inherited optionViews list, and adds them to llOptionsArea with spacer views between them. Each
 * method first asks the Robust PatchProxy whether a patch takes over the call, and runs its own
 * logic only when none does.
 */
package com.bytedance.minddance.android.question.clickinteraction.interaction

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.minddance.android.common.serialize.GsonUtils2
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.er.question.api.QuestionImageLoaderDelegator
import com.bytedance.minddance.android.model.InteractionComponent2
import com.bytedance.minddance.android.model.VideoResource
import com.bytedance.minddance.android.question.R
import com.bytedance.minddance.android.question.module.click.ClickActionModel
import com.bytedance.minddance.android.question.util.ClickDispatcher
import com.bytedance.minddance.android.question.util.OptionViewDecorator
import com.bytedance.minddance.android.ui.util.dpToPx
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.log.LogDelegator

class RectangleClickViewGroup(activity: FragmentActivity) :
    BaseClickInteractionViewGroup(activity) {

    companion object {
        /**
         * Patch hook checked by every PatchProxy.proxy call in this class; while it is null, each
         * method runs its local logic.
         */
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun getLayoutRes(): Int = R.layout.er_question_layout_rectangle_image_click_interaction

    private val viewHelper: ClickDispatcher = ClickDispatcher()

    /**
     * The size does not depend on optionCount: unless patched, every option image is a square
     * 106dp wide.
     */
    override fun getOptionImageSize(optionCount: Int): Int {
        val patchRedirectResult =
            PatchProxy.proxy(arrayOf(optionCount), this, patchRedirect, false, 9392)
        return if (patchRedirectResult.isSupported) {
            patchRedirectResult.result as Int
        } else dpToPx(106)
    }

    /**
     * 生成选项UI
     */
    override fun render(clickActionModel: ClickActionModel) {
        val patchRedirectResult = PatchProxy.proxy(
            arrayOf(clickActionModel),
            this,
            patchRedirect,
            false,
            9391
        )
        if (patchRedirectResult.isSupported) return
        // Factory that returns a deferred builder rather than a View, so a patch can replace
        // either the builder or the view it produces. render calls the returned lambda at once for
        // each option.
        val generateOptionViewAction: ((viewInflater: LayoutInflater, option: String, index: Int, width: Int) -> () -> View) = { viewInflater, option, index, width ->
            val patchRedirectResult = PatchProxy.proxy(
                arrayOf(viewInflater, option, index, width),
                this,
                patchRedirect,
                false,
                9397
            )
            if (patchRedirectResult.isSupported) {
                patchRedirectResult.result as (() -> View)
            } else {
                val checkParam: (() -> View) = {
                    val patchRedirectResult = PatchProxy.proxy(
                        arrayOf(),
                        this,
                        patchRedirect,
                        false,
                        9398
                    )
                    if (patchRedirectResult.isSupported) {
                        patchRedirectResult.result as View
                    } else {
                        inflateOptionView(
                            viewInflater,
                            option,
                            index,
                            width
                        )
                    }
                }
                checkParam
            }
        }
        val viewInflater = LayoutInflater.from(context)
        // The image size is computed once and used for every option's width, height and corner
        // radius.
        val size = getOptionImageSize(clickActionModel.options.size)
        val llQuestionsArea: LinearLayout =
            findViewById<LinearLayout>(R.id.llQuestionsArea)
        var questionIndex = 0
        // questionIndex++ is a post-increment, so the first question view gets tag 0, the next tag
        // 1, and so on.
        for (questionsUrl in clickActionModel.questions) {
            llQuestionsArea.addView(
                createOptionView(
                    viewInflater,
                    questionsUrl,
                    questionIndex++
                )
            )
        }
        var optionIndex = 0
        // Each option is a Pair of id and image uri; only the uri (second) reaches the view, and
        // optionIndex tracks the option's position in the list.
        for (imageUrl in clickActionModel.options) {
            val inflateOptionView = generateOptionViewAction(
                viewInflater,
                imageUrl.second,
                optionIndex,
                size
            )()
            // Forces the ivOption image to the square size even if the inflated layout gives it
            // other dimensions; if the view or its layout params are missing, the resize is
            // skipped.
            val optitonImageView = (inflateOptionView.findViewById<View?>(R.id.ivOption) as RoundImageView?)
            val layoutParam = optitonImageView?.layoutParams
            if (layoutParam != null) {
                layoutParam.width = size
                layoutParam.height = size
            }

            // The corner radius scales with the image, at 14/120 of its side using integer
            // division: a 318px image gets 318*14/120 = 37px.
            optitonImageView?.setRadius((size * 14 / 120).toFloat())


            // Options are stored in model order, and the layout pass below reads optionViews in
            // that same order.
            optionViews.add(inflateOptionView)
            OptionViewDecorator().attachTo(inflateOptionView)
            // Every option shares a listener built from the same clickActionModel, so the base
            // class's click handling works from one answer set.
            inflateOptionView.setOnClickListener(
                createOptionClickListener(clickActionModel)
            )
            ++optionIndex
        }
        val llOptionsArea: LinearLayout =
            findViewById<LinearLayout>(R.id.llOptionsArea)
        // 少于5个选项时间距为42dp，否则为16dp
        val options_dp = if (optionViews.size < 5) dpToPx(42) else dpToPx(16)
        // A fixed-width, 1px-high TextView goes before every option except the first, so n options
        // get n-1 gaps. For example, 3 options become option, gap, option, gap, option, and with
        // fewer than 5 options each gap is 42dp.
        for ((n3, clickModel2) in optionViews.withIndex()) {
            if (n3 == 0) {
                llOptionsArea.addView(clickModel2)
            } else {
                val view: View = TextView(context)
                val layoutParams = LinearLayout.LayoutParams(options_dp, dpToPx(1))
                llOptionsArea.addView(view, layoutParams)
                llOptionsArea.addView(clickModel2)
            }
        }

        // Audio setup runs only after both rows are in place.
        initAudioView()
    }

    /**
     * 填充问题UI
     */
    private fun createOptionView(
        inflater: LayoutInflater,
        avatarUrl: String,
        index: Int
    ): View {
        // Despite its name, this builds a question view: an empty layout for a placeholder entry,
        // or a rounded image for a real uri. Either way the view's tag is its index.
        val patchRedirectResult = PatchProxy.proxy(
            arrayOf(inflater, avatarUrl, index),
            this,
            patchRedirect,
            false,
            9393
        )
        return if (patchRedirectResult.isSupported) {
            patchRedirectResult.result as View
        } else {
            // 占位题目使用空白布局
            if (avatarUrl == "empty_question_item") {
                // The placeholder layout loads no image, so the question row keeps its spacing for
                // an entry with no picture.
                val rootView: View = inflater.inflate(
                    R.layout.er_question_layout_rectangle_question_empty_image_item,
                    null,
                    false
                )
                rootView.tag = index
                rootView
            } else {
                val rootView: View = inflater.inflate(
                    R.layout.er_question_layout_rectangle_question_image_item,
                    null,
                    false
                )
                val imgQuestionItem: View = rootView.findViewById<View>(R.id.imgQuestionItem)
                val imageView = imgQuestionItem as RoundImageView
                rootView.tag = index
                // Requests the image at 620x148dp for the question slot.
                QuestionImageLoaderDelegator.loadImgFromNetWork(
                    avatarUrl,
                    dpToPx(620),
                    dpToPx(148),
                    image = imageView
                )
                rootView
            }
        }
    }

    /**
     * Maps the interaction data into a ClickActionModel. Every nested field is read null-safely,
     * so missing data gives empty lists or null audio rather than an exception.
     */
    override fun createClickActionModel(
        clickInteractionLegoModel: InteractionComponent2,
        pageModel: CommonPageModel,
        interactionId: String
    ): ClickActionModel {
        val patchRedirectResult = PatchProxy.proxy(
            arrayOf<Any?>(clickInteractionLegoModel, pageModel, interactionId),
            this,
            patchRedirect,
            false,
            9394
        )
        return if (patchRedirectResult.isSupported) {
            patchRedirectResult.result as ClickActionModel
        } else {
            val questions = ArrayList<String>()
            val questionData = clickInteractionLegoModel.data?.questionData
            // Only the first image of the first question is used. If the question list or that
            // question's image list is empty or null, questions stays empty.
            questionData?.questions
                ?.takeIf { questionModels -> questionModels.isNotEmpty() }?.get(0)?.images?.takeIf { it.isNotEmpty() }?.get(0)?.uri?.let {
                    questions.add(it)
                }

            val options = ArrayList<Pair<String, String>>()
            val answers = ArrayList<String>()
            // Options keep their source order. An option with no image still gets an entry, with
            // an empty uri string, so option indices stay aligned with the source options.
            questionData?.options?.forEach { item ->
                options.add(Pair(item.id, item.images?.takeIf { it.isNotEmpty() }?.get(0)?.uri?:""))
                // Every option marked checked == 1 counts as a correct answer, so answers may hold
                // zero, one or several ids.
                if (item.checked == 1) {
                    answers.add(item.id)
                }
            }
            return ClickActionModel(
                classId = pageModel.classId,
                lessonId = pageModel.lessonId,
                moduleSeqNo = pageModel.moduleSeqNo,
                moduleType = pageModel.moduleType,
                interactionId = interactionId,
                questionId = "${clickInteractionLegoModel.data?.questionId?:""}",
                questionAudio = questionData?.questions?.takeIf { it.isNotEmpty() }?.get(0)?.audios?.takeIf { it.isNotEmpty() }?.get(0),
                questions = questions,
                options = options,
                answers = answers,
                questionType = clickInteractionLegoModel.componentCode,
                countDownDuration = clickInteractionLegoModel.countdownTime.toLong(),
                answerAudio = convertModel(questionData?.explain?.audios)
            )
        }
    }

    /**
     * Turns an untyped audio entry into a VideoResource by serializing the first element to JSON
     * and parsing it back as that class. An empty or null list gives null.
     */
    private fun convertModel(optionAudios: List<Any>?): VideoResource? {
        try {
            if (!optionAudios.isNullOrEmpty()) {
                return GsonUtils2.fromJsonClass(
                    GsonUtils2.toJson(optionAudios[0]),
                    VideoResource::class.java
                )
            }
        } catch (t: Throwable) {
            // Any failure during the JSON round trip is logged and swallowed, so the model is
            // still built, with a null answerAudio.
            LogDelegator.e("BaseClickInteractionViewGroup", "convertModel")
        }
        return null
    }
}
