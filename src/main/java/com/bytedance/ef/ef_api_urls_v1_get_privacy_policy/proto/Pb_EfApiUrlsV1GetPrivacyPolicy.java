/*
 * Pairs a field-less request message with a response message whose public, mutable fields hold
 * err_no, err_tips, ts and url, each with an @RpcFieldTag number and, where @SerializedName is
 * given, a Gson JSON key. Both classes are plain value holders: equals and hashCode work on field
 * contents, clone makes a shallow copy through Object.clone, and no call order is needed.
 */
package com.bytedance.ef.ef_api_urls_v1_get_privacy_policy.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_EfApiUrlsV1GetPrivacyPolicy {
    @RpcKeep
    public static final class UrlsV1GetPrivacyPolicyRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        /**
         * Any two instances of this field-less class are equal; a non-instance, including null,
         * falls to Object.equals, which compares identity and so yields false.
         */
        @Override // java.lang.Object
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UrlsV1GetPrivacyPolicyRequest)) {
                return super.equals(obj);
            }
            return true;
        }

        @Override // java.lang.Object
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * A constant keeps hashCode consistent with equals, since every instance equals every
         * other.
         */
        @Override // java.lang.Object
        public int hashCode() {
            return 0;
        }
    }

    @RpcKeep
    public static final class UrlsV1GetPrivacyPolicyResponse implements Serializable, Cloneable {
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
            if (!(obj instanceof UrlsV1GetPrivacyPolicyResponse)) {
                return super.equals(obj);
            }
            // Fields are compared in tag order 1 to 4; two null Strings count as equal, while null
            // against non-null never does.
            UrlsV1GetPrivacyPolicyResponse other = (UrlsV1GetPrivacyPolicyResponse) obj;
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
            // Folds fields in tag order with multiplier 31, counting null as 0 and letting int
            // overflow wrap; errNo 1 with everything else null or 0 gives ((1 × 31 + 0) × 31 + 0)
            // × 31 + 0 = 29791.
            int result = (this.errNo + 0) * 31;
            String errTips = this.errTips;
            int result2 = (result + (errTips != null ? errTips.hashCode() : 0)) * 31;
            long ts = this.ts;
            // XORs the long's high and low halves into an int; ts = 2^32 + 5 gives 1 XOR 5 = 4.
            int result3 = (result2 + ((int) (ts ^ (ts >>> 32)))) * 31;
            String url = this.url;
            return result3 + (url != null ? url.hashCode() : 0);
        }
    }
}
