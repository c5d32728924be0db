/*
 * Defines the shapes for previewing an order. The request names a sku, an optional coupon id and
 * an autoSelectCoupon flag. The response envelope carries err_no, err_tips, ts and preview data.
 * That data lists goods id and name, original price, sale term, begin time, amount to pay, an
 * address, a gift item list, a coupon and an iapApproving flag. The coupon is a small nested class
 * holding an id and a discounted amount, while the address and gift items use types from
 * Pb_EfApiCommon. The equals and hashCode of each class defer to those nested types, so equality
 * runs down the whole tree.
 */
package com.bytedance.ef.ef_api_trade_v1_create_order_preview.proto;

import com.bytedance.ef.ef_api_common.proto.Pb_EfApiCommon;
import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 下单预览
 */
public final class Pb_EfApiTradeV1CreateOrderPreview {
    @RpcKeep
    public static final class TradeV1CreateOrderPreviewCoupon implements Serializable, Cloneable {

        /**
         * Declared explicitly, so the UID stays 0 instead of being derived from the class shape.
         */
        private static final long serialVersionUID = 0;
        //优惠券券ID
        @SerializedName("coupon_id")
        @RpcFieldTag(a = 1)
        public String couponId;
        /**
         * 优惠金额
         */
        @SerializedName("discounted_amount")
        @RpcFieldTag(a = 2)
        public int discountedAmount;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            // Non-matching types reach Object.equals, which compares references and therefore
            // returns false after the identity check above.
            if (!(o instanceof TradeV1CreateOrderPreviewCoupon)) return super.equals(o);
            TradeV1CreateOrderPreviewCoupon other = (TradeV1CreateOrderPreviewCoupon)o;
            if(this.couponId == null ? other.couponId != null : !this.couponId.equals(other.couponId)) return false;
            if(this.discountedAmount != other.discountedAmount) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // For example, a null couponId and a discountedAmount of 500 give 0 and then 500.
            result = result * 31 + (this.couponId != null ? this.couponId.hashCode() : 0);
            result = result * 31 + this.discountedAmount;

            return result;
        }

