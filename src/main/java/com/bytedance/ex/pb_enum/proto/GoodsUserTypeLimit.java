/*
 * Assigns the user-type limit constants the consecutive codes 0 through 7 and converts between
 * constant and code. Gson writes each constant as its code string, getValue returns the stored
 * code, and findByValue maps a code back through a switch.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum GoodsUserTypeLimit {
    @SerializedName("0")
    goods_user_type_limit_undefined(0),
    @SerializedName("1")
    goods_user_type_limit_vip(1),
    @SerializedName("2")
    goods_user_type_limit_normal(2),
    @SerializedName("3")
    goods_user_type_limit_learning(3),
    @SerializedName("4")
    goods_user_type_limit_running(4),
    @SerializedName("5")
    goods_user_type_limit_fired(5),
    @SerializedName("6")
    goods_user_type_limit_toberenewed(6),
    @SerializedName("7")
    goods_user_type_limit_frozen(7),
    /**
     * UNRECOGNIZED stands for a constant outside the known set, and its -1 is never handed out
     * because getValue throws for it.
     */
    UNRECOGNIZED(-1);
    
    public static final int goods_user_type_limit_fired_VALUE = 5;
    public static final int goods_user_type_limit_frozen_VALUE = 7;
    public static final int goods_user_type_limit_learning_VALUE = 3;
    public static final int goods_user_type_limit_normal_VALUE = 2;
    public static final int goods_user_type_limit_running_VALUE = 4;
    public static final int goods_user_type_limit_toberenewed_VALUE = 6;
    public static final int goods_user_type_limit_undefined_VALUE = 0;
    public static final int goods_user_type_limit_vip_VALUE = 1;
    private final int value;

    /**
     * Callers that may hold UNRECOGNIZED must test for it first, because this method throws
     * IllegalArgumentException instead of returning -1.
     */
    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Codes 0 to 7 map one to one onto the constants. 8, -1 or any other int takes the default
     * branch and yields null, never UNRECOGNIZED.
     */
    public static GoodsUserTypeLimit findByValue(int value) {
        switch (value) {
            case 0:
                return goods_user_type_limit_undefined;
            case 1:
                return goods_user_type_limit_vip;
            case 2:
                return goods_user_type_limit_normal;
            case 3:
                return goods_user_type_limit_learning;
            case 4:
                return goods_user_type_limit_running;
            case 5:
                return goods_user_type_limit_fired;
            case 6:
                return goods_user_type_limit_toberenewed;
            case 7:
                return goods_user_type_limit_frozen;
            default:
                return null;
        }
    }

    private GoodsUserTypeLimit(int value) {
        this.value = value;
    }
}
