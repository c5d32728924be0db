/*
 * Holds the request and response messages for fetching a coupon list. The request carries
 * pagination and a coupon status. The response wraps an error number, error tips, a ts value and a
 * UserV1CouponList, which holds a total count and a list of Pb_EfApiCommon.OperatingV1Coupon
 * entries. Each class keeps public fields tagged with RpcFieldTag numbers and, where the JSON key
 * differs from the Java name, a Gson @SerializedName. Each class defines value equality and a
 * matching hash over all of its fields, and clone gives a shallow copy that shares nested objects
 * and lists with the source.
 */
package com.bytedance.ef.ef_api_user_v1_get_coupon_list.proto;

import com.bytedance.ef.ef_api_common.proto.Pb_EfApiCommon;
import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_EfApiUserV1GetCouponList {
    /**
     * Request body with no validation: a null pagination is carried as is and compares equal only
     * to another null pagination.
     */
    @RpcKeep
    public static final class UserV1GetCouponListRequest implements Serializable, Cloneable {
        /**
         * Java serialization checks this UID, so keeping it fixed lets data written by one build
         * be read by another while the fields stay compatible.
         */
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        public Pb_EfApiCommon.PaginationStruct pagination;
        @RpcFieldTag(a = 2)
        @SerializedName("coupon_status")
        public int couponStatus;

        /**
         * Compares pagination null-safely first, then couponStatus; any field added later must be
         * added here and in hashCode together, or equal objects could hash differently.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Pb_EfApiUserV1GetCouponList.UserV1GetCouponListRequest)) {
                // Reached for null or an object of another type; Object.equals compares identity,
                // which already failed above, so the result is false.
                return super.equals(o);
            } else {
                Pb_EfApiUserV1GetCouponList.UserV1GetCouponListRequest other = (Pb_EfApiUserV1GetCouponList.UserV1GetCouponListRequest)o;
                if (this.pagination != null) {
                    if (!this.pagination.equals(other.pagination)) {
                        return false;
                    }
                } else if (other.pagination != null) {
                    return false;
                }

                return this.couponStatus == other.couponStatus;
            }
        }

        /**
         * Folds the fields in the same order that equals checks them, so equal objects hash alike;
         * for example, a null pagination with couponStatus 3 gives 0*31+3 = 3.
         */
        public int hashCode() {
            byte seed = 0;
            int result = seed + (this.pagination != null ? this.pagination.hashCode() : 0);
            result = result * 31 + this.couponStatus;
            return result;
        }

        /**
         * Object.clone copies each field as is, so the copy shares the same pagination object; the
         * class is Cloneable, so the exception is not thrown here.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Response envelope: errNo and errTips carry the outcome and data the payload, and data stays
     * null unless it is set.
     */
    @RpcKeep
    public static final class UserV1GetCouponListResponse implements Serializable, Cloneable {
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
        public Pb_EfApiUserV1GetCouponList.UserV1CouponList data;

        /**
         * Checks errNo, errTips, ts, then data, and returns false at the first difference; a null
         * errTips or data matches only another null.
         */
        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Pb_EfApiUserV1GetCouponList.UserV1GetCouponListResponse)) {
                return super.equals(o);
            } else {
                Pb_EfApiUserV1GetCouponList.UserV1GetCouponListResponse other = (Pb_EfApiUserV1GetCouponList.UserV1GetCouponListResponse)o;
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
         * With errNo 2 and every other field null or zero, the result is ((2*31)*31)*31 = 59582.
         */
        public int hashCode() {
            byte seed = 0;
            int result = seed + this.errNo;
            result = result * 31 + (this.errTips != null ? this.errTips.hashCode() : 0);
            // Folds the long into an int by XOR of its high and low halves, as Long.hashCode does;
            // for example, ts = 0x100000001 gives (int)0x100000000 = 0.
            result = result * 31 + (int)(this.ts ^ this.ts >>> 32);
            result = result * 31 + (this.data != null ? this.data.hashCode() : 0);
            return result;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }

    /**
     * Payload of the response; couponList is marked REPEATED in its tag to match its List type.
     */
    @RpcKeep
    public static final class UserV1CouponList implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;
        @RpcFieldTag(a = 1)
        @SerializedName("total_count")
        public long totalCount;
        @RpcFieldTag(
                a = 2,
                b = RpcFieldTag.Tag.REPEATED
        )
        @SerializedName("coupon_list")
        public List<Pb_EfApiCommon.OperatingV1Coupon> couponList;

        public boolean equals(Object o) {
            if (o == this) {
                return true;
            } else if (!(o instanceof Pb_EfApiUserV1GetCouponList.UserV1CouponList)) {
                return super.equals(o);
            } else {
                Pb_EfApiUserV1GetCouponList.UserV1CouponList other = (Pb_EfApiUserV1GetCouponList.UserV1CouponList)o;
                if (this.totalCount != other.totalCount) {
                    return false;
                } else {
                    // List.equals compares size and then elements in order, so the same coupons in
                    // a different order make two objects unequal.
                    if (this.couponList != null) {
                        if (!this.couponList.equals(other.couponList)) {
                            return false;
                        }
                    } else if (other.couponList != null) {
                        return false;
                    }

                    return true;
                }
            }
        }

        public int hashCode() {
            byte seed = 0;
            // totalCount enters the hash through the same high-half XOR low-half folding used for
            // the other long fields.
            int result = seed + (int)(this.totalCount ^ this.totalCount >>> 32);
            result = result * 31 + (this.couponList != null ? this.couponList.hashCode() : 0);
            return result;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }
    }
}
