package com.bytedance.minddance.android.live.vm

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.ex.room_v1_check_room.proto.Pb_RoomV1CheckRoom

/**
 * 直播首页ViewModel State，扩展Async类型数据异步获取加载状态
 */
data class LiveHomeState(
    val xRoomData: Async<Pb_RoomV1CheckRoom.CheckRoomData> = Uninitialized,
    val classDetail: Async<Pb_Service.ClassDetail> = Uninitialized,
    val enterRoomState: Async<Any> = Uninitialized
) : MvRxState
