/*
 * Adds one survey card for a course mission item to the Epoxy controller, filling its title, name,
 * text, icon and read tag from the item's survey data. A click opens the survey's action link, or
 * shows a load-failed toast when the mission or survey is missing. It then logs a questionnaire
 * click event, a verbose JSON dump of the item and a list-click tech event. Next it passes the
 * indices, feed id and read flag to the caller's onClick, and for a logged-in user asks
 * UpdateManager for its default update.
 */
package com.bytedance.minddance.android.course.view.coursetab

import androidx.fragment.app.FragmentActivity
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelClickListener
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.time.DateFormatter
import com.bytedance.minddance.android.common.toast.showToastResId
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.er.course.api.tracking.CourseListTechEventHelper
import com.bytedance.minddance.android.er.course.api.tracking.CourseSurveyEventHelper
import com.bytedance.minddance.android.common.navigation.LinkOpener
import com.dallaren.android.appcontext.AppConfigDelegate
import com.bytedance.minddance.android.service.update.manager.UpdateManager
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.google.gson.Gson

fun EpoxyController.buildCourseSurveyView(
    activity: FragmentActivity?,
    courseMissionIndex: Int,
    missionKey: Pb_Service.MissionItem,
    courseIndex: Int,
    sourceIndex : Int,
    onClick: ((Int?, Int?, String?, Boolean?) -> Unit)?
) {

    CourseSurveyViewModel().apply {

        // The id joins course index, mission index and feed id with spaces, so course 2, mission 5
        // and feed "abc" give "2 5 abc".
        setIdString("$courseIndex $courseMissionIndex ${missionKey.feedId}")

        // 将原始数据传入
        courseMissionData = missionKey
        this.courseIndex = courseIndex
        this.courseMissionIndex = courseMissionIndex

        setTitle(missionKey.survey?.title)
        setName(missionKey.survey?.name)
        setText(missionKey.survey?.text)
        setIcon(missionKey.survey?.coverUrl)
        setShowTag(missionKey.isRead)

        setClick(object : OnModelClickListener<CourseSurveyViewModel, CourseSurveyView> {

            override fun onClick(
                model: CourseSurveyViewModel,
                view: CourseSurveyView,
                clickView: View,
                position: Int
            ) {
                val courseMission = model.courseMissionData
                val survey = courseMission?.survey
                // The link opens only when both the mission and its survey exist; the toast branch
                // still runs all logging and the callback below.
                if (courseMission != null && survey != null) {
                    LinkOpener.openLink(AppConfigDelegate.context, survey.surveyAction)
                } else {
                    showToastResId(R.string.public_list_load_failed_toast)
                }
                CourseSurveyEventHelper.logClickCourseTabQuestionnaire(
                    level = model.courseMissionData?.survey?.level?.toString()
                )
                // This serializes the missionKey captured from the builder arguments, which is the
                // same object assigned to courseMissionData above.
                val preLLogId = Gson().toJson(missionKey)
                MLogger.logVerbose("CourseTabFragment", "buildCourseSurveyView 99: " + preLLogId)
                // A null isRead is logged as 0, the adapter position is sent as a string and
                // sourceIndex is sent as the page.
                CourseListTechEventHelper.logDevCourseListClickItem(currentTime = DateFormatter.formatCurrentTime(), feedId = model.courseMissionData?.feedId, isRead = if (model.courseMissionData?.isRead == true) 1 else 0, item = preLLogId, missionType = model.courseMissionData?.missionType, page = sourceIndex, position = position.toString(), result = "open_page")
                onClick?.invoke(
                    model.courseIndex,
                    model.courseMissionIndex,
                    model.courseMissionData?.feedId,
                    model.courseMissionData?.isRead
                )

                if (UserInfoDelegate.isLogin()) {
                    // activity is nullable here and is passed on unchanged.
                    UpdateManager.updateAppDefault(activity)
                }
                return
            }

        })
    }.addTo(this)
}
