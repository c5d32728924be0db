/*
 * Preloads the animation, background and music URIs of games through ErCustomResourceDelegate,
 * either for every game in a list of categories or for one game. Both paths make the same three
 * calls per game, passing true only for the animation URI, and skip any game without an app id.
 */
package com.bytedance.minddance.android.game.controller

import com.bytedance.er.logic.proto.Pb_Service.GameCategory
import com.bytedance.er.logic.proto.Pb_Service.GameV2
import com.bytedance.minddance.android.er.platform.api.ErCustomResourceDelegate

object GameResourcePreloader {
    fun preloadCategories(list: List<GameCategory>) {
        for (category in list) {
            // A null category, or one whose games are null, is skipped without affecting the rest
            // of the list.
            val games = category?.games ?: continue
            for (game in games) {
                val appId = game.gameAppId ?: continue
                ErCustomResourceDelegate.preloadResource(appId, game.animationUri, true)
                ErCustomResourceDelegate.preloadResource(appId, game.backgroundUri, false)
                ErCustomResourceDelegate.preloadResource(appId, game.musicUri, false)
            }
        }
    }

    fun preloadGame(gameV2: GameV2?) {
        gameV2 ?: return
        val appId = gameV2.gameAppId ?: return
        ErCustomResourceDelegate.preloadResource(appId, gameV2.animationUri, true)
        ErCustomResourceDelegate.preloadResource(appId, gameV2.backgroundUri, false)
        ErCustomResourceDelegate.preloadResource(appId, gameV2.musicUri, false)
    }
}
