/*
 * Game module entry for the module container, reporting one service: the creator from
 * GameServiceImpl.getCreator().
 */
package com.bytedance.minddance.android.game

import androidx.annotation.Keep
import com.bytedance.module.container.a.a
import com.bytedance.module.container.e
import java.util.Arrays

@Keep
class GameModuleContext : e() {
  override fun getModuleServices(): List<a<*>> {
    return Arrays.asList(GameServiceImpl.getCreator())
  }
}
