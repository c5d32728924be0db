/*
 * Immutable MvRx state for the live home screen: room-check data, class detail and the enter-room
 * request each start Uninitialized and are replaced through copy as their calls load, succeed or
 * fail.
 */
package com.bytedance.minddance.android.live.home.vm

import com.airbnb.mvrx.Async
import com.airbnb.mvrx.MvRxState
import com.airbnb.mvrx.Uninitialized
import com.bytedance.er.logic.proto.Pb_Service
import com.bytedance.ex.room_v1_check_room.proto.Pb_RoomV1CheckRoom
import com.meituan.robust.ChangeQuickRedirect

data class LiveHomeState(
    val xRoomData: Async<Pb_RoomV1CheckRoom.CheckRoomData> = Uninitialized, // x房间信息
    val classDetail: Async<Pb_Service.ClassDetail> = Uninitialized,
    val enterRoomState: Async<Any> = Uninitialized
) : MvRxState {
    companion object {
        lateinit var changeQuickRedirect: ChangeQuickRedirect
    }
}
