/*
 * Maps order types to integer wire numbers and back, in the same shape as the other enums here.
 * The constructor stores the number, getValue returns it, and findByValue switches on it to find
 * the constant. The numbers skip 5 through 9, so the known set is 0 to 4 plus 10.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum OrderType {
    /**
     * <code>order_type_unknown = 0;</code>
     */
    @SerializedName("0") order_type_unknown(0),
    /**
     * <code>order_type_normal_buy = 1;</code>
     */
    @SerializedName("1") order_type_normal_buy(1),
    /**
     * <code>order_type_binded_present = 2;</code>
     */
    @SerializedName("2") order_type_binded_present(2),
    /**
     * <code>order_type_present = 3;</code>
     */
    @SerializedName("3") order_type_present(3),
    /**
     * <code>order_type_promotion = 4;</code>
     */
    @SerializedName("4") order_type_promotion(4),
    /**
     * <code>order_type_recover = 10;</code>
     */
    @SerializedName("10") order_type_recover(10),
    /**
     * Sentinel for numbers this enum does not know. It is the only constant without a
     * SerializedName.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>order_type_unknown = 0;</code>
     */
    public static final int order_type_unknown_VALUE = 0;
    /**
     * <code>order_type_normal_buy = 1;</code>
     */
    public static final int order_type_normal_buy_VALUE = 1;
    /**
     * <code>order_type_binded_present = 2;</code>
     */
    public static final int order_type_binded_present_VALUE = 2;
    /**
     * <code>order_type_present = 3;</code>
     */
    public static final int order_type_present_VALUE = 3;
    /**
     * <code>order_type_promotion = 4;</code>
     */
    public static final int order_type_promotion_VALUE = 4;
    /**
     * <code>order_type_recover = 10;</code>
     */
    public static final int order_type_recover_VALUE = 10;


    public final int getValue() {
        // Keeps the -1 placeholder from being exposed: getValue throws for the sentinel only.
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
    public static OrderType findByValue(int value) {
        // For example, findByValue(10) returns order_type_recover, while findByValue(7), which
        // falls in the gap, returns null, as does any negative number.
        switch (value) {
            case 0:
                return order_type_unknown;
            case 1:
                return order_type_normal_buy;
            case 2:
                return order_type_binded_present;
            case 3:
                return order_type_present;
            case 4:
                return order_type_promotion;
            case 10:
                return order_type_recover;
            default:
                return null;
        }
    }

    /**
     * Set once per constant by the constructor and read only through getValue.
     */
    private final int value;
    OrderType(int value) {
        this.value = value;
    }
}
