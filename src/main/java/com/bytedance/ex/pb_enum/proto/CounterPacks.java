/*
 * Assigns each counter pack kind a fixed int code from 0 to 6, kept in three agreeing places per
 * constant: the constructor argument, the Gson SerializedName string and a public _VALUE constant.
 * getValue and findByValue convert between constant and code in opposite directions.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum CounterPacks {
    @SerializedName("0")
    summary(0),
    @SerializedName("1")
    employee_summary(1),
    @SerializedName("2")
    employee_detail(2),
    @SerializedName("3")
    employee_trend(3),
    @SerializedName("4")
    group_summary(4),
    @SerializedName("5")
    group_detail(5),
    @SerializedName("6")
    group_trend(6),
    /**
     * UNRECOGNIZED's -1 is never produced by getValue, which throws for it instead.
     */
    UNRECOGNIZED(-1);

    public static final int employee_detail_VALUE = 2;
    public static final int employee_summary_VALUE = 1;
    public static final int employee_trend_VALUE = 3;
    public static final int group_detail_VALUE = 5;
    public static final int group_summary_VALUE = 4;
    public static final int group_trend_VALUE = 6;
    public static final int summary_VALUE = 0;
    private final int value;

    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Returns null for any code other than 0 to 6; for example findByValue(4) is group_summary and
     * findByValue(7) is null.
     */
    public static CounterPacks findByValue(int value) {
        switch (value) {
            case 0:
                return summary;
            case 1:
                return employee_summary;
            case 2:
                return employee_detail;
            case 3:
                return employee_trend;
            case 4:
                return group_summary;
            case 5:
                return group_detail;
            case 6:
                return group_trend;
            default:
                return null;
        }
    }

    private CounterPacks(int value) {
        this.value = value;
    }
}
