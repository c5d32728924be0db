/*
 * Enters a live room through a chain of network calls, writing each result both into the shared
 * LiveRoomState singleton and into this view model's MvRx state. The match-enter request runs
 * first. Only when its response carries data does it start checkRoom and fetchClassDetail.
 * checkRoom stores the user token and server time, builds the frontier server list and starts the
 * LiveMessageManager. fetchClassDetail stores the class detail and runs the resource check. Each
 * request reports its outcome on its own state field, and onCleared stops the message manager.
 */
package com.bytedance.minddance.android.live.home.vm

import android.annotation.SuppressLint
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.ex.api.room.CheckRoomApi
import com.bytedance.ex.room_v1_check_room.proto.Pb_RoomV1CheckRoom
import com.bytedance.minddance.android.init.tasks.RoomRequestInterceptor
import com.bytedance.minddance.android.live.home.LiveRoomState
import com.bytedance.minddance.android.live.home.events.LiveMessageManager
import com.bytedance.minddance.android.live.home.utils.DateFormatter
import com.bytedance.minddance.android.live.home.utils.LiveUtils
import com.bytedance.minddance.android.live.home.utils.ResourceCheckAndDownload
import com.dallaren.android.log.LogDelegator
import com.dallaren.android.threadpool.PrekScheduler
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel

/**
 * Each subscribe below returns a Disposable that is dropped, which this annotation keeps lint from
 * flagging.
 */
@SuppressLint("CheckResult")
class LiveHomeViewModel(initialState: LiveHomeState) : MvRxViewModel<LiveHomeState>(initialState) {

    private val logTag: String = "LiveHomeViewModel"

    /**
     * One message manager per view model: checkRoom starts it on success and onCleared stops it.
     */
    private val repository =
        LiveMessageManager()

    /**
     * Hands out the same manager instance that this view model starts and stops.
     */
    val tag2: LiveMessageManager
        get() = repository


    fun loadRoomData() {
        // This is the only public way to begin the chain; calling it again repeats every request
        // and the state updates.
        requestLiveMatchEnter()
    }

    private fun requestLiveMatchEnter() {
        val postRequest = Pb_Service.PostLiveMatchEnterRequest()
        postRequest.classId = LiveRoomState.liveId
        // retry(3) resubscribes on error up to three times, so the request is attempted at most
        // four times before the error callback runs.
        Pb_Service.postLiveMatchEnter(postRequest).retry(3)
            .subscribeOn(PrekScheduler.io())
            .subscribe({
                // A response without data is reported as a failure, and neither checkRoom nor
                // fetchClassDetail is started.
                if (it?.data != null) {
                    LiveRoomState.sourceTag = it.data.roomId
                    LiveRoomState.contentRoomErRoom = it.data
                    setState {
                        copy(enterRoomState = Success(""))
                    }
                    // The two follow-up requests are fired back to back and run independently, so
                    // xRoomData and classDetail can settle in either order.
                    checkRoom(it.data)
                    fetchClassDetail()
                } else {
                    setState {
                        copy(enterRoomState = Fail(Exception("network return error")))
                    }
                }
            }, { e ->
                LogDelegator.e("", e, e.toString())
                setState {
                    copy(enterRoomState = Fail(e))
                }
            })
    }


