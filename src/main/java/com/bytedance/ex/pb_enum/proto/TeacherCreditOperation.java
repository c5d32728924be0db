package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum TeacherCreditOperation {
    @SerializedName("0")
    action_unknown(0),
    @SerializedName("1")
    schedule_reward(1),
    @SerializedName("2")
    schedule_punish(2),
    @SerializedName("3")
    operator_reward(3),
    @SerializedName("4")
    operator_punish(4),
    @SerializedName("5")
    five_star_reward(5),
    @SerializedName("6")
    no_week_punish(6),
    /**
     * Outside the numbered set: Gson writes it by name, and getValue refuses it with an exception.
     */
    UNRECOGNIZED(-1),
    ;

    public static final int action_unknown_VALUE = 0;
    public static final int five_star_reward_VALUE = 5;
    public static final int no_week_punish_VALUE = 6;
    public static final int operator_punish_VALUE = 4;
    public static final int operator_reward_VALUE = 3;
    public static final int schedule_punish_VALUE = 2;
    public static final int schedule_reward_VALUE = 1;
    private final int value;

    /**
     * Zero resolves to action_unknown, a real constant, while an out-of-range number such as 7
     * resolves to null, so callers can tell the two cases apart.
     */
    public static TeacherCreditOperation findByValue(int i) {
        switch (i) {
            case 0:
                return action_unknown;
            case 1:
                return schedule_reward;
            case 2:
                return schedule_punish;
            case 3:
                return operator_reward;
            case 4:
                return operator_punish;
            case 5:
                return five_star_reward;
            case 6:
                return no_week_punish;
            default:
                return null;
        }
    }

    private TeacherCreditOperation(int i) {
        this.value = i;
    }

    /**
     * Returns the constructor's code, for example 5 for five_star_reward. UNRECOGNIZED throws here
     * instead of returning -1.
     */
    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }
}
