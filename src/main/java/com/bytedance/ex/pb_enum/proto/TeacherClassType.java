package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum TeacherClassType {
    @SerializedName("0")
    Normal(0),
    @SerializedName("1")
    Standby(1),
    @SerializedName("2")
    Fixed(2),
    @SerializedName("100")
    Orientation(100),
    @SerializedName("101")
    OrientationDemo(101),
    @SerializedName("200")
    InterviewDemo(200),
    UNRECOGNIZED(-1),
    ;

    public static final int Fixed_VALUE = 2;
    public static final int InterviewDemo_VALUE = 200;
    public static final int Normal_VALUE = 0;
    public static final int OrientationDemo_VALUE = 101;
    public static final int Orientation_VALUE = 100;
    public static final int Standby_VALUE = 1;
    private final int value;

    /**
     * Checks the known codes in ascending order. Any other input, such as 3 or 150, reaches the
     * last test and returns null; only 200 falls past it to InterviewDemo.
     */
    public static TeacherClassType findByValue(int i) {
        if (i == 0) {
            return Normal;
        }
        if (i == 1) {
            return Standby;
        }
        if (i == 2) {
            return Fixed;
        }
        if (i == 100) {
            return Orientation;
        }
        if (i == 101) {
            return OrientationDemo;
        }
        if (i != 200) {
            return null;
        }
        return InterviewDemo;
    }

    private TeacherClassType(int i) {
        this.value = i;
    }

    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
