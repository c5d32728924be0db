/*
 * Every public method sends its event through track, which copies each non-null pair into a
 * JSONObject. The event is sent with the tracker's defaults, under "dev_course_schedule_" plus the
 * given suffix. Most methods forward their arguments under snake_case keys. Several rename them on
 * the way, so an event key does not always match the parameter name.
 */
package com.bytedance.minddance.android.er.course.api.tracking

import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONObject

/**
 * The schedule screen's developer events (dev_course_schedule_*), with the fields its callers
 * hand over; a null field is left out of the event.
 */
object CourseScheduleEventLogger {

    /**
     * Pairs are written in argument order. JSONObject.put replaces an existing key, so a key given
     * twice would keep the later value.
     */
    private fun track(event: String, vararg fields: Pair<String, Any?>) {
        val params = JSONObject()
        for ((key, value) in fields) {
            // Skipping nulls lets callers leave defaulted arguments at null to omit a field,
            // instead of sending a JSON null.
            if (value != null) params.put(key, value)
        }
        // Example: track("enter", "current_time" to "t") sends dev_course_schedule_enter with the
        // params {"current_time":"t"}.
        TrackerManagerDelegator.trackEventWithDefaults("dev_course_schedule_$event", params = params)
    }

    /**
     * The enter, exit, appear, disappear and load-failed events carry only current_time. When it
     * is null, they carry no params beyond the tracker's defaults.
     */
    fun logDevCourseScheduleEnter(currentTime: String?) = track("enter", "current_time" to currentTime)

    fun logDevCourseScheduleExit(currentTime: String?) = track("exit", "current_time" to currentTime)

    fun logDevCourseScheduleAppear(currentTime: String?) = track("appear", "current_time" to currentTime)

    fun logDevCourseScheduleDisappear(currentTime: String?) = track("disappear", "current_time" to currentTime)

    fun logDevCourseScheduleShowLoadFailedPage(currentTime: String?) =
        track("show_load_failed_page", "current_time" to currentTime)

    fun logDevCourseScheduleClickLoadFailedPage(currentTime: String?) =
        track("click_load_failed_page", "current_time" to currentTime)

    /**
     * The duration arrives as a caller-formatted string and is sent as that string.
     */
    fun logDevCourseScheduleStayTime(currentTime: String?, durationTime: String? = null) =
        track("stay_time", "current_time" to currentTime, "duration" to durationTime)

    /**
     * Example: only currentTime and feedId given produces params with current_time and feed_id
     * alone. Int arguments such as read and missionType are sent as JSON numbers.
     */
    fun logDevCourseScheduleClickItem(
        currentTime: String?, feedId: String? = null, read: Int? = null, lockedMissionContent: String? = null,
        missionType: Int? = null, currentTab: Int? = null, position: String? = null, action: String? = null
    ) = track(
        "click_item", "current_time" to currentTime, "feed_id" to feedId, "read" to read,
        "locked_mission_content" to lockedMissionContent, "mission_type" to missionType,
        "current_tab" to currentTab, "position" to position, "action" to action
    )

    fun logDevCourseScheduleRequestCourseLevel(currentTime: String?) =
        track("request_course_level", "current_time" to currentTime)

    /**
     * errNo and errTips go out under err_no and err_tips.
     */
    fun logDevCourseScheduleRequestCourseLevelResult(
        currentTime: String?, duration: String?, errNo: Int?, errTips: String?, resCount: Int? = null, errorCode: Int? = null
    ) = track(
        "request_course_level_result", "current_time" to currentTime, "duration" to duration, "err_no" to errNo,
        "err_tips" to errTips, "res_count" to resCount, "load_result" to errorCode
    )

    /**
     * startTime is sent under current_time; both list-request events name it this way.
     */
    fun logDevCourseScheduleRequestScheduleListRefresh(
        courseTableId: String? = null, startTime: String? = null, isManual: Int? = null, requestStatus: Int? = null, page: Int? = null
    ) = track(
        "request_schedule_list_refresh", "course_table_id" to courseTableId, "current_time" to startTime,
        "is_manual" to isManual, "request_status" to requestStatus, "page" to page
    )

