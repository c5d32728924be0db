/*
 * Ties the enabled and disabled constants to codes 0 and 1 and converts between constant and code.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum LevelStatus {
    @SerializedName("0")
    enabled(0),
    @SerializedName("1")
    disabled(1),
    UNRECOGNIZED(-1);
    
    public static final int disabled_VALUE = 1;
    public static final int enabled_VALUE = 0;
    private final int value;

    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * 0 gives enabled, 1 gives disabled, and every other int, -1 included, gives null, so the
     * caller must handle a missing status.
     */
    public static LevelStatus findByValue(int value) {
        if (value == 0) {
            return enabled;
        }
        if (value != 1) {
            return null;
        }
        return disabled;
    }

    private LevelStatus(int value) {
        this.value = value;
    }
}
