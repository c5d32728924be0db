/*
 * Reports a feed as read to the course API; the screen state is left as it was.
 */
package com.dallaren.android.ef.course.viewmodel

import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.api.CourseApi
import com.dallaren.android.ef.course.state.CourseTabReadState
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import io.reactivex.schedulers.Schedulers

class CourseTabReadViewModel(state: CourseTabReadState) : MvRxViewModel<CourseTabReadState>(state) {

    fun scheduleRead(feedID: String?) {
        val request = Pb_Service.PostScheduleReadRequest().apply {
            feedId = feedID
        }

        CourseApi.postScheduleRead(request)
            .subscribeOn(Schedulers.io())
            .execute {
                // The reducer returns an unchanged copy for every stage, so success and failure
                // are both ignored.
                copy()
            }
    }
}
