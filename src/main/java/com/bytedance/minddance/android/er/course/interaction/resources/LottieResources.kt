package com.bytedance.minddance.android.er.course.interaction.resources

import com.bytedance.minddance.android.er.course.interaction.R
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.dallaren.android.appcontext.AppConfigDelegate

/**
 * Both lookups resolve the id through LottieRawMapping names, so an id missing there makes each of
 * them return null.
 */
object LottieResources {
  /**
   * Returns the Lottie images folder for the given id.
   * @param titleId key of the Lottie resource.
   * @return images folder, or null if the id is unknown
   */
  fun getImagesFolder(titleId: Int): String? {
    // When a patch redirect supports this call, its result is returned in place of the lookup
    // below.
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(titleId), this, changeQuickRedirect, false, 4156)
    if (result.isSupported) {
      return (result.result as String?)
    } else {
      // The name fills the string resource's format argument, e.g. id 145 formats with
      // "animationclass"; an unknown id returns null without reading resources.
      return LottieRawMapping.getNames()[titleId]?.let { lottieRes ->
        AppConfigDelegate.application.resources.getString(
          R.string.er_course_interaction_begin_lottie_images_folder, lottieRes)
      }
    }
  }

  /**
   * Returns the Lottie json name for the given id.
   * @param titleId key of the Lottie resource.
   * @return json name, or null if the id is unknown
   */
  fun getJsonName(titleId: Int): String? {
    val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(titleId), this, changeQuickRedirect, false, 4157)
    if (result.isSupported) {
      return (result.result as String?)
    } else {
      return LottieRawMapping.getNames()[titleId]?.let { lottieRes ->
        AppConfigDelegate.application.resources.getString(
          R.string.er_course_interaction_begin_lottie_json_name, lottieRes)
      }
    }
  }

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
}
