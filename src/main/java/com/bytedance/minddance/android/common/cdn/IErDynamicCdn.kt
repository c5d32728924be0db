/*
 * Service contract looked up through ServiceLocator; its single method takes bizId and type and
 * hands a String to callback.
 */
package com.bytedance.minddance.android.common.cdn

import com.bytedance.news.common.service.manager.IService

interface IErDynamicCdn : IService {
    fun getAndSetCdnList(bizId: String, type: Int, callback: (String) -> Unit)
}
