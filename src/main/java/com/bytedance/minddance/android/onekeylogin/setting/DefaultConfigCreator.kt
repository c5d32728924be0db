/*
 * Builds the fallback OneKeyLoginConfig that the settings implementation returns when it has no
 * parsed value. Unless PatchProxy supplies a result, create returns a new config whose three
 * carrier entries are all null.
 */
package com.bytedance.minddance.android.onekeylogin.setting

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult

/**
 * @Description: 一键登录运营商默认配置
 */
class DefaultConfigCreator {
    fun create(): OneKeyLoginConfig {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 9209)
        if (result.isSupported) {
            return result.result as OneKeyLoginConfig
        }

        return OneKeyLoginConfig()
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }


}
