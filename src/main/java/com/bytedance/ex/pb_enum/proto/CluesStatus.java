/*
 * Maps status codes 0 to 18 onto enum constants, plus UNRECOGNIZED at -1. Gson writes and reads
 * each real constant as its number in string form through @SerializedName. getValue returns the
 * number passed to the constructor, and findByValue maps a number back through a switch over the
 * _VALUE constants. The conversions match for all 19 real constants.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

// 线索状态
@RpcKeep
public enum CluesStatus {
    /**
     * Code 0 is a normal member here, so findByValue(0) returns it rather than null.
     */
    @SerializedName("0")
    unknown_8(0),
    @SerializedName("1")
    pre_contact(1),
    @SerializedName("2")
    contacting(2),
    @SerializedName("3")
    reserve(3),
    @SerializedName("4")
    class_cancel(4),
    @SerializedName("5")
    class_failed(5),
    @SerializedName("6")
    classed_unorder(6),
    @SerializedName("7")
    no_intention(7),
    @SerializedName("8")
    invalid_phone(8),
    @SerializedName("9")
    clue_done(9),

    @SerializedName("10")
    not_self(10),
    @SerializedName("11")
    n_ku(11),
    @SerializedName("12")
    missed_continue(12),
    @SerializedName("13")
    age_not_match(13),
    @SerializedName("14")
    waiting_payment(14),
    @SerializedName("15")
    reserve_pending(15),
    // 多个号码
    @SerializedName("16")
    multi_phone_num(16),
    // 无设备
    @SerializedName("17")
    no_device(17),
    // 太小
    @SerializedName("18")
    too_young(18),
    /**
     * The semicolon on this line ends the constant list. Any new constant must go before
     * UNRECOGNIZED, or the semicolon must move after it.
     */
    UNRECOGNIZED(-1);

    public static final int unknown_8_VALUE = 0;
    public static final int pre_contact_VALUE = 1;
    public static final int contacting_VALUE = 2;
    public static final int reserve_VALUE = 3;
    public static final int class_cancel_VALUE = 4;
    public static final int class_failed_VALUE = 5;
    public static final int classed_unorder_VALUE = 6;
    public static final int no_intention_VALUE = 7;
    public static final int invalid_phone_VALUE = 8;
    public static final int clue_done_VALUE = 9;
    public static final int not_self_VALUE = 10;
    public static final int n_ku_VALUE = 11; // N库
    public static final int missed_continue_VALUE = 12;
    public static final int age_not_match_VALUE = 13;
    public static final int waiting_payment_VALUE = 14;
    public static final int reserve_pending_VALUE = 15;
    public static final int multi_phone_num_VALUE = 16;
    public static final int no_device_VALUE = 17;
    public static final int too_young_VALUE = 18;



    /**
     * Throws IllegalArgumentException for UNRECOGNIZED. For example, waiting_payment returns 14.
     */
    public final int getValue() {
        if (this == UNRECOGNIZED) {
            throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
        }
        return value;
    }

    /**
     * For example, findByValue(11) gives n_ku and findByValue(18) gives too_young.
     */
    public static CluesStatus findByValue(int value) {
        switch (value) {
            case unknown_8_VALUE:
                return unknown_8;
            case pre_contact_VALUE:
                return pre_contact;
            case contacting_VALUE:
                return contacting;
            case reserve_VALUE:
                return reserve;
            case class_cancel_VALUE:
                return class_cancel;
            case class_failed_VALUE:
                return class_failed;
            case classed_unorder_VALUE:
                return classed_unorder;
            case no_intention_VALUE:
                return no_intention;
            case invalid_phone_VALUE:
                return invalid_phone;
            case clue_done_VALUE:
                return clue_done;
            case not_self_VALUE:
                return not_self;
            case n_ku_VALUE:
                return n_ku;
            case missed_continue_VALUE:
                return missed_continue;
            case age_not_match_VALUE:
                return age_not_match;
            case waiting_payment_VALUE:
                return waiting_payment;
            case reserve_pending_VALUE:
                return reserve_pending;
            case multi_phone_num_VALUE:
                return multi_phone_num;
            case no_device_VALUE:
                return no_device;
            case too_young_VALUE:
                return too_young;
            // Codes outside 0 to 18, including -1, return null, not UNRECOGNIZED.
            default:
                return null;
        }
    }

    /**
     * The code fixed at declaration and returned by getValue.
     */
    private final int value;

    CluesStatus(int value) {
        this.value = value;
    }
}
