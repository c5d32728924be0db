/*
 * Defines the request, response and result shapes for creating an order. The request carries a sku
 * id, an optional coupon id and the amount paid. The response wraps an error number, tips text, a
 * long ts and a nested result. That result holds the order id, an int status and the id of an
 * order waiting for payment. Gson reads the snake_case keys from SerializedName, RpcFieldTag
 * numbers each field, and every class compares and hashes all its fields in declaration order.
 */
package com.bytedance.ef.ef_api_trade_v1_create_order.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 创建订单
 */
public final class Pb_EfApiTradeV1CreateOrder {
    @RpcKeep
    public static final class TradeV1CreateOrder implements Serializable, Cloneable {

        /**
         * Declared explicitly, so Java serialization uses 0 rather than computing a UID from the
         * class shape.
         */
        private static final long serialVersionUID = 0;
        //订单id
        @SerializedName("order_id")
        @RpcFieldTag(a = 1)
        public String orderId;
        /**
         * 订单状态
         */
        @SerializedName("order_status")
        @RpcFieldTag(a = 2)
        public int orderStatus;
        /**
         * 待支付的订单ID
         */
        @SerializedName("wait_to_pay_order_id")
        @RpcFieldTag(a = 3)
        public String waitToPayOrderId;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            // Any other type falls through to Object.equals, which is reference equality, so the
            // result is false here because the same-reference case has already returned.
            if (!(o instanceof TradeV1CreateOrder)) return super.equals(o);
            TradeV1CreateOrder other = (TradeV1CreateOrder)o;
            // Null-aware comparison: two null ids are equal, but a null id and a non-null id are
            // not.
            if(this.orderId == null ? other.orderId != null : !this.orderId.equals(other.orderId)) return false;
            if(this.orderStatus != other.orderStatus) return false;
            if(this.waitToPayOrderId == null ? other.waitToPayOrderId != null : !this.waitToPayOrderId.equals(other.waitToPayOrderId)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // Fields are folded with multiplier 31, and a null string counts as 0; for example, a
            // null id, status 2 and a null wait id give 0, then 2, then 62.
            result = result * 31 + (this.orderId != null ? this.orderId.hashCode() : 0);
            result = result * 31 + this.orderStatus;
            result = result * 31 + (this.waitToPayOrderId != null ? this.waitToPayOrderId.hashCode() : 0);

            return result;
        }

        @Override
        public Object clone()  throws CloneNotSupportedException {
            // Object.clone makes a shallow copy, so both objects point at the same String
            // instances.
            return super.clone();
        }



    }

    @RpcKeep
    public static final class TradeV1CreateOrderRequest implements Serializable, Cloneable {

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

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof TradeV1CreateOrderRequest)) return super.equals(o);
            TradeV1CreateOrderRequest other = (TradeV1CreateOrderRequest)o;
            if(this.skuId == null ? other.skuId != null : !this.skuId.equals(other.skuId)) return false;
            if(this.couponId == null ? other.couponId != null : !this.couponId.equals(other.couponId)) return false;
            // payAmount is an int, so it is compared by value with no null case.
            if(this.payAmount != other.payAmount) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            // The result matches equals: two requests with equal sku, coupon and amount produce
            // the same hash, because each step uses only those three values.
            result = result * 31 + (this.skuId != null ? this.skuId.hashCode() : 0);
            result = result * 31 + (this.couponId != null ? this.couponId.hashCode() : 0);
            result = result * 31 + this.payAmount;

            return result;
        }

        @Override
        public Object clone()  throws CloneNotSupportedException {
            return super.clone();
        }



    }

    @RpcKeep
    public static final class TradeV1CreateOrderResponse implements Serializable, Cloneable {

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
        public TradeV1CreateOrder data;

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof TradeV1CreateOrderResponse)) return super.equals(o);
            TradeV1CreateOrderResponse other = (TradeV1CreateOrderResponse)o;
            if(this.errNo != other.errNo) return false;
            if(this.errTips == null ? other.errTips != null : !this.errTips.equals(other.errTips)) return false;
            if(this.ts != other.ts) return false;
            // data is compared through TradeV1CreateOrder.equals, so two responses match only when
            // order id, status and wait id all match as well.
            if(this.data == null ? other.data != null : !this.data.equals(other.data)) return false;

            return true;
        }

        @Override
        public int hashCode() {
            int result = 0;
            result = result * 31 + this.errNo;
            result = result * 31 + (this.errTips != null ? this.errTips.hashCode() : 0);
            // The 64-bit ts is folded into an int by XORing its high and low halves; for example,
            // ts 4294967297 (high 1, low 1) contributes 0, and ts 4294967296 contributes 1.
            result = result * 31 + (int) (this.ts ^ (this.ts >>> 32));
            result = result * 31 + (this.data != null ? this.data.hashCode() : 0);

            return result;
        }

        @Override
        public Object clone()  throws CloneNotSupportedException {
            // Shallow copy: the clone and the original share one data object, so a change to its
            // fields shows through both.
            return super.clone();
        }

    }


}
