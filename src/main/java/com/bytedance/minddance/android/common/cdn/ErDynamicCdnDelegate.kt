/*
 * Singleton that forwards getAndSetCdnList to the IErDynamicCdn implementation obtained from
 * ServiceLocator, so callers need no lookup of their own.
 */
package com.bytedance.minddance.android.common.cdn

import com.bytedance.news.common.service.manager.ServiceLocator

object ErDynamicCdnDelegate : IErDynamicCdn {
    /**
     * Resolved once, when the object is first initialized; the !! throws if no implementation is
     * registered.
     */
    private val delegate: IErDynamicCdn =
        ServiceLocator.get(IErDynamicCdn::class)!!

    override fun getAndSetCdnList(
        bizId: String,
        type: Int,
        callback: (String) -> Unit,
    ) {
        delegate.getAndSetCdnList(bizId, type, callback)
    }
}
