/*
 * Enters a live class room and loads what the screen needs, with each step reported into
 * LiveHomeState as Success or Fail. initData posts a match-enter request for the stored class id.
 * A reply with data stores the room id and detail in LiveSessionStore, then starts a room check
 * and a class-detail fetch. The room check saves the user token, records the begin and server
 * times, syncs the clock, and connects liveMessageManager to the frontier URLs it returns.
 * onCleared disposes the subscriptions held in disposables and releases the message manager.
 */
package com.bytedance.minddance.android.live.vm

import android.annotation.SuppressLint
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.ex.api.room.CheckRoomApi
import com.bytedance.ex.room_v1_check_room.proto.Pb_RoomV1CheckRoom
import com.bytedance.minddance.android.common.utils.Logger
import com.bytedance.minddance.android.live.LiveSessionStore
import com.bytedance.minddance.android.live.message.frontier.LiveMessageManager
import com.bytedance.minddance.android.live.utils.ViewUtils
import com.bytedance.minddance.android.ui.utils.TimeFormatter
import com.dallaren.android.ef.network.token.UserTokenManager
import com.ss.android.ex.ui.mvrx.core.MvRxViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

/**
 * Suppressed because not every Disposable returned by a subscribe call is stored.
 */
@SuppressLint("CheckResult")
class LiveHomeViewModel(state: LiveHomeState) : MvRxViewModel<LiveHomeState>(state) {
    private val TAG = "LiveHomeViewModel"
    /**
     * Collects the enterRoom and checkRoom subscriptions so onCleared can dispose them in one
     * call.
     */
    private val disposables = CompositeDisposable()
    /**
     * The connect in checkRoom and the release in onCleared both use whatever instance this holds
     * at that moment, so a replacement should be set before initData.
     */
    var liveMessageManager: LiveMessageManager = LiveMessageManager()
        set(value) {
            field = value
        }

    fun initData() {
        enterRoom()
    }

    private fun enterRoom() {
        // There is no observeOn here, so the callbacks and their setState calls run on an io
        // scheduler thread.
        disposables.add(Pb_Service.postLiveMatchEnter(Pb_Service.PostLiveMatchEnterRequest().apply {
            classId = LiveSessionStore.getClassId()
        }).subscribeOn(Schedulers.io())
                .subscribe({
                    // A reply whose data is null is treated as a failure, just like a transport
                    // error.
                    if(it?.data!=null){
                        LiveSessionStore.roomId = it.data.roomId
                        LiveSessionStore.saveRoomDetail(it.data)
                        setState {
                            copy(enterRoomState = Success(""))
                        }
                        // checkRoom and getClassDetail are started one after the other without
                        // waiting, so xRoomData and classDetail can resolve in either order.
                        checkRoom(it.data)
                        getClassDetail()
                    }else{
                        setState {
                            copy(enterRoomState = Fail(Exception("network return error")))
                        }
                    }

                }, {
                    Logger.log(it.toString())

                    setState {
                        copy(enterRoomState = Fail(it))
                    }
                }))

    }


    private fun checkRoom(data: Pb_Service.ClassRoomDetailStruct) {
        LiveSessionStore.roomId = data.roomId
        disposables.add(CheckRoomApi.checkRoom(Pb_RoomV1CheckRoom.CheckRoomV1Request().apply {
            roomId = data.roomId
            userId = data.userInfo.userId
            userRole = 2
            userName = data.userInfo.userName
            userAvatar = data.userInfo.userAvatar
            domain = "er"
            authCode = data.userInfo.authCode
        }).subscribeOn(Schedulers.io())
                .subscribe({
                   if(it.data!=null){
                       UserTokenManager.saveToken(it.data.userToken)
                       // beginTime is scaled by 1000 while timestamp is stored unscaled; for
                       // example, 1700 becomes 1700000.
                       LiveSessionStore.beginTime = it.data.room.beginTime * 1000
                       LiveSessionStore.serverTime = it.data.timestamp
                       /*****同步服务器和本地时间*****/
                       ViewUtils.syncServerTime(it.data.timestamp)
                       Logger.log(TAG, "checkRoom success beginTime: ${TimeFormatter.format(LiveSessionStore.beginTime)} ${LiveSessionStore.beginTime}" +
                               "  serverTime:${TimeFormatter.format(LiveSessionStore.serverTime)} ${LiveSessionStore.serverTime}")
                       var urlList=ArrayList<String>()
                       // The default frontier URL always sits at index 0, followed by the servers
                       // entries in order; a null servers list leaves only the default.
                       urlList.add(0,it.data.config.frontier.default_.url)
                       it.data.config.frontier.servers?.forEach {
                           urlList.add(it.url)
                       }
                       // The token just saved also serves as the sid. If it is null, the !!
                       // throws, and RxJava sends that to the error callback, which sets xRoomData
                       // to Fail after the token was already saved.
                       frontier(urlList, it.data.userToken!!, it.data.room.roomId, it.data.msgChannelId)
                       setState {
                           copy(xRoomData =Success(it.data))
                       }
                   }else{
                       setState {
                           copy(xRoomData =Fail(Exception("checkRoomRxJava return error")))
                       }
                   }

                }, {
                    Logger.log("e:" + it.message)
                    setState {
                        copy(xRoomData =Fail(it))
                    }
                }))

    }


    /**
     * Passes the arguments on with frontierUrls moved to the last position, to match connect.
     */
    private fun frontier(frontierUrls: List<String>, sid: String, groupId: String, msgChannelId: String) {
        liveMessageManager.connect(sid, groupId, msgChannelId, frontierUrls)
    }

    /**
     * This is the only request here that delivers results on the main thread, and its subscription
     * is not added to disposables.
     */
    private fun getClassDetail() {
        Pb_Service.getClassDetail(Pb_Service.GetClassDetailRequest().apply {
            classId = LiveSessionStore.getClassId()
            this.lessonId = LiveSessionStore.getLessonId()
            this.isOpen = true
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if(it.data!=null){
                        LiveSessionStore.saveClassDetail(it.data)
                        setState {
                            copy(classDetail = Success(it.data))
                        }
                    }else{
                        setState {
                            copy(classDetail = Fail(Exception("getClassDetail return error")))
                        }
                    }
                        Logger.log(TAG, "PreLoadModel.fetchResourceInfo: 26 it=$it")

                }, {
                    Logger.log(TAG, "PreLoadModel.fetchResourceInfo: 30 ", it)
                    setState {
                        copy(classDetail = Fail(it))
                    }
                })
    }


    /**
     * The subscriptions are disposed before release, so a pending checkRoom reply cannot reach
     * frontier after the manager is released.
     */
    public override fun onCleared() {
        super.onCleared()
        disposables.dispose()
        liveMessageManager.release()
    }

}
