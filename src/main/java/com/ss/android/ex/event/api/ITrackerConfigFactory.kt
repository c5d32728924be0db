/*
 * Supplies the config that TrackerConfigFactory prefers over its built-in default.
 */
package com.ss.android.ex.event.api

import com.bytedance.news.common.service.manager.IService

interface ITrackerConfigFactory : IService {
    /*
    * 返回埋点配置
    * */
    fun getTrackerConfig() :ITrackerConfig
}
