/*
 * Defines serializable value classes for an exchange carrying one question string: a request with
 * a class key, role number, question and vendor, and a response with an error number, two error
 * texts and a nested struct holding a remain count and a lastTime long. Fields carry RpcFieldTag
 * numbers and, for snake-case keys, Gson SerializedName values. Each class compares every field in
 * equals, with null-safe checks for references, folds the same fields into hashCode with
 * multiplier 31, and copies itself shallowly through Object.clone.
 */
package com.bytedance.ex.help_commit.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Holder with no state of its own; the nested classes are static and independent of any outer
 * instance.
 */
public final class Pb_HelpCommit {

    @RpcKeep
    public static final class HelpCommitRequest implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        @RpcFieldTag(a = 1)
        @SerializedName("class_key")
        public String classKey;

        @RpcFieldTag(a = 2)
        @SerializedName("user_role")
        public int userRole;

        @RpcFieldTag(a = 3)
        public String question;

        @RpcFieldTag(a = 4)
        public String vendor;

        /**
         * Compares in declaration order: classKey, userRole, question, then vendor, returning
         * false at the first difference; null or another type reaches Object.equals, which is
         * false since identity was handled first.
         */
        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof HelpCommitRequest)) {
                return super.equals(o);
            }
            HelpCommitRequest helpCommitRequest = (HelpCommitRequest) o;
            String classKey = this.classKey;
            if (classKey != null ? !classKey.equals(helpCommitRequest.classKey) : helpCommitRequest.classKey != null) {
                return false;
            }
            if (this.userRole != helpCommitRequest.userRole) {
                return false;
            }
            String question = this.question;
            if (question != null ? !question.equals(helpCommitRequest.question) : helpCommitRequest.question != null) {
                return false;
            }
            String vendor = this.vendor;
            if (vendor != null ? !vendor.equals(helpCommitRequest.vendor) : helpCommitRequest.vendor != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            String classKey = this.classKey;
            // Example: classKey null, userRole 1, question and vendor null give ((0 + 0) * 31 + 1)
            // * 31 = 31, then (31 + 0) * 31 = 961, plus 0, so 961.
            int i = (((classKey != null ? classKey.hashCode() : 0) + 0) * 31 + this.userRole) * 31;
            String question = this.question;
            int hashWithQuestion = (i + (question != null ? question.hashCode() : 0)) * 31;
            String vendor = this.vendor;
            return hashWithQuestion + (vendor != null ? vendor.hashCode() : 0);
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Shallow copy; all four fields are a primitive or an immutable String, so the clone
            // is fully independent.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class HelpCommitResponse implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;

        @RpcFieldTag(a = 2)
        @SerializedName("err_tips")
        public String errTips;

        /**
         * Declared before errTipsEn yet tagged 4, after errTipsEn's 3; equals and hashCode follow
         * the tag order 1 to 4, not declaration order.
         */
        @RpcFieldTag(a = 4)
        public HelpCommitStruct data;

        @RpcFieldTag(a = 3)
        @SerializedName("err_tips_en")
        public String errTipsEn;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof HelpCommitResponse)) {
                return super.equals(o);
            }
            // Null or another type already went to Object.equals above; from here every one of the
            // four fields must match, with two nulls counted as equal.
            HelpCommitResponse helpCommitResponse = (HelpCommitResponse) o;
            if (this.errNo != helpCommitResponse.errNo) {
                return false;
            }
            String errTips = this.errTips;
            if (errTips != null ? !errTips.equals(helpCommitResponse.errTips) : helpCommitResponse.errTips != null) {
                return false;
            }
            String errTipsEn = this.errTipsEn;
            if (errTipsEn != null ? !errTipsEn.equals(helpCommitResponse.errTipsEn) : helpCommitResponse.errTipsEn != null) {
                return false;
            }
            HelpCommitStruct helpCommitStruct = this.data;
            if (helpCommitStruct != null ? !helpCommitStruct.equals(helpCommitResponse.data) : helpCommitResponse.data != null) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Example: errNo 0 and errTips "a" (hash 97), rest null, give 0, then (0 + 97) * 31 =
            // 3007, then 3007 * 31 = 93217, plus 0, so 93217.
            int i = (this.errNo + 0) * 31;
            String errTips = this.errTips;
            int hashWithTips = (i + (errTips != null ? errTips.hashCode() : 0)) * 31;
            String errTipsEn = this.errTipsEn;
            int hashWithTipsEn = (hashWithTips + (errTipsEn != null ? errTipsEn.hashCode() : 0)) * 31;
            HelpCommitStruct helpCommitStruct = this.data;
            return hashWithTipsEn + (helpCommitStruct != null ? helpCommitStruct.hashCode() : 0);
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Shallow: the clone shares the same HelpCommitStruct instance, so changing
            // data.remain through one shows in both.
            return super.clone();
        }
    }

    @RpcKeep
    public static final class HelpCommitStruct implements Serializable, Cloneable {

        private static final long serialVersionUID = 0L;

        @RpcFieldTag(a = 1)
        public int remain;

        @RpcFieldTag(a = 2)
        @SerializedName("last_time")
        public long lastTime;

        @Override
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof HelpCommitStruct)) {
                return super.equals(o);
            }
            HelpCommitStruct helpCommitStruct = (HelpCommitStruct) o;
            if (this.remain != helpCommitStruct.remain) {
                return false;
            }
            // Both fields are primitives, so plain == checks suffice and no null case exists.
            return this.lastTime == helpCommitStruct.lastTime;
        }

        @Override
        public int hashCode() {
            int i = (0 + this.remain) * 31;
            long lastTime = this.lastTime;
            // Folds the 64-bit lastTime into an int by XOR of its high and low halves, like
            // Long.hashCode. Example: remain 0 and lastTime (1L << 32) | 5 give high half 1 XOR
            // low half 5 = 4, and 0 * 31 + 4 = 4.
            return i + ((int) (lastTime ^ (lastTime >>> 32)));
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // With only primitive fields, the shallow copy from Object.clone is fully independent
            // of the source.
            return super.clone();
        }
    }
}
