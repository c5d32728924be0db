/*
 * Pairs each to-group reason with a wire number from 0 to 10, with no gaps. The @SerializedName
 * string is the form Gson uses, getValue returns the number, and findByValue maps a number back to
 * its constant. UNRECOGNIZED (-1) lies outside that set: getValue throws on it and findByValue
 * never returns it.
 */
package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

@RpcKeep
public enum ToGroupReason {
    @SerializedName("0")
    to_group_reason_unkown(0),
    @SerializedName("1")
    to_group_reason_pre_contact(1),
    @SerializedName("2")
    to_group_reason_recycle_no_reserve(2),
    @SerializedName("3")
    to_group_reason_recycle_no_order(3),
    @SerializedName("4")
    to_group_reason_dimission(4),
    @SerializedName("5")
    to_group_reason_task_overdue(5),
    @SerializedName("6")
    to_group_reason_manually(6),
    @SerializedName("7")
    to_group_reason_no_intention(7),
    @SerializedName("8")
    to_group_reason_follow_by_frequency(8),
    @SerializedName("9")
    to_group_reason_remind_before_class(9),
    @SerializedName("10")
    to_group_reason_revisit_after_class(10),
    /**
     * Has no serialized name, so Gson writes it by its constant name.
     */
    UNRECOGNIZED(-1);

    /**
     * Constant copies of the numbers for use as case labels; each must match the constructor
     * argument of the constant it is named after, e.g. to_group_reason_manually_VALUE and
     * to_group_reason_manually(6).
     */
    public static final int to_group_reason_dimission_VALUE = 4;

    public static final int to_group_reason_follow_by_frequency_VALUE = 8;

    public static final int to_group_reason_manually_VALUE = 6;

    public static final int to_group_reason_no_intention_VALUE = 7;

    public static final int to_group_reason_pre_contact_VALUE = 1;

    public static final int to_group_reason_recycle_no_order_VALUE = 3;

    public static final int to_group_reason_recycle_no_reserve_VALUE = 2;

    public static final int to_group_reason_remind_before_class_VALUE = 9;

    public static final int to_group_reason_revisit_after_class_VALUE = 10;

    public static final int to_group_reason_task_overdue_VALUE = 5;

    public static final int to_group_reason_unkown_VALUE = 0;

    private final int value;

    /**
     * Throws IllegalArgumentException for UNRECOGNIZED, so -1 never leaves the enum through this
     * method.
     */
    public final int getValue() {
        if (this != UNRECOGNIZED) {
            return this.value;
        }
        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
    }

    /**
     * Tests 0 to 9 one by one, then 10. Any other int, such as 11 or -1, returns null rather than
     * UNRECOGNIZED; e.g. findByValue(5) returns to_group_reason_task_overdue.
     */
    public static ToGroupReason findByValue(int i) {
        if (i == 0) {
            return to_group_reason_unkown;
        }
        if (i == 1) {
            return to_group_reason_pre_contact;
        }
        if (i == 2) {
            return to_group_reason_recycle_no_reserve;
        }
        if (i == 3) {
            return to_group_reason_recycle_no_order;
        }
        if (i == 4) {
            return to_group_reason_dimission;
        }
        if (i == 5) {
            return to_group_reason_task_overdue;
        }
        if (i == 6) {
            return to_group_reason_manually;
        }
        if (i == 7) {
            return to_group_reason_no_intention;
        }
        if (i == 8) {
            return to_group_reason_follow_by_frequency;
        }
        if (i == 9) {
            return to_group_reason_remind_before_class;
        }
        // The last test is inverted: every number other than 10 that gets this far returns null.
        if (i != 10) {
            return null;
        }
        return to_group_reason_revisit_after_class;
    }

    private ToGroupReason(int value) {
        this.value = value;
    }
}
