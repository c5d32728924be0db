package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum TeacherContractStatus {
    @SerializedName("0")
    contract_initialed(0),
    @SerializedName("1")
    unsigned(1),
    @SerializedName("2")
    signing(2),
    @SerializedName("3")
    signed(3),
    @SerializedName("4")
    to_verify(4),
    @SerializedName("5")
    verify_failed(5),
    @SerializedName("6")
    modify_to_verify(6),
    @SerializedName("7")
    suspended(7),
    /**
     * Has no SerializedName and no usable code: getValue throws for it and findByValue never
     * produces it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * Each of these must equal the number given to the matching constant's constructor and its
     * SerializedName string. The three are kept separately, and nothing in this code checks that
     * they agree.
     */
    public static final int contract_initialed_VALUE = 0;
    public static final int modify_to_verify_VALUE = 6;
    public static final int signed_VALUE = 3;
    public static final int signing_VALUE = 2;
    public static final int suspended_VALUE = 7;
    public static final int to_verify_VALUE = 4;
    public static final int unsigned_VALUE = 1;
    public static final int verify_failed_VALUE = 5;
    private final int value;

    /**
     * A dense switch over 0..7; every other input, including -1, yields null.
     */
    public static TeacherContractStatus findByValue(int i) {
        switch (i) {
            case 0:
                return contract_initialed;
            case 1:
                return unsigned;
            case 2:
                return signing;
            case 3:
                return signed;
            case 4:
                return to_verify;
            case 5:
                return verify_failed;
            case 6:
                return modify_to_verify;
            case 7:
                return suspended;
            default:
                return null;
        }
    }

    private TeacherContractStatus(int i) {
        this.value = i;
    }

    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
