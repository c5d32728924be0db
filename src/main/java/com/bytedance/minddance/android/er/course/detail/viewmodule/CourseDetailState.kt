/*
 * Holds the MvRx state of the course detail screen: cache flags, preload progress, download start
 * time, arguments, the loaded class detail and the async detail request.
 */
package com.bytedance.minddance.android.er.course.detail.viewmodule

import android.os.SystemClock
import androidx.annotation.Keep
import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.er.course.model.CourseDetailArgs

@Keep
data class CourseDetailState(
    val isCache: Boolean? = null,
    val loadCacheFinish: Boolean? = null,
    val isClick: Boolean = false,
    val preloadState: PreloadState = PreloadState.Uninitialized,
    val downloadStart: Long = SystemClock.elapsedRealtime(),
    val detailArgs: CourseDetailArgs,
    val classDetail: Pb_Service.ClassDetail? = null,
    val updateTime: Long = 0,
    val request: Async<Pb_Service.PostClassDetailV2Response> = Uninitialized
) : MvRxState {


    /**
     * Lets MvRx build the first state from the screen arguments alone.
     */
    constructor(args: CourseDetailArgs) : this(detailArgs = args)


    /**
     * Joins the class and lesson ids, so classId "c1" and lessonId "l2" give "c1_l2".
     */
    val key: String
        get() = "${detailArgs.classId}_${detailArgs.lessonId}"

}
