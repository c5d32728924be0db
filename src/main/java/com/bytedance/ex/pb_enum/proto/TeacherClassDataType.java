/*
 * Maps the integer codes 0 through 8 for kinds of teacher class data to enum constants and back.
 * Gson reads and writes each constant as its SerializedName string, so
 * teacher_class_data_current_week appears in JSON as "4" rather than by name. findByValue turns a
 * raw number into a constant and getValue does the reverse. UNRECOGNIZED sits outside this
 * mapping: findByValue never returns it and getValue throws for it.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum TeacherClassDataType {
    @SerializedName("0")
    teacher_class_data_undefined(0),
    @SerializedName("1")
    teacher_class_data_tag_list(1),
    @SerializedName("2")
    teacher_class_data_recent_performance_tag_list(2),
    @SerializedName("3")
    teacher_class_data_recent_booking_tag_list(3),
    @SerializedName("4")
    teacher_class_data_current_week(4),
    @SerializedName("5")
    teacher_class_data_recent_performance_week(5),
    @SerializedName("6")
    teacher_class_data_recent_performance_month(6),
    @SerializedName("7")
    teacher_class_data_recent_booking_week(7),
    @SerializedName("8")
    teacher_class_data_recent_booking_month(8),
    /**
     * Carries no SerializedName, so Gson reads and writes it by its constant name. Its -1 is never
     * exposed, because getValue throws for this constant instead of returning it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * Compile-time copies of each constant's number, usable where a constant expression is
     * required, such as a switch case label. Each must equal the number passed to its constructor
     * and its SerializedName string.
     */
    public static final int teacher_class_data_current_week_VALUE = 4;
    public static final int teacher_class_data_recent_booking_month_VALUE = 8;
    public static final int teacher_class_data_recent_booking_tag_list_VALUE = 3;
    public static final int teacher_class_data_recent_booking_week_VALUE = 7;
    public static final int teacher_class_data_recent_performance_month_VALUE = 6;
    public static final int teacher_class_data_recent_performance_tag_list_VALUE = 2;
    public static final int teacher_class_data_recent_performance_week_VALUE = 5;
    public static final int teacher_class_data_tag_list_VALUE = 1;
    public static final int teacher_class_data_undefined_VALUE = 0;
    private final int value;

    /**
     * Returns null, not UNRECOGNIZED, for any number outside 0..8, including -1; for example
     * findByValue(9) gives null, so callers must check the result.
     */
    public static TeacherClassDataType findByValue(int i) {
        switch (i) {
            case 0:
                return teacher_class_data_undefined;
            case 1:
                return teacher_class_data_tag_list;
            case 2:
                return teacher_class_data_recent_performance_tag_list;
            case 3:
                return teacher_class_data_recent_booking_tag_list;
            case 4:
                return teacher_class_data_current_week;
            case 5:
                return teacher_class_data_recent_performance_week;
            case 6:
                return teacher_class_data_recent_performance_month;
            case 7:
                return teacher_class_data_recent_booking_week;
            case 8:
                return teacher_class_data_recent_booking_month;
            default:
                return null;
        }
    }

    private TeacherClassDataType(int i) {
        this.value = i;
    }

    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
