/*
 * Contract for the game and Smash calls that GameServiceDelegate forwards, and testGame's gameId
 * defaults to null, which overrides inherit.
 */
package com.bytedance.minddance.android.er.game.api

import com.bytedance.news.common.service.manager.IService

interface IGameService : IService {
    fun testGame(gameId : String? = null)
    fun testSmash() : String
    fun getSmashVersion() : String
    fun getSmashInfo() : MutableList<String>
    fun onClickButton(isBack : Boolean)
}
