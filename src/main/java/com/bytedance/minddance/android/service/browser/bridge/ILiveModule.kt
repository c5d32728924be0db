/*
 * Declares live-room actions as an IService, and each action takes a bridge context marked
 * @BridgeContext so that the bridge framework can supply it.
 */
package com.bytedance.minddance.android.service.browser.bridge

import com.bytedance.news.common.service.manager.IService
import com.bytedance.sdk.bridge.annotation.BridgeContext

interface ILiveModule : IService {
    fun enterLiveRoom(@BridgeContext bridgeContext: com.bytedance.sdk.bridge.model.c, roomType: Int, classId: String, lessonId: String, index: Int)
    fun adjustNavOpacity(@BridgeContext bridgeContext: com.bytedance.sdk.bridge.model.c, opacity: Int)
}
