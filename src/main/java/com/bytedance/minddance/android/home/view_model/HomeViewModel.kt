package com.bytedance.minddance.android.home.view_model

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.bytedance.minddance.android.common.log.MLogger
import com.bytedance.minddance.android.home.controller.HomeDataHelper
import com.bytedance.minddance.android.home.controller.LoadType
import com.bytedance.minddance.android.home.controller.LoadingState
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel

data class HomeViewModel(
        private val state: HomePageState
) : MvRxViewModel<HomePageState>(state) {

    fun refresh() {
        HomeDataHelper.loadNetData(LoadType.REFRESH)
    }

    fun fetchData() {
        HomeDataHelper.loadNetData()
    }

    fun initData(activity: FragmentActivity) {
        // Tied to the activity's lifecycle; each call adds another observer, so calling initData
        // twice doubles every update.
        HomeDataHelper.loadingState.observe(activity, Observer { loadingState ->
            MLogger.logDebug("HomeViewModel", "loadingState=$loadingState, homeDataList=${HomeDataHelper.index}")
            setState {
                copy(loadingState = loadingState)
            }

            // SUCCESS and REFRESH (posted only while a feed is loaded) copy data, so a screen that
            // starts observing during a refresh shows the feed; LOADING and ERROR keep the previous
            // list. Being a separate reducer, the copy may briefly pair with the old state.
            if (loadingState == LoadingState.SUCCESS || loadingState == LoadingState.REFRESH) {
                setState {
                    copy(
                            homeDataList = HomeDataHelper.index
                    )
                }
            }
        })
    }
}
