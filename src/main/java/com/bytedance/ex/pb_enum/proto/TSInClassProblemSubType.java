/*
 * Maps in-class problem sub-type constants to integer codes and back. getValue returns the stored
 * code, findByValue resolves a code to its constant, and Gson reads and writes each annotated
 * constant as the decimal string of its code. The codes jump from 0 to 5 and then run to 11, so
 * ordinal and code match only for the first constant.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum TSInClassProblemSubType
{
    @SerializedName("0")
    unknown_problem_sub_type(0),
    @SerializedName("5")
    from_student_cannot_hear_teacher(5),
    @SerializedName("6")
    from_student_cannot_see_teacher(6),
    @SerializedName("7")
    from_teacher_cannot_hear_student(7),
    @SerializedName("8")
    from_teacher_cannot_see_student(8),
    @SerializedName("9")
    video_network_problem(9),
    @SerializedName("10")
    course_ware_problem(10),
    @SerializedName("11")
    other_problem(11),
    /**
     * This constant is not annotated, so Gson falls back to the name UNRECOGNIZED. Its -1 is never
     * returned by getValue or matched by findByValue.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * Compile-time copies of the codes, so a switch on a raw int can use named labels.
     */
    public final static int unknown_problem_sub_type_VALUE = 0;
    public final static int from_student_cannot_hear_teacher_VALUE = 5;
    public final static int from_student_cannot_see_teacher_VALUE = 6;
    public final static int from_teacher_cannot_hear_student_VALUE = 7;
    public final static int from_teacher_cannot_see_student_VALUE = 8;
    public final static int video_network_problem_VALUE = 9;
    public final static int course_ware_problem_VALUE = 10;
    public final static int other_problem_VALUE = 11;


    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * Codes 1 to 4 fall in the gap and return null, as does anything above 11 or below 0.
     */
    public static TSInClassProblemSubType findByValue(int value) {
        switch (value) {
            case 0:
                return unknown_problem_sub_type;
            case 5:
                return from_student_cannot_hear_teacher;
            case 6:
                return from_student_cannot_see_teacher;
            case 7:
                return from_teacher_cannot_hear_student;
            case 8:
                return from_teacher_cannot_see_student;
            case 9:
                return video_network_problem;
            case 10:
                return course_ware_problem;
            case 11:
                return other_problem;
            default:
                return null;
        }
    }

    private final int value;

    private TSInClassProblemSubType(int value) {
        this.value = value;
    }
}
