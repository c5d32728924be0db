/*
 * Maps the seven shipping states, codes 0 through 6 with no gaps, to integers and back. Gson reads
 * and writes them as the strings "0" to "6". getValue returns the stored code and findByValue
 * looks it up again, so findByValue(4).getValue() is 4. findByValue never returns UNRECOGNIZED,
 * and getValue throws if called on it.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * 物流状态
 */
@RpcKeep
public enum DeliveryShippingOrderStatus {
    /**
     * Code 0 is a real constant, so findByValue(0) returns it instead of null; only codes outside
     * 0 to 6 give null.
     */
    @SerializedName("0")
    delivery_shipping_order_status_undefined(0),//未知
    @SerializedName("1")
    delivery_shipping_order_status_pre_pickup(1), //待揽件
    @SerializedName("2")
    delivery_shipping_order_status_delivering(2), //配送中
    @SerializedName("3")
    delivery_shipping_order_status_delivery_fail(3), //配送失败
    @SerializedName("4")
    delivery_shipping_order_status_signed(4),//已签收
    @SerializedName("5")
    delivery_shipping_order_status_returned(5), //已退回
    @SerializedName("6")
    delivery_shipping_order_status_lost(6),//丢件
    /**
     * Has no SerializedName, so Gson writes it under its Java name.
     */
    UNRECOGNIZED(-1);


    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        } else {
            return this.value;
        }
    }

    public static DeliveryShippingOrderStatus findByValue(int value) {
        switch (value) {
            case 0:
                return delivery_shipping_order_status_undefined;
            case 1:
                return delivery_shipping_order_status_pre_pickup;
            case 2:
                return delivery_shipping_order_status_delivering;
            case 3:
                return delivery_shipping_order_status_delivery_fail;
            case 4:
                return delivery_shipping_order_status_signed;
            case 5:
                return delivery_shipping_order_status_returned;
            case 6:
                return delivery_shipping_order_status_lost;
            // Covers 7 and above and every negative number, -1 included.
            default:
                return null;
        }
    }

    DeliveryShippingOrderStatus(int value) {
        this.value = value;
    }

    public static final int delivery_shipping_order_status_undefined_VALUE = 0;
    public static final int delivery_shipping_order_status_pre_pickup_VALUE = 1;
    public static final int delivery_shipping_order_status_delivering_VALUE = 2;
    public static final int delivery_shipping_order_status_delivery_fail_VALUE = 3;
    public static final int delivery_shipping_order_status_signed_VALUE = 4;
    public static final int delivery_shipping_order_status_returned_VALUE = 5;
    public static final int delivery_shipping_order_status_lost_VALUE = 6;

    /**
     * Set once in the constructor and read only by getValue.
     */
    private final int value;
}
