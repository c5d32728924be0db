/*
 * Maps each counter pack to a fixed int code and back. Each constant stores its code, carries the
 * same number as its Gson serialized string, and is mirrored by a public _VALUE int constant.
 * getValue reads the code of a known constant and findByValue turns a code back into a constant,
 * so findByValue(x.getValue()) returns x for every constant except UNRECOGNIZED.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum CounterPackNames {
    @SerializedName("0")
    employee_ct_core_pack(0),
    @SerializedName("1")
    employee_ct_cost_pack(1),
    @SerializedName("2")
    employee_ct_followed_pack(2),
    @SerializedName("3")
    employee_ct_following_pack(3),
    @SerializedName("4")
    employee_ct_focus_pack(4),
    @SerializedName("5")
    employee_ct_gift_pack(5),
    @SerializedName("6")
    employee_ct_student_assign_pack(6),
    @SerializedName("7")
    employee_ct_call_pack(7),
    /**
     * UNRECOGNIZED carries -1 and no SerializedName, so Gson writes it under its constant name;
     * findByValue never returns it.
     */
    UNRECOGNIZED(-1);

    public static final int employee_ct_call_pack_VALUE = 7;
    public static final int employee_ct_core_pack_VALUE = 0;
    public static final int employee_ct_cost_pack_VALUE = 1;
    public static final int employee_ct_focus_pack_VALUE = 4;
    public static final int employee_ct_followed_pack_VALUE = 2;
    public static final int employee_ct_following_pack_VALUE = 3;
    public static final int employee_ct_gift_pack_VALUE = 5;
    public static final int employee_ct_student_assign_pack_VALUE = 6;
    private final int value;

    /**
     * Throws IllegalArgumentException for UNRECOGNIZED rather than exposing its -1.
     */
    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Codes outside 0 to 7, including -1, return null, so callers must check for null; for example
     * findByValue(7) gives employee_ct_call_pack.
     */
    public static CounterPackNames findByValue(int value) {
        switch (value) {
            case 0:
                return employee_ct_core_pack;
            case 1:
                return employee_ct_cost_pack;
            case 2:
                return employee_ct_followed_pack;
            case 3:
                return employee_ct_following_pack;
            case 4:
                return employee_ct_focus_pack;
            case 5:
                return employee_ct_gift_pack;
            case 6:
                return employee_ct_student_assign_pack;
            case 7:
                return employee_ct_call_pack;
            default:
                return null;
        }
    }

    private CounterPackNames(int value) {
        this.value = value;
    }
}
