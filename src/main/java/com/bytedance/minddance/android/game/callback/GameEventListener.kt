/*
 * Callback contract for game events: selection, launch with a status, typed events with an
 * optional payload, and close.
 */
package com.bytedance.minddance.android.game.callback

/**游戏事件监听回调
 */
interface GameEventListener {
    fun onGameSelected(gameId:String)
    fun onGameLaunched(gameId:String,status:Int)
    fun onEvent(eventType:Int, payload:String?)
    fun onClose()
}