    private fun checkRoom(classRoomDetailStruct: Pb_Service.ClassRoomDetailStruct) {
        LiveRoomState.sourceTag = classRoomDetailStruct.roomId
        val checkRoomV1Request =
            Pb_RoomV1CheckRoom.CheckRoomV1Request().apply {
                roomId = classRoomDetailStruct.roomId
                userId = classRoomDetailStruct.userInfo.userId
                // The user fields come from the match-enter response's userInfo, while userRole
                // and domain are fixed values.
                userRole = 2
                userName = classRoomDetailStruct.userInfo.userName
                userAvatar = classRoomDetailStruct.userInfo.userAvatar
                domain = "er"
                authCode = classRoomDetailStruct.userInfo.authCode
            }

        CheckRoomApi.checkRoom(checkRoomV1Request).retry(3)
            .subscribeOn(PrekScheduler.io())
            .subscribe(
                {
                    if (it.data != null) {
                        // The shared singletons are written before setState is called, so they
                        // already hold this response once xRoomData becomes Success.
                        RoomRequestInterceptor.setUserToken(it.data.userToken)
                        // Stored as the response value times 1000, so a beginTime of 1500 becomes
                        // 1500000.
                        LiveRoomState.beginTime = it.data.room.beginTime * 1000
                        LiveRoomState.syncServerTime(it.data.timestamp)
                        LiveUtils.setLastRecordedTime(it.data.timestamp)
                        LogDelegator.d(
                            logTag,
                            "checkRoom success beginTime: ${DateFormatter.formatDateTime(LiveRoomState.beginTime)} ${LiveRoomState.beginTime}  serverTime:${DateFormatter.formatDateTime(
                                LiveRoomState.serverTime
                            )} ${LiveRoomState.serverTime}"
                        )
                        // default frontier server first, then the listed servers
                        val serverArray = arrayListOf<String>()
                        // Index 0 on the empty list makes the default URL first. With servers B
                        // and C this gives [default, B, C]; when servers is null it stays
                        // [default].
                        serverArray.add(
                            0,
                            it.data.config.frontier.default_.url
                        )
                        it.data.config.frontier.servers?.forEach { server ->
                            serverArray.add(server.url)
                        }

                        // Passes the ordered address list together with the token, room id and
                        // message channel id, which starts the message manager.
                        saveConnectionInfo(serverArray, it.data.userToken!!, it.data.room.roomId, it.data.msgChannelId)

                        setState {
                            copy(xRoomData = Success(it.data))
                        }
                    } else {
                        setState {
                            copy(xRoomData = Fail(Exception("checkRoomRxJava return error")))
                        }
                    }
                },
                {
                    LogDelegator.e("", it, it.message.toString())
                    setState {
                        copy(xRoomData = Fail(it))
                    }
                }
            )
    }


    private fun saveConnectionInfo(
        frontierAddress: List<String>,
        userToken: String,
        roomId: String,
        msgChannelId: String
    ) {
        // The address list moves from the first parameter here to the last argument of start.
        repository.start(
            userToken,
            roomId,
            msgChannelId,
            frontierAddress
        )
    }

    private fun fetchClassDetail() {
        val getClassDetailRequest =
            Pb_Service.GetClassDetailRequest()
        // liveId is sent as the class id and appId as the lesson id, the same liveId that
        // requestLiveMatchEnter used.
        getClassDetailRequest.classId = LiveRoomState.liveId
        getClassDetailRequest.lessonId = LiveRoomState.appId
        getClassDetailRequest.isOpen = true
        // Unlike the other two requests, this one observes on the main thread, so
        // checkAndDownload and the state update run there.
        Pb_Service.getClassDetail(getClassDetailRequest).retry(3).subscribeOn(
            PrekScheduler.io()
        ).observeOn(PrekScheduler.main()).subscribe(
            {
                if (it.data != null) {
                    LiveRoomState.classDetail = it.data
                    // The returned flag is only logged; classDetail becomes Success whatever it
                    // is.
                    val loadResourceFinished = ResourceCheckAndDownload.checkAndDownload(it.data)
                    LogDelegator.d(
                        logTag,
                        "getClassDetail() called with: isLoaded = [$loadResourceFinished]"
                    )
                    setState {
                        copy(classDetail = Success(it.data))
                    }
                } else {
                    setState {
                        copy(classDetail = Fail(Exception("getClassDetail return error")))
                    }
                }
                // This runs after either branch, logging the whole response.
                LogDelegator.d(logTag, "PreLoadModel.fetchResourceInfo: 26 it=$it")
            },
            {
                // This request logs its final error at debug level, unlike the other two, which
                // use LogDelegator.e.
                LogDelegator.d(
                    logTag,
                    "PreLoadModel.fetchResourceInfo: 30 ",
                    it
                )

                setState {
                    copy(classDetail = Fail(it))
                }
            }
        )

    }

    override fun onCleared() {
        super.onCleared()
        // This stops the manager that a successful checkRoom started.
        repository.stop()
    }

}
