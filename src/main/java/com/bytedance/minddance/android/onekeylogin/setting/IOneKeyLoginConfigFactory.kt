/*
 * Service contract through which callers fetch the one-key login config, which may be null.
 */
package com.bytedance.minddance.android.onekeylogin.setting

import com.bytedance.news.common.service.manager.IService

/**
 * @Description: 一键登录运营商配置工厂
 */
interface IOneKeyLoginConfigFactory :IService{
    fun getConfig() : OneKeyLoginConfig?
}
