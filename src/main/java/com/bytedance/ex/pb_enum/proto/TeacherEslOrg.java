package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum TeacherEslOrg {
    @SerializedName("0")
    teacher_esl_org_undefined(0),
    @SerializedName("1")
    teacher_esl_org_ioa(1),
    @SerializedName("2")
    teacher_esl_org_tia(2),
    @SerializedName("3")
    teacher_esl_org_tf(3),
    @SerializedName("4")
    teacher_esl_org_bt(4),
    @SerializedName("5")
    teacher_esl_org_lt(5),
    @SerializedName("6")
    teacher_esl_org_others(6),
    /**
     * The one constant without a SerializedName: Gson handles it by name, and getValue throws
     * rather than exposing -1.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * Compile-time copies of the codes, ordered by name rather than by number. Each must match its
     * constant's constructor argument and SerializedName string.
     */
    public static final int teacher_esl_org_bt_VALUE = 4;
    public static final int teacher_esl_org_ioa_VALUE = 1;
    public static final int teacher_esl_org_lt_VALUE = 5;
    public static final int teacher_esl_org_others_VALUE = 6;
    public static final int teacher_esl_org_tf_VALUE = 3;
    public static final int teacher_esl_org_tia_VALUE = 2;
    public static final int teacher_esl_org_undefined_VALUE = 0;
    private final int value;

    /**
     * Maps 0..6 directly. Any other number, including -1, returns null rather than UNRECOGNIZED,
     * so callers must check for null before using the result.
     */
    public static TeacherEslOrg findByValue(int i) {
        switch (i) {
            case 0:
                return teacher_esl_org_undefined;
            case 1:
                return teacher_esl_org_ioa;
            case 2:
                return teacher_esl_org_tia;
            case 3:
                return teacher_esl_org_tf;
            case 4:
                return teacher_esl_org_bt;
            case 5:
                return teacher_esl_org_lt;
            case 6:
                return teacher_esl_org_others;
            default:
                return null;
        }
    }

    private TeacherEslOrg(int i) {
        this.value = i;
    }

    /**
     * Returns the constructor's code, for example 3 for teacher_esl_org_tf. It throws
     * IllegalArgumentException only for UNRECOGNIZED.
     */
    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
