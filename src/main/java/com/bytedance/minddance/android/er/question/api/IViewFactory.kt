/*
 * Defines a service that picks a question view for a task, page and container.
 */
package com.bytedance.minddance.android.er.question.api

import androidx.fragment.app.FragmentActivity
import com.bytedance.news.common.service.manager.IService

interface IViewFactory : IService {
    /**
     * Returns a constructor lambda rather than a view, so the view is built only when the caller
     * invokes it. Callers must handle a null result.
     */
    fun createInteractionView(
            interactionContainer: InteractionContainer,
            hostActivity: FragmentActivity,
            task: InteractionTask,
            pageModel: CommonPageModel,
            interactionId: String
    ): (() -> AbsQuestionView)?
}
