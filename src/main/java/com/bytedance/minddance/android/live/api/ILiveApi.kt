/*
 * Contract for a service that opens a live room from the given parameters.
 */
package com.bytedance.minddance.android.live.api

import com.bytedance.news.common.service.manager.IService

interface ILiveApi : IService {
  fun enterLiveRoom(param: LiveParam)
}
