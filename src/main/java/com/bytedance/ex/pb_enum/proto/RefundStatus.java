package com.bytedance.ex.pb_enum.proto;

import com.bytedance.rpc.annotation.RpcKeep;
import com.google.gson.annotations.SerializedName;

/**
 * Gson writes each entry as its number, so refund_fail_amended becomes "9". refund_fail (4) and
 * refund_fail_amended (9) are separate entries, so a check for 4 alone does not match 9.
 */
@RpcKeep
public enum RefundStatus {
    /**
     * <pre>
     * default value
     * </pre>
     *
     * <code>unknown_13 = 0;</code>
     */
    @SerializedName("0")unknown_13(0),
    /**
     * <pre>
     *refund success
     * </pre>
     *
     * <code>refund_success = 1;</code>
     */
    @SerializedName("1")refund_success(1),
    /**
     * <pre>
     * refund in init status
     * </pre>
     *
     * <code>refund_init = 2;</code>
     */
    @SerializedName("2")refund_init(2),
    /**
     * <pre>
     * refund processing
     * </pre>
     *
     * <code>refund_processing = 3;</code>
     */
    @SerializedName("3")refund_processing(3),
    /**
     * <pre>
     * refund fail
     * </pre>
     *
     * <code>refund_fail = 4;</code>
     */
    @SerializedName("4")refund_fail(4),
    /**
     * <pre>
     * refund in doing status
     * </pre>
     *
     * <code>refund_doing = 5;</code>
     */
    @SerializedName("5")refund_doing(5),
    /**
     * <code>refund_rejected = 6;</code>
     */
    @SerializedName("6")refund_rejected(6),
    /**
     * <pre>
     * 放弃退款
     * </pre>
     *
     * <code>refund_cancel = 7;</code>
     */
    @SerializedName("7")refund_cancel(7),
    /**
     * <pre>
     * refund in approving status
     * </pre>
     *
     * <code>refund_approving = 8;</code>
     */
    @SerializedName("8")refund_approving(8),
    /**
     * <pre>
     * refund failed by: account operation amended
     * </pre>
     *
     * <code>refund_fail_amended = 9;</code>
     */
    @SerializedName("9")refund_fail_amended(9),
    /**
     * UNRECOGNIZED is not unknown_13. The latter is the real entry for 0 and has a JSON name;
     * UNRECOGNIZED holds -1, has no JSON name, and findByValue never returns it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <pre>
     * default value
     * </pre>
     *
     * <code>unknown_13 = 0;</code>
     */
    public static final int unknown_13_VALUE = 0;
    /**
     * <pre>
     *refund success
     * </pre>
     *
     * <code>refund_success = 1;</code>
     */
    public static final int refund_success_VALUE = 1;
    /**
     * <pre>
     * refund in init status
     * </pre>
     *
     * <code>refund_init = 2;</code>
     */
    public static final int refund_init_VALUE = 2;
    /**
     * <pre>
     * refund processing
     * </pre>
     *
     * <code>refund_processing = 3;</code>
     */
    public static final int refund_processing_VALUE = 3;
    /**
     * <pre>
     * refund fail
     * </pre>
     *
     * <code>refund_fail = 4;</code>
     */
    public static final int refund_fail_VALUE = 4;
    /**
     * <pre>
     * refund in doing status
     * </pre>
     *
     * <code>refund_doing = 5;</code>
     */
    public static final int refund_doing_VALUE = 5;
    /**
     * <code>refund_rejected = 6;</code>
     */
    public static final int refund_rejected_VALUE = 6;
    /**
     * <pre>
     * 放弃退款
     * </pre>
     *
     * <code>refund_cancel = 7;</code>
     */
    public static final int refund_cancel_VALUE = 7;
    /**
     * <pre>
     * refund in approving status
     * </pre>
     *
     * <code>refund_approving = 8;</code>
     */
    public static final int refund_approving_VALUE = 8;
    /**
     * <pre>
     * refund failed by: account operation amended
     * </pre>
     *
     * <code>refund_fail_amended = 9;</code>
     */
    public static final int refund_fail_amended_VALUE = 9;


    public final int getValue() {
        // Throws for UNRECOGNIZED only; every other entry returns a number from 0 to 9.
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
    public static RefundStatus findByValue(int value) {
        // Numbers 0 through 9 map one to one; keep each case equal to its entry's constructor
        // argument and _VALUE constant.
        switch (value) {
            case 0:
                return unknown_13;
            case 1:
                return refund_success;
            case 2:
                return refund_init;
            case 3:
                return refund_processing;
            case 4:
                return refund_fail;
            case 5:
                return refund_doing;
            case 6:
                return refund_rejected;
            case 7:
                return refund_cancel;
            case 8:
                return refund_approving;
            case 9:
                return refund_fail_amended;
            default:
                // Any other number, -1 included, returns null instead of unknown_13.
                return null;
        }
    }

    private final int value;

    RefundStatus(int value) {
        this.value = value;
    }

}
