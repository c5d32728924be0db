/*
 * Holds the data for a ticket search. The request names a class id, a ticketIds string, a language
 * and a user role. The response returns an error number, two tip strings and a list of structs,
 * one per ticket, each carrying the applying role, a String and an int ticket id, tip text,
 * status, question key, type and text, a creator id and a boolean flag. All classes are
 * public-field holders mapped by Gson through SerializedName and by the RPC layer through
 * RpcFieldTag. Each has field-wise equals and hashCode and a shallow clone.
 */
package com.bytedance.ex.recourse_search.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_RecourseSearch {
    /**
     * One search result. equals and hashCode cover all ten fields in the same order, which keeps
     * equal structs at equal hashes.
     */
    @RpcKeep
    public static final class RecourseSearchStruct implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(a = 1)
        @SerializedName("recourse_apply_role")
        public int recourseApplyRole;

        @RpcFieldTag(a = 2)
        @SerializedName("ticket_id")
        public String ticketId;

        @RpcFieldTag(a = 3)
        @SerializedName("ticket_tips")
        public String ticketTips;

        @RpcFieldTag(a = 4)
        @SerializedName("recourse_status")
        public int recourseStatus;

        @RpcFieldTag(a = 5)
        @SerializedName("question_key")
        public String questionKey;

        @RpcFieldTag(a = 6)
        @SerializedName("creator_id")
        public String creatorId;

        /**
         * Gson maps the JSON key is_fake_ticket onto this boolean, and an absent key leaves it
         * false.
         */
        @RpcFieldTag(a = 7)
        @SerializedName("is_fake_ticket")
        public boolean isFakeTicket;

        @RpcFieldTag(a = 8)
        @SerializedName("question_type")
        public int questionType;

        /**
         * Separate from the String ticketId above and held as an int, so a missing key leaves it
         * 0.
         */
        @RpcFieldTag(a = 9)
        @SerializedName("real_ticket_id")
        public int realTicketId;

        @RpcFieldTag(a = 10)
        @SerializedName("question_info")
        public String questionInfo;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof RecourseSearchStruct)) {
                // Any other type, or null, reaches Object identity and returns false.
                return super.equals(obj);
            } else {
                RecourseSearchStruct other = (RecourseSearchStruct)obj;
                // A role mismatch returns false at once. The remaining ints and the boolean use
                // ==, and the Strings are compared null-safely.
                return this.recourseApplyRole != other.recourseApplyRole ? false
                        : (this.ticketId != null ? this.ticketId.equals(other.ticketId) : other.ticketId == null)
                        && (this.ticketTips != null ? this.ticketTips.equals(other.ticketTips) : other.ticketTips == null)
                        && this.recourseStatus == other.recourseStatus
                        && (this.questionKey != null ? this.questionKey.equals(other.questionKey) : other.questionKey == null)
                        && (this.creatorId != null ? this.creatorId.equals(other.creatorId) : other.creatorId == null)
                        && this.isFakeTicket == other.isFakeTicket
                        && this.questionType == other.questionType
                        && this.realTicketId == other.realTicketId
                        && (this.questionInfo != null ? this.questionInfo.equals(other.questionInfo) : other.questionInfo == null);
            }
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result + this.recourseApplyRole;
            result = result * 31 + (this.ticketId != null ? this.ticketId.hashCode() : 0);
            result = result * 31 + (this.ticketTips != null ? this.ticketTips.hashCode() : 0);
            result = result * 31 + this.recourseStatus;
            result = result * 31 + (this.questionKey != null ? this.questionKey.hashCode() : 0);
            result = result * 31 + (this.creatorId != null ? this.creatorId.hashCode() : 0);
            // The boolean folds in as 1 or 0. With only recourseApplyRole 2 set, the result is 2
            // multiplied by 31 nine times, which exceeds int range and wraps, so hash values can
            // be negative.
            result = result * 31 + (this.isFakeTicket ? 1 : 0);
            result = result * 31 + this.questionType;
            result = result * 31 + this.realTicketId;
            result = result * 31 + (this.questionInfo != null ? this.questionInfo.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class RecourseSearchResponse implements Serializable, Cloneable {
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
         * A REPEATED list of results under the key data. Null and empty are different states for
         * both equals and hashCode.
         */
        @RpcFieldTag(a = 4, b = RpcFieldTag.Tag.REPEATED)
        public List<RecourseSearchStruct> data;

        public RecourseSearchResponse() {
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof RecourseSearchResponse)) {
                return super.equals(obj);
            } else {
                RecourseSearchResponse other = (RecourseSearchResponse)obj;
                // data is compared with List.equals, which is order-sensitive and calls
                // RecourseSearchStruct.equals on each element.
                return this.errNo != other.errNo ? false : (this.errTips != null ? this.errTips.equals(other.errTips) : other.errTips == null) && (this.errTipsEn != null ? this.errTipsEn.equals(other.errTipsEn) : other.errTipsEn == null) && (this.data != null ? this.data.equals(other.data) : other.data == null);
            }
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result + this.errNo;
            result = result * 31 + (this.errTips != null ? this.errTips.hashCode() : 0);
            result = result * 31 + (this.errTipsEn != null ? this.errTipsEn.hashCode() : 0);
            result = result * 31 + (this.data != null ? this.data.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The copy is shallow, so the clone shares the result list and its structs with the
            // original.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class RecourseSearchRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(a = 1)
        @SerializedName("class_id")
        public String classId;

        /**
         * A single String rather than a list, and nothing here splits or checks its content.
         */
        @RpcFieldTag(a = 2)
        @SerializedName("ticket_ids")
        public String ticketIds;

        @RpcFieldTag(a = 3)
        public String lang;

        @RpcFieldTag(a = 4)
        @SerializedName("user_role")
        public int userRole;

        public RecourseSearchRequest() {
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof RecourseSearchRequest)) {
                return super.equals(obj);
            } else {
                RecourseSearchRequest other = (RecourseSearchRequest)obj;
                // The three Strings are compared null-safely first, and the int userRole is
                // compared last.
                return (this.classId != null ? this.classId.equals(other.classId) : other.classId == null)
                        && (this.ticketIds != null ? this.ticketIds.equals(other.ticketIds) : other.ticketIds == null)
                        && (this.lang != null ? this.lang.equals(other.lang) : other.lang == null)
                        && this.userRole == other.userRole;
            }
        }

        @Override
        public int hashCode() {
            int result = 0;
            // Starting at 0 makes the first term classId's hash alone. For example, all Strings
            // null with userRole 3 gives ((0*31+0)*31+0)*31+3 = 3.
            result = result * 31 + (this.classId != null ? this.classId.hashCode() : 0);
            result = result * 31 + (this.ticketIds != null ? this.ticketIds.hashCode() : 0);
            result = result * 31 + (this.lang != null ? this.lang.hashCode() : 0);
            result = result * 31 + this.userRole;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Object.clone copies the four fields. The Strings are shared, and the int is copied
            // by value.
            return super.clone();
        }
    }
}
