/*
 * Declares a service interface whose one method supplies the current GameConfig.
 */
package com.bytedance.minddance.android.er.game.api.setting

import com.bytedance.minddance.android.er.platform.impl.settings.game.GameConfig
import com.bytedance.news.common.service.manager.IService

interface IGameConfigFactory : IService {

  fun getGameConfig(): GameConfig
}
