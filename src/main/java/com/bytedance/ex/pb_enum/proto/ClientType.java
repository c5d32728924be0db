/*
 * Enum with one client code, 0, which Gson serializes as "0", plus an UNRECOGNIZED marker whose
 * getValue throws.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum ClientType {
    @SerializedName("0")
    ipad_student(0),
    UNRECOGNIZED(-1),

    ;

    public static final int ipad_student_VALUE = 0;

    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    public static ClientType findByValue(int value) {
        switch (value) {
            // The case label is the literal 0, not ipad_student_VALUE, so changing that constant
            // does not change this lookup. Any code other than 0 returns null.
            case 0:
                return ipad_student;
            default:
                return null;
        }
    }

    private final int value;

    ClientType(int val) {
        this.value = val;
    }

}
