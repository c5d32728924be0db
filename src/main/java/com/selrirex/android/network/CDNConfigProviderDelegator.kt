/*
 * Forwards ICDNConfigProvider calls to the implementation resolved once from ServiceLocator.
 */
package com.selrirex.android.network

import com.bytedance.news.common.service.manager.locator.ServiceLocator

object CDNConfigProviderDelegator :
    ICDNConfigProvider by ServiceLocator.getService(ICDNConfigProvider::class)!!
