/*
 * Maps user withdraw statuses to wire numbers spaced five apart (0, 5, 10, 15, 20 and 25) in both
 * directions. Gson uses the @SerializedName strings, getValue returns the number, and findByValue
 * returns the constant.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum UserWithdrawStatus {
    @SerializedName("0")
    unknown_16(0),
    @SerializedName("5")
    user_withdraw_to_verify(5),
    @SerializedName("10")
    user_withdraw_audit_failed(10),
    @SerializedName("15")
    user_withdraw_transfering(15),
    @SerializedName("20")
    user_withdraw_transfer_failed(20),
    @SerializedName("25")
    user_withdraw_success(25),
    UNRECOGNIZED(-1);

    /**
     * Case-label copies of the constructor numbers; e.g. user_withdraw_success_VALUE must stay
     * equal to the 25 in user_withdraw_success(25).
     */
    public static final int unknown_16_VALUE = 0;

    public static final int user_withdraw_audit_failed_VALUE = 10;

    public static final int user_withdraw_success_VALUE = 25;

    public static final int user_withdraw_to_verify_VALUE = 5;

    public static final int user_withdraw_transfer_failed_VALUE = 20;

    public static final int user_withdraw_transfering_VALUE = 15;

    private final int value;

    /**
     * Throws IllegalArgumentException for UNRECOGNIZED.
     */
    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Matches only multiples of five from 0 to 25; numbers in between, such as 7, and numbers past
     * 25 return null.
     */
    public static UserWithdrawStatus findByValue(int i) {
        if (i == 0) {
            return unknown_16;
        }
        if (i == 5) {
            return user_withdraw_to_verify;
        }
        if (i == 10) {
            return user_withdraw_audit_failed;
        }
        if (i == 15) {
            return user_withdraw_transfering;
        }
        if (i == 20) {
            return user_withdraw_transfer_failed;
        }
        if (i != 25) {
            return null;
        }
        return user_withdraw_success;
    }

    private UserWithdrawStatus(int value) {
        this.value = value;
    }
}
