/*
 * Declares the CDN domain service: configure it once, refresh from the network, read image or
 * object domains, and clear storage.
 */
package com.dallaren.android.cdn

import com.bytedance.news.common.service.manager.IService

interface IDynamicCDNApi : IService {
    fun initConfig(cdnConfig: DynamicCDNConfig)
    fun refreshCDNCache()
    fun getObjCDNDomains(): List<String>
    fun getImageCDNDomains(): List<String>
    fun clearOldCDNCache()
}
