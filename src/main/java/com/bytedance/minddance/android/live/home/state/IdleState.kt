/*
 * Singleton subtype of LiveState that adds no state or behaviour.
 */
package com.bytedance.minddance.android.live.home.state

object IdleState : LiveState()
