package com.bytedance.minddance.android.er.course.interaction.api.model

import android.content.Context
import com.meituan.robust.ChangeQuickRedirect

/**
 * Event for entering a course module.
 *
 * @param context context used to enter the module.
 * @param moduleType which kind of module to enter.
 * @param classId id of the class, if any.
 * @param isFinishCurrentContext whether to finish the current context.
 * @param auto whether the module is entered automatically.
 */
data class EnterModuleEvent(
    val context: Context,
    val moduleType: Int,
    val classId: String?,
    val isFinishCurrentContext: Boolean,
    val auto: Boolean
) {
  /**
   * As a data class, equals and hashCode include context, so two otherwise equal events raised
   * from different contexts are not equal.
   */
  private companion object {
    @JvmField
    @Suppress("UNUSED")
    var changeQuickRedirect: ChangeQuickRedirect? = null
  }
}
