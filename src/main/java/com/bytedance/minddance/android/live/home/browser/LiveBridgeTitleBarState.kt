/*
 * Holds a title bar's opacity as immutable MvRx state, with a Robust patch redirect field in its
 * companion.
 */
package com.bytedance.minddance.android.live.home.browser

import com.airbnb.mvrx.MvRxState
import com.meituan.robust.ChangeQuickRedirect

data class LiveBridgeTitleBarState(val opacity: Int) : MvRxState {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
