/*
 * Encodes course property states as int codes 0, 1, 10 and 99 and converts between constants and
 * codes with getValue and findByValue.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * 课程属性状态
 */
@RpcKeep
public enum CoursePropertyStatus {
    @SerializedName("0")
    course_property_status_unknown(0),
    @SerializedName("1")
    course_property_status_off(1),
    /**
     * The on state's code is 10, not 2; codes 2 to 9 belong to no constant.
     */
    @SerializedName("10")
    course_property_status_on(10),
    @SerializedName("99")
    course_property_status_deleted(99),
    /**
     * Has -1, but getValue throws for it.
     */
    UNRECOGNIZED(-1);

    public static final int course_property_status_deleted_VALUE = 99;
    public static final int course_property_status_off_VALUE = 1;
    public static final int course_property_status_on_VALUE = 10;
    public static final int course_property_status_unknown_VALUE = 0;
    private final int value;

    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Any code other than 0, 1, 10 or 99 returns null, so findByValue(2) is null while
     * findByValue(10) is course_property_status_on.
     */
    public static CoursePropertyStatus findByValue(int value) {
        if (value == 0) {
            return course_property_status_unknown;
        }
        if (value == 1) {
            return course_property_status_off;
        }
        if (value == 10) {
            return course_property_status_on;
        }
        if (value != 99) {
            return null;
        }
        return course_property_status_deleted;
    }

    private CoursePropertyStatus(int value) {
        this.value = value;
    }
}
