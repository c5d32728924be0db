/*
 * Sends the mall click tracking event and groups annotation markers for mall values.
 */
package com.bytedance.minddance.android.er.mall.api

import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONObject

object MallAppLogUtils {
  /**
   * These annotations use SOURCE retention, so they exist only at compile time and carry no
   * runtime data, and their companion objects are empty.
   */
  object Value {
    @Retention(AnnotationRetention.SOURCE)
    annotation class MallSource {
      companion object
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class MallDetailButton {
      companion object
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class MallItemStatus {
      companion object
    }
  }

  /**
   * Each argument defaults to a new empty JSONObject. The call passes them in the order paramsCat,
   * paramsMet, params, which differs from the order declared here.
   */
  fun trackMallClick(
    params: JSONObject = JSONObject(),
    paramsCat: JSONObject = JSONObject(),
    paramsMet: JSONObject = JSONObject()
  ) {
    TrackerManagerDelegator.teaTrackEvent("click_setting_mall", paramsCat, paramsMet, params)
  }
}
