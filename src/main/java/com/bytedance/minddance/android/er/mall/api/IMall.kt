/*
 * Service interface, registered as an IService, exposing one callback, onFreshMallDetailActivity,
 * for other modules to invoke.
 */
package com.bytedance.minddance.android.er.mall.api

import com.bytedance.news.common.service.manager.IService

interface IMall : IService {

  fun onFreshMallDetailActivity()
}
