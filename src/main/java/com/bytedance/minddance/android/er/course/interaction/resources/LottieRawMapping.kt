package com.bytedance.minddance.android.er.course.interaction.resources

import androidx.annotation.RawRes
import com.bytedance.minddance.android.er.course.interaction.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * The names and rawIds maps hold the same five ids; keep both key sets equal so a name lookup and
 * a raw lookup agree.
 */
internal object LottieRawMapping {
  /**
   * @property names lottie resource names by id
   */
  private val names = mapOf(
      145 to "animationclass",
      147 to "mathinlife",
      146 to "classroom_practice",
      144 to "littlelecturer",
      148 to "liveplayback"
  )

  /**
   * @property rawIds lottie raw resources by id
   */
  private val rawIds = mapOf(
      144 to R.raw.littleteacher,
      145 to R.raw.animationclass,
      147 to R.raw.mathinlife,
      146 to R.raw.classroom_practice,
      148 to R.raw.er_course_interaction_liveplaybackadmission
  )

  /**
   * @return lottie resource names by id
   */
  fun getNames(): Map<Int, String> {
    // Returns the shared read-only map itself, not a copy.
    return names
  }

  /**
   * Returns the raw Lottie resource for the given id.
   * @return The [RawRes] id, or null if the id is unknown.
   */
  @RawRes
  fun getRawId(titleId: Int): Int? {
    // A supported patch redirect result replaces the map lookup.
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(titleId), this, changeQuickRedirect, false, 4158)
    if (result.isSupported) {
      return (result.result as Int?)
    } else {
      return rawIds[titleId]
    }
  }

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
}
