/*
 * Immutable MvRx state holding a single integer opacity that defaults to 1, so changes are made by
 * copying the state.
 */
package com.bytedance.minddance.android.mine.state

import com.airbnb.mvrx.MvRxState
import com.meituan.robust.ChangeQuickRedirect

data class MineJsState(
    val opacity: Int = 1
) : MvRxState {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
