/*
 * Maps sub-reason codes 0 to 13 onto enum constants, plus UNRECOGNIZED at -1. Gson uses the
 * @SerializedName string of each real constant, the number in string form, on the wire. getValue
 * returns the number stored by the constructor, and findByValue reverses it with a switch over the
 * _VALUE constants. Nothing in these conversions links a sub-reason to any other reason type; a
 * code here is looked up only in this enum's own range.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

// 没付费二级原因
@RpcKeep
public enum  ClueNotPayIntentionSubReason {
    // 未知
    @SerializedName("0")
    clue_intention_sub_reason_unknown(0),
    // 其他线上机构
    @SerializedName("1")
    clue_intention_sub_reason_other_online_schedule(1),
    // 其他线下机构
    @SerializedName("2")
    clue_intention_sub_reason_other_offline_schedule(2),
    // 学校时间已排满
    @SerializedName("3")
    clue_intention_sub_reason_school_schedule_full(3),
    // 不着急
    @SerializedName("4")
    clue_intention_sub_reason_not_hurry(4),
    // 孩子不喜欢
    @SerializedName("5")
    clue_intention_sub_reason_dislike(5),
    // 孩子完全听不懂课
    @SerializedName("6")
    clue_intention_sub_reason_cant_understand(6),
    // 线上孩子不敢说
    @SerializedName("7")
    clue_intention_sub_reason_dare_not_speak(7),
    // 老师上课内容/风格不合适
    @SerializedName("8")
    clue_intention_sub_reason_teacher_not_satisfy(8),
    // 内容太简单/没有新内容
    @SerializedName("9")
    clue_intention_sub_reason_content_too_easy(9),
    // 内容过难/没有基础听不懂
    @SerializedName("10")
    clue_intention_sub_reason_content_too_hard(10),
    // 网络体验问题
    @SerializedName("11")
    clue_intention_sub_reason_network_experience(11),
    // 对内容效果有疑虑
    @SerializedName("12")
    clue_intention_sub_reason_effect_doubt(12),
    // 更换老师
    @SerializedName("13")
    clue_intention_sub_reason_teacher_changing(13),
    UNRECOGNIZED(-1),
    ;

    public static final int clue_intention_sub_reason_unknown_VALUE = 0;
    public static final int clue_intention_sub_reason_other_online_schedule_VALUE = 1;
    public static final int clue_intention_sub_reason_other_offline_schedule_VALUE = 2;
    public static final int clue_intention_sub_reason_school_schedule_full_VALUE = 3;
    public static final int clue_intention_sub_reason_not_hurry_VALUE = 4;
    public static final int clue_intention_sub_reason_dislike_VALUE = 5;
    public static final int clue_intention_sub_reason_cant_understand_VALUE = 6;
    public static final int clue_intention_sub_reason_dare_not_speak_VALUE = 7;
    public static final int clue_intention_sub_reason_teacher_not_satisfy_VALUE = 8;
    public static final int clue_intention_sub_reason_content_too_easy_VALUE = 9;
    public static final int clue_intention_sub_reason_content_too_hard_VALUE = 10;
    public static final int clue_intention_sub_reason_network_experience_VALUE = 11;
    public static final int clue_intention_sub_reason_effect_doubt_VALUE = 12;
    public static final int clue_intention_sub_reason_teacher_changing_VALUE = 13;

    /**
     * Throws IllegalArgumentException when called on UNRECOGNIZED. For any real constant it
     * returns its stored code. For example, clue_intention_sub_reason_content_too_hard returns 10.
     */
    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }
    /**
     * Each code from 0 to 13 maps to exactly one constant. For example, 11 gives
     * clue_intention_sub_reason_network_experience and 0 gives clue_intention_sub_reason_unknown.
     */
    public static ClueNotPayIntentionSubReason findByValue(int value) {
        switch (value) {
            case clue_intention_sub_reason_unknown_VALUE:
                return clue_intention_sub_reason_unknown;
            case clue_intention_sub_reason_other_online_schedule_VALUE:
                return clue_intention_sub_reason_other_online_schedule;
            case clue_intention_sub_reason_other_offline_schedule_VALUE:
                return clue_intention_sub_reason_other_offline_schedule;
            case clue_intention_sub_reason_school_schedule_full_VALUE:
                return clue_intention_sub_reason_school_schedule_full;
            case clue_intention_sub_reason_not_hurry_VALUE:
                return clue_intention_sub_reason_not_hurry;
            case clue_intention_sub_reason_dislike_VALUE:
                return clue_intention_sub_reason_dislike;
            case clue_intention_sub_reason_cant_understand_VALUE:
                return clue_intention_sub_reason_cant_understand;
            case clue_intention_sub_reason_dare_not_speak_VALUE:
                return clue_intention_sub_reason_dare_not_speak;
            case clue_intention_sub_reason_teacher_not_satisfy_VALUE:
                return clue_intention_sub_reason_teacher_not_satisfy;
            case clue_intention_sub_reason_content_too_easy_VALUE:
                return clue_intention_sub_reason_content_too_easy;
            case clue_intention_sub_reason_content_too_hard_VALUE:
                return clue_intention_sub_reason_content_too_hard;
            case clue_intention_sub_reason_network_experience_VALUE:
                return clue_intention_sub_reason_network_experience;
            case clue_intention_sub_reason_effect_doubt_VALUE:
                return clue_intention_sub_reason_effect_doubt;
            case clue_intention_sub_reason_teacher_changing_VALUE:
                return clue_intention_sub_reason_teacher_changing;
            // Everything else, including 14, negative numbers and -1, returns null. Callers must
            // handle null rather than expect UNRECOGNIZED.
            default:
                return null;
        }
    }
    /**
     * The code written in each constant's declaration, read by getValue.
     */
    private final int value;

    /**
     * Called once per constant during class initialization with the number from its declaration.
     */
    ClueNotPayIntentionSubReason(int value) {
        this.value = value;
    }
}
