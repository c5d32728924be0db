/*
 * Assigns level constants int codes that include two negative ones, -99 and -98, and converts
 * between constant and code with getValue and findByValue. Gson writes each constant as its code
 * string.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum MajorLevelNo {
    @SerializedName("0")
    major_level_unknown(0),
    /**
     * Negative codes are real levels here, so a negative code alone does not mark an unknown
     * value; only -1 belongs to UNRECOGNIZED.
     */
    @SerializedName("-99")
    kindergarten_v1(-99),
    @SerializedName("-98")
    kindergarten_v2(-98),
    @SerializedName("1")
    normal_v1(1),
    @SerializedName("2")
    normal_v2(2),
    @SerializedName("3")
    normal_v3(3),
    @SerializedName("4")
    normal_v4(4),
    @SerializedName("5")
    normal_v5(5),
    @SerializedName("6")
    normal_v6(6),
    UNRECOGNIZED(-1);
    
    public static final int kindergarten_v1_VALUE = -99;
    public static final int kindergarten_v2_VALUE = -98;
    public static final int major_level_unknown_VALUE = 0;
    public static final int normal_v1_VALUE = 1;
    public static final int normal_v2_VALUE = 2;
    public static final int normal_v3_VALUE = 3;
    public static final int normal_v4_VALUE = 4;
    public static final int normal_v5_VALUE = 5;
    public static final int normal_v6_VALUE = 6;
    private final int value;

    /**
     * For the negative levels this returns the negative code; for example, kindergarten_v1 gives
     * -99.
     */
    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * The two negative codes are tested before the switch, which then covers 0 to 6.
     * findByValue(-98) returns kindergarten_v2, while -1, -50 or 7 return null.
     */
    public static MajorLevelNo findByValue(int value) {
        if (value == -99) {
            return kindergarten_v1;
        }
        if (value == -98) {
            return kindergarten_v2;
        }
        switch (value) {
            case 0:
                return major_level_unknown;
            case 1:
                return normal_v1;
            case 2:
                return normal_v2;
            case 3:
                return normal_v3;
            case 4:
                return normal_v4;
            case 5:
                return normal_v5;
            case 6:
                return normal_v6;
            default:
                return null;
        }
    }

    private MajorLevelNo(int value) {
        this.value = value;
    }
}
