/*
 * Sends a mark-as-read request for one feed and records tech events around it. The `from` string
 * selects which helper logs both the request and its result. The request runs on the io scheduler,
 * and its outcome arrives through MvRx execute. Execute returns the state unchanged, so the call
 * exists only for its server effect and its logging.
 */
package com.bytedance.minddance.android.course.viewmodel

import android.os.SystemClock
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.api.PostScheduleReadForAndroid
import com.bytedance.minddance.android.common.time.DateFormatter
import com.bytedance.minddance.android.course.state.CourseTabReadState
import com.bytedance.minddance.android.er.course.api.tracking.CourseListTechEventHelper
import com.bytedance.minddance.android.er.course.api.tracking.CourseScheduleTechEventHelper
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel

class CourseTabReadViewModel constructor(state: CourseTabReadState) :
    MvRxViewModel<CourseTabReadState>(state) {

    fun scheduleRead(feedId: String?, from: String) {
        // elapsedRealtime is monotonic, so the logged duration is not affected by wall-clock
        // changes.
        val startTime = SystemClock.elapsedRealtime()
        val postScheduleReadRequest =
            Pb_Service.PostScheduleReadRequest().apply {
                this.feedId = feedId
            }

        // Only these two sources are logged. Any other value still sends the request but logs
        // nothing.
        when (from) {
            "course_schedule" -> CourseScheduleTechEventHelper.logDevCourseScheduleRequestRead(
                DateFormatter.instance.formatCurrentTime(),
                feedId
            )
            "course_list" -> CourseListTechEventHelper.logDevCourseListRequestRead(
                DateFormatter.instance.formatCurrentTime(),
                feedId
            )
        }

        PostScheduleReadForAndroid(postScheduleReadRequest)
            .subscribeOn(PrekScheduler.io())
            .execute {
                // Loading and Uninitialized are skipped, so each terminal outcome is logged at
                // most once. A Fail carries no value, so it() is null, errNo logs as null, and the
                // success flag is 0. Only errNo 0 gives a flag of 1.
                if (it is Fail || it is Success) {
                    when (from) {
                        "course_schedule" -> CourseScheduleTechEventHelper.logDevCourseScheduleRequestReadResult(
                            DateFormatter.instance.formatCurrentTime(),
                            (SystemClock.elapsedRealtime() - startTime).toString(),
                            it()?.errNo,
                            it()?.errMsg,
                            feedId,
                            if (it()?.errNo == 0)
                                1
                            else 0
                        )
                        "course_list" -> CourseListTechEventHelper.logDevCourseListRequestReadResult(
                            DateFormatter.instance.formatCurrentTime(),
                            (SystemClock.elapsedRealtime() - startTime).toString(),
                            it()?.errNo,
                            it()?.errMsg,
                            feedId,
                            if (it()?.errNo == 0)
                                1
                            else 0
                        )
                    }
                }
                // The state is returned unchanged.
                copy()
            }
    }

    companion object
}
