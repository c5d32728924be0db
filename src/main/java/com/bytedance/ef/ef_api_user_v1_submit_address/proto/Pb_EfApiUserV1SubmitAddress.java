/*
 * Holds the request and response payloads for submitting an address. The request carries receiver
 * phone and name, province, city and county ids, a street detail and an address id, all as
 * Strings. The response returns an error code, error tips, a timestamp and a
 * Pb_EfApiCommon.UserV1Address. Each class is a mutable holder with public fields that are set
 * after the no-argument constructor. Its equals and hashCode walk the same fields in the same
 * order, and clone yields a shallow copy.
 */
package com.bytedance.ef.ef_api_user_v1_submit_address.proto;

import com.bytedance.ef.ef_api_common.proto.Pb_EfApiCommon;
import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 提交地址信息
 */
public final class Pb_EfApiUserV1SubmitAddress {

    /**
     * response
     */
    @RpcKeep
    public static final class UserV1SubmitAddressResponse implements Serializable, Cloneable {
        /**
         * A fixed value of 0 ties serialization compatibility to this constant, not to the field
         * layout.
         */
        private static final long serialVersionUID = 0L;

        // 错误码
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;

        // 错误信息
        @RpcFieldTag(a = 2)
        @SerializedName("err_tips")
        public String errTips;

        // 请求时间戳
        @RpcFieldTag(a = 3)
        public long ts;

        // 地址信息
        @RpcFieldTag(a = 4)
        public Pb_EfApiCommon.UserV1Address data;

        /**
         * 没有赋值default值
         */
        public UserV1SubmitAddressResponse() {
            super();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Any other type, null included, reaches Object.equals, which is false here because
            // the identity case has already returned.
            if (!(obj instanceof UserV1SubmitAddressResponse)) {
                return super.equals(obj);
            }

            final UserV1SubmitAddressResponse other = (UserV1SubmitAddressResponse) obj;
            if (errNo != other.errNo) {
                return false;
            }
            if (errTips == null ? other.errTips != null : !errTips.equals(other.errTips)) {
                return false;
            }
            if (ts != other.ts) {
                return false;
            }
            if (data == null ? other.data != null : !data.equals(other.data)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int hashCode = 0;
            // With errNo = 2 and every other field null or 0, the running value goes 2, 62, 1922,
            // 59582. Each later field multiplies the earlier ones by another 31, and int overflow
            // simply wraps.
            hashCode = hashCode * 31 + errNo;
            hashCode = hashCode * 31 + (errTips == null ? 0 : errTips.hashCode());
            hashCode = hashCode * 31 + (int) (ts ^ ts >>> 32);
            hashCode = hashCode * 31 + (data == null ? 0 : data.hashCode());
            return hashCode;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // The copy is shallow, so it shares its data object with the original.
            return super.clone();
        }
    }

    /**
     * request
     */
    @RpcKeep
    public static final class UserV1SubmitAddressRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        // 手机号
        @RpcFieldTag(a = 1)
        @SerializedName("receiver_phone")
        public String receiverPhone;

        // 联系人
        @RpcFieldTag(a = 2)
        @SerializedName("receiver_name")
        public String receiverName;

        // 省份编号
        @RpcFieldTag(a = 3)
        @SerializedName("province_id")
        public String provinceId;

        // 城市编号
        @RpcFieldTag(a = 4)
        @SerializedName("city_id")
        public String cityId;

        // 地区编号
        @RpcFieldTag(a = 5)
        @SerializedName("county_id")
        public String countyId;

        // 街道地址
        @RpcFieldTag(a = 6)
        @SerializedName("address_detail")
        public String addressDetail;

        // 地址编号
        @RpcFieldTag(a = 7)
        @SerializedName("address_id")
        public String addressId;

        /**
         * 没有赋值default值
         */
        public UserV1SubmitAddressRequest() {
            // All seven fields start as null, and this class enforces no required field.
            super();
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof UserV1SubmitAddressRequest)) {
                return super.equals(obj);
            }

            final UserV1SubmitAddressRequest other = (UserV1SubmitAddressRequest) obj;
            // The comparison is null-aware: two null phones count as equal, while a null and a
            // non-null phone never do. The same pattern repeats for the six fields below.
            if (receiverPhone == null ? other.receiverPhone != null
                    : !receiverPhone.equals(other.receiverPhone)) {
                return false;
            }
            if (receiverName == null ? other.receiverName != null
                    : !receiverName.equals(other.receiverName)) {
                return false;
            }
            if (provinceId == null ? other.provinceId != null
                    : !provinceId.equals(other.provinceId)) {
                return false;
            }
            if (cityId == null ? other.cityId != null : !cityId.equals(other.cityId)) {
                return false;
            }
            if (countyId == null ? other.countyId != null : !countyId.equals(other.countyId)) {
                return false;
            }
            if (addressDetail == null ? other.addressDetail != null
                    : !addressDetail.equals(other.addressDetail)) {
                return false;
            }
            if (addressId == null ? other.addressId != null : !addressId.equals(other.addressId)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // This reads the same seven fields, in the same order, as equals. Any new field must
            // be added to both, or equal requests could hash differently.
            int hashCode = 0;
            hashCode = hashCode * 31 + (receiverPhone == null ? 0 : receiverPhone.hashCode());
            hashCode = hashCode * 31 + (receiverName == null ? 0 : receiverName.hashCode());
            hashCode = hashCode * 31 + (provinceId == null ? 0 : provinceId.hashCode());
            hashCode = hashCode * 31 + (cityId == null ? 0 : cityId.hashCode());
            hashCode = hashCode * 31 + (countyId == null ? 0 : countyId.hashCode());
            hashCode = hashCode * 31 + (addressDetail == null ? 0 : addressDetail.hashCode());
            hashCode = hashCode * 31 + (addressId == null ? 0 : addressId.hashCode());
            return hashCode;
        }

        @Override
        public Object clone() throws CloneNotSupportedException {
            // Every field is a String and Strings are immutable, so reassigning fields on the copy
            // leaves the original unchanged.
            return super.clone();
        }
    }
}
