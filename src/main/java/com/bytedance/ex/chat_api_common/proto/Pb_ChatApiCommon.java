/*
 * Two data holders for chat messages. ChatMessage bundles a Common.UserInfo with content, time
 * values, type and role ints and string ids, and ChatMessageList wraps a list of them plus a
 * has-more flag. Both expose public mutable fields tagged for Gson and the RPC layer, compare by
 * value across every field, and hash with the 31-multiplier scheme in declaration order. Both
 * clone shallowly, so a cloned list shares the same List object and ChatMessage instances.
 */
package com.bytedance.ex.chat_api_common.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;
import com.tt.exkid.Common;

import java.io.Serializable;
import java.util.List;

public final class Pb_ChatApiCommon {
    @RpcKeep
    public static final class ChatMessageList implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        /**
         * The list may be null, which equals and hashCode treat as a different value from an empty
         * list.
         */
        @RpcFieldTag(a = 1, b = RpcFieldTag.Tag.REPEATED)
        public List<ChatMessage> messages;

        @SerializedName("has_more")
        @RpcFieldTag(a = 2)
        public boolean hasMore;

        @Override
        public boolean equals(Object that) {
            if (that == this) return true;

            if (!(that instanceof ChatMessageList)) return super.equals(that);

            ChatMessageList o = (ChatMessageList) that;

            // List.equals compares element by element in order, using ChatMessage.equals, so the
            // same messages in a different order are unequal.
            if (this.messages != null ? !this.messages.equals(o.messages) : o.messages != null) return false;

            if (this.hasMore != o.hasMore) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;

            result = 31 * result + (this.messages != null ? this.messages.hashCode() : 0);

            // The flag adds 1 or 0, so an empty list (hash 1) with hasMore false hashes to 31*1+0
            // = 31.
            result = 31 * result + (this.hasMore ? 1 : 0);

            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class ChatMessage implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public Common.UserInfo user;

        @RpcFieldTag(a = 2)
        public String content;

        @RpcFieldTag(a = 3)
        public long time;

        @SerializedName("msg_type")
        @RpcFieldTag(a = 4)
        public int msgType;

        @SerializedName("msg_id")
        @RpcFieldTag(a = 5)
        public String msgId;

        @SerializedName("target_role")
        @RpcFieldTag(a = 6)
        public int targetRole;

        @SerializedName("target_user_id")
        @RpcFieldTag(a = 7)
        public long targetUserId;

        @SerializedName("relative_time")
        @RpcFieldTag(a = 8)
        public long relativeTime;

        @SerializedName("team_id")
        @RpcFieldTag(a = 9)
        public String teamId;

        @Override
        public boolean equals(Object that) {
            if (that == this) return true;

            if (!(that instanceof ChatMessage)) return super.equals(that);

            ChatMessage o = (ChatMessage) that;

            if (this.user != null ? !this.user.equals(o.user) : o.user != null) return false;

            if (this.content != null ? !this.content.equals(o.content) : o.content != null) return false;

            if (this.time != o.time) return false;

            if (this.msgType != o.msgType) return false;

            if (this.msgId != null ? !this.msgId.equals(o.msgId) : o.msgId != null) return false;

            if (this.targetRole != o.targetRole) return false;

            if (this.targetUserId != o.targetUserId) return false;

            if (this.relativeTime != o.relativeTime) return false;

            if (this.teamId != null ? !this.teamId.equals(o.teamId) : o.teamId != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;

            result = 31 * result + (this.user != null ? this.user.hashCode() : 0);

            result = 31 * result + (this.content != null ? this.content.hashCode() : 0);

            // Folds the 64-bit time into an int by XOR of its high and low halves, as
            // Long.hashCode does; e.g. time 0x1_0000_0001 gives 0x1_0000_0000, which casts to 0.
            result = 31 * result + (int) (this.time ^ (this.time >>> 32));

            result = 31 * result + (this.msgType);

            result = 31 * result + (this.msgId != null ? this.msgId.hashCode() : 0);

            result = 31 * result + (this.targetRole);

            result = 31 * result + (int) (this.targetUserId ^ (this.targetUserId >>> 32));

            result = 31 * result + (int) (this.relativeTime ^ (this.relativeTime >>> 32));

            result = 31 * result + (this.teamId != null ? this.teamId.hashCode() : 0);

            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Shallow copy: the clone shares the same Common.UserInfo reference.
            return super.clone();
        }
    }
}
