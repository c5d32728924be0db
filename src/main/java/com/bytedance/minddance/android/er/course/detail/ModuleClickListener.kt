/*
 * Turns a module click into a call to the fragment's `onModuleClick`.
 */
package com.bytedance.minddance.android.er.course.detail

import com.airbnb.epoxy.EpoxyController
import com.bytedance.er.logic.proto.Pb_Service

/**
 * Forwards a click on a course module to the fragment.
 */
class ModuleClickListener(
    private val index: Int,
    private val module: Pb_Service.NewModule,
    private val fragment: CourseDetailFragment,
    private val epoxyController: EpoxyController,
    private val classId: String?,
): Function1<Pb_Service.NewModule, Unit> {
    /**
     * This forwards the module passed to `invoke`, not the one given to the constructor.
     */
    override fun invoke(module: Pb_Service.NewModule): Unit = fragment.onModuleClick(module)
}
