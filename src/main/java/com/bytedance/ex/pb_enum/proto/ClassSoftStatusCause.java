/*
 * Holds a closed set of cause codes as enum constants, each carrying a fixed integer from 0 to 8,
 * plus an UNRECOGNIZED marker at -1. Through @SerializedName, Gson writes and reads each real
 * constant as its number in string form. getValue turns a constant into its code, and findByValue
 * turns a code back into its constant, so the two undo each other for every constant except
 * UNRECOGNIZED.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum ClassSoftStatusCause {
    // 重大疾病
    @SerializedName("0")
    critical_illness(0),
    // IT系统故障
    @SerializedName("1")
    it_system_error(1),
    // 自然灾害
    @SerializedName("2")
    natural_disaster(2),
    // 突发意外事件
    @SerializedName("3")
    emergency_accident(3),
    // 近亲属死亡
    @SerializedName("4")
    relative_death(4),
    // 突发生产
    @SerializedName("5")
    emergency_birth(5),

    // 其他
    @SerializedName("6")
    class_soft_status_cause_other(6),
    // 老师迟到
    @SerializedName("7")
    class_soft_status_cause_teacher_late(7),
    // 老师评星低
    @SerializedName("8")
    class_soft_status_cause_low_rating(8),
    UNRECOGNIZED(-1),
    ;

    public static final int critical_illness_VALUE = 0;
    public static final int it_system_error_VALUE = 1;
    public static final int natural_disaster_VALUE = 2;
    public static final int emergency_accident_VALUE = 3;
    public static final int relative_death_VALUE = 4;
    public static final int emergency_birth_VALUE = 5;
    public static final int class_soft_status_cause_other_VALUE = 6;
    public static final int class_soft_status_cause_teacher_late_VALUE = 7;
    public static final int class_soft_status_cause_low_rating_VALUE = 8;


    /**
     * Throws IllegalArgumentException for UNRECOGNIZED instead of exposing -1. For example,
     * relative_death returns 4.
     */
    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * Returns null, not UNRECOGNIZED, for any code outside 0 to 8, including -1. For example,
     * findByValue(7) gives class_soft_status_cause_teacher_late.
     */
    public static ClassSoftStatusCause findByValue(int value) {
        switch (value) {
            case critical_illness_VALUE:
                return critical_illness;
            case it_system_error_VALUE:
                return it_system_error;
            case natural_disaster_VALUE:
                return natural_disaster;
            case emergency_accident_VALUE:
                return emergency_accident;
            case relative_death_VALUE:
                return relative_death;
            case emergency_birth_VALUE:
                return emergency_birth;
            case class_soft_status_cause_other_VALUE:
                return class_soft_status_cause_other;
            case class_soft_status_cause_teacher_late_VALUE:
                return class_soft_status_cause_teacher_late;
            case class_soft_status_cause_low_rating_VALUE:
                return class_soft_status_cause_low_rating;
            default:
                return null;
        }
    }

    private final int value;

    ClassSoftStatusCause(int value) {
        this.value = value;
    }

}
