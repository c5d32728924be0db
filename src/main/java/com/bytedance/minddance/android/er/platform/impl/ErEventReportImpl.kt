/*
 * Singleton IErEventReport implementation with no state of its own. Tab-enter and tab-load
 * analytics go to PublicEventHelper, parent-lock popup closes go to UserBehaviorTracker, and
 * generic named events with optional JSON params go to a shared reporting call. Because nothing is
 * held between calls, they may arrive in any order.
 */
package com.bytedance.minddance.android.er.platform.impl

import com.bytedance.minddance.android.common.monitor.UserBehaviorTracker
import com.bytedance.minddance.android.er.platform.api.IErEventReport
import com.bytedance.minddance.android.er.platform.impl.event.PublicEventHelper
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import kotlin.jvm.JvmStatic
import org.json.JSONObject

object ErEventReportImpl: IErEventReport {
    @JvmStatic
    @ServiceImplFactory
    fun getInst(): ErEventReportImpl = this

    override fun logEnterTab(
        tabName: String?,
        params: JSONObject,
        paramsCat: JSONObject,
        paramsMet: JSONObject
    ) {
        PublicEventHelper.logEnterTab(tabName, params, paramsCat, paramsMet)
    }

    override fun logLoadTab(
        hasCache: Int?,
        loadResult: Int?,
        loadTime: Long?,
        loadType: String?,
        tabName: String?,
        params: JSONObject,
        paramsCat: JSONObject,
        paramsMet: JSONObject
    ) {
        // The nullable load metrics are passed in the same order with no defaults filled in, so
        // nulls reach PublicEventHelper as given.
        PublicEventHelper.logLoadTab(hasCache, loadResult, loadTime, loadType, tabName, params, paramsCat, paramsMet)
    }

    override fun closeParentLock() {
        UserBehaviorTracker.trackParentLockPopupClose()
    }

    /**
     * Only an explicit true maps to "success". Both false and null give "failed", so
     * null.resultTagOfLog() returns "failed".
     */
    override fun Boolean?.resultTagOfLog(): String = if (this == true) "success" else "failed"

    /**
     * 统一的数据上报事件
     */
    override fun onEvent(event: String, param: JSONObject?) {
        com.ss.android.common.b.a.a(event, param)
    }
}
