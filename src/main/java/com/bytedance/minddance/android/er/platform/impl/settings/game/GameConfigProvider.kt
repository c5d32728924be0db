/*
 * Builds the fallback GameConfig that GameSettings$$Impl uses when mStorage has no text or parsing
 * fails; unless PatchProxy takes the call, it returns a new GameConfig with the default URL.
 */
package com.bytedance.minddance.android.er.platform.impl.settings.game

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GameConfigProvider {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    fun createGameConfig() : GameConfig {
        val redirect = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 5196)
        if (redirect.isSupported) {
            return redirect.result as GameConfig
        }
        return GameConfig()
    }
}
