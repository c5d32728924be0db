/*
 * Builds a live click-interaction screen with a rectangular question image above a row of square
 * option images, and turns an InteractionComponent2 into the ClickActionModel that drives it.
 * createClickActionModel takes the first question's first image and first audio, each option's id
 * with its first image, and the ids of checked options. render then inflates the question views
 * into one container and the option views into another, with empty spacer views between options.
 * Each option view goes into the inherited lists optionViews and optionsViews and gets a click
 * listener built from the same model.
 */
package com.bytedance.minddance.android.question.clickinteraction.live

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.er.question.api.QuestionImageLoaderDelegator
import com.bytedance.minddance.android.model.InteractionComponent2
import com.bytedance.minddance.android.question.R
import com.bytedance.minddance.android.question.module.click.ClickActionModel
import com.bytedance.minddance.android.question.util.ClickDispatcher
import com.bytedance.minddance.android.question.util.OptionViewDecorator
import com.bytedance.minddance.android.ui.util.DimensionUtils
import com.bytedance.minddance.android.ui.widget.view.RoundImageView
import com.dallaren.android.appcontext.AppConfigDelegate

@SuppressLint("ViewConstructor")
class LiveRectangleView(activity: FragmentActivity) : LiveBaseView(activity) {
    private val clickDispatcher = ClickDispatcher()

    override fun getLayoutRes(): Int =
        R.layout.er_question_layout_rectangle_image_click_interaction

    /**
     * 渲染题目和选项
     */
    override fun render(
        clickActionModel: ClickActionModel
    ) {

        // Returns a thunk, so the option view is inflated only when the returned lambda runs. The
        // options loop below calls it right away.
        val generateOptionViewAction =
            { viewInflater: LayoutInflater, option: String, index: Int, width: Int ->
                {
                    inflateOptionView(viewInflater, option, index, width)
                }
            }


        val viewInflater = LayoutInflater.from(context)
        // The size is always 106dp because getOptionImageSize ignores the option count.
        val imageSize = getOptionImageSize(clickActionModel.options.size)
        val questionLayout = findViewById<LinearLayout>(R.id.llQuestionsArea)

        // Each question view is tagged with its index. createClickActionModel yields at most one
        // question source.
        clickActionModel.questions.forEachIndexed { index, src ->
            //创建题目的视图
            val optionItemView =
                createOptionItemView(viewInflater, src, index, imageSize)
            questionLayout.addView(optionItemView)
        }

        //创建选项
        clickActionModel.options.forEachIndexed { index, option ->
            val optionItemView =
                generateOptionViewAction(viewInflater, option.second, index, imageSize)()
            // Forces the option image to a square of imageSize. The radius is worked out in
            // integer math before conversion, e.g. at density 3, imageSize 318 gives 318*14/120 =
            // 37.
            optionItemView.findViewById<RoundImageView>(R.id.ivOption)?.apply {
                layoutParams?.let {
                    it.width = imageSize
                    it.height = imageSize
                }
                //长方形关于选项图片的radius是固定比例的，按照120作为标准比例换算
                setRadius((imageSize*14/120).toFloat())
            }
            // optionsViews is the list walked below to place views in the options area, so an
            // option that is not added there never appears.
            optionViews.add(optionItemView)
            OptionViewDecorator().attachTo(optionItemView)
            optionItemView.setOnClickListener(createOptionClickListener(clickActionModel))
            optionsViews.add(optionItemView)
        }

        //找到选项区域的容器
        val optionAreaLayout = findViewById<LinearLayout>(R.id.llOptionsArea)

        //增加分割线
        val divideLineWidth = if(optionsViews.size<5) DimensionUtils.dpToPx(42) else DimensionUtils.dpToPx(16)

        //遍历创建出来的选项，增加分割线
        optionsViews.forEachIndexed { index, view ->
            //如果不是第一个视图
            if (index != 0) {
                // The spacer width depends on optionsViews.size: fewer than 5 entries gives 42dp,
                // otherwise 16dp. Three options are laid out as option, spacer, option, spacer,
                // option.
                val dividerLayoutParams = LinearLayout.LayoutParams(
                    divideLineWidth,
                    DimensionUtils.pxToDp(1)
                )
                //这里只是创建一个空的view作为分割线
                optionAreaLayout.addView(TextView(context), dividerLayoutParams)
            }

            //对应线增加完成，那么就新增选项
            optionAreaLayout.addView(view)
        }
    }

