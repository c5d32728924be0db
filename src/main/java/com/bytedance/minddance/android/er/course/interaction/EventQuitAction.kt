/*
 * Reports a quit-course event from a snapshot of InteractionClassState. It sends the page model's
 * entry source, type name, problem count and course id to QuitCourseReporter, along with the
 * state's moduleFinished value.
 */
package com.bytedance.minddance.android.er.course.interaction

import com.bytedance.minddance.android.er.course.interaction.api.events.QuitCourseReporter
import com.bytedance.minddance.android.er.course.interaction.state.InteractionClassState
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * This is a singleton object, so every caller shares one instance and one changeQuickRedirect
 * field.
 */
object EventQuitAction : (InteractionClassState) -> Unit
{
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun invoke(state: InteractionClassState) {
        val patch = PatchProxy.proxy(arrayOf<InteractionClassState>(state!!), this, changeQuickRedirect, false, 4108)
        if (patch.isSupported) {
            return
        }
        QuitCourseReporter.report(enterFrom = state.commonPageModel.enterFrom, typeName = state.commonPageModel.typeName, moduleName = state.moduleFinished, isProblemProvided = state.commonPageModel.problemCount, courseId = state.commonPageModel.courseId)
    }
}
