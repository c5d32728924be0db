/*
 * Holds the data for a commit call as three mutable value classes: a request carrying the user's
 * role, ids, question key, workflow id, language, room, image URL and version, and a response
 * carrying an error number, two tip strings and a nested struct with a ticket id. Fields are
 * public and are set directly. Gson reads the SerializedName keys and the RPC layer reads
 * RpcFieldTag. Each class compares and hashes field by field, and each clones shallowly.
 */
package com.bytedance.ex.recourse_commit.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_RecourseCommit {
    /**
     * Nested payload of the response. Its only field is the ticket id, so two structs are equal
     * exactly when their ticket ids are equal or both null.
     */
    @RpcKeep
    public static final class RecourseCommitStruct implements Serializable, Cloneable {
        /**
         * Pinned to 0, so Java serialization does not compute an id from the class shape, and
         * adding or removing fields keeps the same id.
         */
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(a = 1)
        @SerializedName("ticket_id")
        public String ticketId;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof RecourseCommitStruct)) {
                // For any other type, including null, Object.equals compares identity, which
                // already failed above, so this branch always returns false.
                return super.equals(obj);
            } else {
                RecourseCommitStruct other = (RecourseCommitStruct)obj;
                return this.ticketId != null ? this.ticketId.equals(other.ticketId) : other.ticketId == null;
            }
        }

        @Override
        public int hashCode() {
            int result = 0;
            // A null ticket id contributes 0, so the hash is either the ticket id's String hash or
            // 0, which stays consistent with equals.
            result = result + (this.ticketId != null ? this.ticketId.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone makes a field-by-field copy. Implementing Cloneable is what lets it
            // succeed instead of throwing CloneNotSupportedException.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class RecourseCommitResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;

        @RpcFieldTag(a = 2)
        @SerializedName("err_tips")
        public String errTips;

        @RpcFieldTag(a = 3)
        @SerializedName("err_tips_en")
        public String errTipsEn;

        /**
         * With no SerializedName, Gson's default naming uses the field name data as the JSON key.
         */
        @RpcFieldTag(a = 4)
        public RecourseCommitStruct data;

        public RecourseCommitResponse() {
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof RecourseCommitResponse)) {
                return super.equals(obj);
            } else {
                RecourseCommitResponse other = (RecourseCommitResponse)obj;
                // errNo is compared first and short-circuits. The nested struct is compared
                // through RecourseCommitStruct.equals, so a null data equals only another null
                // data.
                return this.errNo != other.errNo ? false : (this.errTips != null ? this.errTips.equals(other.errTips) : other.errTips == null) && (this.errTipsEn != null ? this.errTipsEn.equals(other.errTipsEn) : other.errTipsEn == null) && (this.data != null ? this.data.equals(other.data) : other.data == null);
            }
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result + this.errNo;
            result = result * 31 + (this.errTips != null ? this.errTips.hashCode() : 0);
            result = result * 31 + (this.errTipsEn != null ? this.errTipsEn.hashCode() : 0);
            // Worked example: errNo 1 with both tips and data null gives ((1*31+0)*31+0)*31+0 =
            // 29791. Larger values wrap silently on int overflow.
            result = result * 31 + (this.data != null ? this.data.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The copy is shallow, so the clone and the original share the same
            // RecourseCommitStruct in data, and setting clone.data.ticketId changes both.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class RecourseCommitRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(a = 1)
        @SerializedName("user_role")
        public int userRole;

        @RpcFieldTag(a = 2)
        @SerializedName("user_id")
        public String userId;

        @RpcFieldTag(a = 3)
        @SerializedName("class_id")
        public String classId;

        @RpcFieldTag(a = 4)
        @SerializedName("question_key")
        public String questionKey;

        @RpcFieldTag(a = 5)
        @SerializedName("workflow_id")
        public String workflowId;

        /**
         * Like version below, this field has no SerializedName, so its JSON key is the field name
         * itself.
         */
        @RpcFieldTag(a = 6)
        public String lang;

        @RpcFieldTag(a = 7)
        @SerializedName("room_id")
        public String roomId;

        @RpcFieldTag(a = 8)
        @SerializedName("img_url")
        public String imgUrl;

        @RpcFieldTag(a = 9)
        public int version;

        public RecourseCommitRequest() {
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof RecourseCommitRequest)) {
                return super.equals(obj);
            } else {
                RecourseCommitRequest other = (RecourseCommitRequest)obj;
                // All nine fields take part. Ints are compared with ==, and Strings are compared
                // null-safely, so an unset String matches only another unset one.
                return this.userRole != other.userRole ? false
                        : (this.userId != null ? this.userId.equals(other.userId) : other.userId == null)
                        && (this.classId != null ? this.classId.equals(other.classId) : other.classId == null)
                        && (this.questionKey != null ? this.questionKey.equals(other.questionKey) : other.questionKey == null)
                        && (this.workflowId != null ? this.workflowId.equals(other.workflowId) : other.workflowId == null)
                        && (this.lang != null ? this.lang.equals(other.lang) : other.lang == null)
                        && (this.roomId != null ? this.roomId.equals(other.roomId) : other.roomId == null)
                        && (this.imgUrl != null ? this.imgUrl.equals(other.imgUrl) : other.imgUrl == null)
                        && this.version == other.version;
            }
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result + this.userRole;
            result = result * 31 + (this.userId != null ? this.userId.hashCode() : 0);
            result = result * 31 + (this.classId != null ? this.classId.hashCode() : 0);
            result = result * 31 + (this.questionKey != null ? this.questionKey.hashCode() : 0);
            result = result * 31 + (this.workflowId != null ? this.workflowId.hashCode() : 0);
            result = result * 31 + (this.lang != null ? this.lang.hashCode() : 0);
            result = result * 31 + (this.roomId != null ? this.roomId.hashCode() : 0);
            result = result * 31 + (this.imgUrl != null ? this.imgUrl.hashCode() : 0);
            // The fold runs in declaration order with multiplier 31. A freshly built request with
            // every field at its default hashes to 0.
            result = result * 31 + this.version;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
