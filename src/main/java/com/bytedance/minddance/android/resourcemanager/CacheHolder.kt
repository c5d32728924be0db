/*
 * Builds one shared cache store on first use, sized from a megabyte value read from the resource
 * config service.
 */
package com.bytedance.minddance.android.resourcemanager

import com.bytedance.minddance.android.er.cache.store.CacheStore
import com.bytedance.news.common.service.manager.ext.ServiceLocator
import com.dallaren.android.appcontext.AppConfigDelegate

object CacheHolder {

  private const val MAX_LEGO_SIZE = 100

  /**
   * Falls back to 100 MB when the lookup yields null; 100 * 1024 * 1024 gives 104857600 bytes.
   */
  private fun readLegoMaxSize(): Int =
      (ServiceLocator.getService(IResourceConfig::class) as IResourceConfig?)?.legoMaxSize  ?: MAX_LEGO_SIZE

  val cache by lazy {
    // 配置值的单位为 MB
    val maxSize = readLegoMaxSize() * 1024 * 1024
    CacheStore(AppConfigDelegate.context, "", maxSize)
  }

}
