/*
 * Maps role constants to the consecutive codes 0 to 8 and back. The constructor stores the code,
 * getValue returns it, findByValue resolves it, and Gson uses the decimal string of the code for
 * each annotated constant. Code equals ordinal for every constant but UNRECOGNIZED, whose ordinal
 * is 9 and whose stored value is -1.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum TSRole
{
    @SerializedName("0")
    ts_role_unknown(0),
    @SerializedName("1")
    pre_class_TS(1),
    @SerializedName("2")
    pre_class_TS_leader(2),
    @SerializedName("3")
    in_class_student_TS(3),
    @SerializedName("4")
    in_class_student_TS_leader(4),
    @SerializedName("5")
    in_class_teacher_TS(5),
    @SerializedName("6")
    in_class_teacher_TS_leader(6),
    @SerializedName("7")
    TS_training(7),
    @SerializedName("8")
    TS_leader(8),
    UNRECOGNIZED(-1),
    ;

    /**
     * Nothing links these ints to the constructor arguments. Adding or renumbering a constant
     * therefore means changing its argument, its _VALUE field and its case in findByValue
     * together.
     */
    public final static int ts_role_unknown_VALUE = 0;
    public final static int pre_class_TS_VALUE = 1;
    public final static int pre_class_TS_leader_VALUE = 2;
    public final static int in_class_student_TS_VALUE = 3;
    public final static int in_class_student_TS_leader_VALUE = 4;
    public final static int in_class_teacher_TS_VALUE = 5;
    public final static int in_class_teacher_TS_leader_VALUE = 6;
    public final static int TS_training_VALUE = 7;
    public final static int TS_leader_VALUE = 8;


    /**
     * The guard keeps -1 from being used as a role code; calling this on UNRECOGNIZED throws
     * IllegalArgumentException.
     */
    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * Any code outside 0 to 8, such as 9 or -1, gives null, never UNRECOGNIZED.
     */
    public static TSRole findByValue(int value) {
        switch (value) {
            case 0:
                return ts_role_unknown;
            case 1:
                return pre_class_TS;
            case 2:
                return pre_class_TS_leader;
            case 3:
                return in_class_student_TS;
            case 4:
                return in_class_student_TS_leader;
            case 5:
                return in_class_teacher_TS;
            case 6:
                return in_class_teacher_TS_leader;
            case 7:
                return TS_training;
            case 8:
                return TS_leader;
            default:
                return null;
        }
    }

    private final int value;

    private TSRole(int value) {
        this.value = value;
    }
}
