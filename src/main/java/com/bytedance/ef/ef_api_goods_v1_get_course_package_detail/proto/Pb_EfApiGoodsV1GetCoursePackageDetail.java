/*
 * Defines the message types for a course-package detail call. The request names a product by three
 * optional string ids (skuId, pskuId, spuId). The response carries errNo, errTips, ts and a
 * GoodsV1GetCoursePackageDetailData. That data holds two GoodsV1CoursePackage values from the
 * shared goods-common types, a raw int user goods status, a GoodsV1BuyedPackage and an
 * iapApproving flag. The GoodsV1UserGoodsStatus enum maps that status number to named constants.
 * Every message type compares and hashes all of its fields, and nested types defer to their own
 * equals and hashCode.
 */
package com.bytedance.ef.ef_api_goods_v1_get_course_package_detail.proto;

import com.bytedance.ef.ef_api_goods_v1_goods_common.proto.Pb_EfApiGoodsV1GoodsCommon;
import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_EfApiGoodsV1GetCoursePackageDetail {
    /**
     * Maps the wire numbers 0 to 3 to constants. Gson writes and reads each constant as the string
     * in its SerializedName, so user_goods_status_can_buy appears in JSON as "1" rather than as
     * its name.
     */
    @RpcKeep
    public enum GoodsV1UserGoodsStatus {
        @SerializedName("0")
        user_goods_status_unknown(0),
        @SerializedName("1")
        user_goods_status_can_buy(1),
        @SerializedName("2")
        user_goods_status_sold_out(2),
        @SerializedName("3")
        user_goods_status_buyed(3),
        /**
         * Carries -1 to mark a constant with no real number: getValue throws on it, and
         * findByValue never returns it.
         */
        UNRECOGNIZED(-1);
        
        /**
         * Plain int copies of each constant's number. They allow switching on or comparing the raw
         * userGoodsStatus int without going through the enum.
         */
        public static final int user_goods_status_buyed_VALUE = 3;
        public static final int user_goods_status_can_buy_VALUE = 1;
        public static final int user_goods_status_sold_out_VALUE = 2;
        public static final int user_goods_status_unknown_VALUE = 0;
        private final int value;

        /**
         * Returns the number passed to the constructor, for example 2 for
         * user_goods_status_sold_out; it is not the enum's ordinal.
         */
        public final int getValue() {
            if (this != UNRECOGNIZED) {
                return this.value;
            }
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }

        /**
         * Tests 0, 1 and 2 in turn, then returns null for anything but 3. Inputs such as 5 or -1
         * therefore yield null rather than UNRECOGNIZED, and callers must check for null.
         */
        public static GoodsV1UserGoodsStatus findByValue(int value) {
            if (value == 0) {
                return user_goods_status_unknown;
            }
            if (value == 1) {
                return user_goods_status_can_buy;
            }
            if (value == 2) {
                return user_goods_status_sold_out;
            }
            if (value != 3) {
                return null;
            }
            return user_goods_status_buyed;
        }

        private GoodsV1UserGoodsStatus(int value) {
            this.value = value;
        }
    }

    /**
     * All three ids are nullable strings, and two requests are equal only when each id pair is
     * both null or equal.
     */
    @RpcKeep
    public static final class GoodsV1GetCoursePackageDetailRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        @RpcFieldTag(a = 1)
        @SerializedName("sku_id")
        public String skuId;
        @RpcFieldTag(a = 2)
        @SerializedName("psku_id")
        public String pskuId;
        @RpcFieldTag(a = 3)
        @SerializedName("spu_id")
        public String spuId;

        public GoodsV1GetCoursePackageDetailRequest() {
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GoodsV1GetCoursePackageDetailRequest)) {
                return super.equals(obj);
            }
            GoodsV1GetCoursePackageDetailRequest goodsV1GetCoursePackageDetailRequest = (GoodsV1GetCoursePackageDetailRequest) obj;
            String fieldValue = this.skuId;
            if (fieldValue == null ? goodsV1GetCoursePackageDetailRequest.skuId != null : !fieldValue.equals(goodsV1GetCoursePackageDetailRequest.skuId)) {
                return false;
            }
            fieldValue = this.pskuId;
            if (fieldValue == null ? goodsV1GetCoursePackageDetailRequest.pskuId != null : !fieldValue.equals(goodsV1GetCoursePackageDetailRequest.pskuId)) {
                return false;
            }
            fieldValue = this.spuId;
            if (fieldValue == null ? goodsV1GetCoursePackageDetailRequest.spuId != null : !fieldValue.equals(goodsV1GetCoursePackageDetailRequest.spuId)) {
                return false;
            }
            return true;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * Folds skuId, pskuId and spuId with multiplier 31, so a request with only spuId set
         * hashes to spuId.hashCode(), since both earlier steps contribute 0.
         */
        public int hashCode() {
            int fieldHash = 0;
            String fieldValue = this.skuId;
            int hashCode = ((fieldValue != null ? fieldValue.hashCode() : 0) + 0) * 31;
            fieldValue = this.pskuId;
            hashCode = (hashCode + (fieldValue != null ? fieldValue.hashCode() : 0)) * 31;
            fieldValue = this.spuId;
            if (fieldValue != null) {
                fieldHash = fieldValue.hashCode();
            }
            return hashCode + fieldHash;
        }
    }

    /**
     * Same envelope as the other goods responses: errNo, errTips and ts under tags 1 to 3, and
     * data under tag 4 though it is declared first.
     */
    @RpcKeep
    public static final class GoodsV1GetCoursePackageDetailResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        @RpcFieldTag(a = 4)
        public GoodsV1GetCoursePackageDetailData data;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 3)
        public long ts;

        public GoodsV1GetCoursePackageDetailResponse() {
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GoodsV1GetCoursePackageDetailResponse)) {
                return super.equals(obj);
            }
            GoodsV1GetCoursePackageDetailResponse goodsV1GetCoursePackageDetailResponse = (GoodsV1GetCoursePackageDetailResponse) obj;
            if (this.errNo != goodsV1GetCoursePackageDetailResponse.errNo) {
                return false;
            }
            String fieldValue = this.errTips;
            if (fieldValue == null ? goodsV1GetCoursePackageDetailResponse.errTips != null : !fieldValue.equals(goodsV1GetCoursePackageDetailResponse.errTips)) {
                return false;
            }
            if (this.ts != goodsV1GetCoursePackageDetailResponse.ts) {
                return false;
            }
            GoodsV1GetCoursePackageDetailData goodsV1GetCoursePackageDetailData = this.data;
            if (goodsV1GetCoursePackageDetailData == null ? goodsV1GetCoursePackageDetailResponse.data != null : !goodsV1GetCoursePackageDetailData.equals(goodsV1GetCoursePackageDetailResponse.data)) {
                return false;
            }
            return true;
        }

        /**
         * Shallow copy: the clone and the original share one data object, including its nested
         * packages.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * Example: errNo 2 with the other fields null or 0 gives 2*31=62, then 62*31=1922, then
         * 1922*31=59582, plus 0.
         */
        public int hashCode() {
            int fieldHash = 0;
            int hashCode = ((this.errNo + 0) * 31) + (this.errTips != null ? this.errTips.hashCode() : 0);
            long ts = this.ts;
            hashCode = (hashCode * 31) + ((int) (ts ^ (ts >>> 32)));
            GoodsV1GetCoursePackageDetailData goodsV1GetCoursePackageDetailData = this.data;
            hashCode *= 31;
            if (goodsV1GetCoursePackageDetailData != null) {
                fieldHash = goodsV1GetCoursePackageDetailData.hashCode();
            }
            return hashCode + fieldHash;
        }
    }

    /**
     * Groups both course packages, the purchase status, the bought package and the iapApproving
     * flag. Every one of these fields takes part in equals and hashCode.
     */
    @RpcKeep
    public static final class GoodsV1GetCoursePackageDetailData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        @RpcFieldTag(a = 1)
        @SerializedName("course_package")
        public Pb_EfApiGoodsV1GoodsCommon.GoodsV1CoursePackage coursePackage;
        @RpcFieldTag(a = 2)
        @SerializedName("next_term_package")
        public Pb_EfApiGoodsV1GoodsCommon.GoodsV1CoursePackage nextTermPackage;
        /**
         * Kept as a raw int, so numbers outside 0 to 3 are stored as-is.
         * GoodsV1UserGoodsStatus.findByValue gives null for them.
         */
        @RpcFieldTag(a = 3)
        @SerializedName("user_goods_status")
        public int userGoodsStatus;
        @RpcFieldTag(a = 4)
        @SerializedName("buyed_package")
        public GoodsV1BuyedPackage buyedPackage;
        @RpcFieldTag(a = 5)
        @SerializedName("iap_approving")
        public boolean iapApproving;

        public GoodsV1GetCoursePackageDetailData() {
        }

        /**
         * The two GoodsV1CoursePackage fields are compared through that class's own equals. The
         * checks then run in tag order and stop at the first mismatch.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GoodsV1GetCoursePackageDetailData)) {
                return super.equals(obj);
            }
            GoodsV1GetCoursePackageDetailData goodsV1GetCoursePackageDetailData = (GoodsV1GetCoursePackageDetailData) obj;
            Pb_EfApiGoodsV1GoodsCommon.GoodsV1CoursePackage goodsV1CoursePackage = this.coursePackage;
            if (goodsV1CoursePackage == null ? goodsV1GetCoursePackageDetailData.coursePackage != null : !goodsV1CoursePackage.equals(goodsV1GetCoursePackageDetailData.coursePackage)) {
                return false;
            }
            goodsV1CoursePackage = this.nextTermPackage;
            if (goodsV1CoursePackage == null ? goodsV1GetCoursePackageDetailData.nextTermPackage != null : !goodsV1CoursePackage.equals(goodsV1GetCoursePackageDetailData.nextTermPackage)) {
                return false;
            }
            if (this.userGoodsStatus != goodsV1GetCoursePackageDetailData.userGoodsStatus) {
                return false;
            }
            GoodsV1BuyedPackage goodsV1BuyedPackage = this.buyedPackage;
            if (goodsV1BuyedPackage == null ? goodsV1GetCoursePackageDetailData.buyedPackage != null : !goodsV1BuyedPackage.equals(goodsV1GetCoursePackageDetailData.buyedPackage)) {
                return false;
            }
            // The flag is the last check, so reaching here means every earlier field already
            // matched.
            if (this.iapApproving == goodsV1GetCoursePackageDetailData.iapApproving) {
                return true;
            }
            return false;
        }

        /**
         * Shallow copy: both package objects and buyedPackage stay shared with the original.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * Example: only userGoodsStatus 2 set gives 0, then (0*31+2)*31=62, then (62+0)*31=1922,
         * plus 0 for iapApproving false, so 1922.
         */
        public int hashCode() {
            int fieldHash = 0;
            Pb_EfApiGoodsV1GoodsCommon.GoodsV1CoursePackage goodsV1CoursePackage = this.coursePackage;
            int hashCode = ((goodsV1CoursePackage != null ? goodsV1CoursePackage.hashCode() : 0) + 0) * 31;
            goodsV1CoursePackage = this.nextTermPackage;
            hashCode = (((hashCode + (goodsV1CoursePackage != null ? goodsV1CoursePackage.hashCode() : 0)) * 31) + this.userGoodsStatus) * 31;
            GoodsV1BuyedPackage goodsV1BuyedPackage = this.buyedPackage;
            if (goodsV1BuyedPackage != null) {
                fieldHash = goodsV1BuyedPackage.hashCode();
            }
            hashCode = (hashCode + fieldHash) * 31;
            return hashCode + (this.iapApproving ? 1 : 0);
        }
    }

    /**
     * Two ints and a nullable string, all of which take part in equals and hashCode.
     */
    @RpcKeep
    public static final class GoodsV1BuyedPackage implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        @RpcFieldTag(a = 1)
        public int term;
        @RpcFieldTag(a = 2)
        @SerializedName("course_type")
        public int courseType;
        @RpcFieldTag(a = 3)
        @SerializedName("course_type_name")
        public String courseTypeName;

        public GoodsV1BuyedPackage() {
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GoodsV1BuyedPackage)) {
                return super.equals(obj);
            }
            GoodsV1BuyedPackage goodsV1BuyedPackage = (GoodsV1BuyedPackage) obj;
            if (this.term != goodsV1BuyedPackage.term) {
                return false;
            }
            if (this.courseType != goodsV1BuyedPackage.courseType) {
                return false;
            }
            String fieldValue = this.courseTypeName;
            if (fieldValue == null ? goodsV1BuyedPackage.courseTypeName != null : !fieldValue.equals(goodsV1BuyedPackage.courseTypeName)) {
                return false;
            }
            return true;
        }

        /**
         * The fields are ints and a String, so reassigning a field on the clone does not touch the
         * original.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * Example: term 1, courseType 2 and courseTypeName null give 1*31+2=33, then 33*31=1023,
         * plus 0, so 1023.
         */
        public int hashCode() {
            int fieldHash = 0;
            int hashCode = ((this.term + 0) * 31) + this.courseType;
            String fieldValue = this.courseTypeName;
            hashCode *= 31;
            if (fieldValue != null) {
                fieldHash = fieldValue.hashCode();
            }
            return hashCode + fieldHash;
        }
    }
}
