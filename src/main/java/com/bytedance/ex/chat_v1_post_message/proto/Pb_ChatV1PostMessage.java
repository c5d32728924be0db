/*
 * Defines the request and response for posting a chat message. The request carries shared
 * Common.CommonParams, a room id, the message content, a message type, a class id and a room type.
 * The response returns an error code, tip strings, a message and one Pb_ChatApiCommon.ChatMessage.
 * Both classes hold public fields mapped by Gson and RPC annotations and override equals and
 * hashCode over the same fields in the same order. clone gives a shallow copy.
 */
package com.bytedance.ex.chat_v1_post_message.proto;

import com.bytedance.ex.chat_api_common.proto.Pb_ChatApiCommon;
import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;
import com.tt.exkid.Common;

import java.io.Serializable;

/**
 * Only groups the two nested types and keeps no state.
 */
public final class Pb_ChatV1PostMessage {
    @RpcKeep
    public static final class ChatV1PostMsgRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        @SerializedName("common_params")
        @RpcFieldTag(a = 1)
        public Common.CommonParams commonParams;

        @SerializedName("room_id")
        @RpcFieldTag(a = 2)
        public String roomId;

        /**
         * No SerializedName, so under Gson's default naming the JSON key is "content"; it is
         * compared by exact text, including case and whitespace.
         */
        @RpcFieldTag(a = 3)
        public String content;

        @SerializedName("msg_type")
        @RpcFieldTag(a = 4)
        public int msgType;

        @SerializedName("class_id")
        @RpcFieldTag(a = 5)
        public String classId;

        /**
         * An int, so a room type left unset reads as 0 and equals any other unset value.
         */
        @SerializedName("room_type")
        @RpcFieldTag(a = 6)
        public int roomType;

        /**
         * Only the argument's type is checked before the cast; a null argument fails that check
         * and falls back to Object.equals, which returns false.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ChatV1PostMsgRequest)) {
                return super.equals(obj);
            }
            ChatV1PostMsgRequest targets = (ChatV1PostMsgRequest) obj;
            // One short-circuiting condition: the first field that differs ends the check. The
            // order matches hashCode, so any change to the field list has to be made in both
            // methods.
            if ((this.commonParams != null ? !this.commonParams.equals(targets.commonParams) : targets.commonParams != null) || 
                (this.roomId != null ? !this.roomId.equals(targets.roomId) : targets.roomId != null) || 
                (this.content != null ? !this.content.equals(targets.content) : targets.content != null) ||
                this.msgType != targets.msgType ||  
                (this.classId != null ? !this.classId.equals(targets.classId) : targets.classId != null) ||
                this.roomType != targets.roomType
             ) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Adds each field and multiplies by 31 in equals order. With all strings and
            // commonParams null, msgType 1 and roomType 2, the value goes 0, then 31 after
            // msgType, then 961 after classId, and ends at 963.
            Common.CommonParams commonParams = this.commonParams;
            int classIdHash = 0;
            int hashCode = ((commonParams != null ? commonParams.hashCode() : 0) + 0) * 31;
            String roomId = this.roomId;
            int afterRoomId = (hashCode + (roomId != null ? roomId.hashCode() : 0)) * 31;
            String content = this.content;
            int afterContent = (afterRoomId + (content != null ? content.hashCode() : 0)) * 31;
            int msgType = this.msgType;
            String classId = this.classId;
            if (classId != null) {
                classIdHash = classId.hashCode();
            }
            // msgType sits between content and classId, matching the declaration order rather than
            // grouping the ints together.
            return ((((afterContent + msgType) * 31) + classIdHash) * 31) + this.roomType;
        }

        /**
         * All fields are immutable Strings and ints except commonParams, which is shared between
         * the original and the copy.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Response envelope; chatMessage can be null, for example when the post fails and only the
     * error fields are filled.
     */
    @RpcKeep
    public static final class ChatV1PostMsgResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        @SerializedName("err_no")
        @RpcFieldTag(a = 1)
        public int errNo;

        @SerializedName("err_tips")
        @RpcFieldTag(a = 2)
        public String errTips;

        @SerializedName("err_tips_en")
        @RpcFieldTag(a = 3)
        public String errTipsEn;

        @RpcFieldTag(a = 4)
        public String message;

        @SerializedName("chat_message")
        @RpcFieldTag(a = 5)
        public Pb_ChatApiCommon.ChatMessage chatMessage;

        /**
         * The int code is compared first, then each reference field null-safely, ending with the
         * returned message.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ChatV1PostMsgResponse)) {
                return super.equals(obj);
            }
            ChatV1PostMsgResponse targets = (ChatV1PostMsgResponse) obj;
            if (this.errNo != targets.errNo) {
                return false;
            }
            if (this.errTips != null ? !this.errTips.equals(targets.errTips) : targets.errTips != null) {
                return false;
            }
            if (this.errTipsEn != null ? !this.errTipsEn.equals(targets.errTipsEn) : targets.errTipsEn != null) {
                return false;
            }
            if (this.message != null ? !this.message.equals(targets.message) : targets.message != null) {
                return false;
            }
            if (this.chatMessage != null ? !this.chatMessage.equals(targets.chatMessage) : targets.chatMessage != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A 31-multiplier chain in equals order. With errNo 1 and every reference null, the
            // value runs 31, 961, 29791 and ends at 923521.
            int hashCode = this.errNo + 0;
            String errTips = this.errTips;
            int chatMessageHash = 0;
            int afterErrTips = (hashCode * 31) + (errTips != null ? errTips.hashCode() : 0);
            String errTipsEn = this.errTipsEn;
            int afterErrTipsEn = (afterErrTips * 31) + (errTipsEn != null ? errTipsEn.hashCode() : 0);
            String message = this.message;
            int afterMessage = (afterErrTipsEn * 31) + (message != null ? message.hashCode() : 0);
            Pb_ChatApiCommon.ChatMessage chatMessage = this.chatMessage;
            if (chatMessage != null) {
                chatMessageHash = chatMessage.hashCode();
            }
            return (afterMessage * 31) + chatMessageHash;
        }

        /**
         * The copy keeps a reference to the same chatMessage, so changing it through one instance
         * shows in the other.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
