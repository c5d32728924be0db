/*
 * Maps a module's type to its ModuleIcon and picks the drawable for the module's status. The table
 * is a static SparseArray filled once in the companion's init with five fixed types, and
 * getIconResource, reached through the single instance, only reads it.
 */
package com.bytedance.minddance.android.er.course.detail.model

import android.util.SparseArray
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.er.course.detail.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class ModuleIconRegistry private constructor() {
    /**
     * Looks up the icon by moduleType, then chooses by status: 1 gives the unselected drawable, 2
     * the selected one and 3 the normal one. An unknown type or any other status falls through to
     * 0 rather than throwing. Example: type 146 with status 2 returns
     * er_course_detail_practice_selected.
     */
    fun getIconResource(moduleSummary: Pb_Service.NewModule): Int {
        val patchRedirect = changeQuickRedirect
        val result = PatchProxy.proxy(
            arrayOf<Any>(moduleSummary),
            this,
            patchRedirect,
            false,
            3437
        )
        return if (result.isSupported) {
            result.result as Int
        } else {
            // SparseArray.get returns null for a key never put, which the null check covers.
            val moduleIcon = iconsByType[moduleSummary.moduleType]
            if (moduleIcon != null) {
                when (moduleSummary.status) {
                    1 -> return moduleIcon.getUnselectedIcon()
                    2 -> return moduleIcon.getSelectedIcon()
                    3 -> return moduleIcon.getNormalIcon()
                }
            }
            0
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
        @JvmField
        val instance = ModuleIconRegistry()
        // 以模块类型 moduleType 为 key
        private val iconsByType = SparseArray<ModuleIcon>()

        /**
         * Adding a module type means another put here; a second put with an existing key replaces
         * the earlier icon.
         */
        init {
            iconsByType.put(
                145,
                ModuleIcon(
                    R.drawable.er_course_detail_anim_class_normal,
                    R.drawable.er_course_detail_anim_class_unselected,
                    R.drawable.er_course_detail_anim_class_selected
                )
            )
            iconsByType.put(
                146,
                ModuleIcon(
                    R.drawable.er_course_detail_practice_normal,
                    R.drawable.er_course_detail_practice_unselected,
                    R.drawable.er_course_detail_practice_selected
                )
            )
            iconsByType.put(
                147,
                ModuleIcon(
                    R.drawable.er_course_detail_life_in_math_normal,
                    R.drawable.er_course_detail_life_in_math_unselected,
                    R.drawable.er_course_detail_life_in_math_selected
                )
            )
            iconsByType.put(
                144,
                ModuleIcon(
                    R.drawable.er_course_detail_small_teacher_normal,
                    R.drawable.er_course_detail_small_teacher_unselected,
                    R.drawable.er_course_detail_small_teacher_selected
                )
            )
            iconsByType.put(
                150,
                ModuleIcon(
                    R.drawable.er_course_detail_study_report_normal,
                    R.drawable.er_course_detail_study_report_unselected,
                    R.drawable.er_course_detail_study_report_selected
                )
            )
        }
    }
}
