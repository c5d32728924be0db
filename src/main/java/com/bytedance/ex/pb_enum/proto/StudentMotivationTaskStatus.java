/*
 * Ties each task-status constant to a fixed integer code and converts in both directions. The
 * constructor stores the code, getValue returns it, and findByValue maps a code back to its
 * constant. Gson reads and writes each annotated constant as the decimal string of its code. For
 * every constant except UNRECOGNIZED, findByValue(c.getValue()) returns c.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum StudentMotivationTaskStatus
{
    @SerializedName("0")
    student_motivation_task_unknown(0),
    @SerializedName("1")
    student_motivation_task_not_start(1),
    @SerializedName("2")
    student_motivation_task_not_finished(2),
    @SerializedName("3")
    student_motivation_task_finished_not_rewarded(3),
    @SerializedName("4")
    student_motivation_task_rewarded(4),
    @SerializedName("5")
    student_motivation_task_overdue(5),
    @SerializedName("6")
    student_motivation_task_canceled(6),
    @SerializedName("7")
    student_motivation_task_closed(7),
    /**
     * UNRECOGNIZED has no SerializedName, so Gson uses its constant name, and findByValue maps no
     * code to it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * These _VALUE ints repeat the codes as compile-time constants, so they can serve as switch
     * case labels on a raw code.
     */
    public final static int student_motivation_task_unknown_VALUE = 0;
    public final static int student_motivation_task_not_start_VALUE = 1;
    public final static int student_motivation_task_not_finished_VALUE = 2;
    public final static int student_motivation_task_finished_not_rewarded_VALUE = 3;
    public final static int student_motivation_task_rewarded_VALUE = 4;
    public final static int student_motivation_task_overdue_VALUE = 5;
    public final static int student_motivation_task_canceled_VALUE = 6;
    public final static int student_motivation_task_closed_VALUE = 7;


    /**
     * Throws for UNRECOGNIZED instead of returning its stored -1, so -1 is never handed out as a
     * code.
     */
    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * Codes 0 to 7 map one to one. Any other code, including -1 and 8, returns null rather than
     * UNRECOGNIZED, so callers must check for null.
     */
    public static StudentMotivationTaskStatus findByValue(int value) {
        switch (value) {
            case 0:
                return student_motivation_task_unknown;
            case 1:
                return student_motivation_task_not_start;
            case 2:
                return student_motivation_task_not_finished;
            case 3:
                return student_motivation_task_finished_not_rewarded;
            case 4:
                return student_motivation_task_rewarded;
            case 5:
                return student_motivation_task_overdue;
            case 6:
                return student_motivation_task_canceled;
            case 7:
                return student_motivation_task_closed;
            default:
                return null;
        }
    }

    private final int value;

    private StudentMotivationTaskStatus(int value) {
        this.value = value;
    }
}
