/*
 * Turns optional course-list measurements into analytics events. Each public function on the
 * singleton takes nullable fields and copies every non-null one into a JSON parameter object under
 * a fixed snake_case key. It then hands that object to
 * TrackerManagerDelegator.trackEventWithDefaults under a fixed event name, together with two more
 * JSON objects passed through untouched. No state is kept between calls apart from the class name
 * used in log messages, so the functions can be called in any order. A JSONException while filling
 * parameters is logged and stops the filling, but the event is still sent with the keys added
 * before the failure.
 */
package com.bytedance.minddance.android.er.course.api.tracking

import android.util.Log
import com.ss.android.ex.event.api.TrackerManagerDelegator
import org.json.JSONException
import org.json.JSONObject

/**
 * As a Kotlin object there is one shared instance, reached as
 * CourseListTechEventHelper.logDevCourseList...(...). Each function adds only the keys named in
 * its own parameter list. Because every argument has a default, callers name just the fields they
 * know: logDevCourseListFirstShow(duration = "120") sends {"duration":"120"} with no current_time
 * key.
 */
object CourseListTechEventHelper {
    /**
     * Computed once when the object is initialized, from its runtime class, giving
     * "CourseListTechEventHelper". It is only read to build error text, producing messages such as
     * "error in CourseListTechEventHelper logDevCourseListEnter <message>" under the literal log
     * tag "TAG".
     */
    private val className = javaClass.simpleName

