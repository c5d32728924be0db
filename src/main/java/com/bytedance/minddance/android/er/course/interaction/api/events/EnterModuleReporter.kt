/*
 * Builds a module-entered request from whichever arguments are non-null and posts it through
 * Pb_Service, subscribing on the PrekScheduler.io() scheduler. The outcome is only logged: two
 * stateless singleton consumers, one for the response and one for the error, are shared by every
 * call. report returns without waiting for the request to finish.
 */
package com.bytedance.minddance.android.er.course.interaction.api.events

import android.annotation.SuppressLint
import com.bytedance.er.logic.proto.Pb_Service
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import io.reactivex.functions.Consumer

/**
 * 上报进入业务模块事件Reporter
 */
object EnterModuleReporter {

    /**
     * subscribe returns a Disposable that is not kept, which is what the CheckResult lint check
     * would otherwise flag.
     */
    @SuppressLint("CheckResult")
    fun report(
        classId: String? = null,
        classStudyUuid: String? = null,
        courseType: Int? = null,
        isLive: Boolean? = null,
        level: Int? = null,
        moduleType: Int? = null,
        seqNum: Int? = null
    ) {
        // A null argument leaves its field at the request's default value, e.g. report(classId =
        // "c1", level = 3) sets only classId and level.
        val request = Pb_Service.PostModuleEnteredRequest()
        if (classId != null) request.classId = classId
        if (classStudyUuid != null) request.classStudyUuid = classStudyUuid
        if (courseType != null) request.courseType = courseType
        if (isLive != null) request.isLive = isLive
        if (level != null) request.level = level
        if (moduleType != null) request.moduleType = moduleType
        if (seqNum != null) request.seqNum = seqNum

        Pb_Service.postModuleEntered(request).subscribeOn(PrekScheduler.io()).subscribe(EnterSuccessConsumer, EnterFailureConsumer)
    }

    private object EnterSuccessConsumer : Consumer<Pb_Service.PostModuleEnteredResponse> {
        override fun accept(response: Pb_Service.PostModuleEnteredResponse) {
            onSuccess(response)
        }

        /**
         * The response is ignored; success only writes a fixed debug line.
         */
        private fun onSuccess(response: Pb_Service.PostModuleEnteredResponse) {
            LogDelegator.d("EnterModuleReporter", "EnterModuleReporter successfully")
        }
    }

    private object EnterFailureConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            onError(t)
        }

        private fun onError(e: Throwable) {
            LogDelegator.e("EnterModuleReporter", "EnterModuleReporter failed $e")
        }
    }

}
