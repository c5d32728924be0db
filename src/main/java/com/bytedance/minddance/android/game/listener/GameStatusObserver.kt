/*
 * Callback contract that GameStatusChangeObservable invokes with each new boolean status.
 */
package com.bytedance.minddance.android.game.listener

interface GameStatusObserver {
    fun onStatusChanged(status: Boolean)
}
