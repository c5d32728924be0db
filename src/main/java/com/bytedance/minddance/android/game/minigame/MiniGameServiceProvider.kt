/*
 * Supplies this module's cross-process handlers: q_ builds a new list holding an ActionLogHandler
 * and an AppBrandMonitorHandler on every call, while b returns an empty list.
 */
package com.bytedance.minddance.android.game.minigame

import com.tt.miniapp.plugin.panga.annotation.Provider
import com.tt.miniapp.plugin.panga.annotation.Singleton
import com.tt.xs.miniapphost.process.annotation.HostProcess
import com.tt.xs.miniapphost.process.d.b

@Provider
@Singleton
class MiniGameServiceProvider : com.tt.xs.option.c.a() {
    override fun q_(): MutableList<b> {
        val list = mutableListOf<b>()
        list.add(ActionLogHandler())
        list.add(AppBrandMonitorHandler())
        return list
    }


    @HostProcess
    override fun b(): List<com.tt.xs.miniapphost.process.d.a> {
        return mutableListOf()
    }
}
