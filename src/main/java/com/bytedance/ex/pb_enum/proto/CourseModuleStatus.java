/*
 * Encodes course module states as int codes 0 to 3 plus 99 and converts between constants and
 * codes. The code, not the ordinal, is what getValue returns and findByValue reads:
 * course_module_status_deleted has ordinal 4 but code 99.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * 课程模块状态
 */
@RpcKeep
public enum CourseModuleStatus {
    /**
     * 未知
     */
    @SerializedName("0")
    course_module_status_unknown(0),
    /**
     * 关闭
     */
    @SerializedName("1")
    course_module_status_off(1),
    /**
     * 开启
     */
    @SerializedName("2")
    course_module_status_on(2),
    /**
     * 软删除
     */
    @SerializedName("3")
    course_module_status_soft_deleted(3),
    /**
     * 逻辑删除
     */
    @SerializedName("99")
    course_module_status_deleted(99),
    /**
     * UNRECOGNIZED has -1 and no SerializedName; findByValue(-1) returns null, not this constant.
     */
    UNRECOGNIZED(-1);

    public static final int course_module_status_deleted_VALUE = 99;
    public static final int course_module_status_off_VALUE = 1;
    public static final int course_module_status_on_VALUE = 2;
    public static final int course_module_status_soft_deleted_VALUE = 3;
    public static final int course_module_status_unknown_VALUE = 0;
    private final int value;

    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Checks each known code in turn and returns null for anything else; findByValue(3) is
     * course_module_status_soft_deleted, findByValue(99) is course_module_status_deleted, and
     * findByValue(4) is null.
     */
    public static CourseModuleStatus findByValue(int value) {
        if (value == 0) {
            return course_module_status_unknown;
        }
        if (value == 1) {
            return course_module_status_off;
        }
        if (value == 2) {
            return course_module_status_on;
        }
        if (value == 3) {
            return course_module_status_soft_deleted;
        }
        if (value != 99) {
            return null;
        }
        return course_module_status_deleted;
    }

    private CourseModuleStatus(int value) {
        this.value = value;
    }
}
