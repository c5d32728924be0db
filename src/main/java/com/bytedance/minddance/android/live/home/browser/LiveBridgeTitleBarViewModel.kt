/*
 * Keeps the title bar's navigation opacity as MvRx state. The companion factory starts the value
 * at 0, and adjustNavOpacity swaps in a new value through setState.
 */
package com.bytedance.minddance.android.live.home.browser

import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.bytedance.sdk.bridge.model.c
import com.dallaren.android.log.LogDelegator
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel

class LiveBridgeTitleBarViewModel(titleBarState: LiveBridgeTitleBarState): MvRxViewModel<LiveBridgeTitleBarState>(titleBarState) {
    fun adjustNavOpacity(bridgeContext: c, opacity: Int) {
        LogDelegator.d("live_browser_tag", "LiveBridgeTitleBarViewModel.adjustNavOpacity: 40 ")
        // Positional copy sets the state's first constructor property, the one initialState fills
        // with 0. Any other properties keep their current values.
        setState { copy(opacity) }
    }

    companion object :
        MvRxViewModelFactory<LiveBridgeTitleBarViewModel, LiveBridgeTitleBarState> {
        override fun create(viewModelContext: ViewModelContext, titleBarState: LiveBridgeTitleBarState): LiveBridgeTitleBarViewModel? {
            return LiveBridgeTitleBarViewModel(titleBarState)
        }

        override fun initialState(viewModelContext: ViewModelContext): LiveBridgeTitleBarState? {
            // A fresh screen starts at opacity 0 until adjustNavOpacity is called.
            return LiveBridgeTitleBarState(0)
        }
    }

}
