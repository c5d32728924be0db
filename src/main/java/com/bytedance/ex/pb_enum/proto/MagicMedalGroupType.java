/*
 * Links the medal group constants to codes 0 through 6 in declaration order and converts between
 * constant and code. getValue reads the code stored by the constructor, findByValue maps it back,
 * and Gson serializes each constant as its code string.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum MagicMedalGroupType {
    /**
     * Declaration order matches code order here, so ordinal() equals the code for 0 to 6, but the
     * methods below use the stored value, not the ordinal.
     */
    @SerializedName("0")
    medal_group_type_undefined(0),
    @SerializedName("1")
    medal_group_type_new_magician(1),
    @SerializedName("2")
    medal_group_type_intern_magician(2),
    @SerializedName("3")
    medal_group_type_prim_magician(3),
    @SerializedName("4")
    medal_group_type_mid_magician(4),
    @SerializedName("5")
    medal_group_type_senior_magician(5),
    @SerializedName("6")
    medal_group_type_grand_magician(6),
    UNRECOGNIZED(-1);
    
    /**
     * Each *_VALUE int must match the constructor argument of its constant.
     */
    public static final int medal_group_type_grand_magician_VALUE = 6;
    public static final int medal_group_type_intern_magician_VALUE = 2;
    public static final int medal_group_type_mid_magician_VALUE = 4;
    public static final int medal_group_type_new_magician_VALUE = 1;
    public static final int medal_group_type_prim_magician_VALUE = 3;
    public static final int medal_group_type_senior_magician_VALUE = 5;
    public static final int medal_group_type_undefined_VALUE = 0;
    private final int value;

    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * The switch covers exactly 0 to 6, so 7 and above, or any negative code, go to the default
     * branch and return null.
     */
    public static MagicMedalGroupType findByValue(int value) {
        switch (value) {
            case 0:
                return medal_group_type_undefined;
            case 1:
                return medal_group_type_new_magician;
            case 2:
                return medal_group_type_intern_magician;
            case 3:
                return medal_group_type_prim_magician;
            case 4:
                return medal_group_type_mid_magician;
            case 5:
                return medal_group_type_senior_magician;
            case 6:
                return medal_group_type_grand_magician;
            default:
                return null;
        }
    }

    private MagicMedalGroupType(int value) {
        this.value = value;
    }
}