    fun logDevCourseScheduleRequestScheduleListLoadMore(
        courseTableId: String? = null, requestStatus: Int? = null, startTime: String? = null, noMoreData: Int? = null, page: Int? = null
    ) = track(
        "request_schedule_list_load_more", "course_table_id" to courseTableId, "request_status" to requestStatus,
        "current_time" to startTime, "no_more_data" to noMoreData, "page" to page
    )

    /**
     * requestTime is sent as duration, errorCode as err_no, errorMsg as err_tips, and
     * selectedTabItemIndex as selected_index.
     */
    fun logDevCourseScheduleRequestScheduleListRefreshResult(
        courseTableId: String? = null, startTime: String? = null, requestTime: String? = null, errorCode: Int? = null,
        errorMsg: String? = null, hasMore: Int? = null, isManual: Int? = null, page: Int? = null, resCount: Int? = null,
        selectedTabItemIndex: Int? = null
    ) = track(
        "request_schedule_list_refresh_result", "course_table_id" to courseTableId, "current_time" to startTime,
        "duration" to requestTime, "err_no" to errorCode, "err_tips" to errorMsg, "has_more" to hasMore,
        "is_manual" to isManual, "load_result" to page, "res_count" to resCount, "selected_index" to selectedTabItemIndex
    )

    /**
     * Uses the same keys as the refresh result, except that it has no is_manual.
     */
    fun logDevCourseScheduleRequestScheduleListLoadMoreResult(
        courseTableId: String? = null, startTime: String? = null, requestTime: String? = null, errorCode: Int? = null,
        errorMsg: String? = null, hasMore: Int? = null, page: Int? = null, resCount: Int? = null, selectedTabItemIndex: Int? = null
    ) = track(
        "request_schedule_list_load_more_result", "course_table_id" to courseTableId, "current_time" to startTime,
        "duration" to requestTime, "err_no" to errorCode, "err_tips" to errorMsg, "has_more" to hasMore,
        "load_result" to page, "res_count" to resCount, "selected_index" to selectedTabItemIndex
    )

    /**
     * The before values take the from_level and from_package_type keys, and the after values take
     * plain level and package_type.
     */
    fun logDevCourseScheduleSwitchCourseLevel(
        beforeLevel: String? = null, beforeCourseType: String? = null, afterLevel: String? = null, afterCourseType: String? = null
    ) = track(
        "switch_course_level", "from_level" to beforeLevel, "from_package_type" to beforeCourseType,
        "level" to afterLevel, "package_type" to afterCourseType
    )

    /**
     * itemInfo is sent as the caller's string, unparsed.
     */
    fun logDevCourseScheduleRequestUpdateDirtyItems(startTime: String? = null, itemInfo: String? = null) =
        track("request_update_dirty_items", "current_time" to startTime, "item_info" to itemInfo)

    fun logDevCourseScheduleRequestUpdateDirtyItemsResult(
        startTime: String? = null, requestTime: String? = null, errorCode: Int? = null, errorMsg: String? = null,
        itemInfo: String? = null, page: Int? = null
    ) = track(
        "request_update_dirty_items_result", "current_time" to startTime, "duration" to requestTime,
        "err_no" to errorCode, "err_tips" to errorMsg, "item_info" to itemInfo, "load_result" to page
    )

    fun logDevCourseScheduleAddDirtyItem(startTime: String? = null, itemInfo: String? = null) =
        track("add_dirty_item", "current_time" to startTime, "item_info" to itemInfo)

    /**
     * isDisposed is an Int flag, so it is sent as a JSON number.
     */
    fun logDevCourseScheduleRequestUpdateDirtyItemsCancel(startTime: String? = null, isDisposed: Int? = null) =
        track("request_update_dirty_items_cancel", "current_time" to startTime, "is_disposed" to isDisposed)
}
