/*
 * Groups two GET polling calls behind static methods, and each one forwards its request object as
 * is to the Service obtained from m.a. No state is kept between calls, so either method may be
 * called on its own and in any order.
 */
package com.bytedance.ex.api.client;

import com.bytedance.ex.channel_v1_get_msgs.proto.Pb_ChannelV1GetMsgs;
import com.bytedance.ex.chat_v2_get_message.proto.Pb_ChatV2GetMessage;
import com.bytedance.rpc.annotation.RpcOperation;
import com.bytedance.rpc.annotation.RpcParams;
import com.bytedance.rpc.annotation.RpcSerializer;
import com.bytedance.rpc.m;
import com.bytedance.rpc.serialize.SerializeType;

import io.reactivex.Observable;

/**
 * Client of the classroom polling calls: channel messages and chat messages after a last message id.
 */
public final class Remote {
    private Remote() {
    }

    /**
     * Both operations set RpcParams(a = true) and JSON serialization; they differ only in path and
     * in their request and response types.
     */
    private interface Service {
        @RpcOperation(a = "$GET /api/channel/v1/get_msgs/")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<Pb_ChannelV1GetMsgs.ChannelV1GetMsgsResponse> channelV1GetMsgs(Pb_ChannelV1GetMsgs.ChannelV1GetMsgsRequest request);

        @RpcOperation(a = "$GET /api/chat/v2/get_message/")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<Pb_ChatV2GetMessage.ChatV2GetMsgResponse> chatV2GetMsg(Pb_ChatV2GetMessage.ChatV2GetMsgRequest request);
    }

    public static Observable<Pb_ChannelV1GetMsgs.ChannelV1GetMsgsResponse> channelV1GetMsgs(Pb_ChannelV1GetMsgs.ChannelV1GetMsgsRequest request) {
        return m.a(Service.class).channelV1GetMsgs(request);
    }

    /**
     * m.a is called again on every invocation, because nothing here caches the Service.
     */
    public static Observable<Pb_ChatV2GetMessage.ChatV2GetMsgResponse> chatV2GetMsg(Pb_ChatV2GetMessage.ChatV2GetMsgRequest request) {
        return m.a(Service.class).chatV2GetMsg(request);
    }
}
