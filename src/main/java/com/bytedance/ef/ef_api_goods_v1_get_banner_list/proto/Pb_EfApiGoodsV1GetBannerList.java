/*
 * Defines the message types for a banner-list call. GoodsV1GetBannerListRequest has no fields.
 * GoodsV1GetBannerListResponse holds errNo, errTips, the long ts and a GoodsV1BannerList, which in
 * turn holds a list of BannerInfo entries with five string fields. Each type compares and hashes
 * its own fields and delegates nested objects to their own equals and hashCode, so equality is
 * deep from the response down to each BannerInfo. Gson maps the annotated fields to snake_case
 * JSON keys such as err_no and fringe_pic, while unannotated fields keep their Java names.
 */
package com.bytedance.ef.ef_api_goods_v1_get_banner_list.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_EfApiGoodsV1GetBannerList {
    /**
     * With no fields, any two instances are equal and all of them hash to 0, which keeps equals
     * and hashCode consistent when used as map or set keys.
     */
    @RpcKeep
    public static final class GoodsV1GetBannerListRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0L;

        public GoodsV1GetBannerListRequest() {
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Another type, or null, falls through to Object.equals, which is identity and was
            // already ruled out above, so the result here is false.
            if (!(obj instanceof GoodsV1GetBannerListRequest)) {
                return super.equals(obj);
            }
            return true;
        }

        /**
         * Object.clone cannot throw here because the class implements Cloneable, and with no
         * fields there is nothing to share.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public int hashCode() {
            return 0;
        }
    }

    /**
     * Fields are declared data-first but carry tags 4, 1, 2, 3, and equals and hashCode walk them
     * in tag order: errNo, errTips, ts, data.
     */
    @RpcKeep
    public static final class GoodsV1GetBannerListResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        /**
         * May be null; equals treats two nulls as equal, and hashCode adds 0 for a null.
         */
        @RpcFieldTag(a = 4)
        public GoodsV1BannerList data;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 3)
        public long ts;

        public GoodsV1GetBannerListResponse() {
        }

        /**
         * Nested data is compared through GoodsV1BannerList.equals, so two responses match only if
         * every BannerInfo matches in the same order.
         */
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GoodsV1GetBannerListResponse)) {
                return super.equals(obj);
            }
            GoodsV1GetBannerListResponse goodsV1GetBannerListResponse = (GoodsV1GetBannerListResponse) obj;
            if (this.errNo != goodsV1GetBannerListResponse.errNo) {
                return false;
            }
            String fieldValue = this.errTips;
            if (fieldValue == null ? goodsV1GetBannerListResponse.errTips != null : !fieldValue.equals(goodsV1GetBannerListResponse.errTips)) {
                return false;
            }
            if (this.ts != goodsV1GetBannerListResponse.ts) {
                return false;
            }
            GoodsV1BannerList goodsV1BannerList = this.data;
            if (goodsV1BannerList == null ? goodsV1GetBannerListResponse.data != null : !goodsV1BannerList.equals(goodsV1GetBannerListResponse.data)) {
                return false;
            }
            return true;
        }

        /**
         * Shallow copy: the clone shares the same data object, so changing the clone's
         * data.bannerInfo list also changes the original's.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * Folds the fields with multiplier 31 in the same order as equals. For example, errNo 1
         * with the other fields null or 0 gives 1*31=31, then 31*31+0=961, then 961*31=29791, plus
         * 0 for data, so 29791; int overflow wraps silently.
         */
        public int hashCode() {
            int fieldHash = 0;
            int hashCode = ((this.errNo + 0) * 31) + (this.errTips != null ? this.errTips.hashCode() : 0);
            long ts = this.ts;
            // Folds the 64-bit ts into 32 bits by XOR of its high and low halves, which is the
            // same value Long.hashCode returns.
            hashCode = (hashCode * 31) + ((int) (ts ^ (ts >>> 32)));
            GoodsV1BannerList goodsV1BannerList = this.data;
            hashCode *= 31;
            if (goodsV1BannerList != null) {
                fieldHash = goodsV1BannerList.hashCode();
            }
            return hashCode + fieldHash;
        }
    }

    @RpcKeep
    public static final class GoodsV1BannerList implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        /**
         * Repeated field. List.equals and List.hashCode compare and hash the elements in order
         * through BannerInfo.equals and BannerInfo.hashCode, so reordering the banners changes
         * both.
         */
        @RpcFieldTag(a = 1, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("banner_info")
        public List<BannerInfo> bannerInfo;

        public GoodsV1BannerList() {
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GoodsV1BannerList)) {
                return super.equals(obj);
            }
            GoodsV1BannerList goodsV1BannerList = (GoodsV1BannerList) obj;
            List<BannerInfo> list = this.bannerInfo;
            if (list == null ? goodsV1BannerList.bannerInfo != null : !list.equals(goodsV1BannerList.bannerInfo)) {
                return false;
            }
            return true;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public int hashCode() {
            List<BannerInfo> list = this.bannerInfo;
            return 0 + (list != null ? list.hashCode() : 0);
        }
    }

    /**
     * All five fields are nullable strings; for equals, each pair must be both null or equal by
     * String.equals.
     */
    @RpcKeep
    public static final class BannerInfo implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        @RpcFieldTag(a = 1)
        public String id;
        @RpcFieldTag(a = 2)
        public String pic;
        @RpcFieldTag(a = 3)
        @SerializedName("fringe_pic")
        public String fringePic;
        @RpcFieldTag(a = 4)
        public String url;
        @RpcFieldTag(a = 5)
        @SerializedName("color_value")
        public String colorValue;

        public BannerInfo() {
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof BannerInfo)) {
                return super.equals(obj);
            }
            BannerInfo bannerInfo = (BannerInfo) obj;
            String fieldValue = this.id;
            if (fieldValue == null ? bannerInfo.id != null : !fieldValue.equals(bannerInfo.id)) {
                return false;
            }
            fieldValue = this.pic;
            if (fieldValue == null ? bannerInfo.pic != null : !fieldValue.equals(bannerInfo.pic)) {
                return false;
            }
            fieldValue = this.fringePic;
            if (fieldValue == null ? bannerInfo.fringePic != null : !fieldValue.equals(bannerInfo.fringePic)) {
                return false;
            }
            fieldValue = this.url;
            if (fieldValue == null ? bannerInfo.url != null : !fieldValue.equals(bannerInfo.url)) {
                return false;
            }
            fieldValue = this.colorValue;
            if (fieldValue == null ? bannerInfo.colorValue != null : !fieldValue.equals(bannerInfo.colorValue)) {
                return false;
            }
            return true;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * Folds id, pic, fringePic, url and colorValue in tag order. A null field adds 0 at its
         * step, so an instance with all five null hashes to 0.
         */
        public int hashCode() {
            int fieldHash = 0;
            String fieldValue = this.id;
            int hashCode = ((fieldValue != null ? fieldValue.hashCode() : 0) + 0) * 31;
            fieldValue = this.pic;
            hashCode = (hashCode + (fieldValue != null ? fieldValue.hashCode() : 0)) * 31;
            fieldValue = this.fringePic;
            hashCode = (hashCode + (fieldValue != null ? fieldValue.hashCode() : 0)) * 31;
            fieldValue = this.url;
            hashCode = (hashCode + (fieldValue != null ? fieldValue.hashCode() : 0)) * 31;
            fieldValue = this.colorValue;
            if (fieldValue != null) {
                fieldHash = fieldValue.hashCode();
            }
            return hashCode + fieldHash;
        }
    }
}
