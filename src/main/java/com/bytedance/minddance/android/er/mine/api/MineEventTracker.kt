/*
 * Reports personal-center and settings clicks through EventReporter. Each method builds a fresh
 * JSONObject with its own keys and sends it under a fixed event name. The methods keep no state
 * and can be called in any order. Methods without arguments send an empty object.
 */
package com.bytedance.minddance.android.er.mine.api

import com.bytedance.minddance.android.common.monitor.EventReporter
import org.json.JSONObject

object MineEventTracker {
  fun trackCancelOrder(orderId: String) {
    val paramsJson = JSONObject().apply {
      put("order_id", orderId)
    }
    EventReporter.reportEvent(
      "click_setting_my_order_cancel",
      paramsJson
    )
  }

  fun trackOrderDetail(orderId: String) {
    val paramsJson = JSONObject().apply {
      put("order_id", orderId)
    }
    EventReporter.reportEvent(
      "click_setting_my_order_detail",
      paramsJson
    )
  }

  fun trackLogout() {
    EventReporter.reportEvent(
      "click_personal_center_menu_logout",
      JSONObject()
    )
  }

  /**
   * The score is sent as given under score_cnt; for example, trackScore(5) sends {"score_cnt":5}.
   */
  fun trackScore(score: Int) {
    val paramsJson = JSONObject().apply {
      put("score_cnt", score)
    }
    EventReporter.reportEvent(
      "click_personal_center_page_score",
      paramsJson
    )
  }

  fun trackTutors() {
    EventReporter.reportEvent(
      "click_personal_center_page_tutors",
      JSONObject()
    )
  }

  fun trackLogin() {
    EventReporter.reportEvent(
      "click_personal_center_login",
      JSONObject()
    )
  }

  /**
   * The cache value is sent as a Long under the key cache, in whatever unit the caller measured
   * it.
   */
  fun trackClearCache(cache: Long) {
    val paramsJson = JSONObject().apply {
      put("cache", cache)
    }
    EventReporter.reportEvent(
      "click_setting_clear_cache",
      paramsJson
    )
  }

  /**
   * Both values go into one object, so clear_time and result arrive together in a single
   * clear_cache_result event.
   */
  fun trackClearCacheResult(clearTime: Long, result: Int) {
    val paramsJson = JSONObject().apply {
      put("clear_time", clearTime)
      put("result", result)
    }
    EventReporter.reportEvent(
      "clear_cache_result",
      paramsJson
    )
  }
}
