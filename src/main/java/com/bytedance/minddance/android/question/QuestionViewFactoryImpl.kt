/*
 * Maps an interaction task's index to a question view group, creating the view at once in the host
 * activity but binding it only when the returned lambda runs. createInteractionView first asks
 * PatchProxy whether to return a supplied result instead. Otherwise it picks a view class from
 * task.index, using the live variants of the rectangle and square views when pageModel.isLive is
 * set. The chosen view is wrapped in a lambda that binds it to the task, its interaction model,
 * the container, the page model and the interaction id, then returns it. An unknown index yields
 * null instead of a lambda.
 */
package com.bytedance.minddance.android.question

import androidx.fragment.app.FragmentActivity
import com.bytedance.minddance.android.er.question.api.AbsQuestionView
import com.bytedance.minddance.android.er.question.api.CommonPageModel
import com.bytedance.minddance.android.er.question.api.IViewFactory
import com.bytedance.minddance.android.er.question.api.InteractionContainer
import com.bytedance.minddance.android.er.question.api.InteractionTask
import com.bytedance.minddance.android.question.categorizing.CategorizingViewGroup
import com.bytedance.minddance.android.question.clickinteraction.interaction.AudioClickImageViewGroup
import com.bytedance.minddance.android.question.clickinteraction.interaction.CoverClickInteractionViewGroup
import com.bytedance.minddance.android.question.clickinteraction.interaction.RectangleClickViewGroup
import com.bytedance.minddance.android.question.clickinteraction.interaction.SortClickViewGroup
import com.bytedance.minddance.android.question.clickinteraction.interaction.SquareClickViewGroup
import com.bytedance.minddance.android.question.clickinteraction.live.LiveRectangleView
import com.bytedance.minddance.android.question.clickinteraction.live.LiveSquareView
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.dallaren.android.log.LogDelegator

object QuestionViewFactoryImpl : IViewFactory {
    /**
     * Handed to each PatchProxy.proxy call in this object, together with that call's arguments and
     * its own numeric id.
     */
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    /**
     * Values compared against task.index; only these six indexes produce a view, and any other
     * index makes createInteractionView return null.
     */
    private const val INTERACTION_QUESTION_TYPE_RECTANGLE = 25
    private const val INTERACTION_QUESTION_TYPE_SQUARE = 26
    private const val INTERACTION_QUESTION_TYPE_AUDIO_CLICK = 27
    private const val INTERACTION_QUESTION_TYPE_CLASSIFY = 28
    private const val INTERACTION_QUESTION_TYPE_SORT = 29
    /**
     * Unlike the other codes this one is public, so code outside this object can refer to it.
     */
    const val INTERACTION_QUESTION_TYPE_COVER_CLICK = 51

    private const val TAG = "QuestionViewFactoryImpl"
    /**
     * Returns the object itself, so the lookup registered through ServiceImplFactory receives the
     * same instance on every call.
     */
    @JvmStatic
    @ServiceImplFactory
    fun getInst() = QuestionViewFactoryImpl

    override fun createInteractionView(
        interactionContainer: InteractionContainer,
        hostActivity: FragmentActivity,
        task: InteractionTask,
        pageModel: CommonPageModel,
        interactionId: String
    ): (() -> AbsQuestionView)? {
        // When the proxy reports isSupported, its result replaces the whole method, including the
        // log line and the view choice below.
        val result = PatchProxy.proxy(arrayOf<Any>(interactionContainer, hostActivity, task, pageModel, interactionId), this, changeQuickRedirect, false, 9276)
        if (result.isSupported) return result.result as (() -> AbsQuestionView)?

        LogDelegator.d(TAG, "componentCode=" + task.index)
        // Stays null when task.index matches no branch, which makes the method return null rather
        // than a lambda.
        var view: BaseInteractionViewGroup? = null
        when (task.index) {
            INTERACTION_QUESTION_TYPE_RECTANGLE -> {
                // Live pages get the live rectangle view; for example, index 25 with isLive false
                // gives RectangleClickViewGroup instead.
                if (pageModel.isLive) {
                    view = LiveRectangleView(hostActivity)
                } else {
                    view = RectangleClickViewGroup(hostActivity)
                }
            }
            INTERACTION_QUESTION_TYPE_SQUARE -> {
                if (pageModel.isLive) {
                    view = LiveSquareView(hostActivity)
                } else {
                    view = SquareClickViewGroup(hostActivity)
                }
            }
            INTERACTION_QUESTION_TYPE_AUDIO_CLICK -> {
                view = AudioClickImageViewGroup(hostActivity)
            }
            INTERACTION_QUESTION_TYPE_CLASSIFY -> {
                view = CategorizingViewGroup(hostActivity)
            }
            INTERACTION_QUESTION_TYPE_SORT -> {
                view = SortClickViewGroup(hostActivity)
            }
            INTERACTION_QUESTION_TYPE_COVER_CLICK -> {
                view = CoverClickInteractionViewGroup(hostActivity)
            }
        }
        // The view is built now, but bind runs only when the caller invokes the lambda; invoking
        // it twice binds the same instance twice and returns it both times.
        return view?.let {
            label@ {
                // A second proxy check runs on every invocation; if it is supported, its result is
                // returned and bind is skipped.
                val lambdaResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 9277)
                if (lambdaResult.isSupported) return@label lambdaResult.result as BaseInteractionViewGroup
                it.bind(task, task.interactionModel, interactionContainer, pageModel, interactionId)
                it
            }
        }
    }
}
