/*
 * Singleton that serves IGameConfigFactory by reading GameConfig from the GameSettings instance
 * returned by e.a. getInst hands that same object to the service framework.
 */
package com.bytedance.minddance.android.game.setting

import com.bytedance.minddance.android.er.platform.impl.settings.game.GameConfig
import com.bytedance.minddance.android.er.platform.impl.settings.game.GameSettings
import com.bytedance.minddance.android.er.game.api.setting.IGameConfigFactory
import com.bytedance.news.common.service.manager.annotation.ServiceImplFactory
import com.bytedance.news.common.settings.e

object GameConfigFactory: IGameConfigFactory {

  override fun getGameConfig(): GameConfig {
    // The !! throws NullPointerException instead of returning null when the settings yield no
    // config.
    return e.a(GameSettings::class.java).getGameConfig()!!
  }

  @JvmStatic
  @ServiceImplFactory
  fun getInst(): GameConfigFactory {
    return this
  }
}
