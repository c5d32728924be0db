/*
 * Callback pair that receives the SwipeState when a swipe starts and when it finishes.
 */
package com.bytedance.minddance.android.ui.base

interface SwipeStateListener {
    fun onSwipeStarted(state: SwipeState)
    fun onSwipeFinished(state: SwipeState)
}
