/*
 * Gives each parent-invite stage an int code from 0 to 20, spaced apart rather than consecutive.
 * getValue and findByValue convert between stage and code, and Gson uses the code string as the
 * JSON form.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum InviteParentStatus {
    /**
     * Codes ascend in declaration order: 0, 5, 10, 15, 16, 20.
     */
    @SerializedName("0")
    invite_init(0),
    @SerializedName("5")
    invite_register(5),
    @SerializedName("10")
    invite_trial(10),
    @SerializedName("15")
    invite_paid(15),
    @SerializedName("16")
    finish_1_major(16),
    @SerializedName("20")
    finish_13_major(20),
    UNRECOGNIZED(-1);
    
    public static final int finish_13_major_VALUE = 20;
    public static final int finish_1_major_VALUE = 16;
    public static final int invite_init_VALUE = 0;
    public static final int invite_paid_VALUE = 15;
    public static final int invite_register_VALUE = 5;
    public static final int invite_trial_VALUE = 10;
    private final int value;

    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Only the six listed codes match. An in-between code such as 12 returns null, as does -1, so
     * this method never returns UNRECOGNIZED.
     */
    public static InviteParentStatus findByValue(int value) {
        if (value == 0) {
            return invite_init;
        }
        if (value == 5) {
            return invite_register;
        }
        if (value == 10) {
            return invite_trial;
        }
        if (value == 15) {
            return invite_paid;
        }
        if (value == 16) {
            return finish_1_major;
        }
        if (value != 20) {
            return null;
        }
        return finish_13_major;
    }

    private InviteParentStatus(int value) {
        this.value = value;
    }
}