    /**
     * Reports the result of a dirty-items update request. Default arguments are evaluated on each
     * call, so an omitted params gets a fresh empty JSONObject. A caller-supplied params is filled
     * in place: the caller's object keeps the added keys afterwards, and put overwrites any
     * same-named key it already held. feed_ids is a single String, so a list of ids has to be
     * joined by the caller before the call.
     */
    fun logDevCourseListRequestUpdateDirtyItemsResult(
        currentTime: String? = null,
        duration: String? = null,
        errNo: Int? = null,
        errTips: String? = null,
        feedIds: String? = null,
        loadResult: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        // Each field is checked separately, so null means the key is left out rather than written
        // as JSON null. A receiver therefore sees a missing key for every argument left at its
        // default. Zero is not null, so errNo = 0 or loadResult = 0 is written like any other
        // value. Keys are put in the same order as the parameters.
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
            if (null != duration) {
                params.put("duration", duration)
            }
            
            if (null != errNo) {
                params.put("err_no", errNo)
            }
            
            if (null != errTips) {
                params.put("err_tips", errTips)
            }
            
            if (null != feedIds) {
                params.put("feed_ids", feedIds)
            }
            
            if (null != loadResult) {
                params.put("load_result", loadResult)
            }
            
        } catch (e: JSONException) {
            // The catch only wraps the puts. Once one throws, the later fields are skipped for
            // this event, and the exception is reduced to its localized message with no stack
            // trace.
            Log.e("TAG", "error in $className logDevCourseListRequestUpdateDirtyItemsResult ${e.localizedMessage}")
        }
        // The call sits after the try/catch, so the event is sent even when filling failed part
        // way. paramsCat and paramsMet reach the tracker exactly as given, since this object never
        // writes to them.
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_request_update_dirty_items_result", paramsCat = paramsCat, paramsMet = paramsMet,
                params = params)
    }

    /**
     * Reports the result of a read request for one item. The key here is feed_id, singular, while
     * the dirty-items result uses feed_ids, so the two events carry differently named keys.
     * Example: logDevCourseListRequestReadResult(errNo = 0, feedId = "7", loadResult = 1) puts
     * err_no 0, then feed_id "7", then load_result 1. current_time, duration and err_tips are
     * absent.
     */
    fun logDevCourseListRequestReadResult(
        currentTime: String? = null,
        duration: String? = null,
        errNo: Int? = null,
        errTips: String? = null,
        feedId: String? = null,
        loadResult: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
            if (null != duration) {
                params.put("duration", duration)
            }
            
            if (null != errNo) {
                params.put("err_no", errNo)
            }
            
            if (null != errTips) {
                params.put("err_tips", errTips)
            }
            
            if (null != feedId) {
                params.put("feed_id", feedId)
            }
            
            if (null != loadResult) {
                params.put("load_result", loadResult)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListRequestReadResult ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_request_read_result", paramsCat = paramsCat, paramsMet = paramsMet,
                params = params)
    }

    /**
     * Records a tap on a list item. position and result are Strings while page, isRead and
     * missionType are Ints, and the JSON keeps those types: page = 3 arrives as the number 3,
     * position = "3" as the string "3". Example: logDevCourseListClickItem(feedId = "42", page =
     * 3) produces {"feed_id":"42","page":3}, with the other six keys absent.
     */
    fun logDevCourseListClickItem(
        currentTime: String? = null,
        feedId: String? = null,
        isRead: Int? = null,
        item: String? = null,
        missionType: Int? = null,
        page: Int? = null,
        position: String? = null,
        result: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
            if (null != feedId) {
                params.put("feed_id", feedId)
            }
            
            if (null != isRead) {
                params.put("is_read", isRead)
            }
            
            if (null != item) {
                params.put("item", item)
            }
            
            if (null != missionType) {
                params.put("mission_type", missionType)
            }
            
            if (null != page) {
                params.put("page", page)
            }
            
            if (null != position) {
                params.put("position", position)
            }
            
            if (null != result) {
                params.put("result", result)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListClickItem ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_click_item", paramsCat = paramsCat, paramsMet = paramsMet,
                params = params)
    }

    /**
     * Reports the result of a load-more request. startTime and nextStartTime are Int while
     * currentTime and duration are String, so the two kinds of time value are not interchangeable
     * at call sites without conversion. A caller holding a Long start time has to convert it to
     * Int before calling, which limits these keys to the 32-bit range.
     */
    fun logDevCourseListRequestCourseListLoadMoreResult(
        currentTime: String? = null,
        duration: String? = null,
        errNo: Int? = null,
        errTips: String? = null,
        hasMore: Int? = null,
        isFirstPage: Int? = null,
        isFront: Int? = null,
        loadResult: Int? = null,
        missionsCount: Int? = null,
        nextStartTime: Int? = null,
        startTime: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
            if (null != duration) {
                params.put("duration", duration)
            }
            
            if (null != errNo) {
                params.put("err_no", errNo)
            }
            
            if (null != errTips) {
                params.put("err_tips", errTips)
            }
            
            if (null != hasMore) {
                params.put("has_more", hasMore)
            }
            
            if (null != isFirstPage) {
                params.put("is_first_page", isFirstPage)
            }
            
            if (null != isFront) {
                params.put("is_front", isFront)
            }
            
            if (null != loadResult) {
                params.put("load_result", loadResult)
            }
            
            if (null != missionsCount) {
                params.put("missions_count", missionsCount)
            }
            
            // next_start_time is written independently of start_time. Passing only nextStartTime
            // produces an event with that key and no start_time.
            if (null != nextStartTime) {
                params.put("next_start_time", nextStartTime)
            }
            
            if (null != startTime) {
                params.put("start_time", startTime)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListRequestCourseListLoadMoreResult ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_request_course_list_load_more_result", paramsCat = paramsCat,
                paramsMet = paramsMet, params = params)
    }

    /**
     * Reports the result of a refresh request and has the widest parameter list. isFirst is a
     * String while isFirstPage, isFront and isManual are Ints, so is_first travels as a JSON
     * string and is_first_page as a number. Callers should use named arguments. Positional calls
     * bind by this order, where isFirstPage comes after pkgStatus, whereas in the load-more result
     * it comes right after hasMore.
     */
    fun logDevCourseListRequestCourseListRefreshResult(
        currentTime: String? = null,
        duration: String? = null,
        errNo: Int? = null,
        errTips: String? = null,
        groupsCount: Int? = null,
        hasCache: Int? = null,
        hasMore: Int? = null,
        isFirst: String? = null,
        isManual: Int? = null,
        loadResult: Int? = null,
        missionsCount: Int? = null,
        pkgStatus: Int? = null,
        isFirstPage: Int? = null,
        isFront: Int? = null,
        startTime: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
            if (null != duration) {
                params.put("duration", duration)
            }
            
            if (null != errNo) {
                params.put("err_no", errNo)
            }
            
            if (null != errTips) {
                params.put("err_tips", errTips)
            }
            
            if (null != groupsCount) {
                params.put("groups_count", groupsCount)
            }
            
            if (null != hasCache) {
                params.put("has_cache", hasCache)
            }
            
            if (null != hasMore) {
                params.put("has_more", hasMore)
            }
            
            if (null != isFirst) {
                params.put("is_first", isFirst)
            }
            
            if (null != isManual) {
                params.put("is_manual", isManual)
            }
            
            if (null != loadResult) {
                params.put("load_result", loadResult)
            }
            
            if (null != missionsCount) {
                params.put("missions_count", missionsCount)
            }
            
            if (null != pkgStatus) {
                params.put("pkg_status", pkgStatus)
            }
            
            if (null != isFirstPage) {
                params.put("is_first_page", isFirstPage)
            }
            
            if (null != isFront) {
                params.put("is_front", isFront)
            }
            
            if (null != startTime) {
                params.put("start_time", startTime)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListRequestCourseListRefreshResult ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_request_course_list_refresh_result", paramsCat = paramsCat,
                paramsMet = paramsMet, params = params)
    }

    /**
     * Records the start of a refresh request. It shares is_first, is_first_page, is_front,
     * is_manual and start_time with the refresh-result event, with the same Kotlin types, so
     * values passed to both calls appear under the same names.
     */
    fun logDevCourseListRequestCourseListRefresh(
        currentTime: String? = null,
        isFirst: String? = null,
        isFirstPage: Int? = null,
        isFront: Int? = null,
        isManual: Int? = null,
        lastLoadResult: Int? = null,
        startTime: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
            if (null != isFirst) {
                params.put("is_first", isFirst)
            }
            
            if (null != isFirstPage) {
                params.put("is_first_page", isFirstPage)
            }
            
            if (null != isFront) {
                params.put("is_front", isFront)
            }
            
            if (null != isManual) {
                params.put("is_manual", isManual)
            }
            
            // last_load_result is a separate key from load_result. Passing the previous outcome
            // here never fills load_result, which only the result events write.
            if (null != lastLoadResult) {
                params.put("last_load_result", lastLoadResult)
            }
            
            if (null != startTime) {
                params.put("start_time", startTime)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListRequestCourseListRefresh ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_request_course_list_refresh", paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

    /**
     * Records a cache load. has_cache is an Int here as in the refresh-result event. duration is a
     * String, so a numeric elapsed time has to be converted to text by the caller.
     */
    fun logDevCourseListLoadCache(
        currentTime: String? = null,
        duration: String? = null,
        hasCache: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
            if (null != duration) {
                params.put("duration", duration)
            }
            
            if (null != hasCache) {
                params.put("has_cache", hasCache)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListLoadCache ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_load_cache", paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

    /**
     * Records only current_time. Called with no arguments, it still sends the event, with an empty
     * params object, rather than skipping it.
     */
    fun logDevCourseListEnterCourseSchedule(
        currentTime: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListEnterCourseSchedule ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_enter_course_schedule", paramsCat = paramsCat, paramsMet = paramsMet,
                params = params)
    }

    /**
     * Records a cancelled dirty-items update. is_disposed is an Int and uses the same key as in
     * the refresh-cancel event.
     */
    fun logDevCourseListRequestUpdateDirtyItemsCancel(
        currentTime: String? = null,
        isDisposed: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
            if (null != isDisposed) {
                params.put("is_disposed", isDisposed)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListRequestUpdateDirtyItemsCancel ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_request_update_dirty_items_cancel", paramsCat = paramsCat,
                paramsMet = paramsMet, params = params)
    }

    /**
     * Records the start of a dirty-items update. It shares current_time and feed_ids with the
     * result event above, so the same joined id string passed to both appears under the same key.
     */
    fun logDevCourseListRequestUpdateDirtyItems(
        currentTime: String? = null,
        feedIds: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
            // feedIds is stored as the exact String given, with no splitting or validation, so an
            // empty string is written as an empty value rather than omitted.
            if (null != feedIds) {
                params.put("feed_ids", feedIds)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListRequestUpdateDirtyItems ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_request_update_dirty_items", paramsCat = paramsCat, paramsMet = paramsMet,
                params = params)
    }

    /**
     * Records one item being added to the dirty set. It uses feed_id for a single id, unlike the
     * feed_ids key of the bulk update events.
     */
    fun logDevCourseListAddDirtyItem(
        currentTime: String? = null,
        feedId: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
            if (null != feedId) {
                params.put("feed_id", feedId)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListAddDirtyItem ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_add_dirty_item", paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

    /**
     * Records the start of a read request. Its current_time and feed_id keys match those of the
     * read-result event.
     */
    fun logDevCourseListRequestRead(
        currentTime: String? = null,
        feedId: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
            if (null != feedId) {
                params.put("feed_id", feedId)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListRequestRead ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_request_read", paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

    /**
     * Records a diff-style merge. diffResult is put as a String, so the event holds plain text
     * under diff_result, not a nested JSON object. A caller with structured diff data has to
     * serialize it first.
     */
    fun logDevCourseListMergeStrategyDiff(
        currentTime: String? = null,
        diffResult: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
            if (null != diffResult) {
                params.put("diff_result", diffResult)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListMergeStrategyDiff ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_merge_strategy_diff", paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

    /**
     * Records a replace-style merge. is_first_loaded is its own key, distinct from is_first and
     * is_first_page in the refresh events, so values given here do not appear under those names.
     */
    fun logDevCourseListMergeStrategyReplace(
        currentTime: String? = null,
        isFirstLoaded: Int? = null,
        isManual: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
            if (null != isFirstLoaded) {
                params.put("is_first_loaded", isFirstLoaded)
            }
            
            if (null != isManual) {
                params.put("is_manual", isManual)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListMergeStrategyReplace ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_merge_strategy_replace", paramsCat = paramsCat, paramsMet = paramsMet,
                params = params)
    }

    /**
     * Records that the load-failed page was shown. It carries only current_time, which is left out
     * when the argument is null.
     */
    fun logDevCourseListShowLoadFailedPage(
        currentTime: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListShowLoadFailedPage ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_show_load_failed_page", paramsCat = paramsCat, paramsMet = paramsMet,
                params = params)
    }

    /**
     * Records a tap on the load-failed page, with the same single optional field as the show event
     * above.
     */
    fun logDevCourseListClickLoadFailedPage(
        currentTime: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListClickLoadFailedPage ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_click_load_failed_page", paramsCat = paramsCat, paramsMet = paramsMet,
                params = params)
    }

    /**
     * Records the start of a load-more request. no_more is a different key from has_more in the
     * result event: noMore = 1 is sent as no_more 1, and nothing is written to has_more.
     */
    fun logDevCourseListRequestCourseListLoadMore(
        currentTime: String? = null,
        isFirstPage: Int? = null,
        isFront: Int? = null,
        lastLoadResult: Int? = null,
        noMore: Int? = null,
        startTime: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
            if (null != isFirstPage) {
                params.put("is_first_page", isFirstPage)
            }
            
            if (null != isFront) {
                params.put("is_front", isFront)
            }
            
            if (null != lastLoadResult) {
                params.put("last_load_result", lastLoadResult)
            }
            
            if (null != noMore) {
                params.put("no_more", noMore)
            }
            
            if (null != startTime) {
                params.put("start_time", startTime)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListRequestCourseListLoadMore ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_request_course_list_load_more", paramsCat = paramsCat, paramsMet = paramsMet,
                params = params)
    }

    /**
     * Records a cancelled refresh. is_disposed matches the dirty-items cancel event, and is_manual
     * matches the refresh request and result events.
     */
    fun logDevCourseListRequestCourseListRefreshCancel(
        currentTime: String? = null,
        isDisposed: Int? = null,
        isManual: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
            if (null != isDisposed) {
                params.put("is_disposed", isDisposed)
            }
            
            if (null != isManual) {
                params.put("is_manual", isManual)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListRequestCourseListRefreshCancel ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_request_course_list_refresh_cancel", paramsCat = paramsCat,
                paramsMet = paramsMet, params = params)
    }

    /**
     * Records the first display of the list. duration is a String, like every duration key in this
     * object.
     */
    fun logDevCourseListFirstShow(
        currentTime: String? = null,
        duration: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
            if (null != duration) {
                params.put("duration", duration)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListFirstShow ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_first_show", paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

    /**
     * Records a tap on purchase. iap_enable is an Int, so a Boolean flag has to be mapped to a
     * number by the caller.
     */
    fun logDevCourseListClickPurchase(
        currentTime: String? = null,
        iapEnable: Int? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
            if (null != iapEnable) {
                params.put("iap_enable", iapEnable)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListClickPurchase ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_click_purchase", paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

    /**
     * Records a tap on login. It carries only the optional current_time.
     */
    fun logDevCourseListClickLogin(
        currentTime: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListClickLogin ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_click_login", paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

    /**
     * Records the list disappearing. If the same params object is reused for appear and then
     * disappear, put replaces current_time. The disappear event then carries the second value, and
     * the caller's object keeps it as well.
     */
    fun logDevCourseListDisappear(
        currentTime: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListDisappear ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_disappear", paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

    /**
     * Records the list appearing. It is the counterpart of the disappear event, with the same
     * single optional field.
     */
    fun logDevCourseListAppear(
        currentTime: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListAppear ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_appear", paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

    /**
     * Records leaving the list. Like the other current_time-only functions, the event name is
     * fixed and only paramsCat and paramsMet can add further data.
     */
    fun logDevCourseListExit(
        currentTime: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListExit ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_exit", paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

    /**
     * Records entering the list. With all defaults it sends dev_course_list_enter with three empty
     * JSON objects.
     */
    fun logDevCourseListEnter(
        currentTime: String? = null,
        params: JSONObject = JSONObject(),
        paramsCat: JSONObject = JSONObject(),
        paramsMet: JSONObject = JSONObject()
    ) {
        try {
            if (null != currentTime) {
                params.put("current_time", currentTime)
            }
            
        } catch (e: JSONException) {
            Log.e("TAG", "error in $className logDevCourseListEnter ${e.localizedMessage}")
        }
        TrackerManagerDelegator.trackEventWithDefaults(
                "dev_course_list_enter", paramsCat = paramsCat, paramsMet = paramsMet, params = params)
    }

}
