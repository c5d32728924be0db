/*
 * Tracks course resource states as int codes 0 to 6 and converts between a constant and its code.
 * The code is repeated in each constructor call, SerializedName string and _VALUE field, which
 * must agree. The codes are contiguous, so findByValue handles every value from 0 to 6 and nothing
 * else.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * 课程资源状态
 */
@RpcKeep
public enum CourseResourceStatus {
    @SerializedName("0")
    unknown_course_resource_status(0),
    @SerializedName("1")
    course_resource_unreleased(1),
    @SerializedName("2")
    course_resource_released(2),
    @SerializedName("3")
    course_resource_release_failed(3),
    @SerializedName("4")
    course_resource_forbidden(4),
    /**
     * 逻辑删除
     */
    @SerializedName("5")
    course_resource_delete(5),
    /**
     * 下发中
     */
    @SerializedName("6")
    course_resource_releasing(6),
    /**
     * UNRECOGNIZED is -1 and lacks a SerializedName, so Gson uses its constant name as its text;
     * getValue throws for it.
     */
    UNRECOGNIZED(-1);

    public static final int course_resource_delete_VALUE = 5;
    public static final int course_resource_forbidden_VALUE = 4;
    public static final int course_resource_release_failed_VALUE = 3;
    public static final int course_resource_released_VALUE = 2;
    public static final int course_resource_releasing_VALUE = 6;
    public static final int course_resource_unreleased_VALUE = 1;
    public static final int unknown_course_resource_status_VALUE = 0;
    private final int value;

    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Compares against 0 to 5 in order and checks 6 last; codes below 0 or above 6 return null.
     * For example findByValue(3) is course_resource_release_failed and findByValue(7) is null.
     */
    public static CourseResourceStatus findByValue(int value) {
        if (value == 0) {
            return unknown_course_resource_status;
        }
        if (value == 1) {
            return course_resource_unreleased;
        }
        if (value == 2) {
            return course_resource_released;
        }
        if (value == 3) {
            return course_resource_release_failed;
        }
        if (value == 4) {
            return course_resource_forbidden;
        }
        if (value == 5) {
            return course_resource_delete;
        }
        if (value != 6) {
            return null;
        }
        return course_resource_releasing;
    }

    /**
     * Stores the code read back by getValue.
     */
    private CourseResourceStatus(int value) {
        this.value = value;
    }
}
