/*
 * Represents whether a course was bought as int code 0 or 1, converted both ways by getValue and
 * findByValue.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * 课程购买状态
 */
@RpcKeep
public enum CoursePurchaseStatus {
    /**
     * 未购买
     */
    @SerializedName("0")
    unpurchased(0),
    /**
     * 已购买
     */
    @SerializedName("1")
    purchased(1),
    UNRECOGNIZED(-1);

    public static final int purchased_VALUE = 1;
    public static final int unpurchased_VALUE = 0;
    private final int value;

    /**
     * Throws for UNRECOGNIZED.
     */
    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * 0 gives unpurchased and 1 gives purchased; every other code, such as 2 or -1, gives null
     * rather than UNRECOGNIZED.
     */
    public static CoursePurchaseStatus findByValue(int value) {
        if (value == 0) {
            return unpurchased;
        }
        if (value != 1) {
            return null;
        }
        return purchased;
    }

    private CoursePurchaseStatus(int value) {
        this.value = value;
    }
}
