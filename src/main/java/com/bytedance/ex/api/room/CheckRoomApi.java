/*
 * Exposes the room check as one static method. It passes a CheckRoomV1Request to the annotated
 * Service obtained from m.a, which is declared as a POST with JSON serialization, and returns the
 * resulting Observable of CheckRoomV1Response without transforming it.
 */
package com.bytedance.ex.api.room;

import com.bytedance.ex.room_v1_check_room.proto.Pb_RoomV1CheckRoom;
import com.bytedance.rpc.annotation.RpcOperation;
import com.bytedance.rpc.annotation.RpcParams;
import com.bytedance.rpc.annotation.RpcSerializer;
import com.bytedance.rpc.m;
import com.bytedance.rpc.serialize.SerializeType;

import io.reactivex.Observable;

/**
 * Client of the room check call that a live room makes before it connects.
 */
public final class CheckRoomApi {
    /**
     * No instances are made, because only the static checkRoom is meant to be used.
     */
    private CheckRoomApi() {
    }

    private interface Service {
        @RpcOperation(a = "$POST /api/room/v1/check_room/")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<Pb_RoomV1CheckRoom.CheckRoomV1Response> checkRoom(Pb_RoomV1CheckRoom.CheckRoomV1Request request);
    }

    public static Observable<Pb_RoomV1CheckRoom.CheckRoomV1Response> checkRoom(Pb_RoomV1CheckRoom.CheckRoomV1Request request) {
        return m.a(Service.class).checkRoom(request);
    }
}
