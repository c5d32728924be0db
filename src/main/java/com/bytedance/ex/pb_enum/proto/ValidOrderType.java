/*
 * Maps valid order types to wire numbers 0, 1, 2 and 11 to 13, and back. Gson uses the
 * @SerializedName strings, getValue returns the number, and findByValue returns the constant.
 * UNRECOGNIZED (-1) is reachable in neither direction.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum ValidOrderType {
    @SerializedName("0")
    valid_order_type_undefined(0),
    @SerializedName("1")
    valid_order_type_all(1),
    @SerializedName("2")
    valid_order_type_unlimited(2),
    @SerializedName("11")
    valid_order_type_first_order(11),
    @SerializedName("12")
    valid_order_type_upgrade(12),
    @SerializedName("13")
    valid_order_type_renewal(13),
    UNRECOGNIZED(-1);

    /**
     * Case-label copies of the constructor numbers, e.g. valid_order_type_first_order_VALUE is 11.
     */
    public static final int valid_order_type_all_VALUE = 1;

    public static final int valid_order_type_first_order_VALUE = 11;

    public static final int valid_order_type_renewal_VALUE = 13;

    public static final int valid_order_type_undefined_VALUE = 0;

    public static final int valid_order_type_unlimited_VALUE = 2;

    public static final int valid_order_type_upgrade_VALUE = 12;

    private final int value;

    /**
     * Throws IllegalArgumentException only for UNRECOGNIZED.
     */
    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Checks 0, 1, 2, 11 and 12, then 13; numbers 3 to 10 fall into the gap and return null, as
     * does -1.
     */
    public static ValidOrderType findByValue(int i) {
        if (i == 0) {
            return valid_order_type_undefined;
        }
        if (i == 1) {
            return valid_order_type_all;
        }
        if (i == 2) {
            return valid_order_type_unlimited;
        }
        if (i == 11) {
            return valid_order_type_first_order;
        }
        if (i == 12) {
            return valid_order_type_upgrade;
        }
        if (i != 13) {
            return null;
        }
        return valid_order_type_renewal;
    }

    private ValidOrderType(int value) {
        this.value = value;
    }
}
