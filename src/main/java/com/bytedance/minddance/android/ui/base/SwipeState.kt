package com.bytedance.minddance.android.ui.base

/**
 * Registered by a swiping page with the page behind it (a SwipeStateListener), which reports its
 * destruction so the swiping page can look for another one.
 */
abstract class SwipeState {
    abstract fun onPreviousDestroyed()

    abstract class Listener : SwipeState()
}
