package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * Each constant is written to JSON as its number, for example pay_refunded as "8". The numbers 0
 * to 8 line up with the same-named OrderStatus entries, but there is no 9, so findByValue(9)
 * returns null here.
 */
@RpcKeep
public enum PayStatus {
    /**
     * <code>pay_unknown_5 = 0;</code>
     */
    @SerializedName("0")pay_unknown_5(0),
    /**
     * <code>pay_success = 1;</code>
     */
    @SerializedName("1")pay_success(1),
    /**
     * <code>pay_waitToPay = 2;</code>
     */
    @SerializedName("2")pay_waitToPay(2),
    /**
     * <code>pay_paying = 3;</code>
     */
    @SerializedName("3")pay_paying(3),
    /**
     * <code>pay_fail = 4;</code>
     */
    @SerializedName("4")pay_fail(4),
    /**
     * <code>pay_close = 5;</code>
     */
    @SerializedName("5")pay_close(5),
    /**
     * <code>pay_cancel = 6;</code>
     */
    @SerializedName("6")pay_cancel(6),
    /**
     * <code>pay_refunding = 7;</code>
     */
    @SerializedName("7")pay_refunding(7),
    /**
     * <code>pay_refunded = 8;</code>
     */
    @SerializedName("8")pay_refunded(8),
    /**
     * UNRECOGNIZED has no JSON name and is never returned by findByValue.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>pay_unknown_5 = 0;</code>
     */
    public static final int pay_unknown_5_VALUE = 0;
    /**
     * <code>pay_success = 1;</code>
     */
    public static final int pay_success_VALUE = 1;
    /**
     * <code>pay_waitToPay = 2;</code>
     */
    public static final int pay_waitToPay_VALUE = 2;
    /**
     * <code>pay_paying = 3;</code>
     */
    public static final int pay_paying_VALUE = 3;
    /**
     * <code>pay_fail = 4;</code>
     */
    public static final int pay_fail_VALUE = 4;
    /**
     * <code>pay_close = 5;</code>
     */
    public static final int pay_close_VALUE = 5;
    /**
     * <code>pay_cancel = 6;</code>
     */
    public static final int pay_cancel_VALUE = 6;
    /**
     * <code>pay_refunding = 7;</code>
     */
    public static final int pay_refunding_VALUE = 7;
    /**
     * <code>pay_refunded = 8;</code>
     */
    public static final int pay_refunded_VALUE = 8;


    public final int getValue() {
        // Only UNRECOGNIZED throws. The identity check is enough because enum constants are
        // singletons.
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
    public static PayStatus findByValue(int value) {
        // Any number outside 0 to 8 yields null.
        switch (value) {
            case 0:
                return pay_unknown_5;
            case 1:
                return pay_success;
            case 2:
                return pay_waitToPay;
            case 3:
                return pay_paying;
            case 4:
                return pay_fail;
            case 5:
                return pay_close;
            case 6:
                return pay_cancel;
            case 7:
                return pay_refunding;
            case 8:
                return pay_refunded;
            default:
                return null;
        }
    }

    private final int value;

    PayStatus(int value) {
        this.value = value;
    }
}
