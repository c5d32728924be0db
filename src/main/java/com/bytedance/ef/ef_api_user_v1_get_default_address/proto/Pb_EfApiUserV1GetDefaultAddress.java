/*
 * Declares the messages for reading a default address: an empty request, and a response that
 * carries errNo, errTips, ts and a Pb_EfApiCommon.UserV1Address as data. Both classes give value
 * equality with a hash built from the same fields. clone makes a shallow copy, so a cloned
 * response shares its data object with the original.
 */
package com.bytedance.ef.ef_api_user_v1_get_default_address.proto;

import com.bytedance.ef.ef_api_common.proto.Pb_EfApiCommon;
import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_EfApiUserV1GetDefaultAddress {
    /**
     * Request with no fields: all instances are equal to each other and every one of them hashes
     * to 0.
     */
    @RpcKeep
    public static final class UserV1GetDefaultAddressRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof UserV1GetDefaultAddressRequest)) {
                // Handles null and other types; Object.equals compares identity, which was already
                // ruled out above, so the result is false.
                return super.equals(o);
            } else {
                return true;
            }
        }

        public int hashCode() {
            byte seed = 0;
            int result = seed + 0;
            return result;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Envelope whose data stays null unless it is set; equals and hashCode treat a null data as a
     * value of its own that matches only null.
     */
    @RpcKeep
    public static final class UserV1GetDefaultAddressResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 3)
        public long ts;
        @RpcFieldTag(a = 4)
        public Pb_EfApiCommon.UserV1Address data;

        /**
         * Compares errNo, errTips, ts and data in that order and returns false at the first
         * difference.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof UserV1GetDefaultAddressResponse)) {
                return super.equals(o);
            } else {
                Pb_EfApiUserV1GetDefaultAddress.UserV1GetDefaultAddressResponse other = (Pb_EfApiUserV1GetDefaultAddress.UserV1GetDefaultAddressResponse)o;
                if (this.errNo != other.errNo) {
                    return false;
                } else {
                    if (this.errTips != null) {
                        if (!this.errTips.equals(other.errTips)) {
                            return false;
                        }
                    } else if (other.errTips != null) {
                        return false;
                    }

                    if (this.ts != other.ts) {
                        return false;
                    } else {
                        if (this.data != null) {
                            if (!this.data.equals(other.data)) {
                                return false;
                            }
                        } else if (other.data != null) {
                            return false;
                        }

                        return true;
                    }
                }
            }
        }

        /**
         * With errNo 0, errTips null, ts 1 and data null, the result is ((0*31+0)*31+1)*31+0 = 31.
         */
        public int hashCode() {
            byte seed = 0;
            int result = seed + this.errNo;
            result = result * 31 + (this.errTips != null ? this.errTips.hashCode() : 0);
            result = result * 31 + (int)(this.ts ^ this.ts >>> 32);
            result = result * 31 + (this.data != null ? this.data.hashCode() : 0);
            return result;
        }

        /**
         * Object.clone copies the fields as they are, so the copy and the original point to the
         * same UserV1Address instance.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
