package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * <pre>
 * 答案的选中的状态 
 * </pre>
 *
 * Protobuf enum {@code QuestionOptionCheckedStatus}
 */
@RpcKeep
public enum QuestionOptionCheckedStatus {
    /**
     * <code>un_checked = 0;</code>
     */
    @SerializedName("0")un_checked(0),
    /**
     * <code>checked = 1;</code>
     */
    @SerializedName("1")checked(1),
    /**
     * UNRECOGNIZED is neither checked nor un_checked; it has no JSON name, and getValue throws for
     * it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>un_checked = 0;</code>
     */
    public static final int un_checked_VALUE = 0;
    /**
     * <code>checked = 1;</code>
     */
    public static final int checked_VALUE = 1;


    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new java.lang.IllegalArgumentException(
                    "Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     */
    public static QuestionOptionCheckedStatus findByValue(int value) {
        // Only 0 and 1 are accepted; anything else, such as 2, returns null rather than
        // un_checked.
        switch (value) {
            case 0:
                return un_checked;
            case 1:
                return checked;
            default:
                return null;
        }
    }

    /**
     * Holds 0 or 1, or -1 for UNRECOGNIZED.
     */
    private final int value;

    QuestionOptionCheckedStatus(int value) {
        this.value = value;
    }
}
