/*
 * Binds each interaction type to an int code and converts in both directions. getValue reads the
 * code stored by the constructor, findByValue searches the codes, and Gson uses the code string
 * from @SerializedName as the JSON form.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum InteractType {
    /**
     * The codes are not contiguous: after 0, 1 and 2 the list resumes at 10, so 3 to 9 belong to
     * no constant.
     */
    @SerializedName("0")
    interact_type_undefined(0),
    @SerializedName("1")
    interact_type_live_1v1(1),
    @SerializedName("2")
    interact_type_live_1vN(2),
    @SerializedName("10")
    interact_type_live_no_limit(10),
    @SerializedName("11")
    interact_type_record_1v1(11),
    @SerializedName("12")
    interact_type_record_1vN(12),
    @SerializedName("13")
    interact_type_fake_live_1v1(13),
    @SerializedName("14")
    interact_type_fake_live_1vN(14),
    @SerializedName("15")
    interact_type_live_group_1vN(15),
    UNRECOGNIZED(-1);
    
    /**
     * These public int copies of the codes let callers compare raw ints without the enum, and each
     * has to match the number given to its constant.
     */
    public static final int interact_type_fake_live_1v1_VALUE = 13;
    public static final int interact_type_fake_live_1vN_VALUE = 14;
    public static final int interact_type_live_1v1_VALUE = 1;
    public static final int interact_type_live_1vN_VALUE = 2;
    public static final int interact_type_live_group_1vN_VALUE = 15;
    public static final int interact_type_live_no_limit_VALUE = 10;
    public static final int interact_type_record_1v1_VALUE = 11;
    public static final int interact_type_record_1vN_VALUE = 12;
    public static final int interact_type_undefined_VALUE = 0;
    private final int value;

    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Checks 0, 1, 2 and 10 to 15 in turn. A gap value such as 5, or anything above 15, reaches
     * the last test and returns null.
     */
    public static InteractType findByValue(int value) {
        if (value == 0) {
            return interact_type_undefined;
        }
        if (value == 1) {
            return interact_type_live_1v1;
        }
        if (value == 2) {
            return interact_type_live_1vN;
        }
        if (value == 10) {
            return interact_type_live_no_limit;
        }
        if (value == 11) {
            return interact_type_record_1v1;
        }
        if (value == 12) {
            return interact_type_record_1vN;
        }
        if (value == 13) {
            return interact_type_fake_live_1v1;
        }
        if (value == 14) {
            return interact_type_fake_live_1vN;
        }
        if (value != 15) {
            return null;
        }
        return interact_type_live_group_1vN;
    }

    private InteractType(int value) {
        this.value = value;
    }
}
