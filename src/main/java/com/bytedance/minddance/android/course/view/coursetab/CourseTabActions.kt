/*
 * Builds the live-class card for the course tab and holds the two popup dialogs its click can
 * open. buildCourseLiveView fills a CourseLiveViewModel from the item's live and lock data and
 * adds it to the Epoxy controller. On click it first notifies the callback, then branches on lock
 * status: 1 shows the next-class dialog, 2 shows the renew-guide dialog, and any other value
 * enters the live room. It then reports a live event and a technical click event whose result
 * follows that branch, and ends with the default app update check.
 */
package com.bytedance.minddance.android.course.view.coursetab

import android.app.Activity
import com.airbnb.epoxy.EpoxyController
import com.bytedance.er.logic.proto.Pb_Service.MissionItem
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.navigation.LinkOpener
import com.bytedance.minddance.android.common.time.DateFormatter
import com.bytedance.minddance.android.common.toast.showToastResId
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.course.utils.formatClassTimes
import com.bytedance.minddance.android.course.utils.getOrderTypeName
import com.bytedance.minddance.android.er.course.api.tracking.CourseListTechEventHelper
import com.bytedance.minddance.android.er.course.api.tracking.CourseTabEventHelper
import com.bytedance.minddance.android.live.api.ILiveApi
import com.bytedance.minddance.android.live.api.LiveParam
import com.bytedance.minddance.android.live.api.event.LiveEventHelper
import com.bytedance.minddance.android.service.update.manager.UpdateManager
import com.bytedance.minddance.android.ui.widget.dialog.CommonAlertDialog
import com.bytedance.minddance.android.ui.widget.dialog.ImageContentAlertDialog
import com.bytedance.minddance.android.ui.widget.dialog.loadImage
import com.bytedance.news.common.service.manager.a.a
import com.google.gson.Gson
import com.dallaren.android.appcontext.AppConfigDelegate

/**
 * The show event is logged before the activity is checked, so a null activity still records a show
 * without displaying anything. The dialog callback maps true to confirm, and false or null to
 * cancel.
 */
fun showNextClassDialog(activity: Activity?, item: MissionItem?) {
    CourseTabEventHelper.logCoursePopupShow("class_announce", "next_class")
    activity?.let {
        CommonAlertDialog(
            activity,
            item?.popupContent?.title,
            null,
            null,
            item?.popupContent?.buttonText,
            -1
        ) {
            MLogger.logDebug(TAG_CLASS_VIEW, "buildCourseClassView() called 1 点击事件")
            CourseTabEventHelper.logCoursePopupClick("class_announce", "next_class", null,
                if (it == true) "confirm" else "cancel")
        }.show()
    }
}

/**
 * As in showNextClassDialog, the show event is logged even when activity is null. Only confirm
 * opens the popup's detail action through the application context, and a missing action opens
 * nothing. The click event is logged for both confirm and cancel with the same renew status.
 */
fun showRenewGuideDialog(activity: Activity?, missionKey: MissionItem?, renewStutas: String? = null) {
    CourseTabEventHelper.logCoursePopupShow("renew_guide", "0", renewStutas)
    activity?.let {
        ImageContentAlertDialog(
            activity,
            title = missionKey?.popupContent?.title,
            message = missionKey?.popupContent?.text,
            buttonText = missionKey?.popupContent?.buttonText,
            imageUrl = missionKey?.popupContent?.coverUrl,
            callback = {
                if (it) {
                    val action = missionKey?.popupContent?.courseDetailAction
                    MLogger.logDebug(TAG_CLASS_VIEW, "buildCourseClassView() called 2 action:$action")
                    if (action != null) {
                        LinkOpener.openLink(AppConfigDelegate.context, action)
                    }
                }
                CourseTabEventHelper.logCoursePopupClick("renew_guide", null, renewStutas,
                    if (it) "confirm" else "cancel")
            }
        ).show()
    }
}

