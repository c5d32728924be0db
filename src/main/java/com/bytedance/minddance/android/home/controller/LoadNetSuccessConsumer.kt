/*
 * Handles a successful index response. It reports the load with a success flag of 1, checking
 * index before replacing it so the report reflects the earlier state. The response is saved to the
 * cache only when errNo is 0. Any non-null data still becomes the new index and posts SUCCESS, and
 * image prefetch runs unless this was a REFRESH load.
 */
package com.bytedance.minddance.android.home.controller

import com.bytedance.er.logic.proto.Pb_Service.GetIndexResponse
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.common.serialize.SerializeUtil
import com.bytedance.minddance.android.er.platform.api.ErEventReportDelegate
import io.reactivex.functions.Consumer

class LoadNetSuccessConsumer(private val startTime: Long,
                             private val loadType: LoadType) : Consumer<Any> {

    override fun accept(any: Any) {
        handleResponse(any as GetIndexResponse)
    }

    fun handleResponse(getIndexResponse: GetIndexResponse) {
        MLogger.logVerbose("HomeDataHelper", "loadNetData : $getIndexResponse")
        ErEventReportDelegate.logLoadTab(if (HomeDataHelper.index != null) 1 else 0, 1, System.currentTimeMillis() - startTime, loadType.toString(), "homepage")
        if (getIndexResponse != null && getIndexResponse.errNo == 0) {
            //save home cache
            SerializeUtil.saveToFile(getIndexResponse, HomeDataHelper.cacheKey(HomeDataHelper))
        }
        getIndexResponse.data?.let { data ->
            HomeDataHelper.index = data
            HomeDataHelper.loadingState.postValue(LoadingState.SUCCESS)
            if (loadType != LoadType.REFRESH) {
                HomeDataHelper.preloadAll(HomeDataHelper)
            }
        }
    }
}
