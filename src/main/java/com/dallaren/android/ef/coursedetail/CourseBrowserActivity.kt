/*
 * Hosts a web page as a browser screen and reports share taps and a final "finish" study event.
 * Every event reads its parameters fresh from the query of the page URL loaded at that moment.
 * startTimeMillis is reset in onCreate and onRestart, and onDestroy reports the time elapsed since
 * then as the duration.
 */
package com.dallaren.android.ef.coursedetail

import android.os.Bundle
import com.bytedance.minddance.android.er.course.interaction.api.tracker.InteractionApi
import com.bytedance.minddance.android.service.browser.BrowserActivity
import com.bytedance.router.annotation.RouteUri
import com.dallaren.android.ef.coursedetail.tracker.EventTracker
import java.net.URL

/**
 * <pre>
 * desc: browser of h5 course detail.
 * </pre>
 */
@RouteUri
class CourseBrowserActivity : BrowserActivity() {

    /**
     * Because onRestart also resets this, the duration sent from onDestroy counts only from the
     * most recent return to the screen, not from first creation.
     */
    private var startTimeMillis: Long = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onRestart() {
        super.onRestart()
        startTimeMillis = System.currentTimeMillis()
    }

    override fun onShareClick() {
        super.onShareClick()
        reportEvent("top_share")
    }

    override fun onShareResult(shareType: Int, from: String) {
        super.onShareResult(shareType, from)
        // Shares started from the page's "jsb" source always report bottom_moment, whatever
        // shareType is.
        if (from == "jsb") {
            reportEvent("bottom_moment")
        } else {
            // shareType 0 reports top_wechat; any other value, for example 1, reports top_moment.
            reportEvent(if (shareType == 0) "top_wechat" else "top_moment")
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Params are read from the page URL at destroy time. A missing key gives null, and a
        // non-numeric value also gives null.
        val params = EventTracker.parseParamsFromUrl(URL(getPageUrl()))
        // duration is the elapsed milliseconds narrowed to Int, so a page open for 90 seconds
        // reports 90000.
        InteractionApi.reportStudyData(
            classId = params["classId"],
            missionType = params["mission_type"]?.toIntOrNull(),
            getPackageType = params["package_type"],
            stepStatus = params["step_status"]?.toIntOrNull(),
            moduleType = params["module_type"],
            lessonTitle = params["lesson_title"],
            status = params["class_status"]?.toIntOrNull(),
            days = params["days"]?.toIntOrNull(),
            eventName = "finish",
            level = params["level"],
            null,
            null,
            duration = (System.currentTimeMillis() - startTimeMillis).toInt(),
            unit = params["unit"],
            week = params["week"]?.toIntOrNull()
        )
    }

    /**
     * Unlike the finish event, click events pass every parameter as a raw string with no numeric
     * parsing, and also include "star".
     */
    private fun reportEvent(eventName: String) {
        val params = EventTracker.parseParamsFromUrl(URL(getPageUrl()))
        EventTracker.trackClickEvent(
            eventName = eventName,
            classId = params["classId"],
            classStatus = params["class_status"],
            days = params["days"],
            getPackageType = params["package_type"],
            level = params["level"],
            star = params["star"],
            stepStatus = params["step_status"],
            moduleType = params["module_type"],
            lessonTitle = params["lesson_title"],
            unit = params["unit"],
            week = params["week"]
        )
    }
}
