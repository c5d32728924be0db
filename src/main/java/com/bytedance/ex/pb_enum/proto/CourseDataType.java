/*
 * Distinguishes two course data kinds by int code, 0 and 1, with getValue and findByValue
 * converting in each direction.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum CourseDataType {
    /**
     * 正式
     */
    @SerializedName("0")
    course_data_structure_official(0),
    /**
     * 测试
     */
    @SerializedName("1")
    course_data_structure_test(1),
    UNRECOGNIZED(-1);

    public static final int course_data_structure_official_VALUE = 0;
    public static final int course_data_structure_test_VALUE = 1;
    private final int value;

    /**
     * UNRECOGNIZED has no code to give, so it throws.
     */
    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Only 0 and 1 map to constants; every other code, including UNRECOGNIZED's -1, returns null.
     */
    public static CourseDataType findByValue(int value) {
        if (value == 0) {
            return course_data_structure_official;
        }
        if (value != 1) {
            return null;
        }
        return course_data_structure_test;
    }

    private CourseDataType(int value) {
        this.value = value;
    }
}
