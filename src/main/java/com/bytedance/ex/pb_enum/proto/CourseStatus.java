/*
 * Maps the two course states to codes 0 and 1 and back. getValue throws for UNRECOGNIZED, and
 * findByValue returns null for any code other than 0 or 1, including -1.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * 课程状态
 */
@RpcKeep
public enum CourseStatus {
    @SerializedName("0")
    course_online(0),
    @SerializedName("1")
    course_offline(1),
    UNRECOGNIZED(-1);


    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        } else {
            return this.value;
        }
    }

    public static CourseStatus findByValue(int value) {
        switch (value) {
            case 0:
                return course_online;
            case 1:
                return course_offline;
            // So findByValue(2) returns null, not UNRECOGNIZED.
            default:
                return null;
        }
    }

    CourseStatus(int value) {
        this.value = value;
    }

    public static final int course_online_VALUE = 0;
    public static final int course_offline_VALUE = 1;

    private final int value;
}
