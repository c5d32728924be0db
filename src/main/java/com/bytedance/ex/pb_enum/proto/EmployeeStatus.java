/*
 * Maps employment status to codes 0 and 1 and back, with 0 for es_dismissed and 1 for es_hired.
 * getValue throws for UNRECOGNIZED, and findByValue returns null for any other code, including -1.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * 员工状态
 */
@RpcKeep
public enum EmployeeStatus {
    @SerializedName("0")
    es_dismissed(0),  //离职
    @SerializedName("1")
    es_hired(1),    //在职
    UNRECOGNIZED(-1);

    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        } else {
            return this.value;
        }
    }

    public static EmployeeStatus findByValue(int value) {
        switch (value) {
            case 0:
                return es_dismissed;
            case 1:
                return es_hired;
            // A value of 2 or -1 yields null here, not UNRECOGNIZED.
            default:
                return null;
        }
    }

    EmployeeStatus(int value) {
        this.value = value;
    }

    public static final int es_dismissed_VALUE = 0;
    public static final int es_hired_VALUE = 1;

    private final int value;
}
