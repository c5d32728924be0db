/*
 * Holds the data for listing questions: a request with a user role and a language, and a response
 * whose data is a list of structs. Each struct pairs a question key and question text with an
 * integer workflow id. The classes are public-field holders that Gson reads and writes through
 * their SerializedName keys and the RPC layer reads through RpcFieldTag. Equality and hashing go
 * field by field, and clone is shallow.
 */
package com.bytedance.ex.recourse_question_list.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_RecourseQuestionList {
    /**
     * One entry of the response list. Unlike the other classes here, its hashCode starts from a
     * String field rather than an int.
     */
    @RpcKeep
    public static final class RecourseQuestionListStruct implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(a = 1)
        @SerializedName("question_key")
        public String questionKey;

        @RpcFieldTag(a = 2)
        @SerializedName("question_info")
        public String questionInfo;

        /**
         * Held as an int, so a missing workflow_id key leaves it at 0.
         */
        @RpcFieldTag(a = 3)
        @SerializedName("workflow_id")
        public int workflowId;

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof RecourseQuestionListStruct)) {
                // Non-matching types, null included, fall to Object identity and so return false.
                return super.equals(obj);
            } else {
                RecourseQuestionListStruct other = (RecourseQuestionListStruct)obj;
                return (this.questionKey != null ? this.questionKey.equals(other.questionKey) : other.questionKey == null)
                        && (this.questionInfo != null ? this.questionInfo.equals(other.questionInfo) : other.questionInfo == null)
                        && this.workflowId == other.workflowId;
            }
        }

        @Override
        public int hashCode() {
            int result = 0;
            // Since 0*31 is 0, the first term is just questionKey's hash. For example, all Strings
            // null with workflowId 5 gives (0*31+0)*31+5 = 5.
            result = result * 31 + (this.questionKey != null ? this.questionKey.hashCode() : 0);
            result = result * 31 + (this.questionInfo != null ? this.questionInfo.hashCode() : 0);
            result = result * 31 + this.workflowId;
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class RecourseQuestionListResponse implements Serializable, Cloneable {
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
         * REPEATED marks this as a list, and its JSON key is data because no SerializedName is
         * given. A missing key leaves the list null rather than empty.
         */
        @RpcFieldTag(a = 4, b = RpcFieldTag.Tag.REPEATED)
        public List<RecourseQuestionListStruct> data;

        public RecourseQuestionListResponse() {
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof RecourseQuestionListResponse)) {
                return super.equals(obj);
            } else {
                RecourseQuestionListResponse other = (RecourseQuestionListResponse)obj;
                // List.equals compares elements in order using RecourseQuestionListStruct.equals.
                // The same entries in a different order are not equal, and a null list differs
                // from an empty one.
                return this.errNo != other.errNo ? false : (this.errTips != null ? this.errTips.equals(other.errTips) : other.errTips == null) && (this.errTipsEn != null ? this.errTipsEn.equals(other.errTipsEn) : other.errTipsEn == null) && (this.data != null ? this.data.equals(other.data) : other.data == null);
            }
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result + this.errNo;
            result = result * 31 + (this.errTips != null ? this.errTips.hashCode() : 0);
            result = result * 31 + (this.errTipsEn != null ? this.errTipsEn.hashCode() : 0);
            // List.hashCode folds its elements' hashes in order, so it agrees with the ordered
            // comparison in equals.
            result = result * 31 + (this.data != null ? this.data.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The copy is shallow, so the clone shares the same List instance, and adding to
            // clone.data also changes the original's list.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class RecourseQuestionListRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(a = 1)
        @SerializedName("user_role")
        public int userRole;

        @RpcFieldTag(a = 2)
        public String lang;

        public RecourseQuestionListRequest() {
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof RecourseQuestionListRequest)) {
                return super.equals(obj);
            } else {
                RecourseQuestionListRequest other = (RecourseQuestionListRequest)obj;
                // userRole is checked first, and lang is then compared null-safely.
                return this.userRole != other.userRole ? false : (this.lang != null ? this.lang.equals(other.lang) : other.lang == null);
            }
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result + this.userRole;
            // Example: userRole 1 with lang null gives 1*31+0 = 31.
            result = result * 31 + (this.lang != null ? this.lang.hashCode() : 0);
            return result;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
