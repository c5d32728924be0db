/*
 * Gives the WeChat Pay app id; getAppId returns a fixed string literal.
 */
package com.bytedance.minddance.android.common.pay

import com.bytedance.minddance.android.common.network.DebugUtils

object WechatPayConfig {

    fun getAppId(): String {
        DebugUtils.isBoeEnabled()
        return "YOUR_WECHAT_APP_ID"
    }
}
