/*
 * Maps the two debug outcomes to codes 0 and 1 and back. getValue returns the code but throws for
 * UNRECOGNIZED, findByValue returns the constant for 0 or 1 and null for any other code, and the
 * SerializedName strings make Gson use "0" and "1" in JSON.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * 调试课数据状态
 */
@RpcKeep
public enum DebugStatus {
    @SerializedName("0")
    debug_success(0),
    @SerializedName("1")
    debug_fail(1),
    UNRECOGNIZED(-1);

    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        } else {
            return this.value;
        }
    }

    public static DebugStatus findByValue(int value) {
        switch (value) {
            case 0:
                return debug_success;
            case 1:
                return debug_fail;
            default:
                return null;
        }
    }

    DebugStatus(int value) {
        this.value = value;
    }

    public static final int debug_success_VALUE = 0;
    public static final int debug_fail_VALUE = 1;

    private final int value;
}
