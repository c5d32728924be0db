/*
 * Adds one Epoxy model for an evaluation mission to a controller and wires its click to open an H5
 * page. The model is filled from the mission's evaluation fields. On click, the evaluation status
 * picks the report or the guidance business id, and H5PreloadStore supplies that id's preload URL
 * and offline channel. Query parameters are appended to the URL, the click is tracked and reported
 * to onEvaluationClick, a model hot-update check runs, and then the route for the chosen target
 * page is built from the URL and display flags.
 */
package com.bytedance.minddance.android.course.view.coursetab

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyController
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.er.course.interaction.api.events.CourseTracker
import com.bytedance.minddance.android.gecko.ModelHotUpdateManager
import com.bytedance.minddance.android.gecko.preload.store.WebPreloadStore as H5PreloadStore
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.bytedance.router.i
import com.google.gson.Gson
import com.dallaren.android.appcontext.AppConfigDelegate

/**
 * onEvaluationClick may be null; in that case the click still logs, tracks, checks for updates and
 * builds the route.
 */
fun buildEvaluationClassView(
        controller: EpoxyController,
        activity: FragmentActivity?,
        courseIndex: Int,
        missionKey: Pb_Service.MissionItem,
        tabIndex: Int,
        mMissionIndex: Int,
        onEvaluationClick: ((courseIndex: Int?, missionIndex: Int?, feedId: String?, isRead: Boolean?) -> Unit)?
) {
    CourseEvaluationViewModel().apply {
        // Epoxy needs ids that are unique within a controller, so tabIndex, courseIndex and feedId
        // are joined, e.g. "0 3 abc", to keep the same mission distinct across tabs and positions.
        id("${tabIndex} ${courseIndex} ${missionKey.feedId}")
        setTitle(missionKey.evaluation?.title)
        setName(missionKey.evaluation?.name)
        // A missing evaluation or status counts as not finished, so the star state defaults to
        // false.
        setStars(missionKey.evaluation?.status ?: false)
        setIcon(missionKey.evaluation?.coverUrl)
        setShowTag(missionKey.isRead)

        // The click handler reads these values back from the model rather than from the outer
        // parameters, so it reports the values bound here.
        setCourseMissionData(missionKey)
        setCourseIndex(tabIndex)
        setCourseMissionIndex(courseIndex)

        setClick { model, parentView, clickedView, position ->
            MLogger.logVerbose("CourseEvaluationView", "click")
            var url = StringBuffer("")
            val item = model.courseMissionData
            val evaluation = item?.evaluation
            // status decides the branch: true leads to the report page with classStatus 10003,
            // while false or null leads to the guidance page with 10002.
            var status: Boolean = evaluation?.status ?: false
            var classStatus = 0
            var targetPage = ""
            var offlineChannel: String? = null
            MLogger.logVerbose("CourseTabFragment", "buildEvaluationClassView: ${Gson().toJson(missionKey)}")
            if (status) {
                url.append(H5PreloadStore.getUrlByBusinessId("test-report"))
                targetPage = "//course/evaluation_report"
                classStatus = 10003
                offlineChannel = H5PreloadStore.getChannelByBusinessId("test-report")
            } else {
                url.append(H5PreloadStore.getUrlByBusinessId("test-guidance"))
                targetPage = "//course/evaluation_introduction"
                classStatus = 10002
                offlineChannel = H5PreloadStore.getChannelByBusinessId("test-guidance")
            }
            // The base URL may already carry a query. For "page?a=1" this gives
            // "page?a=1&studentId=…", and for "page" it gives "page?studentId=…", so every later
            // parameter can start with &.
            if (url.contains("?")) {
                url.append("&studentId=${UserInfoDelegate.getStudentUid()}")
            } else {
                url.append("?studentId=${UserInfoDelegate.getStudentUid()}")
            }
            // A null feedId or level is written by the string template as the text null.
            url.append("&feedId=${item?.feedId}")
            url.append("&enterFrom=course_tab")
            url.append("&level=${evaluation?.level}")
            url.append("&classStatus=${classStatus}")
            MLogger.logVerbose("CourseEvaluationView", "url = $url")
            // The click is tracked as "1" for a finished evaluation and "0" otherwise, with the
            // level passed as text or null.
            CourseTracker.trackClickButton((if (status) 1 else 0).toString(), evaluation?.level?.toString())
            onEvaluationClick?.invoke(model.courseIndex, model.courseMissionIndex, model.courseMissionData?.feedId, model.courseMissionData?.isRead)
            ModelHotUpdateManager.autoCheckUpdate()
            val route = i.a(AppConfigDelegate.application, targetPage)
            route.a("url", url.toString())
            route.a("bar_type", 2)
            // A null channel is passed as an empty string.
            route.a("ies_offline_channel", offlineChannel ?: "")
            route.a("always_show_web_view", true)
            route.a("hide_title", true)
            route.a("hide_loading", true)
            route.a()
        }
    }.addTo(controller)
}
