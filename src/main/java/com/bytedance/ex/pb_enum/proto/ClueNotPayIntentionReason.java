/*
 * Maps reason codes 0 to 9 onto enum constants, plus an UNRECOGNIZED marker at -1. Each real
 * constant is tied to one number in three places: the constructor argument, the @SerializedName
 * string Gson reads and writes, and its _VALUE constant. getValue reads the stored number back,
 * and findByValue switches over the _VALUE constants to find the constant for a number. The two
 * conversions undo each other for every constant except UNRECOGNIZED.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * 客户意向描述一级原因
 */
@RpcKeep
public enum ClueNotPayIntentionReason {
    /**
     * Code 0 is an ordinary member. A payload carrying "0" becomes this constant, not null.
     */
    @SerializedName("0")
    clue_intention_reason_unknown(0),
    // 准备付费
    @SerializedName("1")
    clue_intention_reason_prepare_to_pay(1),
    // 价格太贵
    @SerializedName("2")
    clue_intention_reason_price_too_high(2),
    // 比较同行
    @SerializedName("3")
    clue_intention_reason_comparing(3),
    // 家人考虑
    @SerializedName("4")
    clue_intention_reason_family_consult(4),
    // 没搞清怎么回事
    @SerializedName("5")
    clue_intention_reason_not_recognized(5),
    // 学习规划
    @SerializedName("6")
    clue_intention_reason_study_plan(6),
    // 孩子问题
    @SerializedName("7")
    clue_intention_reason_child(7),
    // 体验课问题
    @SerializedName("8")
    clue_intention_reason_clazz(8),
    // 沟通原因
    @SerializedName("9")
    clue_intention_reason_communicate_lack(9),
    UNRECOGNIZED(-1),
    ;

    /**
     * These are compile-time constants so they can label the cases in findByValue. A new reason
     * needs an entry above, a constant here and a case below, all with the same number.
     */
    public static final int clue_intention_reason_unknown_VALUE = 0;
    public static final int clue_intention_reason_prepare_to_pay_VALUE = 1;
    public static final int clue_intention_reason_price_too_high_VALUE = 2;
    public static final int clue_intention_reason_comparing_VALUE = 3;
    public static final int clue_intention_reason_family_consult_VALUE = 4;
    public static final int clue_intention_reason_not_recognized_VALUE = 5;
    public static final int clue_intention_reason_study_plan_VALUE = 6;
    public static final int clue_intention_reason_child_VALUE = 7;
    public static final int clue_intention_reason_clazz_VALUE = 8;
    public static final int clue_intention_reason_communicate_lack_VALUE = 9;

    /**
     * Throws IllegalArgumentException for UNRECOGNIZED, so -1 is never handed out as a code. For
     * example, clue_intention_reason_child returns 7.
     */
    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }
    /**
     * For example, findByValue(2) gives clue_intention_reason_price_too_high.
     */
    public static ClueNotPayIntentionReason findByValue(int value) {
        switch (value) {
            case clue_intention_reason_unknown_VALUE:
                return clue_intention_reason_unknown;
            case clue_intention_reason_prepare_to_pay_VALUE:
                return clue_intention_reason_prepare_to_pay;
            case clue_intention_reason_price_too_high_VALUE:
                return clue_intention_reason_price_too_high;
            case clue_intention_reason_comparing_VALUE:
                return clue_intention_reason_comparing;
            case clue_intention_reason_family_consult_VALUE:
                return clue_intention_reason_family_consult;
            case clue_intention_reason_not_recognized_VALUE:
                return clue_intention_reason_not_recognized;
            case clue_intention_reason_study_plan_VALUE:
                return clue_intention_reason_study_plan;
            case clue_intention_reason_child_VALUE:
                return clue_intention_reason_child;
            case clue_intention_reason_clazz_VALUE:
                return clue_intention_reason_clazz;
            case clue_intention_reason_communicate_lack_VALUE:
                return clue_intention_reason_communicate_lack;
            // Codes outside 0 to 9, -1 among them, return null rather than UNRECOGNIZED.
            default:
                return null;
        }
    }
    private final int value;

    ClueNotPayIntentionReason(int value) {
        this.value = value;
    }
}
