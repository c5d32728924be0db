/*
 * Runs the test flow for a live-class home screen. RoomEnterConsumer receives an enter-room
 * response and stores the room in LiveHomeSession. It then marks entry successful and starts two
 * RPC calls built from TestDataProvider data: checkRoom and fetchClassDetail. Each call runs on
 * PrekScheduler.io() and is retried on error, and its outcome is written into LiveHomeState as
 * Success or Fail. checkRoom also pushes the token, times and server list into the session,
 * ServerTimeHelper and the repository, which onCleared releases.
 */
package com.bytedance.minddance.android.live.home.utils

import android.annotation.SuppressLint
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.ex.room_v1_check_room.proto.Pb_RoomV1CheckRoom
import com.bytedance.minddance.android.common.log.Logger
import com.bytedance.minddance.android.common.network.NetworkSession
import com.bytedance.minddance.android.common.util.time.TimeFormatter
import com.bytedance.minddance.android.live.home.LiveHomeSession
import com.bytedance.minddance.android.live.home.data.room.LiveHomeRepository
import com.bytedance.minddance.android.live.home.test.TestDataProvider
import com.bytedance.minddance.android.live.home.vm.LiveHomeState
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import io.reactivex.Observable
import io.reactivex.functions.Consumer

/**
 * Silences the lint warning for the subscribe() results, which are not stored anywhere in this
 * class.
 */
@SuppressLint("CheckResult")
class TestLiveHomeViewModel constructor(state: LiveHomeState) : MvRxViewModel<LiveHomeState>(state) {
    private  val TAG: String = "LiveHomeViewModel"

    /**
     * Receives room info from checkRoom and is released in onCleared.
     */
    private var repository: LiveHomeRepository = LiveHomeRepository()

    private fun checkRoom(struct: Pb_Service.ClassRoomDetailStruct) {

        val checkRoomObservable = Observable.fromCallable { RpcClient.execute(TestDataProvider.checkRoomData(),
                Pb_RoomV1CheckRoom.CheckRoomV1Response::class.java) }
                .retry(3).subscribeOn(PrekScheduler.io())

        // There is no observeOn here, so both callbacks run on the io scheduler thread, unlike
        // fetchClassDetail, which moves to main.
        checkRoomObservable.retry(3).subscribeOn(PrekScheduler.io()).subscribe({
            if (it != null && it.data != null) {
                NetworkSession.instance.setUserToken(it.data.userToken)
                // The room begin time is multiplied by 1000 (5 becomes 5000), while the response
                // timestamp is stored unscaled in both places.
                LiveHomeSession.instance.setBeginTime(it.data.room.beginTime * 1000)
                LiveHomeSession.instance.setServerTime(it.data.timestamp)
                ServerTimeHelper.setServerTime(it.data.timestamp)
                Logger.log(TAG, "checkRoom success beginTime: ${TimeFormatter.format(LiveHomeSession.instance.getBeginTime())} ${LiveHomeSession.instance.getBeginTime()}  serverTime:${TimeFormatter.format(LiveHomeSession.instance.getServerTime())} ${LiveHomeSession.instance.getServerTime()}")

                // The default frontier URL always sits at index 0 and the extra servers follow in
                // order. For example, default A with servers [B, C] gives [A, B, C], and a null
                // servers list leaves just [A].
                val frameServers: MutableList<String> = mutableListOf()
                frameServers.add(0, it.data.config.frontier.default_.url)
                if (it.data.config.frontier.servers != null) {
                    for (server in it.data.config.frontier.servers) {
                        frameServers.add(server.url)
                    }
                }
                // A null userToken throws here, before setState, so checkRoom is never set to
                // Success in that case.
                saveRoomInfo(frameServers, it.data.userToken!!, it.data.room.roomId, it.data.msgChannelId)
                setState {
                    copy(checkRoom = Success(it.data))
                }
            } else {
                setState {
                    copy(checkRoom = Fail(Exception("checkRoomRxJava return error")))
                }
            }
        }, {
            Logger.log("e:" + it.message)
            setState {
                copy(checkRoom = Fail(it))
            }
        })

    }

    private fun saveRoomInfo(servers: MutableList<String>, userToken: String, roomId: String, msgChannelId: String) {
        repository.saveRoomInfo(userToken, roomId, msgChannelId, servers)
    }

    /**
     * Casts each item to PostLiveMatchEnterResponse, so any other non-null type throws
     * ClassCastException.
     */
    class RoomEnterConsumer<T>(private val viewModel: TestLiveHomeViewModel) : Consumer<Any?> {
        override fun accept(it: Any?) {
            // 进入教室回包
            onEnterRoomResponse(it as Pb_Service.PostLiveMatchEnterResponse?)
        }

        /**
         * enterResult becomes Success and the session is updated before checkRoom and
         * fetchClassDetail start, so those two results arrive later and separately.
         */
        private fun onEnterRoomResponse(it: Pb_Service.PostLiveMatchEnterResponse?) {
            if (it == null || it.data == null) {
                viewModel.setState {
                    copy(enterResult = Fail(Exception("network return error")))
                }
                return
            }

            LiveHomeSession.instance.setRoomId(it.data.roomId)
            LiveHomeSession.instance.setRoomDetail(it.data)
            viewModel.setState {
                copy(enterResult = Success(""))
            }

            viewModel.checkRoom(it.data)
            viewModel.fetchClassDetail()
        }
    }


    /**
     * Handles enter-room failures by logging them and putting the Throwable into enterResult.
     */
    class ErrorConsumer<T>(private val viewModel: TestLiveHomeViewModel) : Consumer<Any?> {
        override fun accept(it: Any?) {
            // The unchecked cast means a null or non-Throwable argument throws instead of updating
            // state.
            onError(it as Throwable)
        }

        private fun onError(it: Throwable) {
            Logger.log(it.toString())
            viewModel.setState {
                copy(enterResult = Fail(it))
            }
        }
    }

    /**
     * Calls super first, then releases the repository that checkRoom filled.
     */
    override fun onCleared() {
        super.onCleared()
        repository.release()
    }

    private fun fetchClassDetail() {
        // retry(3) allows up to four attempts in total before the error callback runs.
        Observable.fromCallable { RpcClient.execute(TestDataProvider.classDetailData(), Pb_Service.GetClassDetailResponse::class.java) }
                .retry(3)
                .subscribeOn(PrekScheduler.io())
                .observeOn(PrekScheduler.main()).subscribe(
                        {
                            val data = it?.data
                            if (it != null && data != null) {
                                LiveHomeSession.instance.setClassDetail(data)
                                // The result is only logged and does not go into state.
                                val isLoaded = ClassDetailChecker.isLoaded(data)
                                Logger.log(TAG, "getClassDetail() called with: isLoaded = [$isLoaded]")
                                setState {
                                    copy(classResourceInfoResult = Success(data))
                                }
                            } else {
                                setState {
                                    copy(classResourceInfoResult = Fail(Exception("getClassDetail return error")))
                                }
                            }
                            // Runs after both branches, so the raw response, even null, is always
                            // logged.
                            Logger.log(TAG, "PreLoadModel.fetchResourceInfo: 26 it=$it")
                        }, {
                    Logger.log(TAG, "PreLoadModel.fetchResourceInfo: 30 ", it)
                    setState {
                        copy(classResourceInfoResult = Fail(it))
                    }
                })
    }
}
