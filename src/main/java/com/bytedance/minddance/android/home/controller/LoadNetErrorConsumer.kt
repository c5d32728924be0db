/*
 * Handles a failed index request. It logs the error and reports the load with 1 if data was
 * already shown and 0 if not, a failure flag of 0, the elapsed time and the load type. With
 * nothing loaded it posts ERROR. Otherwise it posts SUCCESS so the cached content stays, and it
 * shows a toast only for non-AUTO loads.
 */
package com.bytedance.minddance.android.home.controller

import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.toast.showToastText
import com.bytedance.minddance.android.er.platform.api.ErEventReportDelegate
import io.reactivex.functions.Consumer

class LoadNetErrorConsumer(private val startTime: Long,
                           private val loadType: LoadType) : Consumer<Any> {

    override fun accept(throwable: Any) {
        handleError(throwable as Throwable)
    }

    fun handleError(throwable: Throwable) {
        MLogger.logWarningWithThrowable("HomeDataHelper", "Exception", throwable)
        ErEventReportDelegate.logLoadTab(if (HomeDataHelper.index == null) 0 else 1, 0, System.currentTimeMillis() - startTime, loadType.toString(), "homepage")
        if (HomeDataHelper.index == null) {
            HomeDataHelper.loadingState.postValue(LoadingState.ERROR)
        } else {
            HomeDataHelper.loadingState.postValue(LoadingState.SUCCESS)
            if (loadType != LoadType.AUTO) {
                showToastText("网络异常，请加载网络设置")
            }
        }
    }
}
