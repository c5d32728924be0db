/*
 * Implements ILiveApi as a singleton object, handed out by getInst to the service factory.
 * enterLiveRoom logs the parameters, builds the H5 live-activity URL from them and passes it, with
 * the class and lesson ids, under the keys open_url, class_id and lesson_id for the
 * "//live/web_home" path.
 */
package com.bytedance.minddance.android.live

import android.net.Uri
import com.bytedance.minddance.android.common.app.AppHolder
import com.bytedance.minddance.android.common.constant.CommonConstant
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.live.api.ILiveApi
import com.bytedance.minddance.android.live.api.LiveEnterParams
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.bytedance.router.i

object LiveApiImpl: ILiveApi {

  /**
   * Returns the object itself, so every lookup through the factory gets the same instance.
   */
  @JvmStatic
  @ServiceImplFactory
  fun getInst(): LiveApiImpl = this

  override fun enterLiveRoom(param: LiveEnterParams) {
    Logger.log("live_browser_tag", "LiveApiImpl.enterLiveRoom: classId=${param.classId},lessonId=${param.lessonId},title=${param.title} ")
    val route = i.a(AppHolder.AppContextHolder.getApplication(), "//live/web_home")
    // The key names here must match what the receiving page reads.
    route.a("open_url", buildLiveUrl(param)).a("class_id", param.classId).a("lesson_id", param.lessonId)
    route.a()
  }

  private fun buildLiveUrl(param: LiveEnterParams): String {
    // Appends the erh5/live-activity path to the configured base URL, then adds the parameters in
    // a fixed order. Numeric and enum-like fields go through toString, and appendQueryParameter
    // percent-encodes values, so a title of "a b" is sent as "a%20b".
    val liveUri = Uri.parse(CommonConstant.getBaseUrl()).buildUpon()
        .appendPath("erh5")
        .appendPath("live-activity")
        .appendQueryParameter("class_id", param.classId)
        .appendQueryParameter("lesson_id", param.lessonId)
        .appendQueryParameter("package_type", param.packageType.toString())
        .appendQueryParameter("class_status", param.classStatus.toString())
        .appendQueryParameter("enter_from", param.enterFrom)
        .appendQueryParameter("unit", param.unit.toString())
        .appendQueryParameter("days", param.days.toString())
        .appendQueryParameter("week", param.week.toString())
        .appendQueryParameter("level", param.level.toString())
        .appendQueryParameter("step_status", param.stepStatus.toString())
        .appendQueryParameter("title", param.title)
        .appendQueryParameter("mission_type", param.missionType.toString())
        .toString()

    Logger.log("live_browser_tag", "MainActivity.buildLiveUrl: uri=$liveUri ")

    return liveUri
  }

}
