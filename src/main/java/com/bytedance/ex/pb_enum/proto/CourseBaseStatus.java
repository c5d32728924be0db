/*
 * Holds the course base status codes and converts between a constant and its int code. Codes run 0
 * to 3 and then jump to 99 for deletion, so the code is not the enum ordinal:
 * course_base_status_deleted has ordinal 4 but code 99.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * 课程base信息状态
 */
@RpcKeep
public enum CourseBaseStatus {
    /**
     * 未明确的课程状态
     */
    @SerializedName("0")
    course_base_status_undefined(0),
    /**
     * 初始化状态
     */
    @SerializedName("1")
    course_base_status_initial(1),
    /**
     * 开发中
     */
    @SerializedName("2")
    course_base_status_developing(2),
    /**
     * 已开发完成
     */
    @SerializedName("3")
    course_base_status_developed(3),
    /**
     * 已删除
     */
    @SerializedName("99")
    course_base_status_deleted(99),
    /**
     * UNRECOGNIZED holds -1, which findByValue does not map back to it.
     */
    UNRECOGNIZED(-1);

    public static final int course_base_status_deleted_VALUE = 99;
    public static final int course_base_status_developed_VALUE = 3;
    public static final int course_base_status_developing_VALUE = 2;
    public static final int course_base_status_initial_VALUE = 1;
    public static final int course_base_status_undefined_VALUE = 0;
    private final int value;

    /**
     * Throws IllegalArgumentException only for UNRECOGNIZED.
     */
    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Checks 0 to 3 in order, then 99; any other code returns null, so findByValue(4) is null
     * while findByValue(99) is course_base_status_deleted.
     */
    public static CourseBaseStatus findByValue(int value) {
        if (value == 0) {
            return course_base_status_undefined;
        }
        if (value == 1) {
            return course_base_status_initial;
        }
        if (value == 2) {
            return course_base_status_developing;
        }
        if (value == 3) {
            return course_base_status_developed;
        }
        if (value != 99) {
            return null;
        }
        return course_base_status_deleted;
    }

    private CourseBaseStatus(int value) {
        this.value = value;
    }
}
