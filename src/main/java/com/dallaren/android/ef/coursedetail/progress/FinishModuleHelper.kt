package com.dallaren.android.ef.coursedetail.progress

import com.bytedance.er.logic.proto.Pb_Service

/**
 * The modules finished in a class that the class-detail request reports back, per class id.
 * Padding the module list for tests is off.
 */
class FinishModuleHelper private constructor() {
    private val finished = HashMap<String, List<Pb_Service.FinishModuleSingle>>()

    @Synchronized
    fun finishModulesFor(classId: String?): List<Pb_Service.FinishModuleSingle> =
        finished[classId.orEmpty()] ?: emptyList()

    @Synchronized
    fun saveFinishModules(modules: List<Pb_Service.FinishModuleSingle>?) {
        modules?.groupBy { it.classId.orEmpty() }?.forEach { (classId, list) -> finished[classId] = list }
    }

    fun isEnabled(): Boolean = false

    companion object {
        val instance = FinishModuleHelper()
    }
}
