/*
 * Defines a field-less request message, a response message with err_no, err_tips, ts and a nested
 * data object, and that data class holding warrant_id and expire_at. All fields are public and
 * mutable, tagged with @RpcFieldTag numbers and, where named, Gson JSON keys. The response's
 * equals and hashCode reach into the nested data's own equals and hashCode, so the data class's
 * rules decide part of the response's identity. clone in every class is the shallow Object.clone.
 */
package com.bytedance.ef.ef_api_urls_v1_get_singsound_token.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_EfApiUrlsV1GetSingsoundToken {
    @RpcKeep
    public static final class UrlsV1GetSingSoundTokenRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        /**
         * All instances are equal because the class has no fields; null or another type falls to
         * Object.equals, whose identity test returns false.
         */
        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UrlsV1GetSingSoundTokenRequest)) {
                return super.equals(obj);
            }
            return true;
        }

        @Override // java.lang.Object
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override // java.lang.Object
        public int hashCode() {
            return 0;
        }
    }

    @RpcKeep
    public static final class UrlsV1GetSingSoundTokenResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        /**
         * Declared first but tagged 4; equals and hashCode handle it last, after the fields tagged
         * 1 to 3.
         */
        @RpcFieldTag(a = 4)
        public UrlsV1SingSoundTokenData data;

        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;

        @RpcFieldTag(a = 2)
        @SerializedName("err_tips")
        public String errTips;

        @RpcFieldTag(a = 3)
        public long ts;

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UrlsV1GetSingSoundTokenResponse)) {
                return super.equals(obj);
            }
            UrlsV1GetSingSoundTokenResponse other = (UrlsV1GetSingSoundTokenResponse) obj;
            if (this.errNo != other.errNo) {
                return false;
            }
            String errTips = this.errTips;
            String otherErrTips = other.errTips;
            if (errTips != null) {
                if (!errTips.equals(otherErrTips)) {
                    return false;
                }
            } else if (otherErrTips != null) {
                return false;
            }
            if (this.ts != other.ts) {
                return false;
            }
            // Compared through UrlsV1SingSoundTokenData.equals, so responses match only when
            // warrantId and expireAt match too; a null data equals only a null data.
            UrlsV1SingSoundTokenData data = this.data;
            UrlsV1SingSoundTokenData otherData = other.data;
            if (data != null) {
                if (!data.equals(otherData)) {
                    return false;
                }
            } else if (otherData != null) {
                return false;
            }
            return true;
        }

        /**
         * Shallow copy: the clone shares the same data object, so changing data.warrantId through
         * one response changes it for both; clone data as well for an independent copy.
         */
        @Override // java.lang.Object
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override // java.lang.Object
        public int hashCode() {
            // Multiplier-31 fold in tag order with nulls as 0; errNo 2 with everything else null
            // or 0 gives 2 × 31 × 31 × 31 = 59582.
            int result = (this.errNo + 0) * 31;
            String errTips = this.errTips;
            int result2 = (result + (errTips != null ? errTips.hashCode() : 0)) * 31;
            long ts = this.ts;
            int result3 = (result2 + ((int) (ts ^ (ts >>> 32)))) * 31;
            UrlsV1SingSoundTokenData data = this.data;
            return result3 + (data != null ? data.hashCode() : 0);
        }
    }

    @RpcKeep
    public static final class UrlsV1SingSoundTokenData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        /**
         * Tagged 2 though declared before the tag-1 field; equals and hashCode take warrantId
         * first.
         */
        @RpcFieldTag(a = 2)
        @SerializedName("expire_at")
        public long expireAt;

        @RpcFieldTag(a = 1)
        @SerializedName("warrant_id")
        public String warrantId;

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UrlsV1SingSoundTokenData)) {
                return super.equals(obj);
            }
            UrlsV1SingSoundTokenData other = (UrlsV1SingSoundTokenData) obj;
            String warrantId = this.warrantId;
            String otherWarrantId = other.warrantId;
            if (warrantId != null) {
                if (!warrantId.equals(otherWarrantId)) {
                    return false;
                }
            } else if (otherWarrantId != null) {
                return false;
            }
            if (this.expireAt != other.expireAt) {
                return false;
            }
            return true;
        }

        @Override // java.lang.Object
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        @Override // java.lang.Object
        public int hashCode() {
            // warrantId null and expireAt 7 give 0 × 31 + 7 = 7; expireAt's high and low 32 bits
            // are XORed before adding.
            String warrantId = this.warrantId;
            int result = (0 + (warrantId != null ? warrantId.hashCode() : 0)) * 31;
            long expireAt = this.expireAt;
            return result + ((int) (expireAt ^ (expireAt >>> 32)));
        }
    }
}
