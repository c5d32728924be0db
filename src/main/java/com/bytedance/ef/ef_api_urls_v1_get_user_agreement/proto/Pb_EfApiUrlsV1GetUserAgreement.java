/*
 * Holds a field-less request message and a response message whose public, mutable fields carry
 * err_no, err_tips, ts and url, tagged with @RpcFieldTag numbers and, where @SerializedName is
 * present, Gson JSON keys. equals and hashCode compare field contents, clone is the shallow
 * Object.clone, and callers set or read fields directly with no required call order.
 */
package com.bytedance.ef.ef_api_urls_v1_get_user_agreement.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_EfApiUrlsV1GetUserAgreement {
    @RpcKeep
    public static final class UrlsV1GetUserAgreementRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        /**
         * Having no fields, all instances compare equal; null or a foreign type reaches
         * Object.equals and fails its identity test.
         */
        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UrlsV1GetUserAgreementRequest)) {
                return super.equals(obj);
            }
            return true;
        }

        @Override // java.lang.Object
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * Returns one constant so that equal instances, which here means all instances, hash
         * alike.
         */
        @Override // java.lang.Object
        public int hashCode() {
            return 0;
        }
    }

    @RpcKeep
    public static final class UrlsV1GetUserAgreementResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;

        @RpcFieldTag(a = 2)
        @SerializedName("err_tips")
        public String errTips;

        @RpcFieldTag(a = 3)
        public long ts;

        @RpcFieldTag(a = 4)
        public String url;

        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UrlsV1GetUserAgreementResponse)) {
                return super.equals(obj);
            }
            // Checks run in tag order and stop at the first mismatch; a null String matches only
            // another null.
            UrlsV1GetUserAgreementResponse other = (UrlsV1GetUserAgreementResponse) obj;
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
            String url = this.url;
            String otherUrl = other.url;
            if (url != null) {
                if (!url.equals(otherUrl)) {
                    return false;
                }
            } else if (otherUrl != null) {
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
            // Builds the hash in tag order with multiplier 31, nulls counted as 0; errNo 3 with
            // all else null or 0 gives 3 × 29791 = 89373.
            int result = (this.errNo + 0) * 31;
            String errTips = this.errTips;
            int result2 = (result + (errTips != null ? errTips.hashCode() : 0)) * 31;
            long ts = this.ts;
            // ts is reduced to an int by XORing its upper and lower 32 bits, so 2^32 + 5 gives 1
            // XOR 5 = 4.
            int result3 = (result2 + ((int) (ts ^ (ts >>> 32)))) * 31;
            String url = this.url;
            return result3 + (url != null ? url.hashCode() : 0);
        }
    }
}
