/*
 * Builds analytics events for course pages and sends them through
 * TrackerManagerDelegator.trackEventWithDefaults. Each tracking method copies its non-null
 * arguments into the params JSON under fixed keys, while paramsCat and paramsMet pass through
 * unchanged. trackTrialTestDetail reads a URL's query through parseQuery and reuses
 * trackClickButton to send a click_button event. Every method first consults PatchProxy with
 * changeQuickRedirect and skips its body when the proxy reports the call as supported.
 */
package com.bytedance.minddance.android.er.course.interaction.api.events

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONObject
import java.net.URL
import java.net.URLDecoder

object CourseTracker {
  /** Callers written against the class form of this tracker reach the object through this. */
  val instance: CourseTracker
    get() = this

  fun trackCourseTabTrialTest(
    testStatus: String? = null,
    level: String? = null,
    params: JSONObject = JSONObject(),
    paramsCat: JSONObject = JSONObject(),
    paramsMet: JSONObject = JSONObject()
  ) {
    // When the proxy reports isSupported, the method returns and nothing is tracked; the number is
    // this method's own index and differs per method.
    if (PatchProxy.proxy(
            arrayOf<Any?>(testStatus, level, params, paramsCat, paramsMet),
            this,
            CourseTracker.changeQuickRedirect,
            false,
            4177
        ).isSupported
    ) {
      return
    } else {
      // A null argument leaves its key out instead of writing a JSON null, and a caller-supplied
      // params object is changed in place.
      testStatus?.let {
        params.put("test_status", testStatus)
      }
      level?.let {
        params.put("level", level)
      }
      TrackerManagerDelegator.trackEventWithDefaults(
          "click_course_tab_trial_test",
          paramsMet = paramsMet, paramsCat = paramsCat, params = params
      )
    }
  }

  fun trackClickButton(
    pageName: String? = null,
    testStatus: String? = null,
    enterFrom: String? = null,
    level: String? = null,
    buttonType: String? = null,
    questionRank: String? = null,
    params: JSONObject = JSONObject(),
    paramsCat: JSONObject = JSONObject(),
    paramsMet: JSONObject = JSONObject()
  ) {
    if (PatchProxy.proxy(
            arrayOf<Any?>(
                pageName,
                testStatus,
                enterFrom,
                level,
                buttonType,
                questionRank,
                params,
                paramsCat,
                paramsMet
            ), this, CourseTracker.changeQuickRedirect, false, 4179
        ).isSupported
    ) {
      return
    } else {
      pageName?.let {
        params.put("page_name", pageName)
      }
      testStatus?.let {
        params.put("test_status", testStatus)
      }
      enterFrom?.let {
        params.put("enter_from", enterFrom)
      }
      level?.let {
        params.put("level", level)
      }
      buttonType?.let {
        params.put("button_type", buttonType)
      }
      questionRank?.let {
        params.put("question_rank", questionRank)
      }
      TrackerManagerDelegator.trackEventWithDefaults(
          "click_button",
          paramsMet = paramsMet, paramsCat = paramsCat, params = params
      )
    }
  }

  /**
   * Splits the query of [url] into URL-decoded key/value pairs.
   */
  fun parseQuery(url: URL): Map<String, String> {
    // This method must return a value, so it keeps the PatchProxyResult and returns the proxy's
    // result when the call is supported.
    val result: PatchProxyResult = PatchProxy.proxy(
        arrayOf<Any?>(url),
        this, CourseTracker.changeQuickRedirect, false, 4181
    )
    if (result.isSupported) {
      return result.result as Map<String, String>
    }
    val queryInfos = mutableMapOf<String, String>()
    // A URL with no query gives an empty map. Each pair splits on its first '=', so 'a=b=c' gives
    // key 'a' and value 'b=c'. Pairs without '=' are dropped, and a repeated key keeps its last
    // value.
    url.query?.split("&".toRegex())?.forEach {
      val index = it.indexOf("=")
      if (index < 0) return@forEach
      val key = it.substring(0, index)
      val value = it.substring(index + 1)
      queryInfos[URLDecoder.decode(key, "UTF-8")] = URLDecoder.decode(value, "UTF-8")
    }
    return queryInfos
  }

  fun trackTrialTestDetail(buttonName: String, url: String?) {
    if (PatchProxy.proxy(
            arrayOf<Any?>(buttonName, url),
            this,
            CourseTracker.changeQuickRedirect,
            false,
            4182
        ).isSupported
    ) {
      return
    } else {
      // A null or malformed url makes the URL constructor throw, runCatching turns that into null,
      // and no event is sent.
      runCatching { URL(url) }.getOrNull()?.run {
        parseQuery(this).run {
          // test_status is "1" only when the query's classStatus equals the text 10003, else "0".
          // For the query classStatus=10003&enterFrom=home&level=2, the event carries page_name
          // trial_test_detail, test_status 1, enter_from home, level 2 and buttonName as
          // button_type.
          trackClickButton(
                  "trial_test_detail",
                  if (this["classStatus"] == 10003.toString()) "1" else "0",
                  this["enterFrom"],
                  this["level"],
                  buttonName
          )
        }
      }
    }
  }

  @JvmField
  var changeQuickRedirect: ChangeQuickRedirect? = null
}
