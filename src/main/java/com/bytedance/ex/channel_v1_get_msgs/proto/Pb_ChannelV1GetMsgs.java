/*
 * Holds the plain request and response objects for the channel polling call. Gson maps each field
 * to the snake_case name given by SerializedName, and RpcFieldTag gives each field a numbered tag,
 * with the request taking tags 1 to 3 and the response 1 to 4.
 */
package com.bytedance.ex.channel_v1_get_msgs.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;
import com.tt.exkid.Common;

import java.io.Serializable;

/**
 * Types of the channel polling call (/api/channel/v1/get_msgs/): the messages of a channel after lastMsgId.
 */
public final class Pb_ChannelV1GetMsgs {
    @RpcKeep
    public static final class ChannelV1GetMsgsRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("common_params")
        public Common.CommonParams commonParams;
        @RpcFieldTag(a = 2)
        @SerializedName("channel_id")
        public String channelId;
        @RpcFieldTag(a = 3)
        @SerializedName("last_msg_id")
        public String lastMsgId;
    }

    @RpcKeep
    public static final class ChannelV1GetMsgsResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        /**
         * errNo is a primitive int, so a response without err_no decodes it as 0 rather than null.
         */
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_tips")
        public String errTips;
        /**
         * There is no SerializedName here, so under Gson's default naming the JSON key is the
         * field name message itself.
         */
        @RpcFieldTag(a = 3)
        public String message;
        /**
         * msgsRes is a nested object, so it stays null when msgs_res is absent from the response.
         */
        @RpcFieldTag(a = 4)
        @SerializedName("msgs_res")
        public Common.GetMessagesRes msgsRes;
    }
}
