/*
 * Holds the request and response shapes for cancelling an order. The request carries only the
 * order id, and the response reports an error number, error tips and a timestamp, with no data
 * block. Both classes compare and hash field by field, so objects with equal field values get
 * equal hashes.
 */
package com.bytedance.ef.ef_api_trade_v1_cancel_order.proto;

import com.bytedance.rpc.annotation.RpcFieldTag;
import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public final class Pb_EfApiTradeV1CancelOrder {
  @RpcKeep
  public static final class TradeV1CancelOrderResponse implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @RpcFieldTag(
            a = 1
    )
    @SerializedName("err_no")
    public int errNo;

    @RpcFieldTag(
            a = 2
    )
    @SerializedName("err_tips")
    public String errTips;

    @RpcFieldTag(
            a = 3
    )
    public long ts;

    @Override
    public boolean equals(Object that) {
      if (that == this) {
        return true;
      }
      // Object.equals is identity, which the first check already excluded, so null or another type
      // returns false.
      if (!(that instanceof TradeV1CancelOrderResponse)) {
        return super.equals(that);
      }
      TradeV1CancelOrderResponse thatValue = (TradeV1CancelOrderResponse) that;

      if (errNo != thatValue.errNo) {
        return false;
      }
      if (errTips == null) {
        if (thatValue.errTips != null) {
          return false;
        }
      } else {
        if (!errTips.equals(thatValue.errTips)) {
          return false;
        }
      }
      if (ts != thatValue.ts) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hash = 0;

      // With errNo 2, null tips and ts 0, the hash is 62 and then 1922. The ts term XORs the high
      // half into the low half before narrowing, so for ts = 1L << 32 it adds 1.
      hash = (hash + errNo) * 31;
      if (errTips != null) {
        hash += errTips.hashCode();
      }
      hash = (hash * 31) + (int) (ts ^ (ts >>> 32));
      return hash;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // errTips is an immutable String and the other fields are primitives, so this shallow copy
      // acts as an independent one.
      return super.clone();
    }
  }

  @RpcKeep
  public static final class TradeV1CancelOrderRequest implements Serializable, Cloneable {
    private static final long serialVersionUID = 0L;

    @RpcFieldTag(
            a = 1
    )
    @SerializedName("order_id")
    public String orderId;

    @Override
    public boolean equals(Object that) {
      if (that == this) {
        return true;
      }
      if (!(that instanceof TradeV1CancelOrderRequest)) {
        return super.equals(that);
      }
      TradeV1CancelOrderRequest thatValue = (TradeV1CancelOrderRequest) that;

      if (orderId == null) {
        if (thatValue.orderId != null) {
          return false;
        }
      } else {
        if (!orderId.equals(thatValue.orderId)) {
          return false;
        }
      }
      return true;
    }

    @Override
    public int hashCode() {
      int hash = 0;

      if (orderId != null) {
        hash += orderId.hashCode();
      }
      return hash;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
      // Since orderId is an immutable String, the shallow copy cannot be changed through the
      // original.
      return super.clone();
    }
  }
}
