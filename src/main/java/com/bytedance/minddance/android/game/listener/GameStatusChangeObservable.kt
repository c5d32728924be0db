/*
 * Singleton registry that passes a boolean status to every registered GameStatusObserver, in the
 * order the observers were added.
 */
package com.bytedance.minddance.android.game.listener

class GameStatusChangeObservable private constructor() {
    /**
     * Duplicates are kept: an observer added twice is notified twice, and each removeObserver call
     * drops only one occurrence.
     */
    private val observers = mutableListOf<GameStatusObserver>()

    companion object {
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GameStatusChangeObservable() }
    }

    fun addObserver(observer: GameStatusObserver) {
        observers.add(observer)
    }

    fun removeObserver(observer: GameStatusObserver) {
        observers.remove(observer)
    }

    fun notifyStatusChanged(status: Boolean) {
        observers.forEach {
            it.onStatusChanged(status)
        }
    }


}
