/*
 * Adds one lesson row to an Epoxy list and wires up its click handling. The row shows the
 * mission's class fields and, when the mission is locked, its lock caption. A click reads the
 * mission back from the bound model and chooses a dialog or the detail page by lock status. It
 * then reports the outcome to onCourseClicked, logs a click event and a developer event, and
 * finally asks UpdateManager for a limited update check.
 */
package com.bytedance.minddance.android.course.view.coursetab

import android.app.Activity
import com.airbnb.epoxy.EpoxyController
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.time.DateFormatter
import com.bytedance.minddance.android.common.toast.showToastResId
import com.bytedance.minddance.android.course.R
import com.bytedance.minddance.android.course.status.StarStatus
import com.bytedance.minddance.android.course.utils.getOrderTypeName
import com.bytedance.minddance.android.er.course.api.tracking.CourseListTechEventHelper
import com.bytedance.minddance.android.er.course.api.tracking.CourseTabEventHelper
import com.bytedance.minddance.android.er.course.model.CourseDetailArgs
import com.bytedance.minddance.android.er.course.model.setCourseDetailArgs
import com.bytedance.minddance.android.service.update.manager.UpdateManager
import com.bytedance.minddance.android.ui.widget.dialog.loadImage
import com.bytedance.router.i
import com.google.gson.Gson
import com.dallaren.android.appcontext.AppConfigDelegate

/**
 * 向列表中添加单节课的控件
 *
 * @param activity              当前页面的Activity
 * @param missionIndex          课程里的index
 * @param missionKey            当前数据
 * @param courseIndex           课程索引
 * @param onCourseClicked       [课程索引, 课程里的index, 任务id, 是否已读]
 */
fun EpoxyController.buildCourseClassView(
    activity: Activity?,
    missionIndex: Int,
    missionKey: Pb_Service.MissionItem,
    courseIndex: Int,
    unitNum: Int,
    onCourseClicked: ((courseIndex: Int?, courseMissionIndex: Int?, missionId: String?, isRead: Boolean?) -> Unit)?
) {
    CourseClassViewModel().apply {
        // Epoxy matches rows between builds by this id. It joins course index, mission index and
        // feedId with spaces, so together they must tell rows apart.
        id("${courseIndex} ${missionIndex} ${missionKey.feedId}")
        setCourseMissionIndex(missionIndex)
        setCourseIndex(courseIndex)
        setCourseMissionData(missionKey)
        setTitle(missionKey.class_?.title)
        setName(missionKey.class_?.name)
        setIcon(missionKey.class_?.coverUrl)
        setStars(StarStatus(missionKey.class_?.status, missionKey.class_?.stars))
        setShowTag(missionKey.isRead)

        // A missing locked content or status counts as 0, which means unlocked. A positive status
        // shows the caption and loads the popup cover before any click. Otherwise the lock title
        // is cleared with null.
        val lockStatus = missionKey.lockedMissionContent?.lockStatus ?: 0
        var lockCaption: String? = null
        if (lockStatus > 0) {
            loadImage(missionKey.popupContent?.coverUrl)
            lockCaption = missionKey.lockedMissionContent?.caption
        }
        setLockTitle(lockCaption)
        setClick { model, parentView, clickedView, position ->
            val item = model.courseMissionData

            // The status is read again from the bound model's data at click time, not from
            // missionKey, so it follows the row as it was last bound.
            val lockStatus = item?.lockedMissionContent?.lockStatus ?: 0
            var notConsumeReason: String? = null
            // Stays "alert" for both dialog cases and becomes "open_page" only in the detail
            // branch. It is sent with the developer event.
            var result = "alert"
            when (lockStatus) {
                1 -> { // 下一节课提示
                    showNextClassDialog(activity, item)
                    onCourseClicked?.invoke(
                        model.courseIndex, model.courseMissionIndex,
                        item?.feedId, item?.isRead
                    )
                }
                2 -> { // 续费引导
                    // notConsumeReason is set only here, so the click event carries it for status
                    // 2 and null for every other status.
                    val highestType = item?.lockedMissionContent?.userHighestCourseType
                    notConsumeReason = getOrderTypeName(highestType)
                    showRenewGuideDialog(activity, item, notConsumeReason)
                    onCourseClicked?.invoke(
                        model.courseIndex, model.courseMissionIndex,
                        item?.feedId, item?.isRead
                    )
                }
                else -> { // 进入课程详情
                    val classSchedule = item?.class_
                    // The detail arguments need both the mission and its class. Without them a
                    // load-failed toast is shown instead, but the callback below still runs.
                    if (item != null && classSchedule != null) {
                        val courseDetailArgs =
                            CourseDetailArgs.fromClassSchedule(classSchedule, item.feedId).apply {
                                // A missing date title becomes an empty string.
                                startTime = classSchedule.courseDateTitle ?: ""

                                enterFrom = "course_list"
                            }
                        val routePath = "//course/course_detail"
                        i.a(AppConfigDelegate.context, routePath).apply {
                            MLogger.logWarning("$this.buildCourseClassView 131: $courseDetailArgs")
                            setCourseDetailArgs(courseDetailArgs)
                            a("activity_trans_type", 11)
                        }.a()
                    } else {
                        showToastResId(R.string.public_list_load_failed_toast)
                    }

                    // Unlike the dialog cases, this reports isRead as true whatever the item's own
                    // flag is.
                    onCourseClicked?.invoke(
                        model.courseIndex, model.courseMissionIndex,
                        item?.feedId, true
                    )
                    result = "open_page"
                }
            }
            // Runs after every branch. Missing class fields are passed on as nulls.
            CourseTabEventHelper.logClickCourse(
                item?.class_?.classId,
                item?.class_?.status,
                item?.class_?.lesson,
                "course_list",
                item?.class_?.level?.toString(),
                item?.missionType,
                item?.class_?.courseType?.toString(),
                item?.class_?.stars,
                item?.class_?.name,
                item?.class_?.unit?.toString(),
                item?.class_?.week,
                lockStatus,
                notConsumeReason,
            )
            // Serialises the missionKey captured when the row was built, not the model's data, for
            // both the log line and the developer event.
            val classContent = Gson().toJson(missionKey)
            MLogger.logVerbose("CourseTabFragment", "buildCourseClassView 156: $classContent")
            // isRead is sent as 1 only when the flag is true, and as 0 for false or null. page is
            // the unitNum given to this builder, and position comes from the click callback.
            CourseListTechEventHelper.logDevCourseListClickItem(
                currentTime = DateFormatter.formatCurrentTime(),
                feedId = item?.feedId,
                isRead = if (item?.isRead == true) 1 else 0,
                item = classContent,
                missionType = item?.missionType,
                page = unitNum,
                position = position.toString(),
                result = result,
            )
            // Runs after every click, whichever branch was taken.
            UpdateManager.updateAppDefault(activity, checkLimit = true)
        }
    }.addTo(this)
}
