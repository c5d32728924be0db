/*
 * Declares the settings group keyed "er_game", with one getter that yields the GameConfig or null.
 * The annotations mark it for the settings framework; GameSettings$$Impl implements it, reading,
 * caching and defaulting the value.
 */
package com.bytedance.minddance.android.game.setting

import com.bytedance.minddance.android.er.game.api.setting.GameConfig
import com.bytedance.news.common.settings.api.annotation.AppSettingGetter
import com.bytedance.news.common.settings.api.annotation.DefaultValueProvider
import com.bytedance.news.common.settings.api.annotation.ISettings
import com.bytedance.news.common.settings.api.annotation.Settings
import com.bytedance.news.common.settings.api.annotation.TypeConverter

@Settings(a = "er_game")
interface GameSettings : ISettings {

  @AppSettingGetter
  @DefaultValueProvider
  @TypeConverter
  fun getGameConfig(): GameConfig?
}
