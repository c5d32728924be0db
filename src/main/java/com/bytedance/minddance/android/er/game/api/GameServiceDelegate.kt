/*
 * Forwards every IGameService call unchanged to one implementation that a.a.a returns when the
 * object first initializes, and results come straight from that delegate.
 */
package com.bytedance.minddance.android.er.game.api

object GameServiceDelegate : IGameService {

    private val delegate: IGameService
    init {
        // If a.a.a returns null, the !! throws and the first access fails.
        delegate = com.bytedance.news.common.service.manager.a.a.a(IGameService::class)!!
    }
    override fun getSmashInfo(): MutableList<String> {
        return delegate.getSmashInfo()
    }

    override fun getSmashVersion(): String {
        return delegate.getSmashVersion()
    }

    override fun onClickButton(isBack: Boolean) {
        return delegate.onClickButton(isBack)
    }

    override fun testGame(gameId: String?) {
        return delegate.testGame(gameId)
    }

    override fun testSmash(): String {
        return delegate.testSmash()
    }
}
