/*
 * Maps rejection codes onto enum constants: 0 through 15 are contiguous, then a jump to 100, plus
 * UNRECOGNIZED at -1. Each real constant's number appears in its constructor call, in the
 * @SerializedName string Gson uses, and in a matching _VALUE constant. getValue reads the stored
 * number, and findByValue reverses it through a switch. Because the codes are not contiguous, they
 * cannot be treated as an index or range check. Only the exact listed numbers resolve.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum ClueRejectReason {

    /**
     * Code 0 is a real member, so a "0" on the wire or findByValue(0) yields this constant, not
     * null.
     */
    @SerializedName("0")
    clue_reject_reason_unknow(0),
    // 已有其他方案
    @SerializedName("1")
    clue_reject_reason_has_other_option(1),
    // 高价不接受
    @SerializedName("2")
    clue_reject_reason_high_price(2),
    // 学生太小
    @SerializedName("3")
    clue_reject_reason_too_young(3),
    // 学生太大
    @SerializedName("4")
    clue_reject_reason_too_old(4),
    // 被动上线上
    @SerializedName("5")
    clue_reject_reason_passive_online_edu(5),
    // 无设备
    @SerializedName("6")
    clue_reject_reason_no_device(6),
    // 无意向
    @SerializedName("7")
    clue_reject_reason_no_intention(7),
    // 孩子原因
    @SerializedName("8")
    clue_reject_reason_children_reason(8),
    // 体验不好
    @SerializedName("9")
    clue_reject_reason_bad_experience(9),
    // 非本人操作
    @SerializedName("10")
    clue_reject_reason_not_self(10),
    // 电话无法联系
    @SerializedName("11")
    clue_reject_reason_cannot_contact(11),
    // 空号
    @SerializedName("12")
    clue_reject_reason_empty_number(12),
    // 测试线索
    @SerializedName("13")
    clue_reject_reason_test_clue(13),
    // 重复线索
    @SerializedName("14")
    clue_reject_reason_duplicate(14),
    // 成绩作假
    @SerializedName("15")
    clue_reject_reason_score_cheat(15),
    // 其他
    @SerializedName("100")
    clue_reject_reason_other(100),
    UNRECOGNIZED(-1),
    ;

    public static final int clue_reject_reason_unknow_VALUE = 0;
    public static final int clue_reject_reason_has_other_option_VALUE = 1;
    public static final int clue_reject_reason_high_price_VALUE = 2;
    public static final int clue_reject_reason_too_young_VALUE = 3;
    public static final int clue_reject_reason_too_old_VALUE = 4;
    public static final int clue_reject_reason_passive_online_edu_VALUE = 5;
    public static final int clue_reject_reason_no_device_VALUE = 6;
    public static final int clue_reject_reason_no_intention_VALUE = 7;
    public static final int clue_reject_reason_children_reason_VALUE = 8;
    public static final int clue_reject_reason_bad_experience_VALUE = 9;
    public static final int clue_reject_reason_not_self_VALUE = 10;
    public static final int clue_reject_reason_cannot_contact_VALUE = 11;
    public static final int clue_reject_reason_empty_number_VALUE = 12;
    public static final int clue_reject_reason_test_clue_VALUE = 13;
    public static final int clue_reject_reason_duplicate_VALUE = 14;
    public static final int clue_reject_reason_score_cheat_VALUE = 15;
    /**
     * The jump from 15 to 100 leaves 16 through 99 unassigned. Lookups for those codes fall to the
     * default and return null.
     */
    public static final int clue_reject_reason_other_VALUE = 100;

    /**
     * Throws IllegalArgumentException for UNRECOGNIZED. For example, clue_reject_reason_duplicate
     * returns 14 and clue_reject_reason_other returns 100.
     */
    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }
    /**
     * Only the 17 listed codes resolve. For example, findByValue(100) gives
     * clue_reject_reason_other, while findByValue(50) gives null.
     */
    public static ClueRejectReason findByValue(int value) {
        switch (value) {
            case clue_reject_reason_unknow_VALUE:
                return clue_reject_reason_unknow;
            case clue_reject_reason_has_other_option_VALUE:
                return clue_reject_reason_has_other_option;
            case clue_reject_reason_high_price_VALUE:
                return clue_reject_reason_high_price;
            case clue_reject_reason_too_young_VALUE:
                return clue_reject_reason_too_young;
            case clue_reject_reason_too_old_VALUE:
                return clue_reject_reason_too_old;
            case clue_reject_reason_passive_online_edu_VALUE:
                return clue_reject_reason_passive_online_edu;
            case clue_reject_reason_no_device_VALUE:
                return clue_reject_reason_no_device;
            case clue_reject_reason_no_intention_VALUE:
                return clue_reject_reason_no_intention;
            case clue_reject_reason_children_reason_VALUE:
                return clue_reject_reason_children_reason;
            case clue_reject_reason_bad_experience_VALUE:
                return clue_reject_reason_bad_experience;
            case clue_reject_reason_not_self_VALUE:
                return clue_reject_reason_not_self;
            case clue_reject_reason_cannot_contact_VALUE:
                return clue_reject_reason_cannot_contact;
            case clue_reject_reason_empty_number_VALUE:
                return clue_reject_reason_empty_number;
            case clue_reject_reason_test_clue_VALUE:
                return clue_reject_reason_test_clue;
            case clue_reject_reason_duplicate_VALUE:
                return clue_reject_reason_duplicate;
            case clue_reject_reason_score_cheat_VALUE:
                return clue_reject_reason_score_cheat;
            case clue_reject_reason_other_VALUE:
                return clue_reject_reason_other;
            // This covers -1, 16 to 99, and anything above 100. Callers receive null, never
            // UNRECOGNIZED.
            default:
                return null;
        }
    }
    private final int value;

    ClueRejectReason(int value) {
        this.value = value;
    }

}