fun EpoxyController.buildCourseLiveView(
    activity: Activity?,
    courseMissionIndex: Int,
    missionKey: MissionItem,
    courseIndex: Int,
    cardIndex: Int,
    callback: ((Int?, Int?, String?, Boolean?) -> Unit)?
) {
    CourseLiveViewModel()
        .apply {
            // Uses the same id scheme as the sell card: course index, mission index and feed id
            // separated by spaces.
            id("$courseIndex $courseMissionIndex ${missionKey.feedId}")
            setCourseMissionData(missionKey)
            setCourseIndex(courseIndex)
            setCourseMissionIndex(courseMissionIndex)
            setIcon(missionKey.live?.coverUrl)
            // Each beginTime element is converted to Int. A missing live block or begin time
            // passes null into LiveStatus.
            setLiveStatus(LiveStatus(missionKey.live?.status, missionKey.live?.beginTime?.map { it.toInt() }, missionKey.live?.extra))
            setShowTag(missionKey.isRead ?: false)
            setTitle(missionKey.live?.title)
            setName(missionKey.live?.name)
            setStarStatus(missionKey.live?.classStatus)
            // The lock title is the caption only for a positive lock status, and in that case
            // loadImage is called with the popup cover URL while the model is built. A zero or
            // negative status, or no lock content, gives null.
            setLockTitle(missionKey.lockedMissionContent?.let {
                if (it.lockStatus > 0) {
                    loadImage(missionKey.popupContent?.coverUrl)
                    it.caption
                } else {
                    null
                }
            })
            setClick { model, _, _, position: Int ->
                val courseMissionData = model.courseMissionData
                val live = courseMissionData?.live
                // typeS is set only on the status 2 branch and feeds packageType of the live
                // report; otherwise it stays null.
                var typeS: String? = null
                // Missing lock content counts as 0, which takes the live-room branch.
                val lockStatus = courseMissionData?.lockedMissionContent?.lockStatus ?: 0
                // The callback runs before any dialog or room entry, for every lock status.
                callback?.invoke(model.courseIndex, model.courseMissionIndex, courseMissionData?.feedId, courseMissionData?.isRead)
                // Locked missions show a dialog; any other status opens the live room
                val type = when (lockStatus) {
                    1 -> {
                        showNextClassDialog(activity, courseMissionData)
                        "alert"
                    }
                    2 -> {
                        // userHighestCourseType is passed to getOrderTypeName as it is, including
                        // when it is null.
                        typeS = courseMissionData?.lockedMissionContent?.userHighestCourseType.let { getOrderTypeName(it) }
                        // No renew status is passed here, so the dialog's show and click events
                        // carry null.
                        showRenewGuideDialog(activity, courseMissionData)
                        "alert"
                    }
                    else -> {
                        val liveBean = courseMissionData?.live

                        // LiveParam needs both the mission and its live block. Without them a
                        // load-failed toast is shown, and the result below is still "open_page".
                        if (courseMissionData != null && liveBean != null) {
                            // days and title come from the live block's lesson and name fields,
                            // and beginTime is converted to Int the same way as for LiveStatus.
                            val liveParam = LiveParam(
                                liveBean.lessonId,
                                liveBean.classId,
                                packageType = liveBean.courseType,
                                classStatus = liveBean.classStatus,
                                enterFrom = "course_list",
                                unit = liveBean.unit,
                                days = liveBean.lesson,
                                week = liveBean.week,
                                stepStatus = liveBean.status,
                                level = liveBean.level,
                                title = liveBean.name,
                                missionType = courseMissionData.missionType,
                                beginTime = liveBean.beginTime?.map { it.toInt() }
                            )
                            a.a(ILiveApi::class)?.enterLiveRoom(liveParam)
                        } else {
                            showToastResId(R.string.public_list_load_failed_toast)
                        }

                        "open_page"
                    }
                }
                // This report is sent for every lock status. stepStatus is the resolved lock
                // status, e.g. 0 when lock content is missing, while level, stage and unit are
                // turned into strings or stay null.
                LiveEventHelper.reportWithIds(
                    data = live?.classId,
                    classStatus = live?.classStatus,
                    days = live?.lesson,
                    stepType = "course_list",
                    level = live?.level?.toString(),
                    subStep = formatClassTimes(live),
                    missionType = courseMissionData?.missionType,
                    stage = live?.courseType?.toString(),
                    name = live?.name,
                    unit = live?.unit?.toString(),
                    week = live?.week,
                    stepStatus = lockStatus,
                    packageType = typeS
                )
                MLogger.logVerbose("CourseTabFragment", "buildCourseLiveView 299: ${Gson().toJson(missionKey)}")
                // The result is "alert" for lock status 1 or 2 and "open_page" for any other
                // value.
                CourseListTechEventHelper.logDevCourseListClickItem(
                    currentTime = DateFormatter.instance.formatCurrentTime(),
                    feedId = courseMissionData?.feedId,
                    isRead = if (courseMissionData?.isRead == true) 1 else 0,
                    item = Gson().toJson(missionKey),
                    missionType = courseMissionData?.missionType,
                    page = cardIndex,
                    position = position.toString(),
                    result = type
                )
                // This runs last on every click, after the room entry or dialog has been started.
                UpdateManager.updateAppDefault(activity, checkLimit = true)
            }
        }.addTo(this)
}


/**
 * Log tag shared by both dialog callbacks.
 */
private const val TAG_CLASS_VIEW = "CourseClassView"
