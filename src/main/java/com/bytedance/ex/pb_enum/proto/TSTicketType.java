/*
 * Maps ticket-type constants to the consecutive codes 0 to 14 and back. Each constant stores its
 * code through the private constructor, getValue returns it, and findByValue resolves a code with
 * a switch. Gson reads and writes each annotated constant as the decimal string of its code, so
 * the JSON value "13" names trouble_class_15_minute. The number inside that constant's name is
 * part of the name, not its code.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum TSTicketType
{
    @SerializedName("0")
    ticket_type_unknown(0),
    @SerializedName("1")
    auto_pre_class(1),
    @SerializedName("2")
    in_class_from_student(2),
    @SerializedName("3")
    in_class_from_teacher(3),
    @SerializedName("4")
    TS_feedback(4),
    @SerializedName("5")
    second_debug_sytem_it(5),
    @SerializedName("6")
    seven_trouble_class(6),
    @SerializedName("7")
    ts_feedback_not_class_problem(7),
    @SerializedName("8")
    ts_feedback_class_problem(8),
    @SerializedName("9")
    teacher_feedback(9),
    @SerializedName("10")
    ct_report(10),
    @SerializedName("11")
    complain_to_get_score(11),
    @SerializedName("12")
    ct_edit_phone(12),
    @SerializedName("13")
    trouble_class_15_minute(13),
    @SerializedName("14")
    foregin_teacher_feedback(14),
    /**
     * With no SerializedName, Gson writes this constant by its name. Its stored -1 is rejected by
     * getValue and matched by no case in findByValue.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * These ints duplicate the constructor arguments. Changing a code means changing the argument,
     * this field and the case in findByValue together, or round trips break.
     */
    public final static int ticket_type_unknown_VALUE = 0;
    public final static int auto_pre_class_VALUE = 1;
    public final static int in_class_from_student_VALUE = 2;
    public final static int in_class_from_teacher_VALUE = 3;
    public final static int TS_feedback_VALUE = 4;
    public final static int second_debug_sytem_it_VALUE = 5;
    public final static int seven_trouble_class_VALUE = 6;
    public final static int ts_feedback_not_class_problem_VALUE = 7;
    public final static int ts_feedback_class_problem_VALUE = 8;
    public final static int teacher_feedback_VALUE = 9;
    public final static int ct_report_VALUE = 10;
    public final static int complain_to_get_score_VALUE = 11;
    public final static int ct_edit_phone_VALUE = 12;
    public final static int trouble_class_15_minute_VALUE = 13;
    public final static int foregin_teacher_feedback_VALUE = 14;


    /**
     * Throws IllegalArgumentException for UNRECOGNIZED. For the other constants it returns the
     * stored code, for example 6 for seven_trouble_class.
     */
    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * Any code outside 0 to 14 returns null, including -1. A caller that wants UNRECOGNIZED for
     * unknown codes must substitute it itself.
     */
    public static TSTicketType findByValue(int value) {
        switch (value) {
            case 0:
                return ticket_type_unknown;
            case 1:
                return auto_pre_class;
            case 2:
                return in_class_from_student;
            case 3:
                return in_class_from_teacher;
            case 4:
                return TS_feedback;
            case 5:
                return second_debug_sytem_it;
            case 6:
                return seven_trouble_class;
            case 7:
                return ts_feedback_not_class_problem;
            case 8:
                return ts_feedback_class_problem;
            case 9:
                return teacher_feedback;
            case 10:
                return ct_report;
            case 11:
                return complain_to_get_score;
            case 12:
                return ct_edit_phone;
            case 13:
                return trouble_class_15_minute;
            case 14:
                return foregin_teacher_feedback;
            default:
                return null;
        }
    }

    private final int value;

    private TSTicketType(int value) {
        this.value = value;
    }
}
