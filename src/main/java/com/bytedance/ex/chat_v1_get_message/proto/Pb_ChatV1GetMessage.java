/*
 * Defines the request and response for fetching chat messages. The request names a room and class,
 * a last message id, a message type and shared Common.CommonParams. The response carries an error
 * code, tip strings, a message, a Pb_ChatApiCommon.ChatMessageList and a last-message-id string.
 * Both classes expose public fields mapped by Gson and RPC annotations. equals and hashCode cover
 * every field in declaration order, so two instances with equal field values are interchangeable
 * in hash-based collections.
 */
package com.bytedance.ex.chat_v1_get_message.proto;

import com.bytedance.ex.chat_api_common.proto.Pb_ChatApiCommon;
import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;
import com.tt.exkid.Common;

import java.io.Serializable;

/**
 * Only groups the two nested types and keeps no state.
 */
public final class Pb_ChatV1GetMessage {
    @RpcKeep
    public static final class ChatV1GetMsgRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        /**
         * Equality of this nested object relies on Common.CommonParams.equals and hashCode, which
         * sit outside these files.
         */
        @SerializedName("common_params")
        @RpcFieldTag(a = 1)
        public Common.CommonParams commonParams;

        @SerializedName("room_id")
        @RpcFieldTag(a = 2)
        public String roomId;

        @SerializedName("class_id")
        @RpcFieldTag(a = 3)
        public String classId;

        /**
         * Kept as a String, so ids are compared by exact text; "007" and "7" count as different
         * values.
         */
        @SerializedName("last_msg_id")
        @RpcFieldTag(a = 4)
        public String lastMsgId;

        @SerializedName("msg_type")
        @RpcFieldTag(a = 5)
        public int msgType;

        /**
         * Reference fields are checked null-safely, and the int msgType is compared last as the
         * final result.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ChatV1GetMsgRequest)) {
                return super.equals(obj);
            }
            ChatV1GetMsgRequest targets = (ChatV1GetMsgRequest) obj;
            if (this.commonParams != null ? !this.commonParams.equals(targets.commonParams) : targets.commonParams != null) {
                return false;
            }
            if (this.roomId != null ? !this.roomId.equals(targets.roomId) : targets.roomId != null) {
                return false;
            }
            if (this.classId != null ? !this.classId.equals(targets.classId) : targets.classId != null) {
                return false;
            }
            if (this.lastMsgId != null ? !this.lastMsgId.equals(targets.lastMsgId) : targets.lastMsgId != null) {
                return false;
            }
            return this.msgType == targets.msgType;
        }

        @Override
        public int hashCode() {
            // Each step adds a field's hash and then multiplies by 31, which gives the same
            // polynomial as multiplying first. With every reference field null and msgType 2, the
            // running value stays 0 until msgType is added, so the result is 2.
            Common.CommonParams commonParams = this.commonParams;
            int i = 0;
            int hashCode = ((commonParams != null ? commonParams.hashCode() : 0) + 0) * 31;
            String roomId = this.roomId;
            int afterRoomId = (hashCode + (roomId != null ? roomId.hashCode() : 0)) * 31;
            String classId = this.classId;
            int afterClassId = (afterRoomId + (classId != null ? classId.hashCode() : 0)) * 31;
            String lastMsgId = this.lastMsgId;
            if (lastMsgId != null) {
                i = lastMsgId.hashCode();
            }
            return ((afterClassId + i) * 31) + this.msgType;
        }

        /**
         * Shallow copy: commonParams is shared with the original, so changes to it show in both.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * When the call fails, errNo and the tip strings carry the outcome, and msgList can be null.
     */
    @RpcKeep
    public static final class ChatV1GetMsgResponse implements Serializable, Cloneable {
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

        /**
         * No SerializedName, so under Gson's default naming the JSON key is the field name.
         */
        @RpcFieldTag(a = 4)
        public String message;

        @SerializedName("msg_list")
        @RpcFieldTag(a = 5)
        public Pb_ChatApiCommon.ChatMessageList msgList;

        @SerializedName("req_last_msg_id")
        @RpcFieldTag(a = 6)
        public String reqLastMsgId;

        /**
         * Every field must match, and a null field equals only another null.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ChatV1GetMsgResponse)) {
                return super.equals(obj);
            }
            ChatV1GetMsgResponse targets = (ChatV1GetMsgResponse) obj;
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
            if (this.msgList != null ? !this.msgList.equals(targets.msgList) : targets.msgList != null) {
                return false;
            }
            if (this.reqLastMsgId != null ? !this.reqLastMsgId.equals(targets.reqLastMsgId) : targets.reqLastMsgId != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Multiplies before adding each field, the reverse of the request's style but the same
            // 31-polynomial. With errNo 0 and all strings null, a non-null msgList with hash h
            // gives h*31, and a null reqLastMsgId adds nothing after the final step.
            int hashCode = this.errNo + 0;
            String errTips = this.errTips;
            int i = 0;
            int afterErrTips = (hashCode * 31) + (errTips != null ? errTips.hashCode() : 0);
            String errTipsEn = this.errTipsEn;
            int afterErrTipsEn = (afterErrTips * 31) + (errTipsEn != null ? errTipsEn.hashCode() : 0);
            String message = this.message;
            int afterMessage = (afterErrTipsEn * 31) + (message != null ? message.hashCode() : 0);
            Pb_ChatApiCommon.ChatMessageList chatMessageList = this.msgList;
            int afterMsgList = (afterMessage * 31) + (chatMessageList != null ? chatMessageList.hashCode() : 0);
            String reqLastMsgId = this.reqLastMsgId;
            if (reqLastMsgId != null) {
                i = reqLastMsgId.hashCode();
            }
            return (afterMsgList * 31) + i;
        }

        /**
         * The copy shares the msgList object, so editing the messages in one instance also affects
         * the other.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
