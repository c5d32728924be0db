/*
 * Maps user count types to wire numbers 0 and 1. Gson uses the @SerializedName strings, getValue
 * returns the number (and throws for UNRECOGNIZED), and findByValue turns a number back.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum UserCountType {
    @SerializedName("0")
    user_count_type_unknown(0),
    @SerializedName("1")
    user_count_type_unpay_order(1),
    UNRECOGNIZED(-1);

    public static final int user_count_type_unknown_VALUE = 0;

    public static final int user_count_type_unpay_order_VALUE = 1;

    private final int value;

    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Returns user_count_type_unknown for 0, user_count_type_unpay_order for 1, and null for any
     * other number, -1 included.
     */
    public static UserCountType findByValue(int i) {
        if (i == 0) {
            return user_count_type_unknown;
        }
        if (i != 1) {
            return null;
        }
        return user_count_type_unpay_order;
    }

    private UserCountType(int value) {
        this.value = value;
    }
}
