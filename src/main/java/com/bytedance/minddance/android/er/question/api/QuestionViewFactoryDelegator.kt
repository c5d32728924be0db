/*
 * A singleton that passes view-factory calls to an implementation resolved when the object is
 * first used.
 */
package com.bytedance.minddance.android.er.question.api

import androidx.fragment.app.FragmentActivity
import com.bytedance.news.common.service.manager.a.a

object QuestionViewFactoryDelegator : IViewFactory {
    /**
     * If a.a returns null, the !! throws during object initialization, and every later use of this
     * object fails.
     */
    private val delegate = a.a(IViewFactory::class)!! as IViewFactory

    override fun createInteractionView(
        interactionContainer: InteractionContainer,
        hostActivity: FragmentActivity,
        task: InteractionTask,
        pageModel: CommonPageModel,
        interactionId: String
    ): (() -> AbsQuestionView)? {
        // Returns the delegate's result unchanged, including a null factory.
        return delegate.createInteractionView(
            interactionContainer,
            hostActivity,
            task,
            pageModel,
            interactionId
        )
    }
}
