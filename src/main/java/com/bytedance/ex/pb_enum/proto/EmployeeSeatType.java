/*
 * Maps the two seat types to codes 0 and 1 and back. getValue throws for UNRECOGNIZED, and
 * findByValue returns null for any code but 0 or 1, so findByValue(-1) is null rather than
 * UNRECOGNIZED.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum  EmployeeSeatType {
    @SerializedName("0")
    type_landline(0), //座机
    @SerializedName("1")
    type_cellphone(1), //手机
    UNRECOGNIZED(-1);

    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        } else {
            return this.value;
        }
    }

    public static EmployeeSeatType findByValue(int value) {
        switch (value) {
            case 0:
                return type_landline;
            case 1:
                return type_cellphone;
            // Callers must null-check the result before calling getValue on it.
            default:
                return null;
        }
    }

    EmployeeSeatType(int value) {
        this.value = value;
    }

    public static final int type_landline_VALUE = 0;
    public static final int type_cellphone_VALUE = 1;
    private final int value;
}