        @Override
        public Object clone()  throws CloneNotSupportedException {
            return super.clone();
        }



    }

    @RpcKeep
    public static final class TradeV1CreateOrderPreviewData implements Serializable, Cloneable {

        /**
         * Declared explicitly, so Java serialization uses 0 for this class as well.
         */
        private static final long serialVersionUID = 0;
        //商品ID
        @SerializedName("goods_id")
        @RpcFieldTag(a = 1)
        public String goodsId;
        //商品名
        @SerializedName("goods_name")
        @RpcFieldTag(a = 2)
        public String goodsName;
        //原价
        @RpcFieldTag(a = 3)
        public int price;
        /**
         * 售卖的周期
         */
        @SerializedName("sale_term")
        @RpcFieldTag(a = 4)
        public int saleTerm;
        /**
         * 生效时间
         */
        @SerializedName("begin_time")
        @RpcFieldTag(a = 5)
        public long beginTime;
        /**
         * 实际支付价格
         */
        @SerializedName("pay_amount")
        @RpcFieldTag(a = 6)
        public int payAmount;
        //收货地址
        @RpcFieldTag(a = 7)
        public Pb_EfApiCommon.UserV1Address address;
        /**
         * 赠送物品列表
         */
        @SerializedName("gift_item_list")
        @RpcFieldTag(a = 8, b = RpcFieldTag.Tag.REPEATED)
        public List<Pb_EfApiCommon.GoodsV1GiftItem> giftItemList;
        //优惠信息
        @RpcFieldTag(a = 9)
        public TradeV1CreateOrderPreviewCoupon coupon;
        /**
         * IAP 商品是否在审核中
         */
        @SerializedName("iap_approving")
        @RpcFieldTag(a = 10)
        public boolean iapApproving;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof TradeV1CreateOrderPreviewData)) return super.equals(o);
            TradeV1CreateOrderPreviewData other = (TradeV1CreateOrderPreviewData)o;
            if(this.goodsId == null ? other.goodsId != null : !this.goodsId.equals(other.goodsId)) return false;
            if(this.goodsName == null ? other.goodsName != null : !this.goodsName.equals(other.goodsName)) return false;
            if(this.price != other.price) return false;
            if(this.saleTerm != other.saleTerm) return false;
            // beginTime is a long and is compared by value.
            if(this.beginTime != other.beginTime) return false;
            if(this.payAmount != other.payAmount) return false;
            // address equality is delegated to Pb_EfApiCommon.UserV1Address.equals, so it follows
            // whatever that class defines.
            if(this.address == null ? other.address != null : !this.address.equals(other.address)) return false;
            // List.equals requires the same size and pairwise-equal elements in the same order; an
            // empty list and a null list are not equal.
            if(this.giftItemList == null ? other.giftItemList != null : !this.giftItemList.equals(other.giftItemList)) return false;
            if(this.coupon == null ? other.coupon != null : !this.coupon.equals(other.coupon)) return false;
            // iapApproving is the last check, so it decides the result only when all nine earlier
            // fields are equal.
            if(this.iapApproving != other.iapApproving) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result * 31 + (this.goodsId != null ? this.goodsId.hashCode() : 0);
            result = result * 31 + (this.goodsName != null ? this.goodsName.hashCode() : 0);
            result = result * 31 + this.price;
            result = result * 31 + this.saleTerm;
            // beginTime is folded to an int by XORing its high and low 32-bit halves; for example,
            // 4294967297 contributes 0.
            result = result * 31 + (int) (this.beginTime ^ (this.beginTime >>> 32));
            result = result * 31 + this.payAmount;
            result = result * 31 + (this.address != null ? this.address.hashCode() : 0);
            // List.hashCode depends on element order, so the same gifts in a different order
            // usually hash differently, which is consistent with the order-sensitive equals.
            result = result * 31 + (this.giftItemList != null ? this.giftItemList.hashCode() : 0);
            result = result * 31 + (this.coupon != null ? this.coupon.hashCode() : 0);
            // A boolean adds 1 for true and 0 for false, so true and false can produce hashes only
            // 1 apart.
            result = result * 31 + (this.iapApproving ? 1 : 0);

            return result;
        }

        @Override
        public Object clone()  throws CloneNotSupportedException {
            // Shallow copy: the clone shares the address, gift list and coupon objects, so adding
            // to giftItemList through one copy changes the list seen by the other.
            return super.clone();
        }



    }

    @RpcKeep
    public static final class TradeV1CreateOrderPreviewRequest implements Serializable, Cloneable {

        private static final long serialVersionUID = 0;
        //价格id
        @SerializedName("sku_id")
        @RpcFieldTag(a = 1)
        public String skuId;
        /**
         * 优惠券ID
         */
        @SerializedName("coupon_id")
        @RpcFieldTag(a = 2)
        public String couponId;
        /**
         * 是否自动选择优惠券
         */
        @SerializedName("auto_select_coupon")
        @RpcFieldTag(a = 3)
        public boolean autoSelectCoupon;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof TradeV1CreateOrderPreviewRequest)) return super.equals(o);
            TradeV1CreateOrderPreviewRequest other = (TradeV1CreateOrderPreviewRequest)o;
            if(this.skuId == null ? other.skuId != null : !this.skuId.equals(other.skuId)) return false;
            if(this.couponId == null ? other.couponId != null : !this.couponId.equals(other.couponId)) return false;
            // autoSelectCoupon is compared with couponId, so a request with a coupon id and the
            // flag set differs from one with the same id and the flag cleared.
            if(this.autoSelectCoupon != other.autoSelectCoupon) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result * 31 + (this.skuId != null ? this.skuId.hashCode() : 0);
            result = result * 31 + (this.couponId != null ? this.couponId.hashCode() : 0);
            // For example, a null skuId, a null couponId and autoSelectCoupon true give 0, then 0,
            // then 1.
            result = result * 31 + (this.autoSelectCoupon ? 1 : 0);

            return result;
        }

        @Override
        public Object clone()  throws CloneNotSupportedException {
            // The request holds only strings and a boolean, so the shallow copy shares no mutable
            // state.
            return super.clone();
        }



    }

    @RpcKeep
    public static final class TradeV1CreateOrderPreviewResponse implements Serializable, Cloneable {

        private static final long serialVersionUID = 0;

        @SerializedName("err_no")
        @RpcFieldTag(a = 1)
        public int errNo;

        @SerializedName("err_tips")
        @RpcFieldTag(a = 2)
        public String errTips;

        @RpcFieldTag(a = 3)
        public long ts;

        /**
         * data nests the whole preview tree, so the equals below compares every field of the
         * goods, coupon, address and gift items.
         */
        @RpcFieldTag(a = 4)
        public TradeV1CreateOrderPreviewData data;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof TradeV1CreateOrderPreviewResponse)) return super.equals(o);
            TradeV1CreateOrderPreviewResponse other = (TradeV1CreateOrderPreviewResponse)o;
            if(this.errNo != other.errNo) return false;
            if(this.errTips == null ? other.errTips != null : !this.errTips.equals(other.errTips)) return false;
            if(this.ts != other.ts) return false;
            // Equal envelopes also need equal data, which in turn compares the coupon, the address
            // and the gift list.
            if(this.data == null ? other.data != null : !this.data.equals(other.data)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result * 31 + this.errNo;
            result = result * 31 + (this.errTips != null ? this.errTips.hashCode() : 0);
            // Folds the long ts into an int by XORing its high and low halves; for example,
            // 4294967296 contributes 1.
            result = result * 31 + (int) (this.ts ^ (this.ts >>> 32));
            result = result * 31 + (this.data != null ? this.data.hashCode() : 0);

            return result;
        }

        @Override
        public Object clone()  throws CloneNotSupportedException {
            // Shallow copy: the original and the clone share one TradeV1CreateOrderPreviewData,
            // together with everything it holds.
            return super.clone();
        }

    }


}
