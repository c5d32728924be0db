/*
 * Holds the title bar opacity for the live browser as MvRx state and lets bridge calls change it.
 * The companion factory either wraps a given state or starts from a default one. adjustNavOpacity
 * then replaces the state with a copy that carries the new opacity, and observers of the state
 * receive that copy.
 */
package com.bytedance.minddance.android.live.browser

import com.airbnb.mvrx.MvRxViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.sdk.bridge.model.BridgeCallback
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel

class LiveBridgeTitleBarViewModel(titleBarState: LiveBridgeTitleBarState) : MvRxViewModel<LiveBridgeTitleBarState>(titleBarState) {

    companion object : MvRxViewModelFactory<LiveBridgeTitleBarViewModel, LiveBridgeTitleBarState> {

        override fun create(viewModelContext: ViewModelContext, titleBarState: LiveBridgeTitleBarState): LiveBridgeTitleBarViewModel? {
            return LiveBridgeTitleBarViewModel(titleBarState)
        }

        override fun initialState(viewModelContext: ViewModelContext): LiveBridgeTitleBarState? {
            // When no state is supplied, opacity starts at 0 until adjustNavOpacity sets another
            // value.
            return LiveBridgeTitleBarState(0)
        }
    }

    /**
     * 设置标题栏透明度
     * */
    fun adjustNavOpacity(bridgeContext: BridgeCallback, opacity: Int) {
        Logger.d("live_browser_tag", "LiveBridgeTitleBarViewModel.adjustNavOpacity: 40 ")
        // The copy replaces only opacity and keeps the rest of the state unchanged.
        setState {
            copy(opacity = opacity)
        }
    }
}
