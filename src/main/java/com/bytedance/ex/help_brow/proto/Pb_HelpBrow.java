/*
 * Defines three serializable value classes for one request/response exchange: a request with a
 * role number and a class key, a response with an error number, two error texts and a nested
 * struct, and that struct with a count and a list of question strings. Each field carries a
 * distinct RpcFieldTag number and, for snake-case keys, a Gson SerializedName. Each class compares
 * all of its fields in equals, builds hashCode from the same fields with multiplier 31 so equal
 * objects hash equally, and copies itself shallowly through Object.clone.
 */
package com.bytedance.ex.help_brow.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Holder with no state of its own; the nested classes are static, so each is created without an
 * outer instance.
 */
public final class Pb_HelpBrow {

    @RpcKeep
    public static final class HelpBrowRequest implements Serializable, Cloneable {

        /**
         * Declared explicitly so Java serialization uses this fixed value instead of one computed
         * from the class shape.
         */
        private static final long serialVersionUID = 0L;

        @RpcFieldTag(a = 1)
        @SerializedName("user_role")
        public int userRole;

        @RpcFieldTag(a = 2)
        @SerializedName("class_key")
        public String classKey;

        /**
         * Null or any other type falls through to Object.equals, which is false here because
         * identity was already ruled out; otherwise userRole must match and classKey must match,
         * with two nulls counted as equal.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof HelpBrowRequest)) {
                return super.equals(o);
            }
            HelpBrowRequest helpBrowRequest = (HelpBrowRequest) o;
            if (this.userRole != helpBrowRequest.userRole) {
                return false;
            }
            String classKey = this.classKey;
            if (classKey != null ? !classKey.equals(helpBrowRequest.classKey) : helpBrowRequest.classKey != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: userRole 2 and classKey null give (0 + 2) * 31 + 0 = 62.
            int i = (0 + this.userRole) * 31;
            String classKey = this.classKey;
            return i + (classKey != null ? classKey.hashCode() : 0);
        }

        /**
         * Object.clone copies fields shallowly; with only an int and an immutable String, the copy
         * shares nothing that can change.
         */
        @Override
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    @RpcKeep
    public static final class HelpBrowResponse implements Serializable, Cloneable {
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
         * Has no SerializedName, so the JSON key comes from Gson's naming policy, which by default
         * is the field name data.
         */
        @RpcFieldTag(a = 4)
        public HelpBrowStruct data;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof HelpBrowResponse)) {
                return super.equals(o);
            }
            HelpBrowResponse helpBrowResponse = (HelpBrowResponse) o;
            if (this.errNo != helpBrowResponse.errNo) {
                return false;
            }
            String errTips = this.errTips;
            if (errTips != null ? !errTips.equals(helpBrowResponse.errTips) : helpBrowResponse.errTips != null) {
                return false;
            }
            String errTipsEn = this.errTipsEn;
            if (errTipsEn != null ? !errTipsEn.equals(helpBrowResponse.errTipsEn) : helpBrowResponse.errTipsEn != null) {
                return false;
            }
            // Delegates to HelpBrowStruct.equals, so the nested count and question list take part
            // in equality.
            HelpBrowStruct helpBrowStruct = this.data;
            if (helpBrowStruct != null ? !helpBrowStruct.equals(helpBrowResponse.data) : helpBrowResponse.data != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: errNo 1 with every other field null gives 31, then 961, then 29791, plus 0
            // for data, so 29791.
            int i = (this.errNo + 0) * 31;
            String errTips = this.errTips;
            int hashWithTips = (i + (errTips != null ? errTips.hashCode() : 0)) * 31;
            String errTipsEn = this.errTipsEn;
            int hashWithTipsEn = (hashWithTips + (errTipsEn != null ? errTipsEn.hashCode() : 0)) * 31;
            HelpBrowStruct helpBrowStruct = this.data;
            return hashWithTipsEn + (helpBrowStruct != null ? helpBrowStruct.hashCode() : 0);
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Shallow: the clone refers to the same HelpBrowStruct instance, so a change to
            // data.count through either object shows in both.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class HelpBrowStruct implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        @RpcFieldTag(a = 1)
        public int count;

        /**
         * REPEATED marks this as a list field; it may be null, and equals and hashCode treat null
         * apart from an empty list.
         */
        @RpcFieldTag(a = 2, b = RpcFieldTag.Tag.REPEATED)
        public List<String> questions;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof HelpBrowStruct)) {
                return super.equals(o);
            }
            HelpBrowStruct helpBrowStruct = (HelpBrowStruct) o;
            if (this.count != helpBrowStruct.count) {
                return false;
            }
            List<String> questions = this.questions;
            // List.equals compares size and elements in order, so the same questions in another
            // order do not match, and a null list never equals an empty one.
            if (questions != null ? !questions.equals(helpBrowStruct.questions) : helpBrowStruct.questions != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = (0 + this.count) * 31;
            List<String> questions = this.questions;
            // A null list adds 0 and an empty list adds 1, per List.hashCode: count 3 gives 93 or
            // 94.
            return i + (questions != null ? questions.hashCode() : 0);
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Shallow: the clone shares the same questions list object, so adding a question
            // through one shows in both.
            return super.clone();
        }
    }
}
