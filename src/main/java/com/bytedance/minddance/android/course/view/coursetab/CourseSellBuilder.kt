/*
 * Adds one promotion card model for a course-tab mission item to an Epoxy controller. The model is
 * filled from the item's promotion fields and logs a show event each time it is bound. A click
 * opens the promotion's detail action when there is one, then logs product and technical click
 * events. It then passes the card's indices, feed id and read flag to the optional callback, and
 * finally runs the default app update check with the activity.
 */
package com.bytedance.minddance.android.course.view.coursetab

import androidx.fragment.app.FragmentActivity
import com.airbnb.epoxy.EpoxyController
import com.bytedance.er.logic.proto.Pb_Service.MissionItem
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.navigation.LinkOpener
import com.bytedance.minddance.android.common.time.DateFormatter
import com.bytedance.minddance.android.er.course.api.tracking.CourseListTechEventHelper
import com.bytedance.minddance.android.er.course.api.tracking.CourseTabEventHelper
import com.bytedance.minddance.android.er.course.detail.event.CourseSellEventHelper
import com.bytedance.minddance.android.er.platform.api.ErAppConfigDelegate
import com.bytedance.minddance.android.service.update.manager.UpdateManager
import com.bytedance.minddance.android.user.UserInfoDelegate
import com.google.gson.Gson
import org.json.JSONObject
import com.dallaren.android.appcontext.AppConfigDelegate

fun EpoxyController.buildCourseSellView(
    activity: FragmentActivity?,
    courseMissionIndex: Int,
    missionKey: MissionItem,
    courseIndex: Int,
    cardIndex: Int,
    callback: ((Int?, Int?, String?, Boolean?) -> Unit)?
) {
    CourseSellViewModel()
        .apply {
            // The Epoxy model id joins course index, mission index and feed id with spaces, so
            // courseIndex 2, mission 5 and feedId "abc" give "2 5 abc". The same feed id under
            // another course or mission gets a different id.
            setCharSequenceId("$courseIndex $courseMissionIndex ${missionKey.feedId}")
            setCourseMissionData(missionKey)
            setCourseIndex(courseIndex)
            setCourseMissionIndex(courseMissionIndex)
            setTitle(missionKey.promotion?.title)
            setName(missionKey.promotion?.name)
            setDetail(missionKey.promotion?.text)
            setIcon(missionKey.promotion?.coverUrl)
            // A null read flag is shown as unread (false).
            setShowTag(missionKey.isRead ?: false)
            // This runs on every bind, so the show event can fire again when the card is rebound,
            // not only once per item. Pay status falls back to 1 when there is no parent info or
            // no status.
            setOnModelBoundListener { _, _, position ->
                val action = missionKey.promotion?.courseDetailAction
                CourseSellEventHelper.logMessageShow(
                    user_type = if (ErAppConfigDelegate.isFirstUse) "first_active" else "no_first_active",
                    active_type = if (UserInfoDelegate.isLogin()) "logining" else "no_login", url = action,
                    params = JSONObject().put("column_id", "8")
                        .put("pay_status", (UserInfoDelegate.getParentInfo()?.getPayStatus() ?: 1).toString())
                )
            }
            setClickListener { model, _, _, position: Int ->
                val courseMissionData = model.courseMissionData
                val action = courseMissionData?.promotion?.courseDetailAction
                MLogger.logDebug("CourseSellView", "buildCourseSellView: action:$action")
                // Without a detail action nothing is opened, but the events, the callback and the
                // update check still run.
                if (action != null) {
                    LinkOpener.openLink(AppConfigDelegate.context, action)
                }
                CourseTabEventHelper.logClickCourseTabSellCard("1005")
                CourseSellEventHelper.logMessageClick(
                    user_type = if (ErAppConfigDelegate.isFirstUse) "first_active" else "no_first_active",
                    active_type = if (UserInfoDelegate.isLogin()) "logining" else "no_login",
                    url = missionKey.promotion?.courseDetailAction,
                    params = JSONObject().put("column_id", "8")
                        .put("pay_status", (UserInfoDelegate.getParentInfo()?.getPayStatus() ?: 1).toString())
                )
                MLogger.logVerbose("CourseTabFragment", "buildCourseSellView 113: ${Gson().toJson(missionKey)}")
                // isRead becomes 1 only for an explicit true; false and null both give 0. For this
                // card the result is always "open_page".
                CourseListTechEventHelper.logDevCourseListClickItem(
                    currentTime = DateFormatter.instance.formatCurrentTime(),
                    feedId = courseMissionData?.feedId,
                    isRead = if (courseMissionData?.isRead == true) 1 else 0,
                    item = Gson().toJson(missionKey),
                    missionType = courseMissionData?.missionType,
                    page = cardIndex,
                    position = position.toString(),
                    result = "open_page"
                )
                // The callback gets the indices stored on the model when it was built, plus the
                // feed id and the raw read flag, either of which may be null.
                callback?.invoke(model.courseIndex, model.courseMissionIndex, courseMissionData?.feedId, courseMissionData?.isRead)
                UpdateManager.updateAppDefault(activity, checkLimit = true)
            }
        }.addTo(this)
}
