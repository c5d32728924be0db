/*
 * Sends course-schedule tracking events. Each function copies its non-null arguments into a JSON
 * object under fixed snake_case keys. It then passes that object to
 * TrackerManagerDelegator.trackEventWithDefaults under one fixed event name, together with two
 * more caller-supplied JSON objects. Null arguments are left out rather than written as JSON null,
 * so a caller reports only the fields it has. A JSONException thrown while filling the object is
 * caught and logged, and the event is still sent because the tracking call sits outside the try.
 * The functions share no state besides the class name used in log text, so the code imposes no
 * order of calls.
 */
package com.bytedance.minddance.android.er.course.api.tracking

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

/**
 * Stateless singleton in which every function has the same fill-then-track shape. Adding a field
 * to an event means adding one ?.let put line inside that function's try block.
 */
object CourseScheduleTechEventHelper {

    /**
     * Holds the object's simple class name and is read only to prefix the error messages logged
     * from the catch blocks.
     */
    private val className = javaClass.simpleName

    /**
     * Sends dev_course_schedule_click_item. Every argument defaults to null or to a fresh empty
     * JSONObject that is created on each call, so callers name just the fields they have. For
     * example, feedId = "42" with page = 3 yields params {"feed_id":"42","page":3}, and the other
     * six keys are absent.
     */
    fun logDevCourseScheduleClickItem(
        currentTime : String? = null,
        feedId : String? = null,
        isRead : Int? = null,
        item : String? = null,
        missionType : Int? = null,
        page : Int? = null,
        position : String? = null,
        result : String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // A params object passed in by the caller is filled in place. Because put replaces an
        // existing key, a params already holding "page": 1 ends up with "page": 3 when page = 3 is
        // given.
        try {
            currentTime?.let { params.put("current_time", it) }
            feedId?.let { params.put("feed_id", it) }
            isRead?.let { params.put("is_read", it) }
            item?.let { params.put("item", it) }
            missionType?.let { params.put("mission_type", it) }
            page?.let { params.put("page", it) }
            position?.let { params.put("position", it) }
            result?.let { params.put("result", it) }
        } catch (e: JSONException) {
            // Keys put before the failing one stay in params and later ones are skipped. The
            // tracking call below still runs with that partial object.
            Log.e("TAG", "error in $className logDevCourseScheduleClickItem ${e.localizedMessage}")
        }
        // paramsCat and paramsMet reach the tracker unchanged, since this function never writes to
        // them.
        TrackerManagerDelegator.trackEventWithDefaults(
            "dev_course_schedule_click_item",
            paramsCat = paramsCat,
            paramsMet = paramsMet,
            params = params
        )
    }