    /**
     * 根据选项个数，展示图片的尺寸
     */
    override fun getOptionImageSize(optionCount: Int): Int {
        // optionCount is not used, so every layout size gets the same image size.
        return DimensionUtils.dpToPx(106)
    }

    /**
     * 创建一个问题选项
     */
    private fun createOptionItemView(
        inflater: LayoutInflater,
        optionSrc: String,
        index: Int,
        imageSize: Int
    ): View {
        // This sentinel source gets a placeholder layout and loads no image. Both branches set the
        // index as the tag.
        if (optionSrc == "empty_question_item") {
            return inflater.inflate(
                R.layout.er_question_layout_rectangle_question_empty_image_item, null, false
            ).also {
                it.tag = index
            }
        }

        return inflater.inflate(
            R.layout.er_question_layout_rectangle_question_image_item,
            null,
            false
        ).apply {
            val imgQuestionItem = findViewById<RoundImageView>(R.id.imgQuestionItem)

            tag = index

            // The decode size is 620x148dp converted to pixels with +0.5 rounding, e.g. density 2
            // gives 1240x296.
            QuestionImageLoaderDelegator.loadImgFromNetWork(
                optionSrc,
                width = (AppConfigDelegate.context.resources.displayMetrics.density * 620 + 0.5f).toInt(),
                height = (AppConfigDelegate.context.resources.displayMetrics.density * 148 + 0.5f).toInt(),
                image = imgQuestionItem
            )
        }
    }

    override fun createClickActionModel(
        clickInteractionLegoModel: InteractionComponent2,
        pageModel: CommonPageModel,
        interactionId: String
    ): ClickActionModel {

        // A missing or empty level anywhere in the chain (questions, images or uri) yields an
        // empty list. Otherwise the list holds one entry, the first image uri of the first
        // question.
        val questions = clickInteractionLegoModel.data?.questionData?.questions?.let {
            if (it.size > 0) it else null
        }?.let {
            //取第一个问题
            it[0]
        }?.images?.let {
            if (it.size > 0) it else null
        }?.let {
            it[0]
        }?.uri?.let {
            ArrayList<String>().apply {
                this.add(it)
            }
        } ?: ArrayList()

        val options = ArrayList<Pair<String, String>>().apply {
            clickInteractionLegoModel.data?.questionData?.options?.forEach {
                // The url falls back to an empty string when images is null or empty or the uri is
                // null. Every option is still kept, so option indexes match the order the views
                // are rendered in.
                val url = it.images?.let { images ->
                    if (images.isNotEmpty()) {
                        images[0].uri ?: ""
                    } else {
                        ""
                    }
                } ?: ""
                this.add(it.id to url)
            }
        }

        // Only options whose checked equals 1 count as selected. Their ids are added as-is.
        val selectedIds = ArrayList<String>().apply {
            // Ids follow the order of the option list, and duplicate ids are kept.
            clickInteractionLegoModel.data?.questionData?.options?.forEach {
                //checked为1的选项是已选中的
                if (it.checked == 1) {
                    this.add(it.id)
                }
            }
        }

        // The audio argument is the first question's first audio, or null if there is none. A
        // missing questionId becomes an empty string, and countdownTime is widened to Long.
        return ClickActionModel(
            pageModel.classId,
            pageModel.lessonId,
            pageModel.moduleSeqNo,
            pageModel.moduleType,
            interactionId,
            clickInteractionLegoModel.data?.questionId?.toString() ?: "",
            clickInteractionLegoModel.data?.questionData?.questions?.let {
                if (it.size > 0) it else null
            }?.let {
                //取第一个问题
                it[0]
            }?.audios?.let {
                if (it.size > 0) it else null
            }?.let {
                it[0]
            },
            questions,
            options,
            selectedIds,
            clickInteractionLegoModel.componentCode,
            clickInteractionLegoModel.countdownTime.toLong(),
        )
    }
}
