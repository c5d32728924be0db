/*
 * Opens the live lesson screen for a LiveParam. enterLiveRoom logs the lesson and then picks one
 * of two route paths by classStatus. Either way it passes the lesson's ids, begin time and mission
 * type as route extras. The web home path also gets a report URL from buildLiveUrl, while the
 * other path carries the whole LiveParam. The object is its own single instance, handed out by
 * getInst.
 */
package com.bytedance.minddance.android.live.home

import android.net.Uri
import android.os.Parcelable
import com.bytedance.minddance.android.er.platform.api.ErUriHelperDelegate
import com.bytedance.minddance.android.live.api.ILiveApi
import com.bytedance.minddance.android.live.api.LiveParam
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.bytedance.router.i
import com.dallaren.android.appcontext.AppConfigDelegate
import com.dallaren.android.log.LogDelegator
import java.io.Serializable

object LiveApiImpl : ILiveApi {

    /**
     * Returns the object itself, so every caller going through the service factory gets the same
     * stateless instance.
     */
    @JvmStatic
    @ServiceImplFactory
    fun getInst(): LiveApiImpl {
        return LiveApiImpl
    }

    override fun enterLiveRoom(param: LiveParam) {
        LogDelegator.d("live_browser_tag", "LiveApiImpl.enterLiveRoom: classId=${param.classId},lessonId=${param.lessonId},title=${param.title} ")
        // Only classStatus 10003 takes the web route; any other value, including 0, falls to the
        // course activity route.
        if (param.classStatus == 10003) {
            val routeBuilder = i.a(AppConfigDelegate.application, "//live/web_home")
            // beginTime is converted with toIntArray when present and passed as null otherwise;
            // the nullable Serializable cast lets a null missionType through.
            routeBuilder
                .a("url", buildLiveUrl(param))
                .a("classId", param.classId)
                .a("lessonId", param.lessonId)
                .a("begin_time", param.beginTime?.toIntArray())
                .a("mission_type", param.missionType as Serializable?)
                .a("bar_type", 2)
                .a("ies_offline_channel", "erh5")
                .a("always_show_web_view", true)
            routeBuilder.a()
        } else {
            // This route receives the whole param under live_param, which requires LiveParam to
            // implement Parcelable or the cast throws ClassCastException.
            val routeBuilder = i.a(AppConfigDelegate.application, "//course/live_activity")
            routeBuilder
                .a("classId", param.classId)
                .a("lessonId", param.lessonId)
                .a("begin_time", param.beginTime?.toIntArray())
                .a("mission_type", param.missionType as Serializable?)
                .a("live_param", param as Parcelable)
            routeBuilder.a()
        }
    }

    // Live report page under the base url, carrying the lesson's parameters as query
    private fun buildLiveUrl(param: LiveParam): String {
        val builder = Uri.parse(ErUriHelperDelegate.minddanceBaseUrl).buildUpon()
        // Segments are appended after the base path, so a base path of /app yields
        // /app/erh5/live-report followed by the query. Uri.Builder encodes each value, and numeric
        // fields are sent as decimal strings.
        val url = builder.appendPath("erh5").appendPath("live-report")
            .appendQueryParameter("class_id", param.classId)
            .appendQueryParameter("lesson_id", param.lessonId)
            .appendQueryParameter("package_type", param.packageType.toString())
            .appendQueryParameter("unit", param.unit.toString())
            .appendQueryParameter("days", param.days.toString())
            .appendQueryParameter("week", param.week.toString())
            .appendQueryParameter("level", param.level.toString())
            .appendQueryParameter("title", param.title)
            .appendQueryParameter("enter_from", param.enterFrom)
            .appendQueryParameter("class_status", param.classStatus.toString())
            .appendQueryParameter("step_status", param.stepStatus.toString())
            .appendQueryParameter("mission_type", param.missionType.toString())
            .toString()
        LogDelegator.d("live_browser_tag", "MainActivity.buildLiveUrl: uri=$url ")
        return url
    }

}
