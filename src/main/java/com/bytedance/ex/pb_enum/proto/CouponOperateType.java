/*
 * Gives each coupon operation a fixed int code from 0 to 7 and converts between constant and code
 * with getValue and findByValue. The code appears three times per constant, in the constructor
 * call, the Gson SerializedName string and a public _VALUE field, and all three must match when a
 * code is added or changed.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum CouponOperateType {
    /**
     * Code 0 is a real constant that findByValue returns, distinct from UNRECOGNIZED, so input 0
     * maps to coupon_operate_undefined rather than null.
     */
    @SerializedName("0")
    coupon_operate_undefined(0),
    @SerializedName("1")
    coupon_operate_reated(1),
    @SerializedName("2")
    coupon_operate_startusing(2),
    @SerializedName("3")
    coupon_forbidden(3),
    @SerializedName("4")
    coupon_operate_deprecated(4),
    @SerializedName("5")
    coupon_operate_modify(5),
    @SerializedName("6")
    coupon_operate_release(6),
    @SerializedName("7")
    coupon_operate_use(7),
    UNRECOGNIZED(-1);

    public static final int coupon_forbidden_VALUE = 3;
    public static final int coupon_operate_deprecated_VALUE = 4;
    public static final int coupon_operate_modify_VALUE = 5;
    public static final int coupon_operate_reated_VALUE = 1;
    public static final int coupon_operate_release_VALUE = 6;
    public static final int coupon_operate_startusing_VALUE = 2;
    public static final int coupon_operate_undefined_VALUE = 0;
    public static final int coupon_operate_use_VALUE = 7;
    private final int value;

    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Switches on the code; anything outside 0 to 7, such as -1 or 8, yields null.
     */
    public static CouponOperateType findByValue(int value) {
        switch (value) {
            case 0:
                return coupon_operate_undefined;
            case 1:
                return coupon_operate_reated;
            case 2:
                return coupon_operate_startusing;
            case 3:
                return coupon_forbidden;
            case 4:
                return coupon_operate_deprecated;
            case 5:
                return coupon_operate_modify;
            case 6:
                return coupon_operate_release;
            case 7:
                return coupon_operate_use;
            default:
                return null;
        }
    }

    private CouponOperateType(int value) {
        this.value = value;
    }
}
