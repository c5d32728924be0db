/*
 * Three data holders: ChatHistoryRequest holds one serial string, and ChatHistoryResponse holds an
 * error number, two tip strings and a list of ChatData records. Each ChatData entry has a type, a
 * timestamp, sender and recipient ids and names, a role and an avatar. Every class exposes public
 * mutable fields for Gson and the RPC tags, and a shallow Object.clone. Every class also defines
 * equals and hashCode over all fields in declaration order, where two nulls are equal and a null
 * hashes as 0.
 */
package com.bytedance.ex.chat_history.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_ChatHistory {
    @RpcKeep
    public static final class ChatData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public int type;

        @RpcFieldTag(a = 2)
        public long ts;

        @RpcFieldTag(a = 3)
        public String toUserNickname;

        @RpcFieldTag(a = 4)
        public String toUserID;

        @RpcFieldTag(a = 5)
        public String msg;

        @RpcFieldTag(a = 6)
        public String fromID;

        @RpcFieldTag(a = 7)
        public String serial;

        @RpcFieldTag(a = 8)
        public String nickname;

        @RpcFieldTag(a = 9)
        public int userRole;

        @RpcFieldTag(a = 10)
        public String userAvatar;

        @Override
        public boolean equals(Object that) {
            if (that == this) return true;

            // For any non-ChatData argument, including null, this falls to Object.equals, which is
            // false because identity was checked first.
            if (!(that instanceof ChatData)) return super.equals(that);

            ChatData o = (ChatData) that;

            if (this.type != o.type) return false;

            if (this.ts != o.ts) return false;

            if (this.toUserNickname != null ? !this.toUserNickname.equals(o.toUserNickname) : o.toUserNickname != null) return false;

            if (this.toUserID != null ? !this.toUserID.equals(o.toUserID) : o.toUserID != null) return false;

            if (this.msg != null ? !this.msg.equals(o.msg) : o.msg != null) return false;

            if (this.fromID != null ? !this.fromID.equals(o.fromID) : o.fromID != null) return false;

            if (this.serial != null ? !this.serial.equals(o.serial) : o.serial != null) return false;

            if (this.nickname != null ? !this.nickname.equals(o.nickname) : o.nickname != null) return false;

            if (this.userRole != o.userRole) return false;

            if (this.userAvatar != null ? !this.userAvatar.equals(o.userAvatar) : o.userAvatar != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;

            result = 31 * result + (this.type);

            // XOR of the high and low 32 bits of ts; e.g. ts 5 has a high half of 0, so it
            // contributes 5, just as an int field of 5 would.
            result = 31 * result + (int) (this.ts ^ (this.ts >>> 32));

            result = 31 * result + (this.toUserNickname != null ? this.toUserNickname.hashCode() : 0);

            result = 31 * result + (this.toUserID != null ? this.toUserID.hashCode() : 0);

            result = 31 * result + (this.msg != null ? this.msg.hashCode() : 0);

            result = 31 * result + (this.fromID != null ? this.fromID.hashCode() : 0);

            result = 31 * result + (this.serial != null ? this.serial.hashCode() : 0);

            result = 31 * result + (this.nickname != null ? this.nickname.hashCode() : 0);

            // userRole goes in unchanged, but its position in the chain weights it by a different
            // power of 31 than type, so swapping the two values usually changes the hash.
            result = 31 * result + (this.userRole);

            result = 31 * result + (this.userAvatar != null ? this.userAvatar.hashCode() : 0);

            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class ChatHistoryResponse implements Serializable, Cloneable {
        /**
         * Fixed at 0 like every class in this file; changing it invalidates previously serialized
         * instances.
         */
        private static final long serialVersionUID = 0L;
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
         * Repeated list of ChatData; null and an empty list are unequal and hash to 0 and 1
         * respectively.
         */
        @RpcFieldTag(a = 4, b = RpcFieldTag.Tag.REPEATED)
        public List<ChatData> data;

        @Override
        public boolean equals(Object that) {
            if (that == this) return true;

            if (!(that instanceof ChatHistoryResponse)) return super.equals(that);

            ChatHistoryResponse o = (ChatHistoryResponse) that;

            if (this.errNo != o.errNo) return false;

            if (this.errTips != null ? !this.errTips.equals(o.errTips) : o.errTips != null) return false;

            if (this.errTipsEn != null ? !this.errTipsEn.equals(o.errTipsEn) : o.errTipsEn != null) return false;

            // Order-sensitive list comparison that calls ChatData.equals on each element.
            if (this.data != null ? !this.data.equals(o.data) : o.data != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;

            result = 31 * result + (this.errNo);

            result = 31 * result + (this.errTips != null ? this.errTips.hashCode() : 0);

            result = 31 * result + (this.errTipsEn != null ? this.errTipsEn.hashCode() : 0);

            result = 31 * result + (this.data != null ? this.data.hashCode() : 0);

            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Shallow: the clone shares the same data List, so adding to one response's list shows
            // in the other.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class ChatHistoryRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        /**
         * The request's single field; a request with a null serial hashes to 0 and equals only
         * another request whose serial is null.
         */
        @RpcFieldTag(a = 1)
        public String serial;

        @Override
        public boolean equals(Object that) {
            if (that == this) return true;

            if (!(that instanceof ChatHistoryRequest)) return super.equals(that);

            ChatHistoryRequest o = (ChatHistoryRequest) that;

            if (this.serial != null ? !this.serial.equals(o.serial) : o.serial != null) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;

            result = 31 * result + (this.serial != null ? this.serial.hashCode() : 0);

            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
