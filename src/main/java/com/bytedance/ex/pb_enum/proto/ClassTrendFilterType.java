/*
 * Defines filter codes 0 to 6 as enum constants, plus UNRECOGNIZED at -1. Gson maps each real
 * constant to its number as a string via @SerializedName. getValue and findByValue convert between
 * a constant and its code through the stored field and a switch over the _VALUE constants.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum ClassTrendFilterType {

    /**
     * Code 0 is a real constant here, so findByValue(0) returns it rather than null.
     */
    @SerializedName("0")
    class_trend_filter_type_unkonw(0),

    /**
     * <pre>
     * 本周降低
     * </pre>
     */
    @SerializedName("1")
    current_week_down(1),
    /**
     * <pre>
     * 本周提升
     * </pre>
     */
    @SerializedName("2")
    current_week_up(2),

    /**
     * <pre>
     * 本周没有变化
     * </pre>
     */
    @SerializedName("3")
    current_week_equal(3),
    /**
     * <pre>
     * 下周降低
     * </pre>
     */
    @SerializedName("4")
    next_week_down(4),
    /**
     * <pre>
     * 下周提升
     * </pre>
     */
    @SerializedName("5")
    next_week_up(5),

    /**
     * <pre>
     * 下周没有变化
     * </pre>
     */
    @SerializedName("6")
    next_week_equal(6),
    UNRECOGNIZED(-1),
    ;

    public static final int class_trend_filter_type_unkonw_VALUE = 0;
    public static final int current_week_down_VALUE = 1;
    public static final int current_week_up_VALUE = 2;
    public static final int current_week_equal_VALUE = 3;
    public static final int next_week_down_VALUE = 4;
    public static final int next_week_up_VALUE = 5;
    public static final int next_week_equal_VALUE = 6;


    /**
     * Throws IllegalArgumentException for UNRECOGNIZED. For example, next_week_up returns 5.
     */
    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * Codes 0 to 6 each map to one constant, for example 3 to current_week_equal. Any other code,
     * including -1, returns null.
     */
    public static ClassTrendFilterType findByValue(int value) {
        switch (value) {
            case class_trend_filter_type_unkonw_VALUE:
                return class_trend_filter_type_unkonw;
            case current_week_down_VALUE:
                return current_week_down;
            case current_week_up_VALUE:
                return current_week_up;
            case current_week_equal_VALUE:
                return current_week_equal;
            case next_week_down_VALUE:
                return next_week_down;
            case next_week_up_VALUE:
                return next_week_up;
            case next_week_equal_VALUE:
                return next_week_equal;
            default:
                return null;
        }
    }


    private final int value;

    ClassTrendFilterType(int value) {
        this.value = value;
    }


}
