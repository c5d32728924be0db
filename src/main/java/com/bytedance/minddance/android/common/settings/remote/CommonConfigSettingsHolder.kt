/*
 * Gives callers a CommonConfigSettings instance, calling e.a on every read instead of storing it.
 */
package com.bytedance.minddance.android.common.settings.remote

import com.bytedance.news.common.settings.e

object CommonConfigSettingsHolder {

    // 返回远程配置的实例
    val commonConfigSettings: CommonConfigSettings
        get() = e.a(CommonConfigSettings::class.java)
}
