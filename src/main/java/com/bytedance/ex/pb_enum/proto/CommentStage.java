/*
 * Enum of four stage codes, 0, 1, 2 and 10, plus UNRECOGNIZED at -1. Gson serializes each real
 * stage as its number in string form. getValue and findByValue convert between a stage and its
 * code.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

// 点评阶段
@RpcKeep
public enum CommentStage {
    @SerializedName("0")
    stage_unknown(0),
    @SerializedName("1")
    stage_uncomment(1),
    // 部分点评
    @SerializedName("2")
    stage_part(2),
    // 已点评
    @SerializedName("10")
    stage_done(10),
    UNRECOGNIZED(-1);

    public static final int stage_unknown_VALUE = 0;
    public static final int stage_uncomment_VALUE = 1;
    public static final int stage_part_VALUE = 2;
    public static final int stage_done_VALUE = 10;

    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    public static CommentStage findByValue(int value) {
        switch (value) {
            case 0:
                return stage_unknown;
            case 1:
                return stage_uncomment;
            case 2:
                return stage_part;
            // The case labels are literal numbers, not the _VALUE constants, so a changed code
            // must also be changed here. Codes 3 through 9 fall to the default and return null.
            case 10:
                return stage_done;
            default:
                return null;
        }
    }

    private final int value;

    private CommentStage(int value) {
        this.value = value;
    }
}
