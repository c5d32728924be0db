/*
 * Declares mine-page actions as an IService, where adjustNavOpacity matches ILiveModule's
 * signature and weekTag may be null.
 */
package com.bytedance.minddance.android.service.browser.bridge

import com.bytedance.news.common.service.manager.IService
import com.bytedance.sdk.bridge.annotation.BridgeContext

interface IMineModule : IService {
    fun adjustNavOpacity(@BridgeContext bridgeContext: com.bytedance.sdk.bridge.model.c, opacity: Int)

    fun getReportWeeklyInfo(bridgeContext: com.bytedance.sdk.bridge.model.c, weekTag: String?)
}
