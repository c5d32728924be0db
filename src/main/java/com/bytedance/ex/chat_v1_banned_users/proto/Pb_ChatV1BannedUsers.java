/*
 * Defines the data carried by one RPC call: a request holding a room id, a response with an error
 * code, two tip strings, a message and a nested payload, and that payload, which holds a long
 * count and a list of Common.UserInfo. Gson and the RPC layer read and write the public fields
 * through their annotations. Each class overrides equals and hashCode over the same fields in the
 * same order, so instances act as value objects. clone returns a shallow copy.
 */
package com.bytedance.ex.chat_v1_banned_users.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;
import com.tt.exkid.Common;

import java.io.Serializable;
import java.util.List;

/**
 * Only groups the three nested types and holds no state of its own.
 */
public final class Pb_ChatV1BannedUsers {
    @RpcKeep
    public static final class ChatV1BannedUsersRequest implements Serializable, Cloneable {
        /**
         * Fixed at zero, so Java serialization sees the same stream version after fields are added
         * or removed, as long as the class name and package stay the same.
         */
        private static final long serialVersionUID = 0L;

        @SerializedName("room_id")
        @RpcFieldTag(a = 1)
        public String roomId;

        /**
         * A null or foreign argument reaches Object.equals, which compares identity; the identity
         * check above has already failed, so that path returns false.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ChatV1BannedUsersRequest)) {
                return super.equals(obj);
            }
            ChatV1BannedUsersRequest targets = (ChatV1BannedUsersRequest) obj;
            // Null-safe comparison: two null ids are equal, but a null id never equals an empty or
            // non-null one.
            if (this.roomId != null ? !this.roomId.equals(targets.roomId) : targets.roomId != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // An id of "a" hashes to 97, and a null id hashes to 0. That matches equals, which
            // treats two nulls as equal.
            int hashCode = 0;
            String roomId = this.roomId;
            if (roomId != null) {
                hashCode = roomId.hashCode();
            }
            return hashCode + 0;
        }

        /**
         * A shallow copy is enough here because the only field is an immutable String.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Response envelope; the nested data can be null, for example when the call fails and no
     * payload is sent.
     */
    @RpcKeep
    public static final class ChatV1BannedUsersResponse implements Serializable, Cloneable {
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
         * No SerializedName, so under Gson's default naming the JSON key is the field name itself;
         * the same holds for data.
         */
        @RpcFieldTag(a = 4)
        public String message;

        @RpcFieldTag(a = 5)
        public ChatV1BannedUsersStruct data;

        /**
         * The cheap int comparison runs first; the reference fields then use the same null-safe
         * pattern as the request.
         */
        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ChatV1BannedUsersResponse)) {
                return super.equals(obj);
            }
            ChatV1BannedUsersResponse targets = (ChatV1BannedUsersResponse) obj;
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
            if (this.data != null ? !this.data.equals(targets.data) : targets.data != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier chain in the same field order as equals. With errNo 1 and
            // every other field null, the value runs 1, 31, 961, 29791 and finally 923521.
            int hashCode = this.errNo + 0;
            int i = 0;
            String errTips = this.errTips;
            int afterErrTips = (hashCode * 31) + (errTips != null ? errTips.hashCode() : 0);
            String errTipsEn = this.errTipsEn;
            int afterErrTipsEn = (afterErrTips * 31) + (errTipsEn != null ? errTipsEn.hashCode() : 0);
            String message = this.message;
            int afterMessage = (afterErrTipsEn * 31) + (message != null ? message.hashCode() : 0);
            ChatV1BannedUsersStruct chatV1BannedUsersStruct = this.data;
            if (chatV1BannedUsersStruct != null) {
                // Depends on the payload's hashCode staying consistent with its equals; if that
                // breaks, equal responses could land in different hash buckets.
                i = chatV1BannedUsersStruct.hashCode();
            }
            return (afterMessage * 31) + i;
        }

        /**
         * The copy shares the same data object, so changing the clone's payload or its user list
         * also changes the original's.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class ChatV1BannedUsersStruct implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @SerializedName("total_count")
        @RpcFieldTag(a = 1)
        public long totalCount;

        /**
         * Compared with List.equals, so order matters and a null list differs from an empty one.
         */
        @RpcFieldTag(a = 2, b = RpcFieldTag.Tag.REPEATED)
        public List<Common.UserInfo> users;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ChatV1BannedUsersStruct)) {
                return super.equals(obj);
            }
            ChatV1BannedUsersStruct targets = (ChatV1BannedUsersStruct) obj;
            if (this.totalCount != targets.totalCount) {
                return false;
            }
            if (this.users != null ? !this.users.equals(targets.users) : targets.users != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Folds the long the same way Long.hashCode does. A count of 1 gives 31 before the
            // list is added; a count of 2^32 also folds to 1, which collides but stays correct
            // because equals still compares the full long.
            long result = this.totalCount;
            int hashCode = ( ((int) (result ^ (result >>> 32))) + 0 ) * 31;
            List<Common.UserInfo> list = this.users;
            return hashCode + (list != null ? list.hashCode() : 0);
        }

        /**
         * The users list is shared between the clone and the original, not copied.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
