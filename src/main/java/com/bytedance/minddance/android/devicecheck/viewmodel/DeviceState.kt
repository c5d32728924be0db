package com.bytedance.minddance.android.devicecheck.viewmodel

import com.airbnb.mvrx.MvRxState

/**
 * 硬件检测页面的状态
 * @param checkState 检测状态
 * @param installState 应用状态
 * @param pageState 页面状态，参考 [PageState]
 *
 * @see PageState
 */
data class DeviceState(
    val checkState: Int = 0,
    val installState: Int = 0,
    val pageState: String = "INIT"
) :
    MvRxState
