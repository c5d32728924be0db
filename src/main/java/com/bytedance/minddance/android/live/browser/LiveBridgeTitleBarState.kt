/*
 * MvRx state that carries only the navigation bar opacity, as an integer.
 */
package com.bytedance.minddance.android.live.browser

import com.airbnb.mvrx.MvRxState

data class LiveBridgeTitleBarState(
        //导航栏透明度
        val opacity: Int
) : MvRxState
