/*
 * Defines the nested request and response objects of the room check. CheckRoomV1Response wraps a
 * CheckRoomData, which holds a RoomConfig whose FrontierConfig lists FrontierServer entries. Each
 * field carries an RpcFieldTag number and, where the wire name differs from the Java name, a Gson
 * SerializedName; every class is Serializable with serialVersionUID 0.
 */
package com.bytedance.ex.room_v1_check_room.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;
import com.tt.exkid.Common;

import java.io.Serializable;
import java.util.List;

/**
 * Types of the room check call (/api/room/v1/check_room/): the user's token for the room, the room and its
 * status, the message channel and the long-connection (frontier) servers.
 */
public final class Pb_RoomV1CheckRoom {
    @RpcKeep
    public static final class CheckRoomV1Request implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("room_id")
        public String roomId;
        @RpcFieldTag(a = 2)
        @SerializedName("user_id")
        public String userId;
        /**
         * userRole is a primitive int, so leaving it unset sends 0.
         */
        @RpcFieldTag(a = 3)
        @SerializedName("user_role")
        public int userRole;
        @RpcFieldTag(a = 4)
        @SerializedName("user_name")
        public String userName;
        @RpcFieldTag(a = 5)
        @SerializedName("user_avatar")
        public String userAvatar;
        /**
         * Fields without SerializedName, such as domain, message, timestamp, room, url and region,
         * use their Java field names as JSON keys.
         */
        @RpcFieldTag(a = 6)
        public String domain;
        @RpcFieldTag(a = 7)
        @SerializedName("auth_code")
        public String authCode;
    }

    @RpcKeep
    public static final class CheckRoomV1Response implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        /**
         * errNo and errTips sit beside data. Because data is a nested object, it is null when the
         * data key is missing.
         */
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 3)
        public String message;
        @RpcFieldTag(a = 4)
        public CheckRoomData data;
    }

    /**
     * The timestamp here and the one in RoomConfig are separate fields. Each is a primitive long
     * that defaults to 0 when absent.
     */
    @RpcKeep
    public static final class CheckRoomData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public long timestamp;
        @RpcFieldTag(a = 2)
        @SerializedName("user_token")
        public String userToken;
        @RpcFieldTag(a = 3)
        @SerializedName("msg_max_id")
        public String msgMaxId;
        @RpcFieldTag(a = 4)
        @SerializedName("msg_channel_id")
        public String msgChannelId;
        @RpcFieldTag(a = 5)
        public Common.RoomInfo room;
        @RpcFieldTag(a = 6)
        public Common.ChannelInfo channel;
        @RpcFieldTag(a = 7)
        public Common.RoomStatusInfo status;
        @RpcFieldTag(a = 8)
        public RoomConfig config;
    }

    @RpcKeep
    public static final class RoomConfig implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public long timestamp;
        @RpcFieldTag(a = 2)
        public FrontierConfig frontier;
        /** JSON text of the connection options. */
        @RpcFieldTag(a = 3)
        @SerializedName("conn_opt")
        public String connOpt;
    }

    @RpcKeep
    public static final class FrontierConfig implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        /**
         * i18n is a primitive boolean, so an absent key decodes as false.
         */
        @RpcFieldTag(a = 1)
        public boolean i18n;
        /**
         * Java forbids a field named default, so the field is default_ and SerializedName maps it
         * back to the JSON key default.
         */
        @RpcFieldTag(a = 2)
        @SerializedName("default")
        public FrontierServer default_;
        /**
         * REPEATED marks servers as a list field. A missing servers key leaves the list null, not
         * empty.
         */
        @RpcFieldTag(a = 3, b = RpcFieldTag.Tag.REPEATED)
        public List<FrontierServer> servers;
    }

    @RpcKeep
    public static final class FrontierServer implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public String url;
        @RpcFieldTag(a = 2)
        public String region;
    }
}
