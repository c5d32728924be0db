/*
 * Defines the message types for a book-list call. GoodsV1GetBookListRequest is empty.
 * GoodsV1GetBookListResponse carries errNo, errTips, ts and a GoodsV1BookListData, which pairs a
 * list of GoodsV1Book with an iapApproving flag. Each GoodsV1Book holds a sku id, cover, name and
 * a long price. Equality and hashing are deep: every level defers to the next level's equals and
 * hashCode, and both follow each type's tag order.
 */
package com.bytedance.ef.ef_api_goods_v1_get_book_list.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public final class Pb_EfApiGoodsV1GetBookList {
    /**
     * Carries no fields, so all instances are equal and each one hashes to 0.
     */
    @RpcKeep
    public static final class GoodsV1GetBookListRequest implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;

        public GoodsV1GetBookListRequest() {
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            // Reaches Object.equals only for another type or null, where identity already failed,
            // so the result is false.
            if (!(obj instanceof GoodsV1GetBookListRequest)) {
                return super.equals(obj);
            }
            return true;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        public int hashCode() {
            return 0;
        }
    }

    /**
     * Same layout as the other goods responses: tags 1 to 3 are errNo, errTips and ts, and data is
     * tag 4 though declared first.
     */
    @RpcKeep
    public static final class GoodsV1GetBookListResponse implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        /**
         * May be null; a null data matches only another null and adds 0 to hashCode.
         */
        @RpcFieldTag(a = 4)
        public GoodsV1BookListData data;
        @RpcFieldTag(a = 1)
        @SerializedName("err_no")
        public int errNo;
        @RpcFieldTag(a = 2)
        @SerializedName("err_tips")
        public String errTips;
        @RpcFieldTag(a = 3)
        public long ts;

        public GoodsV1GetBookListResponse() {
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GoodsV1GetBookListResponse)) {
                return super.equals(obj);
            }
            GoodsV1GetBookListResponse goodsV1GetBookListResponse = (GoodsV1GetBookListResponse) obj;
            if (this.errNo != goodsV1GetBookListResponse.errNo) {
                return false;
            }
            String fieldValue = this.errTips;
            if (fieldValue == null ? goodsV1GetBookListResponse.errTips != null : !fieldValue.equals(goodsV1GetBookListResponse.errTips)) {
                return false;
            }
            if (this.ts != goodsV1GetBookListResponse.ts) {
                return false;
            }
            GoodsV1BookListData goodsV1BookListData = this.data;
            if (goodsV1BookListData == null ? goodsV1GetBookListResponse.data != null : !goodsV1BookListData.equals(goodsV1GetBookListResponse.data)) {
                return false;
            }
            return true;
        }

        /**
         * Shallow copy that shares the data object, and through it the same bookList.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * Example: errNo 0, errTips null, ts 1 and data null give 0, then 0*31+(1^0)=1, then
         * 1*31=31, plus 0, so 31.
         */
        public int hashCode() {
            int fieldHash = 0;
            int hashCode = ((this.errNo + 0) * 31) + (this.errTips != null ? this.errTips.hashCode() : 0);
            long ts = this.ts;
            hashCode = (hashCode * 31) + ((int) (ts ^ (ts >>> 32)));
            GoodsV1BookListData goodsV1BookListData = this.data;
            hashCode *= 31;
            if (goodsV1BookListData != null) {
                fieldHash = goodsV1BookListData.hashCode();
            }
            return hashCode + fieldHash;
        }
    }

    /**
     * The list and the flag both take part in equals and hashCode, so two results with the same
     * books but different iapApproving are unequal.
     */
    @RpcKeep
    public static final class GoodsV1BookListData implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        @RpcFieldTag(a = 1, b = RpcFieldTag.Tag.REPEATED)
        @SerializedName("book_list")
        public List<GoodsV1Book> bookList;
        @RpcFieldTag(a = 2)
        @SerializedName("iap_approving")
        public boolean iapApproving;

        public GoodsV1BookListData() {
        }

        /**
         * result starts false and becomes true only once the list check has passed and the two
         * flags match, so false is returned both on a list mismatch and on a flag mismatch.
         */
        public boolean equals(Object obj) {
            boolean result = false;
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GoodsV1BookListData)) {
                return super.equals(obj);
            }
            GoodsV1BookListData goodsV1BookListData = (GoodsV1BookListData) obj;
            List<GoodsV1Book> list = this.bookList;
            if (list == null ? goodsV1BookListData.bookList != null : !list.equals(goodsV1BookListData.bookList)) {
                return false;
            }
            if (this.iapApproving == goodsV1BookListData.iapApproving) {
                result = true;
            }
            return result;
        }

        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * The flag adds 1 or 0 rather than Boolean.hashCode's 1231 or 1237. For example, bookList
         * null and iapApproving true give 0*31+1 = 1.
         */
        public int hashCode() {
            int fieldHash = 0;
            List<GoodsV1Book> list = this.bookList;
            int hashCode = ((list != null ? list.hashCode() : 0) + 0) * 31;
            if (this.iapApproving) {
                fieldHash = 1;
            }
            return hashCode + fieldHash;
        }
    }

    /**
     * Declared as cover, name, price, skuId but tagged skuId 1, cover 2, name 3, price 4, and
     * equals and hashCode follow the tag order.
     */
    @RpcKeep
    public static final class GoodsV1Book implements Serializable, Cloneable {
        private static final long serialVersionUID = 0;
        @RpcFieldTag(a = 2)
        public String cover;
        @RpcFieldTag(a = 3)
        public String name;
        /**
         * Compared for exact equality in equals and folded by high-XOR-low in hashCode; no unit or
         * scale is applied here.
         */
        @RpcFieldTag(a = 4)
        public long price;
        @RpcFieldTag(a = 1)
        @SerializedName("sku_id")
        public String skuId;

        public GoodsV1Book() {
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof GoodsV1Book)) {
                return super.equals(obj);
            }
            GoodsV1Book goodsV1Book = (GoodsV1Book) obj;
            String fieldValue = this.skuId;
            if (fieldValue == null ? goodsV1Book.skuId != null : !fieldValue.equals(goodsV1Book.skuId)) {
                return false;
            }
            fieldValue = this.cover;
            if (fieldValue == null ? goodsV1Book.cover != null : !fieldValue.equals(goodsV1Book.cover)) {
                return false;
            }
            fieldValue = this.name;
            if (fieldValue == null ? goodsV1Book.name != null : !fieldValue.equals(goodsV1Book.name)) {
                return false;
            }
            if (this.price != goodsV1Book.price) {
                return false;
            }
            return true;
        }

        /**
         * The fields are Strings and a long, so reassigning a field on the clone leaves the
         * original unchanged.
         */
        public Object clone() throws CloneNotSupportedException {
            return super.clone();
        }

        /**
         * Example: all three strings null and price 5 give 0, then 0, then 0 plus 0 for name, then
         * 0*31+(5^0) = 5.
         */
        public int hashCode() {
            int fieldHash = 0;
            String fieldValue = this.skuId;
            int hashCode = ((fieldValue != null ? fieldValue.hashCode() : 0) + 0) * 31;
            fieldValue = this.cover;
            hashCode = (hashCode + (fieldValue != null ? fieldValue.hashCode() : 0)) * 31;
            fieldValue = this.name;
            if (fieldValue != null) {
                fieldHash = fieldValue.hashCode();
            }
            hashCode += fieldHash;
            long price = this.price;
            return (hashCode * 31) + ((int) (price ^ (price >>> 32)));
        }
    }
}
