package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum TeacherContractExpiredStatus {
    @SerializedName("0")
    valid(0),
    @SerializedName("5")
    to_be_expired(5),
    @SerializedName("10")
    just_expired(10),
    @SerializedName("15")
    expired(15),
    UNRECOGNIZED(-1),
    ;

    public static final int expired_VALUE = 15;
    public static final int just_expired_VALUE = 10;
    public static final int to_be_expired_VALUE = 5;
    public static final int valid_VALUE = 0;
    private final int value;

    /**
     * Only exact matches count: a value between codes, such as 7, returns null rather than the
     * nearest status.
     */
    public static TeacherContractExpiredStatus findByValue(int i) {
        if (i == 0) {
            return valid;
        }
        if (i == 5) {
            return to_be_expired;
        }
        if (i == 10) {
            return just_expired;
        }
        if (i != 15) {
            return null;
        }
        return expired;
    }

    private TeacherContractExpiredStatus(int i) {
        this.value = i;
    }

    /**
     * For UNRECOGNIZED this throws IllegalArgumentException, so callers holding a possibly unknown
     * value must compare against it first.
     */
    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
