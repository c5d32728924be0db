/*
 * Config source for CDN URL building: static prefixes, the dynamic CDN service and the flag that
 * enables it, resolved through ServiceLocator.
 */
package com.selrirex.android.network

import com.bytedance.news.common.service.manager.IService
import com.dallaren.android.cdn.IDynamicCDNApi

interface ICDNConfigProvider : IService {

    fun getCdnPrefixUrls(): MutableList<String>

    fun getCdnPrefixUrl(): String

    fun getImageCdnPrefixUrl(): String

    fun isBoe(): Boolean

    fun getDynamicCDNService(): IDynamicCDNApi

    fun enableDynamicCDN(): Boolean
}
