/*
 * A request made of a shared common-parameter object plus a content string, and a response that
 * adds a filteredContent string to the usual error fields. Both are mutable public-field types
 * with null-safe value equals, a matching 31-based hashCode over the same fields, and a shallow
 * clone. RpcFieldTag numbers follow declaration order, and SerializedName sets the snake_case JSON
 * key wherever it differs from the Java name.
 */
package com.bytedance.ex.chat_v1_antidirt_check.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;
import com.tt.exkid.Common;

import java.io.Serializable;

public final class Pb_ChatV1AntidirtCheck {
    /**
     * Both fields may be left null; nothing here requires commonParams or content.
     */
    @RpcKeep
    public static final class ChatV1AntidirtCheckRequest implements Serializable, Cloneable {
        /**
         * A fixed serialization id, unaffected by later field changes.
         */
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("common_params")
        public Common.CommonParams commonParams;
        @RpcFieldTag(a = 2)
        public String content;

        /**
         * commonParams is compared through Common.CommonParams.equals and content through
         * String.equals, with two nulls counted as equal. Any other type, or null, falls to
         * Object.equals, which gives false after the identity check.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof Pb_ChatV1AntidirtCheck.ChatV1AntidirtCheckRequest)) {
                return super.equals(obj);
            } else {
                Pb_ChatV1AntidirtCheck.ChatV1AntidirtCheckRequest other = (Pb_ChatV1AntidirtCheck.ChatV1AntidirtCheckRequest)obj;
                if (this.commonParams == null) {
                    if (other.commonParams != null) {
                        return false;
                    }
                } else if (!this.commonParams.equals(other.commonParams)) {
                    return false;
                }

                if (this.content == null) {
                    if (other.content != null) {
                        return false;
                    }
                } else if (!this.content.equals(other.content)) {
                    return false;
                }

                return true;
            }
        }

        /**
         * Example: commonParams null and content "a" give 0, then 0*31 + 97 = 97, since String
         * hashCode of "a" is 97.
         */
        public int hashCode() {
            int initial = 0;
            int result = initial * 31 + (this.commonParams == null ? 0 : this.commonParams.hashCode());
            result = result * 31 + (this.content == null ? 0 : this.content.hashCode());
            return result;
        }

        /**
         * Shallow copy: the clone shares the same CommonParams instance, so mutating it through
         * one request changes the other.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * errNo is 0 when unset. filteredContent is a separate string next to the error fields and is
     * compared and hashed like them.
     */
    @RpcKeep
    public static final class ChatV1AntidirtCheckResponse implements Serializable, Cloneable {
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
        @RpcFieldTag(a = 4)
        public String message;
        @RpcFieldTag(a = 5)
        @SerializedName("filtered_content")
        public String filteredContent;

        /**
         * The int errNo is checked first; then each string is compared null-safely, in field
         * order.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof Pb_ChatV1AntidirtCheck.ChatV1AntidirtCheckResponse)) {
                return super.equals(obj);
            } else {
                Pb_ChatV1AntidirtCheck.ChatV1AntidirtCheckResponse other = (Pb_ChatV1AntidirtCheck.ChatV1AntidirtCheckResponse)obj;
                if (this.errNo != other.errNo) {
                    return false;
                } else {
                    if (this.errTips == null) {
                        if (other.errTips != null) {
                            return false;
                        }
                    } else if (!this.errTips.equals(other.errTips)) {
                        return false;
                    }

                    if (this.errTipsEn == null) {
                        if (other.errTipsEn != null) {
                            return false;
                        }
                    } else if (!this.errTipsEn.equals(other.errTipsEn)) {
                        return false;
                    }

                    if (this.message == null) {
                        if (other.message != null) {
                            return false;
                        }
                    } else if (!this.message.equals(other.message)) {
                        return false;
                    }

                    if (this.filteredContent == null) {
                        if (other.filteredContent != null) {
                            return false;
                        }
                    } else if (!this.filteredContent.equals(other.filteredContent)) {
                        return false;
                    }

                    return true;
                }
            }
        }

        /**
         * Same 31-based fold starting from errNo, with each null string adding 0; int overflow
         * wraps silently.
         */
        public int hashCode() {
            int initial = 0;
            int result = initial * 31 + this.errNo;
            result = result * 31 + (this.errTips == null ? 0 : this.errTips.hashCode());
            result = result * 31 + (this.errTipsEn == null ? 0 : this.errTipsEn.hashCode());
            result = result * 31 + (this.message == null ? 0 : this.message.hashCode());
            result = result * 31 + (this.filteredContent == null ? 0 : this.filteredContent.hashCode());
            return result;
        }

        /**
         * Every field is a String or an int, so the shallow copy shares no mutable state with the
         * original.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