    /**
     * Sends dev_course_schedule_request_read_result. errNo and loadResult are stored as JSON
     * numbers, while duration and currentTime stay strings, so duration = "120" arrives as "120"
     * rather than 120.
     */
    fun logDevCourseScheduleRequestReadResult(
        currentTime : String? = null,
        duration : String? = null,
        errNo : Int? = null,
        errTips : String? = null,
        feedId : String? = null,
        loadResult : Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            currentTime?.let { params.put("current_time", it) }
            duration?.let { params.put("duration", it) }
            errNo?.let { params.put("err_no", it) }
            errTips?.let { params.put("err_tips", it) }
            feedId?.let { params.put("feed_id", it) }
            loadResult?.let { params.put("load_result", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseScheduleRequestReadResult ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
            "dev_course_schedule_request_read_result",
            paramsCat = paramsCat,
            paramsMet = paramsMet,
            params = params
        )
    }

    /**
     * Carries the same fields as the read-result event, except that the identifier goes under
     * feed_ids as one string supplied by the caller. No splitting or joining of ids happens here.
     */
    fun logDevCourseScheduleRequestUpdateDirtyItemsResult(
        currentTime : String? = null,
        duration : String? = null,
        errNo : Int? = null,
        errTips : String? = null,
        feedIds : String? = null,
        loadResult : Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            currentTime?.let { params.put("current_time", it) }
            duration?.let { params.put("duration", it) }
            errNo?.let { params.put("err_no", it) }
            errTips?.let { params.put("err_tips", it) }
            feedIds?.let { params.put("feed_ids", it) }
            loadResult?.let { params.put("load_result", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseScheduleRequestUpdateDirtyItemsResult ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
            "dev_course_schedule_request_update_dirty_items_result",
            paramsCat = paramsCat,
            paramsMet = paramsMet,
            params = params
        )
    }

    /**
     * Differs from the two result events above only in reporting item_count, an Int, in place of a
     * feed identifier.
     */
    fun logDevCourseScheduleRequestCourseLevelResult(
        currentTime : String? = null,
        duration : String? = null,
        errNo : Int? = null,
        errTips : String? = null,
        itemCount : Int? = null,
        loadResult : Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            currentTime?.let { params.put("current_time", it) }
            duration?.let { params.put("duration", it) }
            errNo?.let { params.put("err_no", it) }
            errTips?.let { params.put("err_tips", it) }
            itemCount?.let { params.put("item_count", it) }
            loadResult?.let { params.put("load_result", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseScheduleRequestCourseLevelResult ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
            "dev_course_schedule_request_course_level_result",
            paramsCat = paramsCat,
            paramsMet = paramsMet,
            params = params
        )
    }

    /**
     * The only function here without current_time. It records the level and package type before
     * and after as four independent optional strings, so passing only level and packageType sends
     * the event with no from_ keys.
     */
    fun logDevCourseScheduleSwitchCourseLevel(
        fromLevel : String? = null,
        fromPackageType : String? = null,
        level : String? = null,
        packageType : String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            fromLevel?.let { params.put("from_level", it) }
            fromPackageType?.let { params.put("from_package_type", it) }
            level?.let { params.put("level", it) }
            packageType?.let { params.put("package_type", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseScheduleSwitchCourseLevel ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
            "dev_course_schedule_switch_course_level",
            paramsCat = paramsCat,
            paramsMet = paramsMet,
            params = params
        )
    }

    /**
     * Takes nine optional keys. hasMore, page and weekCourseStructureCount are Int, and
     * courseTableId is a String.
     */
    fun logDevCourseScheduleRequestScheduleListLoadMoreResult(
        courseTableId : String? = null,
        currentTime : String? = null,
        duration : String? = null,
        errNo : Int? = null,
        errTips : String? = null,
        hasMore : Int? = null,
        loadResult : Int? = null,
        page : Int? = null,
        weekCourseStructureCount : Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            courseTableId?.let { params.put("course_table_id", it) }
            currentTime?.let { params.put("current_time", it) }
            duration?.let { params.put("duration", it) }
            errNo?.let { params.put("err_no", it) }
            errTips?.let { params.put("err_tips", it) }
            // hasMore is an Int rather than a Boolean and is written exactly as given; nothing
            // here limits it to 0 or 1.
            hasMore?.let { params.put("has_more", it) }
            loadResult?.let { params.put("load_result", it) }
            page?.let { params.put("page", it) }
            weekCourseStructureCount?.let { params.put("week_course_structure_count", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseScheduleRequestScheduleListLoadMoreResult ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
            "dev_course_schedule_request_schedule_list_load_more_result",
            paramsCat = paramsCat,
            paramsMet = paramsMet,
            params = params
        )
    }

    /**
     * Matches the load-more result event plus is_manual, for ten optional keys in all. With every
     * argument null, the event is still sent with an empty params.
     */
    fun logDevCourseScheduleRequestScheduleListRefreshResult(
        courseTableId : String? = null,
        currentTime : String? = null,
        duration : String? = null,
        errNo : Int? = null,
        errTips : String? = null,
        hasMore : Int? = null,
        isManual : Int? = null,
        loadResult : Int? = null,
        page : Int? = null,
        weekCourseStructureCount : Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            courseTableId?.let { params.put("course_table_id", it) }
            currentTime?.let { params.put("current_time", it) }
            duration?.let { params.put("duration", it) }
            errNo?.let { params.put("err_no", it) }
            errTips?.let { params.put("err_tips", it) }
            hasMore?.let { params.put("has_more", it) }
            // isManual is placed between has_more and load_result, but key order carries no
            // meaning in a JSONObject, so only the key name matters.
            isManual?.let { params.put("is_manual", it) }
            loadResult?.let { params.put("load_result", it) }
            page?.let { params.put("page", it) }
            weekCourseStructureCount?.let { params.put("week_course_structure_count", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseScheduleRequestScheduleListRefreshResult ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
            "dev_course_schedule_request_schedule_list_refresh_result",
            paramsCat = paramsCat,
            paramsMet = paramsMet,
            params = params
        )
    }

    /**
     * Request-side counterpart of the course-level result event, with current_time as its only own
     * key. Called with no arguments, it still sends the event with empty params.
     */
    fun logDevCourseScheduleRequestCourseLevel(
        currentTime : String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            currentTime?.let { params.put("current_time", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseScheduleRequestCourseLevel ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
            "dev_course_schedule_request_course_level",
            paramsCat = paramsCat,
            paramsMet = paramsMet,
            params = params
        )
    }

    /**
     * is_disposed is an Int passed through as given, with no check restricting it to particular
     * values.
     */
    fun logDevCourseScheduleRequestUpdateDirtyItemsCancel(
        currentTime : String? = null,
        isDisposed : Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            currentTime?.let { params.put("current_time", it) }
            isDisposed?.let { params.put("is_disposed", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseScheduleRequestUpdateDirtyItemsCancel ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
            "dev_course_schedule_request_update_dirty_items_cancel",
            paramsCat = paramsCat,
            paramsMet = paramsMet,
            params = params
        )
    }

    /**
     * Uses the plural feed_ids key, as its result event does. logDevCourseScheduleAddDirtyItem
     * below uses the singular feed_id instead.
     */
    fun logDevCourseScheduleRequestUpdateDirtyItems(
        currentTime : String? = null,
        feedIds : String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            currentTime?.let { params.put("current_time", it) }
            feedIds?.let { params.put("feed_ids", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseScheduleRequestUpdateDirtyItems ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
            "dev_course_schedule_request_update_dirty_items",
            paramsCat = paramsCat,
            paramsMet = paramsMet,
            params = params
        )
    }

    /**
     * Writes feed_id for a single item alongside current_time, under the event name
     * dev_course_schedule_add_dirty_item.
     */
    fun logDevCourseScheduleAddDirtyItem(
        currentTime : String? = null,
        feedId : String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            currentTime?.let { params.put("current_time", it) }
            feedId?.let { params.put("feed_id", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseScheduleAddDirtyItem ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
            "dev_course_schedule_add_dirty_item",
            paramsCat = paramsCat,
            paramsMet = paramsMet,
            params = params
        )
    }

    /**
     * Has the same key set as logDevCourseScheduleAddDirtyItem, current_time and feed_id only, but
     * is sent as dev_course_schedule_request_read.
     */
    fun logDevCourseScheduleRequestRead(
        currentTime : String? = null,
        feedId : String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            currentTime?.let { params.put("current_time", it) }
            feedId?.let { params.put("feed_id", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseScheduleRequestRead ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
            "dev_course_schedule_request_read",
            paramsCat = paramsCat,
            paramsMet = paramsMet,
            params = params
        )
    }

    /**
     * Shares its single current_time key with the click counterpart below. The two differ only in
     * the event name handed to the tracker.
     */
    fun logDevCourseScheduleShowLoadFailedPage(
        currentTime : String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            currentTime?.let { params.put("current_time", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseScheduleShowLoadFailedPage ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
            "dev_course_schedule_show_load_failed_page",
            paramsCat = paramsCat,
            paramsMet = paramsMet,
            params = params
        )
    }

    /**
     * Identical in payload to the show-load-failed event above; only the event string
     * dev_course_schedule_click_load_failed_page separates them.
     */
    fun logDevCourseScheduleClickLoadFailedPage(
        currentTime : String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            currentTime?.let { params.put("current_time", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseScheduleClickLoadFailedPage ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
            "dev_course_schedule_click_load_failed_page",
            paramsCat = paramsCat,
            paramsMet = paramsMet,
            params = params
        )
    }

    /**
     * Uses no_more where the load-more result event uses has_more, and last_load_result where the
     * result events use load_result, so the request and result events do not share these key
     * names.
     */
    fun logDevCourseScheduleRequestScheduleListLoadMore(
        courseTableId : String? = null,
        currentTime : String? = null,
        lastLoadResult : Int? = null,
        noMore : Int? = null,
        page : Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            courseTableId?.let { params.put("course_table_id", it) }
            currentTime?.let { params.put("current_time", it) }
            lastLoadResult?.let { params.put("last_load_result", it) }
            noMore?.let { params.put("no_more", it) }
            page?.let { params.put("page", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseScheduleRequestScheduleListLoadMore ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
            "dev_course_schedule_request_schedule_list_load_more",
            paramsCat = paramsCat,
            paramsMet = paramsMet,
            params = params
        )
    }

    /**
     * Like the load-more request, but adds is_manual and drops no_more, leaving five optional
     * keys.
     */
    fun logDevCourseScheduleRequestScheduleListRefresh(
        courseTableId : String? = null,
        currentTime : String? = null,
        isManual : Int? = null,
        lastLoadResult : Int? = null,
        page : Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            courseTableId?.let { params.put("course_table_id", it) }
            currentTime?.let { params.put("current_time", it) }
            isManual?.let { params.put("is_manual", it) }
            lastLoadResult?.let { params.put("last_load_result", it) }
            page?.let { params.put("page", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseScheduleRequestScheduleListRefresh ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
            "dev_course_schedule_request_schedule_list_refresh",
            paramsCat = paramsCat,
            paramsMet = paramsMet,
            params = params
        )
    }

    /**
     * duration appears only in this event and the result events. It is a String here, so a numeric
     * value has to be converted by the caller before it is passed.
     */
    fun logDevCourseScheduleFirstShow(
        currentTime : String? = null,
        duration : String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            currentTime?.let { params.put("current_time", it) }
            duration?.let { params.put("duration", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseScheduleFirstShow ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
            "dev_course_schedule_first_show",
            paramsCat = paramsCat,
            paramsMet = paramsMet,
            params = params
        )
    }

    /**
     * First of four events below, disappear, appear, exit and enter, whose only own key is
     * current_time.
     */
    fun logDevCourseScheduleDisappear(
        currentTime : String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            currentTime?.let { params.put("current_time", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseScheduleDisappear ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
            "dev_course_schedule_disappear",
            paramsCat = paramsCat,
            paramsMet = paramsMet,
            params = params
        )
    }

    /**
     * Differs from the disappear event only by its event name, dev_course_schedule_appear.
     */
    fun logDevCourseScheduleAppear(
        currentTime : String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            currentTime?.let { params.put("current_time", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseScheduleAppear ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
            "dev_course_schedule_appear",
            paramsCat = paramsCat,
            paramsMet = paramsMet,
            params = params
        )
    }

    /**
     * Same single-key payload as the appear and disappear events, sent as
     * dev_course_schedule_exit.
     */
    fun logDevCourseScheduleExit(
        currentTime : String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            currentTime?.let { params.put("current_time", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseScheduleExit ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
            "dev_course_schedule_exit",
            paramsCat = paramsCat,
            paramsMet = paramsMet,
            params = params
        )
    }

    /**
     * Last of the current_time-only events. Any extra fields for it must come through the params,
     * paramsCat or paramsMet arguments, since it takes no others.
     */
    fun logDevCourseScheduleEnter(
        currentTime : String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            currentTime?.let { params.put("current_time", it) }
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseScheduleEnter ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
            "dev_course_schedule_enter",
            paramsCat = paramsCat,
            paramsMet = paramsMet,
            params = params
        )
    }

}
