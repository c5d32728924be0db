/*
 * Reports leaving a module: copies each non-null argument into a module-quit request, posts it
 * through Pb_Service on the PrekScheduler.io() scheduler and only logs the outcome through two
 * shared, stateless consumers. report returns without waiting for the call, and the Disposable
 * from subscribe is dropped, hence the CheckResult suppression.
 */
package com.bytedance.minddance.android.er.course.interaction.api.events

import android.annotation.SuppressLint
import com.bytedance.er.logic.proto.Pb_Service
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.functions.Consumer

/**
 * 上报离开课程场景事件Reporter
 */
object QuitCourseReporter {
    @SuppressLint("CheckResult")
    fun report(
        classId: String? = null,
        classStudyUuid: String? = null,
        isFinished: Boolean? = null,
        isLive: Boolean? = null,
        moduleType: Int? = null,
        pointInTime: String? = null,
        seqNum: Int? = null
    ) {
        val request = Pb_Service.PostModuleQuitRequest()
        if (classId != null) request.classId = classId
        if (classStudyUuid != null) request.classStudyUuid = classStudyUuid
        if (isFinished != null) request.isFinished = isFinished
        if (isLive != null) request.isLive = isLive
        if (moduleType != null) request.moduleType = moduleType
        // pointInTime arrives as a string and is parsed with toLong, so "1500" becomes 1500L; a
        // non-numeric or out-of-range value throws NumberFormatException on the caller's thread
        // before postModuleQuit is reached, so no request is sent.
        if (pointInTime != null) request.pointInTime = pointInTime.toLong()
        if (seqNum != null) request.seqNum = seqNum

        Pb_Service.postModuleQuit(request).subscribeOn(PrekScheduler.io()).subscribe(QuitSuccessConsumer, QuitFailureConsumer)

    }

    private object QuitSuccessConsumer : Consumer<Pb_Service.PostModuleQuitResponse> {
        override fun accept(response: Pb_Service.PostModuleQuitResponse) {
            onSuccess(response)
        }

        private fun onSuccess(response: Pb_Service.PostModuleQuitResponse) {
            LogDelegator.d("QuitCourseReporter", "QuitCourseReporter successfully")
        }
    }

    private object QuitFailureConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            onError(t)
        }

        /**
         * Failures are only logged, using the throwable's toString.
         */
        private fun onError(e: Throwable) {
            LogDelegator.e("QuitCourseReporter", "QuitCourseReporter failed $e")
        }
    }

}
