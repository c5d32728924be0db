/*
 * Wraps one HTTP call behind a static method: the private Service interface carries the method,
 * path and serializer as annotations. chatV1PostMessage hands the request to whatever m.a returns
 * for that interface and returns its Observable unchanged.
 */
package com.bytedance.ex.api.chat;

import com.bytedance.ex.chat_v1_post_message.proto.Pb_ChatV1PostMessage;
import com.bytedance.rpc.annotation.RpcOperation;
import com.bytedance.rpc.annotation.RpcParams;
import com.bytedance.rpc.annotation.RpcSerializer;
import com.bytedance.rpc.m;
import com.bytedance.rpc.serialize.SerializeType;

import io.reactivex.Observable;

/**
 * Client of the chat post call (emoji barrage in a live room).
 */
public final class ChatV1PostMessage {
    /**
     * Private, so the class serves only its static entry point.
     */
    private ChatV1PostMessage() {
    }

    private interface Service {
        @RpcOperation(a = "$POST /api/chat/v1/post_message/")
        @RpcParams(a = true)
        @RpcSerializer(a = SerializeType.JSON)
        Observable<Pb_ChatV1PostMessage.ChatV1PostMsgResponse> chatV1PostMessage(Pb_ChatV1PostMessage.ChatV1PostMsgRequest request);
    }

    public static Observable<Pb_ChatV1PostMessage.ChatV1PostMsgResponse> chatV1PostMessage(Pb_ChatV1PostMessage.ChatV1PostMsgRequest request) {
        return m.a(Service.class).chatV1PostMessage(request);
    }
}
