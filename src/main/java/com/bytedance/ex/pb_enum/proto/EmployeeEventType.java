/*
 * Maps employee event kinds, codes 0 through 6, to integers and back. Gson uses the SerializedName
 * strings "0" to "6" in JSON, getValue returns the code but throws for UNRECOGNIZED, and
 * findByValue returns the matching constant or null.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum  EmployeeEventType {
    /**
     * 0 maps to eet_unknown, a real constant distinct from UNRECOGNIZED, which stores -1.
     */
    @SerializedName("0")
    eet_unknown(0),//未知
    @SerializedName("1")
    eet_assign_clue(1), //分配线索
    @SerializedName("2")
    eet_write_record(2), //填写跟进记录
    @SerializedName("3")
    eet_reserve_class(3), //预约课程
    @SerializedName("4")
    eet_finish_class(4),//上课
    @SerializedName("5")
    eet_cancel_class(5), //取消课程
    @SerializedName("6")
    eet_order_callback(6),//更新订单返佣情况
    UNRECOGNIZED(-1);

    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        } else {
            return this.value;
        }
    }

    /**
     * Round-trips with getValue: findByValue(3) returns eet_reserve_class, whose getValue() is 3,
     * while 7 or -1 return null.
     */
    public static EmployeeEventType findByValue(int value) {
        switch (value) {
            case 0:
                return eet_unknown;
            case 1:
                return eet_assign_clue;
            case 2:
                return eet_write_record;
            case 3:
                return eet_reserve_class;
            case 4:
                return eet_finish_class;
            case 5:
                return eet_cancel_class;
            case 6:
                return eet_order_callback;
            default:
                return null;
        }
    }

    EmployeeEventType(int value) {
        this.value = value;
    }

    /**
     * Plain ints mirroring the constructor codes, usable as switch labels when handling raw event
     * numbers.
     */
    public static final int eet_unknown_VALUE = 0;
    public static final int eet_assign_clue_VALUE = 1;
    public static final int eet_write_record_VALUE = 2;
    public static final int eet_reserve_class_VALUE = 3;
    public static final int eet_finish_class_VALUE = 4;
    public static final int eet_cancel_class_VALUE = 5;
    public static final int eet_order_callback_VALUE = 6;

    private final int value;
}
