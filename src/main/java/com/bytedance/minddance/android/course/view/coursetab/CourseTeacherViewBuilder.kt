/*
 * Adds one teacher card for a course mission item to the Epoxy controller, with its title, name,
 * icon and read tag taken from the item's teacher data. A click logs a card-click event with the
 * teacher's orderId and opens the Flutter route "//mine/teacher". It then calls the caller's
 * onClick with the indices, feed id and read flag, logs a JSON dump and a list-click tech event,
 * and runs UpdateManager's default update for a logged-in user. Unlike the survey card, the
 * callback runs before the tech logging, and no item state is checked before navigating.
 */
package com.bytedance.minddance.android.course.view.coursetab

import androidx.fragment.app.FragmentActivity
import android.view.View
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.OnModelClickListener
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.time.DateFormatter
import com.bytedance.minddance.android.er.course.api.tracking.CourseListTechEventHelper
import com.bytedance.minddance.android.er.course.api.tracking.CourseTabEventHelper
import com.bytedance.minddance.android.er.flutter.bridge.api.FlutterBridgeService
import com.bytedance.minddance.android.service.update.manager.UpdateManager
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.google.gson.Gson

fun EpoxyController.buildCourseTeacherView(
    activity: FragmentActivity,
    courseMissionIndex: Int,
    missionKey: Pb_Service.MissionItem,
    courseIndex: Int,
    sourceIndex: Int,
    onClick: ((Int?, Int?, String?, Boolean?) -> Unit)?
) {
    CourseTeacherModel().apply {
        // The id is "courseIndex courseMissionIndex feedId" joined by spaces, the same scheme the
        // survey card uses.
        stringId = "$courseIndex $courseMissionIndex ${missionKey.feedId}"

        missionItem = missionKey
        this.courseIndex = courseIndex
        this.courseMissionIndex = courseMissionIndex

        title = missionKey.teacher?.title
        name = missionKey.teacher?.name
        icon = missionKey.teacher?.coverUrl
        showTag = missionKey.isRead

        clickListener = object : OnModelClickListener<CourseTeacherModel, CourseTeacherView> {
            override fun onClick(
                model: CourseTeacherModel,
                view: CourseTeacherView,
                clickView: View,
                position: Int
            ) {
                CourseTabEventHelper.logClickCourseTabWechatCard(
                    orderId = model.missionItem?.teacher?.orderId
                )
                val param: HashMap<String, Any?> = HashMap()
                param["isFromMine"] = false
                // A missing teacher or orderId becomes an empty string, so the Flutter route
                // always receives a non-null orderId.
                param["orderId"] = model.missionItem?.teacher?.orderId ?: ""
                FlutterBridgeService.startFlutterActivity(
                    activity, "//mine/teacher",
                    param
                )
                onClick?.invoke(
                    model.courseIndex,
                    model.courseMissionIndex,
                    model.missionItem?.feedId,
                    model.missionItem?.isRead
                )

                val preLLogId = Gson().toJson(missionKey)
                MLogger.logVerbose("CourseTabFragment", "buildCourseTeacherView 89: " + preLLogId)
                // A null isRead is logged as 0, and the position and page mirror the survey card's
                // event.
                CourseListTechEventHelper.logDevCourseListClickItem(currentTime = DateFormatter.formatCurrentTime(), feedId = model.missionItem?.feedId, isRead = if (model.missionItem?.isRead == true) 1 else 0, item = preLLogId, missionType = model.missionItem?.missionType, page = sourceIndex, position = position.toString(), result = "open_page")

                if (UserInfoDelegate.isLogin()) {
                    UpdateManager.updateAppDefault(activity)
                }
            }
        }
    }.addTo(this)
}
