/*
 * Maps student-status constants to codes spaced by five from 0 to 45. getValue returns the stored
 * code, findByValue maps a code back, and Gson writes each annotated constant as the decimal
 * string of its code. Because codes and ordinals differ, conversion must go through getValue and
 * findByValue rather than through ordinal() or values().
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum StudentStatus
{
    @SerializedName("0")
    unpaid(0),
    @SerializedName("5")
    not_open(5),
    @SerializedName("10")
    freshmen(10),
    @SerializedName("15")
    learning(15),
    @SerializedName("20")
    inactive7(20),
    @SerializedName("25")
    inactive15(25),
    @SerializedName("30")
    inactive30(30),
    @SerializedName("35")
    zero_goods(35),
    @SerializedName("40")
    refunding(40),
    @SerializedName("45")
    refunded(45),
    UNRECOGNIZED(-1),
    ;

    public final static int unpaid_VALUE = 0;
    public final static int not_open_VALUE = 5;
    public final static int freshmen_VALUE = 10;
    public final static int learning_VALUE = 15;
    public final static int inactive7_VALUE = 20;
    public final static int inactive15_VALUE = 25;
    public final static int inactive30_VALUE = 30;
    public final static int zero_goods_VALUE = 35;
    public final static int refunding_VALUE = 40;
    public final static int refunded_VALUE = 45;


    /**
     * Throws for UNRECOGNIZED, the only constant whose stored -1 is not a listed code.
     */
    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * A code off the step of five, for example 12, falls to default and returns null, as does -1.
     */
    public static StudentStatus findByValue(int value) {
        switch (value) {
            case 0:
                return unpaid;
            case 5:
                return not_open;
            case 10:
                return freshmen;
            case 15:
                return learning;
            case 20:
                return inactive7;
            case 25:
                return inactive15;
            case 30:
                return inactive30;
            case 35:
                return zero_goods;
            case 40:
                return refunding;
            case 45:
                return refunded;
            default:
                return null;
        }
    }

    /**
     * learning holds 15 here while its ordinal is 3, so this field, not the position, is the code.
     */
    private final int value;

    private StudentStatus(int value) {
        this.value = value;
    }
}
