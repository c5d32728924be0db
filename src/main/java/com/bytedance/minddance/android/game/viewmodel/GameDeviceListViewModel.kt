/*
 * Fetches the game device compatibility lists over a protobuf service call on an IO thread and
 * folds each stage of the async response into GameDeviceListState. The request status is always
 * stored in listRequest. Only a successful response whose errNo is 0 also fills the iOS
 * recommended device names, the unsupported Android models and the minimum Android memory.
 */
package com.bytedance.minddance.android.game.viewmodel

import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Loading
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.minddance.android.game.state.GameDeviceListState
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import io.reactivex.schedulers.Schedulers

/**
 * @Description 描述: 游戏 Device List ViewModel
 *
 */
class GameDeviceListViewModel(state: GameDeviceListState) :
        MvRxViewModel<GameDeviceListState>(state) {

    fun fetchGameDeviceList() {
        withState { state ->
            if (state.listRequest is Loading) return@withState
            val req = Pb_Service.GetGameDeviceListV2Request()
            val observable = Pb_Service.getGameDeviceListV2(req).subscribeOn(Schedulers.io())
            // execute turns each async stage into a state reducer, and copy runs against the state
            // current at that moment.
            observable.execute { resp ->
                when (resp) {
                    is Uninitialized, is Loading -> copy(listRequest = resp)
                    is Success -> {
                        // A transport success with a non-zero errNo counts as a server-side
                        // failure: only the status is stored and the previous lists are kept.
                        if (resp()?.errNo == 0) {
                            val iosDeviceList = arrayListOf<String>()

                            // Null entries are dropped, and a missing ios block or list leaves an
                            // empty list rather than keeping the old one.
                            resp()?.data?.ios?.recommendDeviceNames?.filterNotNull()?.let {
                                iosDeviceList.addAll(it)
                            }

                            val androidDeviceList = arrayListOf<String>()
                            resp()?.data?.android?.unsupportDeviceModels?.filterNotNull()?.let {
                                androidDeviceList.addAll(it)
                            }

                            // Stays 0 when the server omits minMemoryMb.
                            var androidMinMemory = 0
                            resp()?.data?.android?.minMemoryMb?.let {
                                androidMinMemory = it
                            }
                            copy(
                                    listRequest = resp,
                                    iOSRecommendDevices = iosDeviceList,
                                    unsupportedDevices = androidDeviceList,
                                    minMemoryMb = androidMinMemory
                            )
                        } else {
                            copy(listRequest = resp)
                        }
                    }
                    is Fail -> copy(listRequest = resp)
                }
            }
        }
    }
}
