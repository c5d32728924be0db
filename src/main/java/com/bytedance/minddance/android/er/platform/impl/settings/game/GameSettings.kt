/*
 * Declares the settings group keyed er_game, whose one getter yields a nullable GameConfig;
 * GameSettings$$Impl implements it, serving the value from its cache, from stored JSON text or
 * from GameConfigProvider's default.
 */
package com.bytedance.minddance.android.er.platform.impl.settings.game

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
    fun getGameConfig() : GameConfig?
}
