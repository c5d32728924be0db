/*
 * Maps each order status to a fixed integer wire number and back. Each constant passes its number
 * to the constructor, which stores it in value. getValue reads the number out, and findByValue
 * turns a number back into the constant with a switch. Gson's SerializedName makes each known
 * constant travel as its number written as a string, so order_paying becomes "3". The sentinel
 * UNRECOGNIZED has no real number: getValue rejects it and findByValue never returns it.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum OrderStatus {
    /**
     * <code>order_unknown_5 = 0;</code>
     */
    @SerializedName("0") order_unknown_5(0),
    /**
     * <code>order_success = 1;</code>
     */
    @SerializedName("1") order_success(1),
    /**
     * <code>order_waitToPay = 2;</code>
     */
    @SerializedName("2") order_waitToPay(2),
    /**
     * <code>order_paying = 3;</code>
     */
    @SerializedName("3") order_paying(3),
    /**
     * <code>order_fail = 4;</code>
     */
    @SerializedName("4") order_fail(4),
    /**
     * <code>order_close = 5;</code>
     */
    @SerializedName("5") order_close(5),
    /**
     * <code>order_cancel = 6;</code>
     */
    @SerializedName("6") order_cancel(6),
    /**
     * <code>order_refunding = 7;</code>
     */
    @SerializedName("7") order_refunding(7),
    /**
     * <code>order_refunded = 8;</code>
     */
    @SerializedName("8") order_refunded(8),
    /**
     * <code>order_part_paid = 9;</code>
     */
    @SerializedName("9") order_part_paid(9),
    /**
     * Sentinel built with -1 as a placeholder. No case in findByValue leads to it, and it has no
     * SerializedName, so Gson writes it by its constant name.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>order_unknown_5 = 0;</code>
     */
    public static final int order_unknown_5_VALUE = 0;
    /**
     * <code>order_success = 1;</code>
     */
    public static final int order_success_VALUE = 1;
    /**
     * <code>order_waitToPay = 2;</code>
     */
    public static final int order_waitToPay_VALUE = 2;
    /**
     * <code>order_paying = 3;</code>
     */
    public static final int order_paying_VALUE = 3;
    /**
     * <code>order_fail = 4;</code>
     */
    public static final int order_fail_VALUE = 4;
    /**
     * <code>order_close = 5;</code>
     */
    public static final int order_close_VALUE = 5;
    /**
     * <code>order_cancel = 6;</code>
     */
    public static final int order_cancel_VALUE = 6;
    /**
     * <code>order_refunding = 7;</code>
     */
    public static final int order_refunding_VALUE = 7;
    /**
     * <code>order_refunded = 8;</code>
     */
    public static final int order_refunded_VALUE = 8;
    /**
     * <code>order_part_paid = 9;</code>
     */
    public static final int order_part_paid_VALUE = 9;


    public final int getValue() {
        // The -1 stored for UNRECOGNIZED is never handed out, so callers must check for the
        // sentinel before asking for a number.
        if (this == UNRECOGNIZED) {
            throw new java.lang.IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static OrderStatus findByValue(int value) {
        // Each case must match a constructor argument and its _VALUE constant. A constant added
        // above also needs a case here, or its number falls to the default.
        switch (value) {
            case 0:
                return order_unknown_5;
            case 1:
                return order_success;
            case 2:
                return order_waitToPay;
            case 3:
                return order_paying;
            case 4:
                return order_fail;
            case 5:
                return order_close;
            case 6:
                return order_cancel;
            case 7:
                return order_refunding;
            case 8:
                return order_refunded;
            case 9:
                return order_part_paid;
            // Numbers outside 0 to 9, including -1, give null rather than UNRECOGNIZED, so callers
            // must handle null.
            default:
                return null;
        }
    }

    private final int value;

    OrderStatus(int value) {
        this.value = value;
    }

}
