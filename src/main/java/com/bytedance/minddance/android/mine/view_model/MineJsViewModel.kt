/*
 * Keeps MineJsState in an MvRx ViewModel, where adjustNavOpacity swaps in a state copy with the
 * given opacity as its first field.
 */
package com.bytedance.minddance.android.mine.view_model

import com.bytedance.minddance.android.mine.state.MineJsState
import com.bytedance.sdk.bridge.model.BridgeContext2
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel

class MineJsViewModel(mineJsState: MineJsState) : MvRxViewModel<MineJsState>(mineJsState) {

    fun adjustNavOpacity(bridgeContext: BridgeContext2, opacity: Int) {
        setState { copy(opacity) }
    }
}
