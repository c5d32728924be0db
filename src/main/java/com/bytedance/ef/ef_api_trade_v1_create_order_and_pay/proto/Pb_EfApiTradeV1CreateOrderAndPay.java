/*
 * Defines the shapes for creating an order and getting payment parameters in one call. Beside the
 * sku, coupon and amount fields, the request adds an int pay way, an openid and a return URL for
 * after payment. The result returns the order id, a payParam string and the id of an order waiting
 * for payment. The response envelope carries err_no, err_tips, ts and that result. Gson maps the
 * snake_case keys, RpcFieldTag numbers the fields 1 to 6 in the request and 1 to 4 in the
 * response, and each class compares and hashes every field in declaration order.
 */
package com.bytedance.ef.ef_api_trade_v1_create_order_and_pay.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 创建订单并获取支付参数
 */
public final class Pb_EfApiTradeV1CreateOrderAndPay {
    @RpcKeep
    public static final class TradeV1CreateOrderAndPay implements Serializable, Cloneable {

        /**
         * Declared explicitly, so Java serialization does not compute a UID from the class layout.
         */
        private static final long serialVersionUID = 0;
        //订单id
        @SerializedName("order_id")
        @RpcFieldTag(a = 1)
        public String orderId;
        /**
         * 支付参数
         */
        @SerializedName("pay_param")
        @RpcFieldTag(a = 2)
        public String payParam;
        @SerializedName("wait_to_pay_order_id")
        @RpcFieldTag(a = 3)
        public String waitToPayOrderId;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            // Other types go to Object.equals, which is identity and so gives false, because o ==
            // this has already been handled.
            if (!(o instanceof TradeV1CreateOrderAndPay)) return super.equals(o);
            TradeV1CreateOrderAndPay other = (TradeV1CreateOrderAndPay)o;
            // Each string is compared null-aware: both null counts as equal, and exactly one null
            // counts as unequal.
            if(this.orderId == null ? other.orderId != null : !this.orderId.equals(other.orderId)) return false;
            if(this.payParam == null ? other.payParam != null : !this.payParam.equals(other.payParam)) return false;
            if(this.waitToPayOrderId == null ? other.waitToPayOrderId != null : !this.waitToPayOrderId.equals(other.waitToPayOrderId)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // payParam is folded in after orderId, so swapping values between the two fields
            // usually changes the hash even though the same strings are present.
            result = result * 31 + (this.orderId != null ? this.orderId.hashCode() : 0);
            result = result * 31 + (this.payParam != null ? this.payParam.hashCode() : 0);
            result = result * 31 + (this.waitToPayOrderId != null ? this.waitToPayOrderId.hashCode() : 0);

            return result;
        }

        @Override
        public Object clone()  throws CloneNotSupportedException {
            // Shallow copy through Object.clone; the three strings are shared, not duplicated.
            return super.clone();
        }



    }

    @RpcKeep
    public static final class TradeV1CreateOrderAndPayRequest implements Serializable, Cloneable {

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
         * 实付金额
         */
        @SerializedName("pay_amount")
        @RpcFieldTag(a = 3)
        public int payAmount;
        /**
         * 支付方式
         */
        @SerializedName("pay_way")
        @RpcFieldTag(a = 4)
        public int payWay;
        //openid
        @RpcFieldTag(a = 5)
        public String openid;
        /**
         * 支付后跳转的return url
         */
        @SerializedName("return_url")
        @RpcFieldTag(a = 6)
        public String returnUrl;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof TradeV1CreateOrderAndPayRequest)) return super.equals(o);
            TradeV1CreateOrderAndPayRequest other = (TradeV1CreateOrderAndPayRequest)o;
            // The checks run in declaration order and return false at the first field that
            // differs, so later fields are not read once one mismatches.
            if(this.skuId == null ? other.skuId != null : !this.skuId.equals(other.skuId)) return false;
            if(this.couponId == null ? other.couponId != null : !this.couponId.equals(other.couponId)) return false;
            if(this.payAmount != other.payAmount) return false;
            if(this.payWay != other.payWay) return false;
            // openid has no SerializedName, so its JSON key comes from Gson's field naming rather
            // than an explicit name.
            if(this.openid == null ? other.openid != null : !this.openid.equals(other.openid)) return false;
            if(this.returnUrl == null ? other.returnUrl != null : !this.returnUrl.equals(other.returnUrl)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            // Six fields are folded with multiplier 31; for example, all four strings null,
            // payAmount 100 and payWay 1 give 0, 0, 100, 3101, 96131 and then 2980061.
            int result = 0;
            result = result * 31 + (this.skuId != null ? this.skuId.hashCode() : 0);
            result = result * 31 + (this.couponId != null ? this.couponId.hashCode() : 0);
            result = result * 31 + this.payAmount;
            result = result * 31 + this.payWay;
            result = result * 31 + (this.openid != null ? this.openid.hashCode() : 0);
            result = result * 31 + (this.returnUrl != null ? this.returnUrl.hashCode() : 0);

            return result;
        }

        @Override
        public Object clone()  throws CloneNotSupportedException {
            // The request has only strings and ints, so this shallow clone copies every value and
            // shares the immutable strings.
            return super.clone();
        }



    }

    @RpcKeep
    public static final class TradeV1CreateOrderAndPayResponse implements Serializable, Cloneable {

        private static final long serialVersionUID = 0;

        @SerializedName("err_no")
        @RpcFieldTag(a = 1)
        public int errNo;

        @SerializedName("err_tips")
        @RpcFieldTag(a = 2)
        public String errTips;

        @RpcFieldTag(a = 3)
        public long ts;

        @RpcFieldTag(a = 4)
        public TradeV1CreateOrderAndPay data;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof TradeV1CreateOrderAndPayResponse)) return super.equals(o);
            TradeV1CreateOrderAndPayResponse other = (TradeV1CreateOrderAndPayResponse)o;
            if(this.errNo != other.errNo) return false;
            if(this.errTips == null ? other.errTips != null : !this.errTips.equals(other.errTips)) return false;
            if(this.ts != other.ts) return false;
            // Nested comparison: two responses are equal only if their TradeV1CreateOrderAndPay
            // results match on orderId, payParam and waitToPayOrderId.
            if(this.data == null ? other.data != null : !this.data.equals(other.data)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result * 31 + this.errNo;
            result = result * 31 + (this.errTips != null ? this.errTips.hashCode() : 0);
            // The long ts is reduced to an int by XORing its upper 32 bits into its lower 32
            // before the cast, so both halves affect the hash.
            result = result * 31 + (int) (this.ts ^ (this.ts >>> 32));
            result = result * 31 + (this.data != null ? this.data.hashCode() : 0);

            return result;
        }

        @Override
        public Object clone()  throws CloneNotSupportedException {
            // The clone shares the same data instance with the original, so editing data.payParam
            // on one shows on the other.
            return super.clone();
        }

    }


}
