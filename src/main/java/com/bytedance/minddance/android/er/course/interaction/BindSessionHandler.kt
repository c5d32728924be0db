/*
 * Takes an InteractionClassState, logs the page model's session id and zip path, and then binds a
 * read session for the handler's activity through the resource facade service.
 */
package com.bytedance.minddance.android.er.course.interaction

import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.er.course.interaction.state.InteractionClassState
import com.bytedance.news.common.service.manager.extension.ServiceLocator
import com.melbelor.android.edu.resourcemanager.api.IResourceFacadeApi

internal class BindSessionHandler(
    private val handler: VideoModuleHandler
) : (InteractionClassState) -> Unit? {
    /**
     * Returns null and binds nothing when ServiceLocator yields no IResourceFacadeApi. Otherwise
     * it returns whatever bindReadSession returns.
     */
    override fun invoke(state: InteractionClassState): Unit? {
        MLogger.logDebug(
            handler.activity.simpleName2,
            "bind session ${state.commonPageModel.sessionId}" +
                    "zip ${state.commonPageModel.zipPath}"
        )
        val resourceFacadeApi = ServiceLocator.getService(IResourceFacadeApi::class)
        return resourceFacadeApi?.bindReadSession(
            handler.activity,
            state.commonPageModel.sessionId,
            state.commonPageModel.zipPath
        )
    }
}
