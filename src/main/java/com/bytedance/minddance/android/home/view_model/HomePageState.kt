/*
 * MvRx state for the home page: the loading state, which starts at LOADING, and the service index,
 * which stays null until a load succeeds.
 */
package com.bytedance.minddance.android.home.view_model

import com.airbnb.mvrx.MvRxState
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.home.controller.LoadingState

data class HomePageState(
        val loadingState: LoadingState = LoadingState.LOADING,
        val homeDataList: Pb_Service.Index? = null
) : MvRxState
